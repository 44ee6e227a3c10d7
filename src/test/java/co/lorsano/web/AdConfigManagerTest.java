/*
 * Robolectric tests of AdConfigManager. Each helper resets the singleton and the stored online
 * parameters through OnlineParams, builds a TestActivity, and reads the HoConfig the manager
 * exposes. The tests fix how online keys map to config fields and their defaults, how isPaid and
 * isClosed weigh a time sluice against channel keys, and which Intents the open methods start.
 */
package co.lorsano.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class AdConfigManagerTest {

	/**
	 * Kept so started() can ask the shadow of the latest activity what it launched.
	 */
	private Activity activity;

	/**
	 * Parameters are set before the activity is built, so the new manager reads them on first
	 * creation.
	 */
	private AdConfigManager manager(String... online) throws Exception {
		OnlineParams.set(online);
		activity = Robolectric.buildActivity(TestActivity.class).setup().get();
		return AdConfigManager.getInstance(activity);
	}

	private HoConfig config(String... online) throws Exception {
		return manager(online).config;
	}

	private Intent started() {
		return shadowOf(activity).getNextStartedActivity();
	}

	@Test
	public void testActivityBuildsTheConfigOnceFromTheBundledFileAndOnlineParameters() throws Exception {
		// Arguments alternate key and value.
		AdConfigManager manager = manager("ca", "left", "lp", "30", "cs", "12",
				"txtj_url", "http://t", "wlmj_url", "http://w", "orientation", "portrait",
				"bendiyouxian", "no", "weizhi", "top", "weizhi2", "w2", "mrtj_url", "http://m",
				"add_menu", "no", "close_smenu", "YES", "skip", "no");
		HoConfig c = manager.config;
		// Fields not set online keep their defaults, such as the package name and the channel
		// "local".
		assertEquals(Arrays.asList("placeholder_id", "placeholder_name", "placeholder_appkey", "local",
				"com.aluto.rexuezuqiu3", "left", 30, 12, "http://t", "http://w", "portrait", false, "top",
				"w2", "http://m", "no", true, false),
				Arrays.asList(c.appSid, c.appSec, c.umengAppkey, c.umengChannel, c.packname,
						c.closeAlignment, c.closeDelaySeconds, c.closeButtonSize, c.txtjUrl, c.wlmjUrl,
						c.orientation, c.bendiyouxian, c.adPosition, c.weizhi2, c.startUrl,
						c.adMenuEnabled, c.hideSettings, c.isSkip));
		// A stored value changed after creation must not reach the config, and getInstance from
		// another activity must give the same object.
		activity.getSharedPreferences(MobclickAgent.PREFS_NAME, 0).edit().putString("ca", "right").commit();
		assertSame(manager, AdConfigManager.getInstance(Robolectric.buildActivity(TestActivity.class).get()));
		assertEquals("left", manager.config.closeAlignment);
	}

	@Test
	public void badKeyGivesTheAdIdAndName() throws Exception {
		// The test expects bad_key as id:name, trimmed, with the name falling back to the id when
		// empty or absent.
		HoConfig c = config("bad_key", " a : b ");
		assertEquals("a/b", c.appSid + "/" + c.appSec);
		c = config("bad_key", "a:");
		assertEquals("a/a", c.appSid + "/" + c.appSec);
		c = config("bad_key", "a");
		assertEquals("a/a", c.appSid + "/" + c.appSec);
		// With more ids than names, the expected pair here is the first id and the first name.
		c = config("bad_key", "a1,a2:n1");
		assertEquals("a1/n1", c.appSid + "/" + c.appSec);
		// Twenty tries because the chosen pair may differ from build to build; the check only asks
		// that an id stays with its own name.
		for (int i = 0; i < 20; i++) {
			c = config("bad_key", "a1,a2:n1,n2");
			assertTrue(c.appSid + c.appSec, Arrays.asList("a1n1", "a2n2").contains(c.appSid + c.appSec));
		}
	}

	@Test
	public void defaultsHoldForMissingOrMalformedValues() throws Exception {
		// A non-numeric lp and a negative cs are expected to give 600 and 0.
		HoConfig c = config("lp", "3s", "cs", "-5");
		assertEquals(Arrays.asList(600, 0, true, false, true),
				Arrays.asList(c.closeDelaySeconds, c.closeButtonSize, c.bendiyouxian, c.hideSettings,
						c.isSkip));
		// These expected values equal the defaults, so this only checks that yes-values in any
		// case do not turn them off.
		c = config("bendiyouxian", "YES", "skip", "Yes", "close_smenu", "no");
		assertEquals(Arrays.asList(true, false, true),
				Arrays.asList(c.bendiyouxian, c.hideSettings, c.isSkip));
		assertFalse(manager().isUpdateEnabled());
		// Update stays off unless the update key says yes.
		assertTrue(manager("update", "YES").isUpdateEnabled());
	}

	@Test
	public void isPaidAndIsClosedFollowTheSluiceThenTheChannelKeys() throws Exception {
		// Same pattern as DateParser, in local time, so the sluice is read in the zone it was
		// written in.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		// One minute ago and one hour ahead give a sluice already passed and one still pending.
		String past = format.format(new Date(System.currentTimeMillis() - 60000));
		String future = format.format(new Date(System.currentTimeMillis() + 3600000));
		AdConfigManager m = manager();
		// With no sluice and no channel keys the build is neither paid nor closed.
		assertFalse(m.isPaid());
		assertFalse(m.isClosed(false));
		m.config.datetimeSluice = past;
		assertTrue(m.isPaid());
		assertFalse(m.isClosed(false));
		m.config.datetimeSluice = future;
		assertFalse(m.isPaid());
		// A pending sluice closes, but isClosed(true) is expected to report false anyway.
		assertTrue(m.isClosed(false));
		assertFalse(m.isClosed(true));

		// The key is the channel, "local", or the package name joined to it by "_", and "pay" must
		// match case, as "PAY" fails.
		assertTrue(manager("local", "pay").isPaid());
		assertFalse(manager("local", "PAY").isPaid());
		assertTrue(manager("com.aluto.rexuezuqiu3_local", "pay").isPaid());
		// The close_ prefix on the same keys closes with "yes".
		assertTrue(manager("close_local", "yes").isClosed(false));
		assertTrue(manager("close_com.aluto.rexuezuqiu3_local", "yes").isClosed(false));
	}

	@Test
	public void pagesOpenInTheInAppBrowser() throws Exception {
		// With bendiyouxian at its default true the bundled wlmj.html asset opens.
		manager().openDefaultPage();
		assertEquals("file:///android_asset/wlmj.html", started().getStringExtra("url"));
		manager("bendiyouxian", "no", "wlmj_url", "http://w").openDefaultPage();
		Intent it = started();
		// With bendiyouxian off and a url set, the package goes in the separate extra p.
		assertEquals("http://w package=com.aluto.rexuezuqiu3", it.getStringExtra("url") + " " + it.getStringExtra("p"));
		manager("bendiyouxian", "no").openTextPage();
		// Without txtj_url the text page falls back to a web search for the app name and a fixed
		// query.
		assertEquals("http://www.baidu.com/s?wd=Aloto gba 秘籍攻略", started().getStringExtra("url"));
		manager("txtj_url", "http://t").openTextPage();
		it = started();
		// A txtj_url opens in SeemeActivity, with package, app name and channel joined in p.
		assertEquals(SeemeActivity.class.getName(), it.getComponent().getClassName());
		assertEquals("http://t package=com.aluto.rexuezuqiu3&app_name=Aloto&channel=local",
				it.getStringExtra("url") + " " + it.getStringExtra("p"));
		manager().launchUrl("http://l", true);
		it = started();
		// launchUrl passes its flag on as the is_always extra.
		assertEquals("http://l true", it.getStringExtra("url") + " " + it.getBooleanExtra("is_always", false));
	}
}
