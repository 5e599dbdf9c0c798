/*
 * A portrait, fullscreen screen that shows the about layout under the custom title bar with the
 * about title. The title bar is set up before setContentView and laid out after it, the same order
 * the settings screen uses.
 */
package com.spark.pose.settings;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.WindowManager;

import com.spark.pose.R;
import com.spark.pose.ui.TitleBar;

public class AboutActivity extends Activity {
	private TitleBar titlebar;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		titlebar = new TitleBar(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN); 
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		titlebar.setCustomTitleBar();
		setContentView(R.layout.activity_about);
		titlebar.setTitleBarLayout();
		titlebar.setTitle(R.string.about);
	}
}
