/*
 * Gives the welcome guide's views to a ViewPager. Pages are added to and removed from the
 * container directly, and each view also serves as its own page key. A click on the last view's
 * start button stores the current version name under "Version" in the app's private preferences,
 * starts CameraActivity and finishes the host activity.
 */
package com.spark.pose.welcome;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import com.spark.pose.R;
import com.spark.pose.camera.CameraActivity;

import java.util.ArrayList;

/**
 * Pages over the views handed in. The last page's start button records this version, so the
 * guide shows only once, and goes on to the camera.
 */
public class ViewPagerAdapter extends PagerAdapter implements View.OnClickListener {
	private Activity activity;
	private ArrayList<View> viewlist;

	public ViewPagerAdapter(Activity activity, ArrayList<View> viewlist) {
		this.activity = activity;
		this.viewlist = viewlist;
		// The list must not be empty, and its last view must contain button_start_activity.
		// Otherwise this throws while the adapter is being built.
		viewlist.get(viewlist.size() - 1).findViewById(R.id.button_start_activity)
				.setOnClickListener(this);
	}

	@Override
	public int getCount() {
		return viewlist.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// An identity check is enough, because instantiateItem returns the view itself as the page
		// key.
		return view == object;
	}

	@Override
	public Object instantiateItem(View container, int position) {
		((ViewPager) container).addView(viewlist.get(position), 0);
		return viewlist.get(position);
	}

	@Override
	public void destroyItem(View container, int position, Object object) {
		((ViewPager) container).removeView(viewlist.get(position));
	}

	@Override
	public void onClick(View v) {
		SharedPreferences sp = activity.getSharedPreferences("com.spark.pose_preferences",
				Context.MODE_PRIVATE);
		// commit writes synchronously, so the stored version is already there when the next launch
		// reads it.
		sp.edit().putString("Version", activity.getString(R.string.app_version_name)).commit();
		activity.startActivity(new Intent(activity, CameraActivity.class));
		// Finishing the guide means Back from the camera doesn't return to it.
		activity.finish();
	}
}
