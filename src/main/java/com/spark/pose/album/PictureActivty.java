/*
 * Shows one picture full screen and moves to the previous or next picture on a horizontal swipe.
 * The start index comes from the "ps" intent extra and the file list from GetImageCache. Each
 * switch recycles the current bitmap before decoding the next file into the same ImageView.
 */
package com.spark.pose.album;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import com.spark.pose.R;

import java.util.List;

public class PictureActivty extends Activity{
	
	private ImageView image;
	private GetImageCache cache;
	private Bitmap bm;
	private List<String> imgPath;

	private int position;
	private int rawX1 = 0;
	private int rawX2 = 0;
	
	
	@SuppressLint("ClickableViewAccessibility")
	@Override
	public void onCreate(Bundle savedInstanceState) {
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		//设置全屏
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
		WindowManager.LayoutParams.FLAG_FULLSCREEN);

		super.onCreate(savedInstanceState);
		setContentView(R.layout.image_view);
		position = getIntent().getIntExtra("ps", 0);
		image = (ImageView)findViewById(R.id.imageView_picture);
		cache = new GetImageCache();
		imgPath = cache.getImagePathFromSD();

		// The "ps" extra, or 0 if it is absent, must be a valid index into imgPath.
		bm = BitmapFactory.decodeFile(imgPath.get(position));
		image.setImageBitmap(bm);
		image.setOnTouchListener(new OnTouchListener() {
			//后面两个值是手按下和收起时的X坐标比较（画面从右到左）
			//实现左右滑动的图片切换
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				int action = event.getAction();  
				
				switch (action) {
				case MotionEvent.ACTION_DOWN:
					rawX1= (int)event.getRawX();
					// Setting both coordinates equal on a press keeps both swipe checks below
					// false until the finger lifts.
					rawX2 = rawX1;
					break;
				case MotionEvent.ACTION_UP:
					rawX2= (int)event.getX();
					break;
				default:
					break;
				}
				
				// These checks run on every touch event, but only ACTION_UP changes the
				// difference. A move of more than 20 to the right shows the previous picture and
				// wraps at the start, so index 0 in a list of 5 becomes 4.
				if ((rawX2-rawX1) > 20) {
					if (bm != null)
						bm.recycle();
					bm = null;
					position = position>0 ? --position : imgPath.size()-1;
					bm = BitmapFactory.decodeFile(imgPath.get(position));
					image.setImageBitmap(bm);
				}else if ((rawX1-rawX2) > 50) {
					if (bm != null)
						bm.recycle();
					bm = null;
					// A move of more than 50 to the left shows the next picture and wraps at the
					// end, so index 4 of 5 becomes 5 % 5 = 0.
					position = ++position % imgPath.size();
					bm = BitmapFactory.decodeFile(imgPath.get(position));
					image.setImageBitmap(bm);
				}
				
				return true;
			}
			
		});
		
	}

}
