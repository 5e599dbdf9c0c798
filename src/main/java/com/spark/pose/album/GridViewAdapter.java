/*
 * Feeds a grid with bitmaps from the shared list held in GetImageCache.map, one cell per list
 * entry. getView reuses recycled cells through a Holder stored as the view tag, and it sizes each
 * image to the width and height passed to the constructor.
 */
package com.spark.pose.album;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;

import com.spark.pose.R;

import java.util.List;
import java.util.Map;

public class GridViewAdapter extends BaseAdapter {

	private Context mContext;
	private int mWidth, mHeight;
	//所有的图像缓存
	private List<Map<String, Bitmap>> mImgCache;
	
	public GridViewAdapter(Context mcontext, int width, int height) {
		this.mContext = mcontext;
		this.mWidth = width;
		this.mHeight = height;
		// Keeps a reference to the shared list, not a snapshot of it, so getCount and getItem
		// report whatever the list holds when the grid asks.
		this.mImgCache = GetImageCache.map;

	}

	@Override
	public int getCount() {
		return mImgCache.size();
	}

	@Override
	public Object getItem(int position) {
		return mImgCache.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@SuppressLint("InflateParams")
	@Override
	public View getView(final int position, View view, ViewGroup parent) {
		Holder holder;
		Log.i("1","1");

		Log.i("1","1");
		// Only a new cell is inflated and searched for its ImageView; a recycled cell already
		// carries its Holder in the tag.
		if (view == null) {
			holder = new Holder();
			view = LayoutInflater.from(mContext).inflate(
					R.layout.image_view, null);
			
			holder.image = (ImageView) view.findViewById(R.id.imageView_picture);

			view.setTag(holder);
		} else {
			holder = (Holder) view.getTag();
		}
		Log.i("1","1");
		// Each list entry keeps its bitmap under the key "path".
		holder.image.setImageBitmap(mImgCache.get(position).get("path"));
		holder.image.setScaleType(ScaleType.FIT_XY);
		holder.image.setLayoutParams(new AbsListView.LayoutParams(mWidth, mHeight));
		view.setBackgroundColor(Color.BLACK);
		view.setPadding(5, 5, 5, 5);
		
		return view;
	}
	class Holder {
		public ImageView image;
	}
}
