/*
 * Runs a full-screen, portrait-locked camera screen: a live preview on a SurfaceView with a pose
 * image overlay that the user can drag and scale and that turns as the phone tilts. The camera is
 * opened when the preview surface is created and closed when it is destroyed, all through the
 * static CameraDevice calls. Settings are read from shared preferences and written back on stop,
 * on the back key and before the settings screen opens. The static load flag records which screen
 * was opened last, so onStart and surfaceCreated know what to reload on return.
 */
package com.spark.pose.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.spark.pose.R;
import com.spark.pose.album.ProgressActivity;
import com.spark.pose.pose.PoseAlbumActivity;
import com.spark.pose.settings.SettingActivity;
import com.spark.pose.ui.UserInterface;
import com.spark.pose.ui.ViewEvent;

/**
 * Serves as the click listener for all seven image buttons; onClick routes each click by view id.
 */
@SuppressLint("NewApi")
public class CameraActivity extends Activity implements View.OnClickListener {

	private ImageButton bt_altercamera;
	private ImageButton bt_pose_visibility;
	private ImageButton ib_alterflash;
	private ImageButton bt_setting;
	private ImageButton ib_photoalbum;
	private ImageButton ib_posealbum;
	private ImageButton ib_takephoto;

	private ImageView iv_pose;
	private SurfaceView surfaceview;
	private SurfaceHolder surfaceholder;
	private SeekBar sb_zoom;

	private SharedPreferences preference;
	private UserInterface ui;
	private ViewEvent viewevent;
	
	/**
	 * Index passed to CameraDevice.openCamera; only index 0 gets flash, white balance, exposure,
	 * focus and zoom, and changeSurfaceView lays out only indexes 0 and 1.
	 */
	private int camera;
	/**
	 * Drawable resource id of the overlay image, saved under the "Pose" key.
	 */
	private int pose;
	private int exposurecompensation;
	private String whitebalance;
	private String flashmode;
	private String focusmode;
	private boolean sound;
	
	private Animation.AnimationListener anim_listen;
	/**
	 * Angle the overlay last turned to (one of the ASPECT values, starting at 0); rotate_degrees
	 * holds the change from the previous angle to the new one.
	 */
	int degrees;
	int rotate_degrees;
	
	/**
	 * Static, so it outlives this activity instance while the process runs: CLEAR on first start,
	 * CAMERA after opening settings, POSE after the pose album, NULL after the photo album.
	 */
	public static Load load = Load.CLEAR;
 
	// 四種從別的活動返回到Camera使用
	public enum Load {  
		CLEAR, CAMERA, POSE, NULL
	}; 

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Has to run before setContentView, because Android rejects window features that are
		// requested after content is set.
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// 設置成全螢幕
		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
		// 強制直立螢幕
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);

		setContentView(R.layout.activity_camera);
		Log.i("CoolPose", "onCreate");
		ui = new UserInterface(this);
		viewevent=new ViewEvent(this);
		findView();
		// The Sound, WhiteBalance, ExposureCompensation and FocusMode keys are read from this file
		// but never written in this class.
		preference = getSharedPreferences("com.spark.pose_preferences",
				Context.MODE_PRIVATE);
		surfaceholder = surfaceview.getHolder();
		// Has to come before any other CameraDevice call below.
		CameraDevice.setContext(this);
		anim_listen=new Animation.AnimationListener() {
			@Override
			public void onAnimationStart(Animation animation) {
				
			}
			
			@Override
			public void onAnimationRepeat(Animation animation) {
				
			}
			
			@Override
			public void onAnimationEnd(Animation animation) {
				animation.cancel();
				iv_pose.clearAnimation();
				ui.setImageViewRotation(iv_pose, rotate_degrees);
			}
		};
		final AccelerometerSensor as = new AccelerometerSensor(this);
		// 註冊感測器 偵測畫面是否應該旋轉
		as.setSensorEventListener(new SensorEventListener() {
			@Override
			public final void onSensorChanged(SensorEvent event) {
				// Reads only the x-axis acceleration against a threshold of 4, so ASPECT_UP is
				// never chosen here. Example: upright (degrees 0), tilt to x=6 gives
				// rotate_degrees 90-0=90, then x=-6 gives -90-90=-180, then x=1 gives 0-(-90)=90.
				// The degrees check stops every later event from repeating the same turn.
				if (event.values[0] > 4 && degrees != as.ASPECT_LEFT) {
					Log.i("SENSOR", "LEFT");
					rotate_degrees=as.ASPECT_LEFT - degrees;
					ui.setImageViewRotation(iv_pose, rotate_degrees);
					degrees=as.ASPECT_LEFT;

				} else if (event.values[0] < -4 && degrees != as.ASPECT_RIGHT) {
					Log.i("SENSOR", "Right");
					rotate_degrees= as.ASPECT_RIGHT - degrees;
					ui.setImageViewRotation(iv_pose, rotate_degrees);
					degrees=as.ASPECT_RIGHT;
				} else if (Math.abs(event.values[0]) <= 4
						&& degrees != as.ASPECT_DOWN) {
					Log.i("SENSOR", "UP");
					rotate_degrees=as.ASPECT_DOWN - degrees;
					ui.setImageViewRotation(iv_pose, rotate_degrees);
					degrees=as.ASPECT_DOWN;
				}
			}

			@Override
			public void onAccuracyChanged(Sensor sensor, int accuracy) {

			}
		});
		// 對 Surface 註冊事件聆聽器
		surfaceholder.addCallback(new SurfaceHolder.Callback() {
			@Override
			public void surfaceChanged(SurfaceHolder holder, int format,
					int width, int height) {

				Log.i("CoolPose", "SurChange");
			}

			@Override
			public void surfaceCreated(SurfaceHolder holder) {
				Log.i("CoolPose", "SurCreate");
				// Runs each time the surface is recreated, for example on return from another
				// screen, so the camera is held only while the surface exists.
				CameraDevice.openCamera(camera);
				CameraDevice.setPreviewDisplay(surfaceholder);
				// 回到Home、Camera、
				if (load == Load.CLEAR || load == Load.CAMERA) {
					loadCameraPreferences();
					CameraDevice.setShutter(sound);
					if (camera == 0) {
						CameraDevice.setFlashMode(flashmode);
						CameraDevice.setWhiteBalance(whitebalance);
						CameraDevice.setExposureCompensation(exposurecompensation);
						CameraDevice.setFocusMode(focusmode);
						// Uses the seek bar's current progress, which survives surface recreation,
						// before the bar's maximum is set to the device's maximum zoom.
						CameraDevice.setZoom(sb_zoom.getProgress());
					}
					sb_zoom.setMax(CameraDevice.getMaxZoom());
				}
				CameraDevice.startPreview();
			}

			@Override
			public void surfaceDestroyed(SurfaceHolder holder) {
				CameraDevice.closeCamera();
			}
		});
		// 設置 Surface 類別為 緩衝區
		surfaceholder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
		// 設置按鈕callback事件
		bt_altercamera.setOnClickListener(this);
		bt_setting.setOnClickListener(this);
		// 設置seekbar調整後效果
		sb_zoom.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
					@Override
					public void onStopTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onStartTrackingTouch(SeekBar seekBar) {
					}

					@Override
					public void onProgressChanged(SeekBar seekBar,
							int progress, boolean fromUser) {
						// Smooth zoom moves step by step to the target when the device supports
						// it; otherwise the zoom jumps straight to it.
						if (CameraDevice.isSmoothZoomSupported()) {
							CameraDevice.startSmoothZoom(progress);
						} else
							CameraDevice.setZoom(progress);
					}
				});
		// 設置圖鈕callback事件
		ib_alterflash.setOnClickListener(this);
		bt_pose_visibility.setOnClickListener(this);
		ib_posealbum.setOnClickListener(this);
		ib_takephoto.setOnClickListener(this);
		ib_photoalbum.setOnClickListener(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Log.i("CoolPose", "onStart");
		// 假如从主页或者画廊进来
				switch (load) {
				case CLEAR:
					
					// Falls back to camera 0 when no index has been saved yet.
					camera = preference.getInt("Camera", 0);
					loadPosePreferences();
					// Called after the camera index is loaded, so the margins match that camera.
					changeSurfaceView();
					break;
				case POSE:
					loadPosePreferences();
					break;
				default:
					break;
				}
	}


	@Override
	protected void onStop() {
		super.onStop();
		savePreferences();
	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		switch (keyCode) {
		// 按下從設定回到主介面
		case KeyEvent.KEYCODE_BACK:
			// System.exit ends the process, so the camera must be closed and the state saved
			// first; the return below is never reached for this key, and the static load flag
			// resets to CLEAR on the next launch.
			savePreferences();
			CameraDevice.closeCamera();
			System.exit(0);
			break;
		case KeyEvent.KEYCODE_MENU:
			startSettingActivity();
			break;
		default:
			break;
		}
		return super.onKeyDown(keyCode, event);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		// While the overlay is visible, touches move and scale it; otherwise a press starts
		// autofocus. Returning false leaves the event unconsumed.
		if (iv_pose.getVisibility() == View.VISIBLE) {
			viewevent.viewMove(iv_pose, event);
			viewevent.viewTouchScale(iv_pose, event);
		} else if (event.getAction() == MotionEvent.ACTION_DOWN)
			CameraDevice.autoFocus();
		return false;
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.imagebutton_flash:
			// Only camera 0 takes flash modes, matching changeSurfaceView, which enables the flash
			// button only for that camera.
			if(camera==0){
				// 換Flash模式
				flashmode = CameraDevice.getNextFlashMode(flashmode);
				CameraDevice.setFlashMode(flashmode);
				ib_alterflash.setImageResource(CameraDevice
						.getFlashDrawable(flashmode));
			}
			break;
		case R.id.button_alter_camera:
			// 若沒有兩部以上的Camera就無法switch
			if (Camera.getNumberOfCameras() != 1) {
				CameraDevice.stopPreview();
				// Pre-increment, then wrap: with two cameras, 0 becomes 1 and 1 becomes 2 % 2 = 0.
				camera = ++camera % Camera.getNumberOfCameras();
				changeSurfaceView();
				CameraDevice.openCamera(camera);
				CameraDevice.setPreviewDisplay(surfaceholder);
				CameraDevice.startPreview();
			}
			break;
		case R.id.button_pose_visibility:
			// 確認Pose是否為可視
			if (iv_pose.getVisibility() == View.VISIBLE) {
				iv_pose.setVisibility(View.INVISIBLE);
			} else {
				iv_pose.setVisibility(View.VISIBLE);
			}
			break;
		case R.id.imagebutton_preference:
			startSettingActivity();
			break;
		case R.id.imagebutton_photoalbum:
			Intent intent_photo = new Intent(this, ProgressActivity.class);
			startActivity(intent_photo);
			overridePendingTransition(R.anim.slide_in_left,R.anim.slide_out_right);
			// Tells onStart and surfaceCreated to reload nothing on return.
			load = Load.NULL;
			break;
		case R.id.imagebutton_posealbum:
			Intent intent_pose=new Intent(this,PoseAlbumActivity.class);
			startActivity(intent_pose);
			overridePendingTransition(R.anim.slide_in_right,R.anim.slide_out_left);
			// On return, onStart reloads only the pose, because the album may have changed the
			// "Pose" key.
			load = Load.POSE;
			break;
		case R.id.imagebutton_takephoto:
			CameraDevice.takePicture();
			break;
		default:
			break;
		}
	}
	// 找CamerView元件
	private void findView() {
		ib_alterflash = (ImageButton) findViewById(R.id.imagebutton_flash);
		bt_altercamera = (ImageButton) findViewById(R.id.button_alter_camera);
		bt_pose_visibility = (ImageButton) findViewById(R.id.button_pose_visibility);
		bt_setting = (ImageButton) findViewById(R.id.imagebutton_preference);
		surfaceview = (SurfaceView) findViewById(R.id.surfaceview_camera);
		iv_pose=(ImageView) findViewById(R.id.imageview_pose);
		sb_zoom = (SeekBar) findViewById(R.id.seekbar_zoom);
		ib_posealbum = (ImageButton) findViewById(R.id.imagebutton_posealbum);
		ib_takephoto = (ImageButton) findViewById(R.id.imagebutton_takephoto);
		ib_photoalbum = (ImageButton) findViewById(R.id.imagebutton_photoalbum);
	}
	// 儲存CameraView的設置
	private void savePreferences() {
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("Camera", camera);
		editor.putString("FlashMode", flashmode);
		editor.putInt("Pose", pose);
		// loadPosePreferences reads these keys back to restore the overlay's place and size.
		editor.putInt("PoseX", UserInterface.getViewX(iv_pose));
		editor.putInt("PoseY", UserInterface.getViewY(iv_pose));
		editor.putInt("PoseWidth", iv_pose.getWidth());
		editor.putInt("PoseHeight", iv_pose.getHeight());
		editor.putBoolean("PoseVisibility", iv_pose.getVisibility()==View.VISIBLE);
		editor.commit();
	}
	// 讀取Camera設置
	private void loadCameraPreferences(){
		sound = preference.getBoolean("Sound", true);
		// When no mode has been saved, the first supported mode is used, or "disable" if the
		// device returns no list.
		flashmode = preference
				.getString(
						"FlashMode",
						CameraDevice.getSupportedFlashModes() != null ? CameraDevice
								.getSupportedFlashModes().get(0) : "disable");
		whitebalance = preference
				.getString(
						"WhiteBalance",
						CameraDevice.getSupportedWhiteBalance() != null ? CameraDevice
								.getSupportedWhiteBalance().get(0) : "disable");
		// Stored as a string and parsed here, so a value that is not numeric throws
		// NumberFormatException.
		exposurecompensation = Integer.valueOf(preference.getString(
				"ExposureCompensation", "0"));
		focusmode = preference
				.getString(
						"FocusMode",
						CameraDevice.getSupportedFocusModes() != null ? CameraDevice
								.getSupportedFocusModes().get(0) : "disable");
		ib_alterflash.setImageResource(CameraDevice.getFlashDrawable(flashmode));
	}
	// 讀取Pose設置，並設置沒有儲存前的大小
	private void loadPosePreferences(){
		try {
			pose = preference.getInt("Pose", R.drawable.pose_woman_1);
			Log.i("123", "123");
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Bounds-only decoding fills outWidth and outHeight without building the bitmap.
			options.inJustDecodeBounds = true;
			// 只讀取圖片尺寸
			BitmapFactory.decodeResource(getResources(), pose,
					options);
			// Width-to-height ratio used for the default size. Example: a 300x600 image gives 0.5;
			// with a screen height of 1280 and width of 720, the defaults are height 640, width
			// 320, x = 360-160 = 200 and y = 320.
			double scale = (double) options.outWidth / options.outHeight;
			iv_pose.setImageResource(pose);
			// 假如沒有大小就給他們預設值
			int width = preference.getInt("PoseWidth", (int) ((UserInterface.SCREEN_HEIGHT / 2) * scale));
			int height = preference.getInt("PoseHeight",
					UserInterface.SCREEN_HEIGHT / 2);
			int x = preference.getInt("PoseX", UserInterface.SCREEN_WIDTH / 2
					- width / 2);
			int y = preference.getInt("PoseY", UserInterface.SCREEN_HEIGHT / 4);
			ui.setViewLayout(iv_pose, x, y, width, height);
			if (preference.getBoolean("PoseVisibility", true))
				iv_pose.setVisibility(View.VISIBLE);
			else
				iv_pose.setVisibility(View.INVISIBLE);
		} catch (Exception e) {
			Log.e("CoolPose", "CamraActivity:loadPosePreferences");
		}
	}
	// 變更Preview Size
	private void changeSurfaceView() {
		// Margins are fractions of screen height; with a height of 1280, 0.1 gives 128, 0.15625
		// gives 200 and 0.09375 gives 120. Other aspect ratios leave the margins unchanged.
		if (camera == 0) {
			if (UserInterface.getAspectRatio() == UserInterface.ASPECT_RATIO_3_5)
				UserInterface.setViewMargin(surfaceview, 0,
						(int) (UserInterface.SCREEN_HEIGHT * 0.1), 0, 0);
			else if (UserInterface.getAspectRatio() == UserInterface.ASPECT_RATIO_9_16)
				UserInterface.setViewMargin(surfaceview, 0,
						(int) (UserInterface.SCREEN_HEIGHT * 0.15625), 0, 0);
			sb_zoom.setVisibility(View.VISIBLE);
			ib_alterflash.setEnabled(true);
		} else if (camera == 1) {
			if (UserInterface.getAspectRatio() == UserInterface.ASPECT_RATIO_3_5)
				UserInterface.setViewMargin(surfaceview,
						(int) (UserInterface.SCREEN_HEIGHT * 0.1),
						(int) (UserInterface.SCREEN_HEIGHT * 0.1), 0, 0);
			else if (UserInterface.getAspectRatio() == UserInterface.ASPECT_RATIO_9_16)
				UserInterface.setViewMargin(surfaceview,
						(int) (UserInterface.SCREEN_HEIGHT * 0.09375),
						(int) (UserInterface.SCREEN_HEIGHT * 0.15625), 0, 0);
			// The zoom bar and the flash button stay off for camera 1.
			sb_zoom.setVisibility(View.INVISIBLE);
			ib_alterflash.setEnabled(false);
		}
	}
	// 進SettingActivity
	private void startSettingActivity(){
		// Saves first so the current state is stored before leaving; load = CAMERA makes
		// surfaceCreated read the camera preferences again on return.
		savePreferences();
		Intent intent_pre = new Intent(this,SettingActivity.class);
		startActivity(intent_pre);
		overridePendingTransition(R.anim.slide_in_top,R.anim.slide_out_bottom);
		load = Load.CAMERA;
	}
}
