/*
 * Stand-in for the Baidu ad banner: a plain grey placeholder of a fixed height that fetches no
 * ad. Once attached to a window it reports onAdShow, as a shown ad would.
 */
package com.baidu.mobads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.RelativeLayout;
import android.widget.TextView;

import org.json.JSONObject;

public class AdView extends RelativeLayout {

	public static final int HEIGHT = 50;

	private AdViewListener listener;

	public AdView(Context context) {
		super(context);
		TextView text = new TextView(context);
		text.setText("AD");
		text.setTextColor(Color.BLACK);
		text.setGravity(Gravity.CENTER);
		text.setBackgroundColor(Color.LTGRAY);
		addView(text, new LayoutParams(320, HEIGHT));
	}

	public static void setAppSid(Context context, String sid) {
	}

	public static void setAppSec(Context context, String sec) {
	}

	public void setListener(AdViewListener listener) {
		this.listener = listener;
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		if (listener != null) {
			listener.onAdShow(new JSONObject());
		}
	}
}
