/*
 * Creates the shared AdConfigManager when the activity starts, and the singleton keeps this
 * activity as its context.
 */
package co.lorsano.web;

import android.app.Activity;
import android.os.Bundle;

public class TestActivity extends Activity {

	private AdConfigManager adConfigManager;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		adConfigManager = AdConfigManager.getInstance(this);


	}
}
