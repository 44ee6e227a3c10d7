/*
 * Builds one shared HoConfig on first request by merging properties read from a bundled resource
 * with Umeng online parameters and the app's manifest metadata, then answers questions about that
 * config and opens pages in SeemeActivity. The constructor runs buildConfig once, so every caller
 * sees the same config, and it is never rebuilt afterwards. isPaid and isClosed combine the parsed
 * datetimeSluice time with online parameters keyed by channel and package. openDefaultPage and
 * openTextPage pick a URL from the config and pass it to SeemeActivity through the "url" and "p"
 * extras.
 */
package co.lorsano.web;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import co.lorsano.web.util.DateParser;
import co.lorsano.web.util.DebugLog;
import co.lorsano.web.util.StreamUtil;
import co.lorsano.web.util.StringUtils;
import co.lorsano.web.util.TextTransform;

import com.umeng.analytics.MobclickAgent;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Properties;
import java.util.Random;

public class AdConfigManager {
	public SharedPreferences prefs;
	public HoConfig config = null;
	private Context context;
	private static AdConfigManager instance;

	private AdConfigManager(Context context) {
		this.context = context;
		prefs = this.context.getSharedPreferences("co.o.gegz",
				Context.MODE_PRIVATE);
		this.config = this.buildConfig();
		DebugLog.log();
	}

	/**
	 * The Context given on the first call is kept for the life of the process, and later calls
	 * ignore their argument. Locking on the class means two threads arriving together still create
	 * only one instance.
	 */
	public static AdConfigManager getInstance(Context context) {
		synchronized (AdConfigManager.class) {
			if (instance == null) {
				instance = new AdConfigManager(context);
			}
			return instance;
		}
	}

	/**
	 * Any exception below is caught at the end, so a failure part way leaves later fields at their
	 * HoConfig defaults while a non-null config is still returned.
	 */
	private HoConfig buildConfig() {

		HoConfig config = new HoConfig();
		try {
			Properties environment = new Properties();

			InputStream iStrm = getClass().getResourceAsStream(
					"/assets/ho.png");

			// The resource's bytes become a string with the platform charset, and only the result
			// of TextTransform is parsed as properties.
			String destString = TextTransform
					.transform(new String(StreamUtil.readBytes(iStrm)));

			DebugLog.log();

			environment.load(new ByteArrayInputStream(destString.getBytes()));
			String bad_key = environment.getProperty("bad_key");
			String baiduIdTmp = environment
					.getProperty("baidu_id");
			String baiduNameTmp = environment
					.getProperty("baidu_name");
			DebugLog.log();
			DebugLog.log();

			// The online "bad_key" replaces the local one only when it is non-empty after
			// trimming.
			String bad_key_tmp = MobclickAgent.getConfigParams(context,
					"bad_key");

			// 在线参数不为空时覆盖本地配置
			if (!StringUtils.isEmpty(bad_key_tmp)
					&& !StringUtils.isEmpty(bad_key_tmp = bad_key_tmp.trim())) {
				bad_key = bad_key_tmp;
			}
			// bad_key is "ids:names". For example "a1,a2:n1,n2" gives ids "a1,a2" and names
			// "n1,n2"; "abc:" keeps its empty second part because of the -1 limit, so the name
			// falls back to "abc"; with no colon, "abc" is used for both. Parts after a second
			// colon are ignored.
			if (!StringUtils.isEmpty(bad_key)) {
				String[] ids = bad_key.split(":", -1);
				if (ids.length >= 2) {
					ids[0] = ids[0].trim();
					ids[1] = ids[1].trim();
					baiduIdTmp = ids[0];
					if (!StringUtils.isEmpty(ids[1])) {
						baiduNameTmp = ids[1];
					} else {
						baiduNameTmp = baiduIdTmp;
					}
				} else {
					baiduNameTmp = baiduIdTmp = ids[0].trim();
				}
			}
			DebugLog.log();
			DebugLog.log();
			DebugLog.log();

			// If neither bad_key nor baid_id gave a value, trim throws on null, and the catch
			// skips every assignment after this point.
			baiduIdTmp = baiduIdTmp.trim();
			baiduNameTmp = baiduNameTmp.trim();
			String[] ids = baiduIdTmp.split(",", -1);
			String[] names = baiduNameTmp.split(",", -1);
			// The two lists pair up by index. When their lengths differ, only the first entries
			// are used; when they match, one index is chosen at random.
			if (ids.length != names.length) {
				config.appSid = ids[0];
				config.appSec = names[0];
			} else {
				try {
					int max = ids.length - 1;
					int min = 0;
					Random random = new Random();
					// Gives a value from min to max inclusive; with three ids, max is 2 and r is
					// 0, 1 or 2.
					int r = random.nextInt(max - min + 1) + min;
					DebugLog.log();
					DebugLog.log();
					if (r > max) {
						r = 0;
					}
					config.appSid = ids[r];
					config.appSec = names[r];
				} catch (Exception e) {
					config.appSid = ids[0];
					config.appSec = names[0];
				}
			}
			config.datetimeSluice = environment
					.getProperty("datetime_sluice");
			config.jianjie = environment.getProperty("jianjie");

			config.packname = context.getPackageName();
			ApplicationInfo ai;
			try {
				ai = context.getPackageManager().getApplicationInfo(
						context.getPackageName(), PackageManager.GET_META_DATA);
				// A manifest without meta-data leaves metaData null. That exception is not a
				// NameNotFoundException, so it reaches the outer catch and skips the remaining
				// online parameters.
				config.umengAppkey = ai.metaData.getString("UMENG_APPKEY");
				config.umengChannel = ai.metaData.getString("UMENG_CHANNEL");

			} catch (PackageManager.NameNotFoundException e) {
				e.printStackTrace();

			}
			config.closeAlignment = MobclickAgent.getConfigParams(context, "ca");

			// "lp" and "cs" replace the defaults (600 and 0) only when the online value is
			// numeric.
			String lp = MobclickAgent.getConfigParams(context, "lp");
			if (!StringUtils.isEmpty(lp) && StringUtils.isNumeric(lp)) {
				config.closeDelaySeconds = Integer.parseInt(lp);
			}
			lp = MobclickAgent.getConfigParams(context, "cs");
			if (!StringUtils.isEmpty(lp) && StringUtils.isNumeric(lp)) {
				config.closeButtonSize = Integer.parseInt(lp);
			}

			config.txtjUrl = MobclickAgent.getConfigParams(context, "txtj_url");

			config.wlmjUrl = MobclickAgent.getConfigParams(context, "wlmj_url");
			config.orientation = MobclickAgent.getConfigParams(context,
					"orientation");
			String bendiyouxian = MobclickAgent.getConfigParams(context,
					"bendiyouxian");
			// Stays at the default true when the parameter is absent; any present value other than
			// "yes" sets it to false.
			if (!StringUtils.isEmpty(bendiyouxian)) {
				config.bendiyouxian = bendiyouxian.equalsIgnoreCase("yes");
			}

			config.adPosition = MobclickAgent.getConfigParams(context, "weizhi");
			config.weizhi2 = MobclickAgent.getConfigParams(context, "weizhi2");

			config.startUrl = MobclickAgent.getConfigParams(context, "mrtj_url");
			config.adMenuEnabled = MobclickAgent
					.getConfigParams(context, "add_menu");
			String switchValue = MobclickAgent.getConfigParams(context, "close_smenu");
			config.hideSettings = !StringUtils.isEmpty(switchValue) && switchValue.equalsIgnoreCase("yes");
			
			switchValue = MobclickAgent.getConfigParams(context, "skip");
			// Absent or "yes" means skip, so skipping is on unless the parameter explicitly says
			// otherwise.
			config.isSkip = StringUtils.isEmpty(switchValue) || switchValue.equalsIgnoreCase("yes");
			
			DebugLog.log();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return config;
	}

	private String getAppName() {
		String appname = "";
		PackageManager pm = null;
		ApplicationInfo applicationInfo = null;
		try {
			pm = context.getApplicationContext().getPackageManager();
			applicationInfo = pm.getApplicationInfo(context.getPackageName(),
					0);
		} catch (PackageManager.NameNotFoundException e) {
		}
		appname = (String) pm.getApplicationLabel(applicationInfo);
		return appname;
	}

	/**
	 * With is_always true, SeemeActivity keeps the URL in its WebView; otherwise it first tries an
	 * external viewer.
	 */
	public final void launchUrl(String url, Boolean is_always) {
		Intent intent = new Intent(context, SeemeActivity.class);
		intent.putExtra("is_always", is_always);
		intent.putExtra("url", url);
		this.context.startActivity(intent);
	}

	public final boolean isPaid() {
		return isPaid(false);
	}

	/**
	 * Returns true once the current time reaches datetimeSluice, or when the online parameter
	 * named by the channel, or by package plus "_" plus channel, equals "pay" exactly (case
	 * matters). With package "co.x" and channel "c1", the keys are "c1" and then "co.x_c1". A date
	 * that fails to parse is printed and the key checks still run; ignoreTime true skips the date
	 * check.
	 */
	public final boolean isPaid(Boolean ignoreTime) {
		if (!ignoreTime) {
			try {
				long service_time = DateParser.parse(this.config.datetimeSluice).getTime();
				long local_time = System.currentTimeMillis();//本地时间
				DebugLog.log();

				if (local_time >= service_time) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String ukey2 = "";
		String ukey3 = "";
		String ukey = "";

		if (!StringUtils.isEmpty(config.umengChannel)) {
			ukey = config.umengChannel;
			ukey2 = MobclickAgent.getConfigParams(context, ukey);
			DebugLog.log();

			if (!StringUtils.isEmpty(ukey2)) {
				if (ukey2.equals("pay")) {
					return true;
				}
			}
		}
		if (!StringUtils.isEmpty(config.packname)
				&& !StringUtils.isEmpty(config.umengChannel)) {
			ukey = config.packname + "_" + config.umengChannel;
			ukey3 = MobclickAgent.getConfigParams(context, ukey);
			DebugLog.log();
			if (!StringUtils.isEmpty(ukey3)) {
				if (ukey3.equals("pay")) {
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * True when the online parameter "update" is "yes", ignoring case.
	 */
	public final boolean isUpdateEnabled() {
		String switchValue = MobclickAgent.getConfigParams(context, "update");
		return !StringUtils.isEmpty(switchValue) && switchValue.equalsIgnoreCase("yes");
	}

	/**
	 * Priority is the local wlmj.html asset when bendiyouxian is set and the asset exists, then
	 * wlmjUrl with the encoded package as the "p" query, then a search page for the app name.
	 * getInstance returns this same object here.
	 */
	public final void openDefaultPage() {
		Intent it = new Intent(this.context, SeemeActivity.class);
		if (getInstance(context).config.bendiyouxian
				&& StreamUtil.assetExists(context, "wlmj.html")) {
			it.putExtra("url", "file:///android_asset/wlmj.html");
		} else if (!StringUtils.isEmpty(getInstance(context).config.wlmjUrl)) {
			it.putExtra("url", getInstance(context).config.wlmjUrl);
			it.putExtra("p", "package="
					+ StringUtils.encode(context.getPackageName()));
		} else {
			// The app name and search words are appended without encoding.
			it.putExtra(
					"url",
					"http://www.baidu.com/s?wd=" + getAppName()
							+ " gba 秘籍攻略");
		}
		this.context.startActivity(it);
	}

	/**
	 * Mirrors isPaid: true while the current time is still before datetimeSluice, or when
	 * "close_"+channel or "close_"+package+"_"+channel equals "yes" exactly. Before the date,
	 * isClosed(false) is true and the time test in isPaid(false) is false; from the date on, the
	 * two swap.
	 */
	public final boolean isClosed(Boolean ignoreTime) {
		if (!ignoreTime) {
			try {

				long service_time = DateParser.parse(this.config.datetimeSluice).getTime();
				long local_time = System.currentTimeMillis();//本地时间
				DebugLog.log();

				if (local_time < service_time) {
					return true;
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		String ukey2 = "";
		String ukey3 = "";
		String ukey = "";

		/**
		 * 检测close_yyh
		 */
		if (!StringUtils.isEmpty(config.umengChannel)) {

			ukey = "close_" + config.umengChannel;
			ukey2 = MobclickAgent.getConfigParams(context, ukey);
			DebugLog.log();

			if (!StringUtils.isEmpty(ukey2)) {
				if (ukey2.equals("yes")) {
					return true;
				}
			}
		}

		/**
		 * 检测close_xxx_yyh
		 */
		if (!StringUtils.isEmpty(config.packname)
				&& !StringUtils.isEmpty(config.umengChannel)) {

			ukey = "close_" + config.packname
					+ "_" + config.umengChannel;
			ukey3 = MobclickAgent.getConfigParams(context, ukey);
			DebugLog.log();

			if (!StringUtils.isEmpty(ukey3)) {
				if (ukey3.equals("yes")) {
					return true;
				}
			}
		}

		return false;
	}

	/**
	 * Falls back to the default page when txtjUrl is empty. Otherwise it adds package, app_name
	 * and channel as the "p" query, and only the package is encoded.
	 */
	public final void openTextPage() {
		if (StringUtils.isEmpty(getInstance(context).config.txtjUrl)) {
			getInstance(context).openDefaultPage();
		} else {
			Intent it = new Intent(this.context, SeemeActivity.class);
			it.putExtra("url", getInstance(context).config.txtjUrl);
			it.putExtra(
					"p",
					"package="
							+ StringUtils.encode(context.getPackageName())
							+ "&app_name="
							+ getInstance(context).getAppName()
							+ "&channel="
							+ getInstance(context).config.umengChannel);
			this.context.startActivity(it);
		}
	}

}
