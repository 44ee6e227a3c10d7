/*
 * Stand-in for the emulator core that the app's EmulatorActivity extends. It shows the emulator
 * layout and menu; it leaves the game path in the Intent data and runs no game.
 */
package com.androidemu;

import android.app.Activity;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.Menu;

import com.aluto.rexuezuqiu3.R;

public class EmulatorActivity extends Activity
		implements SharedPreferences.OnSharedPreferenceChangeListener {

	/** The on-screen keypad; isTop tells it that the banner sits on top. */
	public static class VirtualKeypad {
		public boolean isTop;
	}

	protected final VirtualKeypad vkeypad = new VirtualKeypad();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.emulator);
		PreferenceManager.getDefaultSharedPreferences(this)
				.registerOnSharedPreferenceChangeListener(this);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		super.onCreateOptionsMenu(menu);
		getMenuInflater().inflate(R.menu.emulator, menu);
		return true;
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
	}
}
