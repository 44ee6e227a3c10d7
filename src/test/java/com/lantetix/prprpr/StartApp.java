/*
 * Has no assertions: it passes unless some activity throws, and its use is the printed output of
 * the start-up chain.
 */
package com.lantetix.prprpr;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start: Robolectric, as Android would, starts the launcher, lets the game copy finish, then
 * starts each activity that the app starts in turn and prints what each shows.
 * Run alone with: mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

	@Test
	public void start() throws Exception {
		Activity activity = MainActivityTest.launch();
		Intent next;
		show(activity);
		// The application shadow collects starts from every activity, and the loop ends once no
		// start is queued.
		while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			System.out.println("-> starts " + next.getComponent().getClassName() + " data="
					+ next.getData() + " extras=" + next.getExtras());
			// Loads the class named in the Intent's component; a class that is not an Activity
			// throws ClassCastException.
			Class<? extends Activity> type = Class.forName(next.getComponent().getClassName())
					.asSubclass(Activity.class);
			activity = Robolectric.buildActivity(type, next).setup().get();
			shadowOf(Looper.getMainLooper()).idle();
			show(activity);
		}
	}

	private static void show(Activity activity) {
		System.out.println("== " + activity.getClass().getName()
				+ (activity.isFinishing() ? " (finishing)" : ""));
		// The decor view is the window root, so the whole tree is printed.
		print(activity.getWindow().getDecorView(), "  ");
	}

	private static void print(View view, String indent) {
		// A view that is invisible or gone is skipped together with its children.
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		// Only ids whose top byte is 0x7f, the app's own resource ids, get a name; framework and
		// generated ids print blank.
		String name = view.getId() > 0 && (view.getId() >>> 24) == 0x7f
				? view.getResources().getResourceEntryName(view.getId()) : "";
		// A WebView shows its last loaded url and a TextView, buttons included, its text.
		String extra = view instanceof WebView ? " url=" + shadowOf((WebView) view).getLastLoadedUrl()
				: view instanceof android.widget.TextView
						? " \"" + ((android.widget.TextView) view).getText() + "\"" : "";
		System.out.println(indent + view.getClass().getSimpleName() + " " + name + " "
				+ view.getWidth() + "x" + view.getHeight() + " at " + view.getTop() + extra);
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent + "  ");
			}
		}
	}
}
