/*
 * Shows a fullscreen portrait welcome screen and saves the display size into UserInterface's
 * static fields. If the stored "Version" preference differs from the app's version name string, it
 * pages through three intro layouts with dot indicators. Otherwise it hides the pager and dots and
 * opens CameraActivity after a one-second delay.
 */
package com.spark.pose.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.spark.pose.R;
import com.spark.pose.camera.CameraActivity;
import com.spark.pose.ui.UserInterface;

import java.util.ArrayList;

public class WelcomeActivity extends Activity
{
	/**
	 * Delay in milliseconds handed to postDelayed before switching to the camera screen.
	 */
	private final long TIME = 1000;
	private LinearLayout ll_dots;
	private ViewPager viewpager;
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		// Window features must be requested before setContentView below, or the framework throws.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.activity_welcome);
		UserInterface.SCREEN_WIDTH = getWindowManager().getDefaultDisplay().getWidth();
		UserInterface.SCREEN_HEIGHT = getWindowManager().getDefaultDisplay().getHeight();
		
		viewpager = (ViewPager) findViewById(R.id.viewpager);
		ll_dots = (LinearLayout)findViewById(R.id.linearlayout_dots);
		SharedPreferences sp = getSharedPreferences("com.spark.pose_preferences", Context.MODE_PRIVATE);
		// With no stored value the default "0.0" is compared, so a fresh install shows the intro
		// pages.
		String version = sp.getString("Version", "0.0");
		Log.e("V", version);
		if(!version.equals(getString(R.string.app_version_name)))
		{
			LayoutInflater inflater = getLayoutInflater();
			ArrayList<View> viewlist = new ArrayList<View>();
			viewlist.add(inflater.inflate(R.layout.welcome_item_1, null));
			viewlist.add(inflater.inflate(R.layout.welcome_item_2, null));
			viewlist.add(inflater.inflate(R.layout.welcome_item_3, null));
			
			// Dots are taken from ll_dots by child index, so the layout needs at least three
			// ImageView children; a missing one yields null and fails at the first
			// setImageResource.
			final ImageView[] iv_dots = new ImageView[viewlist.size()];
			for (int i = 0; i < iv_dots.length; i++)
			    iv_dots[i] = (ImageView) ll_dots.getChildAt(i);
			
			viewpager.setAdapter(new ViewPagerAdapter(WelcomeActivity.this, viewlist));
			viewpager.setCurrentItem(0);
			iv_dots[0].setImageResource(R.drawable.dot_big);
			
			viewpager.setOnPageChangeListener(new OnPageChangeListener()
			{
				@Override
				public void onPageSelected(int position)
				{
					// Every dot is reset before the selected one is enlarged, so selecting page 2
					// leaves only iv_dots[2] big.
					for (ImageView iv : iv_dots)
					    iv.setImageResource(R.drawable.dot_small);
					iv_dots[position].setImageResource(R.drawable.dot_big);
				}
				
				@Override
				public void onPageScrolled(int arg0, float arg1, int arg2)
				{
					
				}
				
				@Override
				public void onPageScrollStateChanged(int arg0)
				{
					
				}
			});
		}
		else
		{
			viewpager.setVisibility(View.INVISIBLE);
			ll_dots.setVisibility(View.INVISIBLE);
			
			Handler handler = new Handler();
			handler.postDelayed(new Runnable()
			{
				@Override
				public void run()
				{
					Intent intent = new Intent(WelcomeActivity.this, CameraActivity.class);
					startActivity(intent);
					// Finishing removes the welcome screen from the back stack, so Back from the
					// camera does not return here.
					finish();
				}
			}, TIME);
		}
	}
}
