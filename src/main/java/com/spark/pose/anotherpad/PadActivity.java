/*
 * Lets the user pick a gallery photo, find a face midpoint in it, draw freehand strokes on a
 * transparent overlay bitmap, and save that overlay as a PNG file. One shared Paint carries the
 * state the three spinners set: colour, width and pen-or-eraser mode. The overlay bitmap and its
 * canvas are created lazily on the first touch. Picking a new photo clears the canvas and nulls
 * it, so the next touch builds a fresh overlay. Saving runs from the save button or from an
 * accelerometer shake, and both need the overlay to exist. The face midpoint from the last photo
 * in which a face was found goes into the saved file name.
 */
package com.spark.pose.anotherpad;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.FaceDetector;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SimpleAdapter;
import android.widget.Spinner;
import android.widget.Toast;

import com.spark.pose.R;
import com.spark.pose.ui.TitleBar;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

@SuppressLint("NewApi") public class PadActivity extends Activity implements
		View.OnClickListener, View.OnTouchListener {
	private static final int SENSOR_DELAY_NORMAL = 20;
	private static final int SPEED_THRESHOLD = 3800;// 速度阈值，当摇晃速度达到这值后产生作用
	private static final int UPDATE_INTERVAL_TIME = 70;// 两次检测的最小时间间隔
	ImageButton choosePicture;
	ImageButton savePicture;
	ImageButton cancel;
	Spinner color;
	Spinner pan;
	Spinner eraser;
	ImageView imageView;

	private SensorManager sensorManager;
	private Sensor accelerometer;
	/** 手机上一个位置时重力感应坐标 **/
	private float lastX;
	private float lastY;
	private float lastZ;

	/** 上次检测时间 **/
	private long lastUpdateTime;

	int picnum = 1;
	int sampleSize = 10;
	int width = 1;
	int posenum = 1;
	int alpha = 0;
	private Bitmap mface;
	private TitleBar titlebar;
	/**
	 * Face midpoint in the decoded bitmap's pixels, set by getPhotoXY and used in the save file
	 * name. Both are 0 until a face is found, and they keep the earlier photo's values when a
	 * later photo has no detectable face.
	 */
	float posex, posey;

	private SimpleAdapter saImageItems_02;
	ArrayList<HashMap<String, Object>> lstImageItem_02 = new ArrayList<HashMap<String, Object>>();
	private int[] mPan = new int[] { R.drawable.pan7, R.drawable.pan6,
			R.drawable.pan5, R.drawable.pan4, R.drawable.pan3, R.drawable.pan2,
			R.drawable.pan1 };

	private SimpleAdapter saImageItems_01;
	ArrayList<HashMap<String, Object>> lstImageItem_01 = new ArrayList<HashMap<String, Object>>();
	private int[] mEraser = new int[] { R.drawable.eraser7, R.drawable.eraser6,
			R.drawable.eraser5, R.drawable.eraser4, R.drawable.eraser3,
			R.drawable.eraser2, R.drawable.eraser1 };

	private SimpleAdapter saImageItems_00;
	ArrayList<HashMap<String, Object>> lstImageItem_00 = new ArrayList<HashMap<String, Object>>();
	private int[] mColor = new int[] { R.drawable.white, R.drawable.red,
			R.drawable.yellow, R.drawable.green, R.drawable.blue,
			R.drawable.purple, R.drawable.black };

	Canvas canvas2;
	ImageView choosenImageView;
	Bitmap bmp;
	Paint paint;
	/**
	 * Holds only the strokes, not the photo, and stays null until the first touch. Picking a new
	 * photo nulls canvas but not this field, so until the next touch a save writes the previous
	 * strokes.
	 */
	Bitmap alteredBitmap;
	/**
	 * Draws into alteredBitmap. A null value tells onTouch to build a new overlay through draw.
	 */
	Canvas canvas;
	Matrix matrix;
	int strokeWidth;
	/**
	 * Colour from the colour spinner, kept so the pen-width spinner can restore it after the
	 * eraser has set the paint's colour to 0.
	 */
	int penColor = Color.WHITE;
	/**
	 * downx and downy hold the start of the current segment, and upx and upy its end.
	 */
	float downx = 0, downy = 0, upx = 0, upy = 0;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		
		super.onCreate(savedInstanceState);
		titlebar = new TitleBar(this);
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		titlebar.noTitleBar();
		setContentView(R.layout.activity_pad);
		paint = new Paint();
		paint.setColor(Color.GREEN);
		strokeWidth = 5;
		paint.setStrokeWidth(strokeWidth);
		// init replaces the green and width set just above, so the pen starts white at width 5,
		// matching penColor's initial white.
		init();
		choosenImageView = (ImageView) this.findViewById(R.id.ChoosenImageView);
		choosePicture = (ImageButton) this
				.findViewById(R.id.ChoosePictureButton);
		choosePicture.setImageResource(R.drawable.img_choose);
		savePicture = (ImageButton) this.findViewById(R.id.SavaPictureButton);
		savePicture.setImageResource(R.drawable.img_save);
		cancel = (ImageButton)this.findViewById(R.id.imagebutton_cancel);
		cancel.setImageResource(R.drawable.img_cancel);
		
		color = (Spinner) findViewById(R.id.color);
		// Rows are built in array order with empty text, so a spinner position is the index into
		// mColor; the other two spinners follow the same pattern.
		for (int i = 0; i <= 6; i++) {
			HashMap<String, Object> map_00 = new HashMap<String, Object>();
			map_00.put("ItemImage", mColor[i]);
			map_00.put("ItemText", "");
			lstImageItem_00.add(map_00);
		}
		saImageItems_00 = new SimpleAdapter(this, lstImageItem_00,
				R.layout.drawmenu, new String[] { "ItemText", "ItemImage" },
				new int[] { R.id.myItemText_00, R.id.ItemImage_00 });
		Log.e("color", "0");
		color.setAdapter(saImageItems_00);
		Log.e("color", "1");
		color.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapter, View view,
					int position, long id) {
				Log.e("color", "2");
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				// Every colour choice also resets the width to 4 and the mode to SRC_OVER. This
				// turns the eraser back into a pen but drops any width picked in the pen spinner.
				paint.setStrokeWidth(4);
				Log.e("color", "3");
				switch (position) {
				case 0:
					paint.setColor(Color.WHITE);
					break;
				case 1:
					paint.setColor(0xFFFC2D3F);
					break;
				case 2:
					paint.setColor(0xFFFFA500);
					break;
				case 3:
					paint.setColor(0xFF00FF00);
					break;
				case 4:
					paint.setColor(0xFF00FFFF);
					break;
				case 5:
					paint.setColor(0xFF9400D3);
					break;
				case 6:
					paint.setColor(0xFF000000);
					break;

				}
				penColor = paint.getColor();
			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		eraser = (Spinner) findViewById(R.id.eraser);
		for (int i = 0; i <= 6; i++) {
			HashMap<String, Object> map_01 = new HashMap<String, Object>();
			map_01.put("ItemImage", mEraser[i]);
			map_01.put("ItemText", "");
			lstImageItem_01.add(map_01);
		}
		saImageItems_01 = new SimpleAdapter(this, lstImageItem_01,
				R.layout.drawmenu_01,
				new String[] { "ItemText", "ItemImage" }, new int[] {
						R.id.myItemText_01, R.id.ItemImage_01 });
		eraser.setAdapter(saImageItems_01);
		eraser.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapter, View view,
					int position, long id) {
				// With source colour 0, SRC_OUT gives result alpha Sa*(1-Da) = 0, so every pixel
				// the stroke covers becomes fully transparent and earlier strokes are wiped from
				// the overlay.
				paint.setColor(0);
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
				// The width is (position + 1) * 10, so position 3 gives 40.
				switch (position) {
				case 0:
					paint.setStrokeWidth(10);
					break;
				case 1:
					paint.setStrokeWidth(20);
					break;
				case 2:
					paint.setStrokeWidth(30);
					break;
				case 3:
					paint.setStrokeWidth(40);
					break;
				case 4:
					paint.setStrokeWidth(50);
					break;
				case 5:
					paint.setStrokeWidth(60);
					break;
				case 6:
					paint.setStrokeWidth(70);
					break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		pan = (Spinner) findViewById(R.id.pan);
		for (int i = 0; i <= 6; i++) {
			HashMap<String, Object> map_02 = new HashMap<String, Object>();
			map_02.put("ItemImage", mPan[i]);
			map_02.put("ItemText", "");
			lstImageItem_02.add(map_02);
		}
		saImageItems_02 = new SimpleAdapter(this, lstImageItem_02,
				R.layout.drawmenu_02,
				new String[] { "ItemText", "ItemImage" }, new int[] {
						R.id.myItemText_02, R.id.ItemImage_02 });
		Log.e("color", "0");
		pan.setAdapter(saImageItems_02);
		Log.e("color", "1");
		pan.setOnItemSelectedListener(new Spinner.OnItemSelectedListener() {

			@Override
			public void onItemSelected(AdapterView<?> adapter, View view,
					int position, long id) {
				Log.e("color", "2");
				// SRC_OVER and the colour last chosen undo the eraser's mode and its colour 0;
				// the width comes from the position.
				paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OVER));
				paint.setColor(penColor);
				Log.e("color", "3");
				// The width is position + 1, so position 0 gives 1 and position 6 gives 7.
				switch (position) {
				case 0:
					paint.setStrokeWidth(1);
					break;
				case 1:
					paint.setStrokeWidth(2);
					break;
				case 2:
					paint.setStrokeWidth(3);
					break;
				case 3:
					paint.setStrokeWidth(4);
					break;
				case 4:
					paint.setStrokeWidth(5);
					break;
				case 5:
					paint.setStrokeWidth(6);
					break;
				case 6:
					paint.setStrokeWidth(7);
					break;
				}

			}

			@Override
			public void onNothingSelected(AdapterView<?> arg0) {
			}

		});

		imageView = (ImageView) findViewById(R.id.ImageView);
		choosePicture.setOnClickListener(this);
		choosenImageView.setOnTouchListener(this);
		savePicture.setOnClickListener(this);
		
		cancel.setOnClickListener(this);
	}

	private void init() {
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(5);
	}

	
	@Override
	public void onClick(View v) {
		// cancel only shows a toast. Because it is tested in a separate if, it then runs through
		// the chain below without matching either branch.
		if(v==cancel){
			
			  Toast t = Toast.makeText(this, "cancel", Toast.LENGTH_SHORT);
			  t.show();			
		}
		
		if (v == choosePicture) {
			Intent choosePictureIntent = new Intent(Intent.ACTION_PICK,
					MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
			// Request code 0 is not checked in onActivityResult, which treats any RESULT_OK result
			// as a picked image.
			startActivityForResult(choosePictureIntent, 0);

		} else if (v == savePicture) {
			// The overlay only exists after a touch, so saving before any drawing shows the error
			// toast instead.
			if (alteredBitmap == null) {
				Toast t = Toast.makeText(this, "错误：图片为空！",
						Toast.LENGTH_SHORT);
				t.show();
			} else {
				saveyourwork();
			}
		}
	}

	public void saveyourwork() {
		Log.e("BUG", "0");
		Log.e("BUG", "1");
		try {
			// The name is the current millisecond time plus the truncated face midpoint. For
			// example, a midpoint of (160.7, 240.2) gives "<time>+160+240.png".
			long time = System.currentTimeMillis();
			Log.e("BUG", "2");
			// The result of mkdirs is ignored. If the folder cannot be made, FileOutputStream
			// throws FileNotFoundException, and the first catch reports it.
			File devicePicDir = new File("/sdcard/Pose/");
			devicePicDir.mkdirs();// 创建保存目录
			BufferedOutputStream os = new BufferedOutputStream(
					new FileOutputStream(
							new File("/sdcard/Pose/"+
						time+"+" + (int)posex + "+" + (int)posey + ".png")));
			Log.e("BUG", "3");

			if (os == null)
				Log.e("BUG", "NULL");
			// Only the overlay's strokes go into the file. PNG is lossless, so the quality value
			// 90 has no effect.
			alteredBitmap.compress(Bitmap.CompressFormat.PNG, 90, os);
			Log.e("BUG", "4");
			os.flush();// 强制缓存区数据转移
			Log.e("BUG", "5");
			os.close();
			Log.e("BUG", "6");
			Toast t = Toast.makeText(this, "saved", Toast.LENGTH_SHORT);
			t.show();
			CharSequence note = "SAVE";
			Toast.makeText(this, note, Toast.LENGTH_LONG);
		} catch (FileNotFoundException e2) {
			e2.printStackTrace();
			Toast.makeText(this, "错误：保存失败！", Toast.LENGTH_SHORT).show();
		} catch (IOException e2) {
			e2.printStackTrace();
			Toast.makeText(this, "错误：保存失败！", Toast.LENGTH_SHORT).show();
		}
		Log.e("BUG", "7");
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);
		// Only a successful pick is handled. A cancelled picker leaves the photo and the overlay
		// as they were.
		if (resultCode == RESULT_OK) {
			Uri imageFileUri = intent.getData();
			Display currentDisplay = getWindowManager().getDefaultDisplay();
			float dw = currentDisplay.getWidth();
			float dh = currentDisplay.getHeight();
			try {
				BitmapFactory.Options bmpFactoryOptions = new BitmapFactory.Options();
				// The bounds-only decode fills outWidth and outHeight and returns no bitmap, which
				// is why the stream is opened a second time for the real decode.
				bmpFactoryOptions.inJustDecodeBounds = true;
				// 此步骤只是获取图片的尺寸信息，并不返回位图

				bmp = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(imageFileUri), null,
						bmpFactoryOptions);
				// 自动计算该设备上某个图片的缩放比
				int heightRatio = (int) Math.ceil(bmpFactoryOptions.outHeight
						/ dh);
				// Float division then ceiling. A 3000x4000 photo on a 720x1280 display gives
				// widthRatio ceil(4.17) = 5 and heightRatio ceil(3.125) = 4, so inSampleSize
				// becomes 5.
				int widthRatio = (int) Math.ceil(bmpFactoryOptions.outWidth
						/ dw);
				// Sampling applies only when both ratios exceed 1. A 600x4000 photo on 720x1280
				// has widthRatio 1, so it is decoded at full size.
				if (heightRatio > 1 && widthRatio > 1) {
					if (heightRatio > widthRatio) {
						bmpFactoryOptions.inSampleSize = heightRatio;
					} else {
						bmpFactoryOptions.inSampleSize = widthRatio;
					}
				}
				bmpFactoryOptions.inJustDecodeBounds = false;

				bmp = BitmapFactory.decodeStream(getContentResolver()
						.openInputStream(imageFileUri), null,
						bmpFactoryOptions);
				// 重新获取位图，并根据需求调整其大小
				getPhotoXY(bmp);
				Log.e("bug", "1");

				Log.e("bug", "2");

				// Clearing and nulling the canvas makes the next touch call draw, which starts a
				// blank overlay.
				if(canvas!=null){
					canvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
					canvas=null;
				}
				BitmapDrawable bmp2 = new BitmapDrawable(bmp);
				imageView.setBackgroundDrawable(bmp2);
				// Touches on the photo view also come to onTouch. Strokes still go to the overlay
				// canvas, but if that touch creates the overlay, it takes this view's size.
				imageView.setOnTouchListener(this);
			} catch (FileNotFoundException e) {
				Log.v("ERROR", e.toString());
			}
		}
	}

	/**
	 * Builds a blank ARGB_8888 bitmap the size of v, wraps it in a canvas and shows it in
	 * choosenImageView. onTouch calls it whenever canvas is null.
	 */
	public void draw(View v) {
		Log.i("CANVAS", "NULL");
		int w = v.getWidth();
		int h = v.getHeight();
		alteredBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		canvas = new Canvas(alteredBitmap);
		// The paint keeps the colour, width or eraser that the spinners chose, also for a new
		// picture.
		matrix = new Matrix();
		canvas.drawBitmap(alteredBitmap, matrix, paint);
		choosenImageView.setImageBitmap(alteredBitmap);
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (canvas == null) {
			draw(v);
		}

		// getAction returns the raw action, so secondary-pointer events match none of these cases
		// and draw nothing.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			downx = event.getX();
			downy = event.getY();
			break;

		case MotionEvent.ACTION_MOVE:
			upx = event.getX();
			upy = event.getY();
			Log.i("X", upx + "");
			Log.i("Y", upy + "");
			// Each move draws from the previous point and then advances it, so consecutive moves
			// join into one continuous line.
			canvas.drawLine(downx, downy, upx, upy, paint);
			choosenImageView.invalidate(); // Indicate that this view should be
											// redrawn
			downx = upx;
			downy = upy;
			break;
		case MotionEvent.ACTION_UP:
			upx = event.getX();
			upy = event.getY();
			// The last point is not stored because the next gesture begins with ACTION_DOWN, which
			// resets the start.
			canvas.drawLine(downx, downy, upx, upy, paint);
			choosenImageView.invalidate();
			break;
		}
		// Consuming ACTION_DOWN is what keeps the move and up events of the same gesture coming to
		// this listener.
		return true;
	}

	/**
	 * FaceDetector accepts only RGB_565 bitmaps, hence the copy. With an array of length 1, only
	 * one face is reported, and its midpoint is the point between the eyes.
	 */
	public void getPhotoXY(Bitmap s) {
		FaceDetector.Face[] mFaces = new FaceDetector.Face[1];
		Log.e("bug", "4");
		mface = s.copy(Bitmap.Config.RGB_565, true);
		FaceDetector detector = new FaceDetector(mface.getWidth(),
				mface.getHeight(), mFaces.length);
		Log.e("bug", "5");
		if (detector.findFaces(mface, mFaces) > 0) {
			Log.e("bug", "6");
			PointF midPoint = new PointF();
			Log.e("bug", "7");
			mFaces[0].getMidPoint(midPoint);
			Log.e("bug", "8");
			posex = midPoint.x;
			posey = midPoint.y;
			Log.e("bug", "9");

			Toast t = Toast.makeText(this, "x=" + (int) posex + " y="
					+ (int) posey, Toast.LENGTH_SHORT);
			t.show();
			Log.e("bug", "10");
		} else {
			Toast t = Toast.makeText(this,
					"不好意思，不能识别出照片中人物的脸部，因此以后应用该POSE照片不能给出评分标准!", Toast.LENGTH_LONG);
			t.show();

		}
	}

	/**
	 * Draws a half-transparent yellow dot of radius 8 at the given point on the overlay. The
	 * canvas must already exist, so this is usable only after the first touch.
	 */
	public void showxy(float panx, float pany, Bitmap s) {
		Log.e("bug", "11");
		Log.e("bug", "12");
		Paint pt = new Paint();
		pt.setColor(Color.YELLOW);
		pt.setAntiAlias(true);
		// 设置透明度，范围为0~255，透明至不透明
		pt.setAlpha(128);
		Log.e("bug", "13");
		// 绘制圆点
		canvas.drawCircle(panx, pany, 8, pt);
		Log.e("bug", "14");
		Log.e("bug", "15");
	}

	/**
	 * 摇一摇感应器
	 */
	private final SensorEventListener shakeListener = new SensorEventListener() {

		/** 当传感器精度改变时回调该方法 **/
		@Override
		public void onAccuracyChanged(Sensor sensor, int accuracy) {
		}

		/** 当传感器检测到的数值发生变化时就会调用该方法 **/
		@Override
		public void onSensorChanged(SensorEvent event) {
			// 现在检测时间
			long currentUpdateTime = System.currentTimeMillis();
			// 两次检测的时间间隔
			long timeInterval = currentUpdateTime - lastUpdateTime;
			// 判断是否达到了检测时间间隔
			if (timeInterval < UPDATE_INTERVAL_TIME)
				return;
			// 现在的时间变成last时间
			lastUpdateTime = currentUpdateTime;

			// 获得x,y,z坐标
			float x = event.values[0];
			float y = event.values[1];
			float z = event.values[2];

			// 获得x,y,z的变化值
			float deltaX = x - lastX;
			// On the first event the deltas are the full reading, but lastUpdateTime starts at 0,
			// so timeInterval is the whole currentTimeMillis value and the speed is near zero, so
			// no save is triggered.
			float deltaY = y - lastY;
			float deltaZ = z - lastZ;

			// 将现在的坐标变成last坐标
			lastX = x;
			lastY = y;
			lastZ = z;
			// Change in acceleration per millisecond, scaled by 10000: a change of 27 across 70 ms
			// gives 27 / 70 * 10000 ≈ 3857, just above SPEED_THRESHOLD.
			double speed = Math.sqrt(deltaX * deltaX + deltaY * deltaY
					+ deltaZ * deltaZ)
					/ timeInterval * 10000;
			// 达到速度阀值，保存作品
			if (speed > SPEED_THRESHOLD) {
				// A shake saves as the save button does, with its error when nothing is drawn yet;
				// the catch keeps any exception inside this callback.
				try {
					onClick(savePicture);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	};

	/**
	 * If there is no sensor service or no accelerometer, nothing is registered, but the start
	 * toast is still shown.
	 */
	private void startShakeListener() {
		// 获得传感器管理器
		sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
		if (sensorManager != null) {
			// 获得加速度传感器
			accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
		}

		// 注册传感器
		if (this.accelerometer != null) {
			this.sensorManager
					.registerListener(shakeListener, accelerometer, SensorManager.SENSOR_DELAY_GAME);
		}
		Toast t = Toast.makeText(this, " 摇一摇保存功能start!!!", Toast.LENGTH_SHORT);
		t.show();
	}

	private void stopShakeListener() {
		// Relies on startShakeListener having set sensorManager, which onStart always does before onStop.
		this.sensorManager.unregisterListener(shakeListener);
	}

	@Override
	public void onStart() {
		super.onStart();
		// Registering here and unregistering in onStop means shake-to-save works only while the
		// activity is visible.
		startShakeListener();
	}

	@Override
	public void onStop() {
		super.onStop();
		stopShakeListener();
	}

}
