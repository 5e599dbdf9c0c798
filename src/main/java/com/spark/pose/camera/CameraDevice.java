/*
 * Wraps a single `android.hardware.Camera` in static methods so that screens can open it, show a
 * preview, change settings and save pictures. All state lives in static fields: the open camera, a
 * cached `Camera.Parameters`, the facing, the context and the callbacks. `openCamera` must run
 * before the other calls, because most of them read the cached parameters. `setContext` must run
 * before `takePicture`, since the save callback uses the context for a toast and a media-scan
 * broadcast. Setters change the cached parameters and push them back with `setParameters`.
 */
package com.spark.pose.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.PictureCallback;
import android.hardware.Camera.ShutterCallback;
import android.hardware.Camera.Size;
import android.net.Uri;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.spark.pose.R;

import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

@SuppressLint("NewApi")
public class CameraDevice {
    /**
     * The private constructor keeps the class from being instantiated; callers use only the static
     * members.
     */
    private CameraDevice() {
    }

    /**
     * Stays null until `openCamera` runs and becomes null again after `closeCamera`, so the
     * methods that guard on null treat null as "no camera open".
     */
    private static Camera camera;
    /**
     * Read once in `openCamera` and shared by all getters and most setters; `setFlashMode`
     * refreshes it from the camera before changing it.
     */
    private static Camera.Parameters parameters;
    private static Context context;
    private static Activity activity;
    private static int cameraface;// 設定相機面向（前置，後置）
    public static final int CAMERA_BACK = Camera.CameraInfo.CAMERA_FACING_BACK;
    public static final int CAMERA_FRONT = Camera.CameraInfo.CAMERA_FACING_FRONT;
    public static final String DISABLE = "disable";

    public static void setContext(Context context) {
        CameraDevice.context = context;
    }

    public static void setActivity(Activity activity) {
        CameraDevice.activity = activity;
    }

    // 相機初始化
    public static void openCamera(int cameraid) {
        // Reopening first releases the camera already held, since a second open would otherwise
        // leave the first one unreleased.
        if (camera != null)
            closeCamera();
        cameraface = cameraid;
        camera = Camera.open(cameraface);
        // Rotates the preview by 90 degrees for portrait display.
        camera.setDisplayOrientation(90);
        parameters = camera.getParameters();
        camera.setParameters(parameters);
    }

    // 設定相機預覽位置
    public static void setPreviewDisplay(SurfaceHolder surfaceHolder) {
        try {
            camera.setPreviewDisplay(surfaceHolder);
        } catch (IOException exception) {
            // If the preview surface cannot be attached, the camera is released rather than left
            // half set up.
            closeCamera();
            exception.printStackTrace();
        }

    }

    // 正常退出相機
    public static void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    // 取的下一個閃光燈模式
    public static String getNextFlashMode(String flash_mode) {
        // Cycles through the supported flash modes with wrap-around: with [off, auto, on], "on"
        // sits at index 2 and (2+1)%3 = 0 gives "off".
        for (int i = 0; i < parameters.getSupportedFlashModes().size(); i++)
            if (flash_mode.equals(parameters.getSupportedFlashModes().get(i)))
                return parameters.getSupportedFlashModes().get(
						(i + 1) % parameters.getSupportedFlashModes().size());
        // Reached when the given mode is not in the supported list.
        return null;
    }

    // 設定閃光燈模式
    public static void setFlashMode(String flash_mode) {
        parameters = camera.getParameters();
        parameters.setFlashMode(flash_mode);
        camera.setParameters(parameters);
    }

    // 取的相機支援的閃光燈模式
    public static List<String> getSupportedFlashModes() {
        // Only logs when the parameters or the list are null; the return below still runs and
        // throws if `parameters` is null.
        if (parameters == null)
            Log.i("parameters", "NULL");
        else if (parameters.getSupportedFlashModes() == null)
            Log.i("list", "NULL");

        return parameters.getSupportedFlashModes();
    }

    public static int getFlashDrawable(String flash_mode) {
        // Any mode not matched below, such as red-eye, falls back to the auto icon.
        int flash_drawable = R.drawable.img_flash_auto;
        if (flash_mode.equals(Camera.Parameters.FLASH_MODE_AUTO))
            flash_drawable = R.drawable.img_flash_auto;
        else if (flash_mode.equals(Camera.Parameters.FLASH_MODE_OFF))
            flash_drawable = R.drawable.img_flash_off;
        else if (flash_mode.equals(Camera.Parameters.FLASH_MODE_ON))
            flash_drawable = R.drawable.img_flash_on;
        else if (flash_mode.equals(Camera.Parameters.FLASH_MODE_TORCH))
            flash_drawable = R.drawable.img_flash_torch;
        return flash_drawable;
    }

    public static void startPreview() {
        camera.startPreview();
    }

    public static void stopPreview() {
		if (camera != null)
            camera.stopPreview();
        else
            Log.e("CameraStop", "NULL");
    }

    /**
     * Rebuilt on each `takePicture()` call and kept in a field so the autofocus callback can pass
     * it to `takePicture`.
     */
    static PictureCallback picture;

    public static void takePicture() {
        picture = new PictureCallback() {

            @Override
            public void onPictureTaken(byte[] data, Camera camera) {
                try {
                    // The name is "Pose_" followed by year, month, day, hour, minute and second,
                    // each part joined by underscores.
                    SimpleDateFormat date_format = new SimpleDateFormat(
						"yyyy_MM_dd_HH_mm_ss");
                    String filename = "Pose_"
						+ date_format.format(new Date()) + ".jpg";
                    File path = new File("/sdcard/DCIM/Camera/");
					// Creates the folder tree on first use so that the file stream can be opened.
					if (!path.exists())
                        path.mkdirs();
                    Log.e("Path", path.getPath());
                    BufferedOutputStream os = new BufferedOutputStream(
						new FileOutputStream(new File("/sdcard/DCIM/Camera/"
							+ filename)));
                    os.write(data);
                    os.flush();
                    os.close();
                    Toast.makeText(context, "拍照成功", Toast.LENGTH_LONG)
						.show();
                    // Asks the media scanner to scan the new file so it shows up in galleries.
                    context.sendBroadcast(new Intent(
						Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file:///sdcard/DCIM/Camera/"
							+ filename)));
                    // Capture stops the preview, so it is restarted here to keep the viewfinder
                    // live after each shot.
                    camera.startPreview();
                } catch (Exception error) {
                    Log.e("CoolPose", "CameraDevice:PictureCallback");
					closeCamera();
                    error.printStackTrace();
                }

            }
        };
        // When zoom is reported as supported, the camera focuses first and shoots only if focus
        // succeeds; a failed focus takes no picture.
        if (parameters.isZoomSupported()) {
            camera.autoFocus(new AutoFocusCallback() {

                @Override
                public void onAutoFocus(boolean success, Camera camera) {
                    if (success)
                        camera.takePicture(shutter, null, picture);

                }
            });
        } else {
            camera.takePicture(shutter, null, picture);
        }
    }

    public static void takePicture(ShutterCallback shutter, PictureCallback raw,
		PictureCallback jpeg) {
        // Passes the caller's callbacks straight to the camera, bypassing the file saving in the
        // no-argument overload.
        camera.takePicture(shutter, raw, jpeg);
    }

    private static boolean sound = false;

    static ShutterCallback shutter = null;

    /**
     * A true value installs an empty callback and false sets it to null; `takePicture()` hands
     * `shutter` to the camera as it stands.
     */
    public static void setShutter(boolean sound) {
        if (sound == false) {
            shutter = null;
        } else {
            shutter = new ShutterCallback() {
                @Override
                public void onShutter() {

                }
            };
        }
    }

    public static boolean isSmoothZoomSupported() {
        return parameters.isSmoothZoomSupported();
    }

    public static void startSmoothZoom(int value) {
        camera.startSmoothZoom(value);
    }

    public static void setZoom(int value) {
        parameters.setZoom(value);
        camera.setParameters(parameters);
    }

    public static int getMaxZoom() {
        return parameters.getMaxZoom();
    }

    public static List<String> getSupportedWhiteBalance() {
        return parameters.getSupportedWhiteBalance();
    }

    public static CharSequence[] getExposureCompensationArray() {
        // One entry per step between min and max, inclusive: min -2 and max 2 give 5 entries, "-2"
        // through "2".
        CharSequence[] entries = new CharSequence[parameters.getMaxExposureCompensation()
			- parameters.getMinExposureCompensation() + 1];
        for (int i = 0; i < entries.length; i++) {
            entries[i] = Integer.toString(parameters
				.getMinExposureCompensation() + i);
        }
        return entries;

    }

    // 查詢硬體裝置上的相機數量
    public static int getNumberOfCameras() {
        return Camera.getNumberOfCameras();
    }

    public static List<String> getSupportedFocusModes() {
        List<String> focusModes = parameters.getSupportedFocusModes();
        // Continuous-video focus is removed from the returned list, so callers never offer it.
        if (focusModes != null)
            focusModes.remove(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);

        return focusModes;
    }

    private static boolean focus = false;

    /**
     * The callback sets `focus` whenever focusing finishes, and the method returns whatever
     * `focus` holds at the moment of return.
     */
    public static boolean autoFocus() {
        camera.autoFocus(new AutoFocusCallback() {

            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                focus = success;
            }
        });
        return focus;

    }

    public static void setExposureCompensation(int value) {
        parameters.setExposureCompensation(value);
        camera.setParameters(parameters);
    }

    public static void setFocusMode(String value) {
        parameters.setFocusMode(value);
        camera.setParameters(parameters);
    }

    // 設定拍照解析度
    public static void setPictureSize(int width, int height) {
        parameters.setPictureSize(width, height);
        camera.setParameters(parameters);
    }

    // 設定預覽解析度
    public static void setPreviewSize(int width, int height) {
        parameters.setPreviewSize(width, height);
        camera.setParameters(parameters);
    }

    public static void setWhiteBalance(String value) {
        parameters.setWhiteBalance(value);
        camera.setParameters(parameters);
    }

    // 取得支援的拍照解析度
    public static List<Size> getSupportedPictureSizes() {
        return parameters.getSupportedPictureSizes();
    }

    // 取得支援的預覽解析度
    public static List<Size> getSupportedPreviewSizes() {
        return parameters.getSupportedPreviewSizes();
    }

    /**
     * Picks a preview size matching the view: for a 1280x720 view with sizes 1280x720, 960x720 and
     * 640x480, only the 720-high sizes survive the filter, and the back camera returns 1280x720 at
     * once.
     */
    public static Size getPreviewSize(SurfaceView surfaceview) {
		List<Size> previews = parameters.getSupportedPreviewSizes();
        // drop sizes whose height differs; the back camera returns an exact match at once
        for (int i = 0; i < previews.size(); i++) {
            // `i--` after a removal keeps the index on the element that slid into the freed slot.
            if (previews.get(i).height != surfaceview.getHeight())
                previews.remove(i--);
            else if (cameraface == CAMERA_BACK
                    && previews.get(i).width == surfaceview.getWidth())
                return previews.get(i);
        }
        // otherwise pick the size whose width is closest to the view, among all sizes when none
        // is as tall as the view
        if (previews.isEmpty())
            previews = parameters.getSupportedPreviewSizes();
        int diff, min;
        int index = 0;
        // A linear scan for the smallest width difference, keeping the first size when two are
        // equally close.
        min = Math.abs(previews.get(0).width - surfaceview.getWidth());
        for (int i = 1; i < previews.size(); i++) {
			diff = Math.abs(previews.get(i).width - surfaceview.getWidth());
            if (diff < min) {
                min = diff;
                index = i;
            }
        }
		return previews.get(index);
    }

}
