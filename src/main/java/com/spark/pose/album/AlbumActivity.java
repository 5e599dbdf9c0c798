/*
 * Shows the album as a three-column grid whose adapter gets a third of the display width for both
 * of its size arguments. Tapping a cell opens PictureActivty and passes the tapped position as the
 * "ps" extra.
 */
package com.spark.pose.album;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.GridView;

import com.spark.pose.R;

/**
 * The photo album: a grid of the pictures that ProgressActivity loaded into GetImageCache.map.
 */
public class AlbumActivity extends Activity {
	private static final int COLUMNS = 3;
	private GridView gridview;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before setContentView runs, or the framework throws,
		// so the title and fullscreen setup come first.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_grid_view);
		gridview = (GridView) findViewById(R.id.gridView_album);
		gridview.setNumColumns(COLUMNS);
		// Integer division drops the remainder: a display 320 px wide gives 106 px cells.
		int size = getWindowManager().getDefaultDisplay().getWidth() / COLUMNS;
		gridview.setAdapter(new GridViewAdapter(this, size, size));
		// The grid position is the picture's index in GetImageCache's path list.
		gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				Intent intent = new Intent(AlbumActivity.this, PictureActivty.class);
				intent.putExtra("ps", position);
				startActivity(intent);
			}
		});
	}
}
