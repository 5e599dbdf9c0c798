/*
 * Shows a loading dialog while GetImageCache.getImageFromSD runs on a worker thread, then opens
 * AlbumActivity and finishes itself. The handler is created along with the activity on the main
 * thread, so dismissing the dialog and starting the next screen in handleMessage happen there,
 * after the load returns.
 */
package com.spark.pose.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.Window;
import android.view.WindowManager;

import com.spark.pose.R;

public class ProgressActivity extends Activity{

	private ProgressDialog mDialog;
	private GetImageCache cache;
	
	@SuppressLint("HandlerLeak")
	private Handler handler = new Handler(){

		@Override
		public void handleMessage(Message msg) {
			mDialog.dismiss();
			Intent it = new Intent(ProgressActivity.this, AlbumActivity.class);
			ProgressActivity.this.finish();
			startActivity(it);
		
		}
		
	};
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_progress_bar);

		// The dialog is shown before the thread starts, so handleMessage always has a dialog to
		// dismiss.
		mDialog = ProgressDialog.show(this,"载入中...","请稍等...");
		new Thread(){

			@Override
			public void run() {
				cache = new GetImageCache();
				cache.getImageFromSD();
				handler.sendEmptyMessage(0);
			}
			
		}.start();
	}

	

}
