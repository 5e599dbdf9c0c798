/*
 * Static helpers that drive the app under Robolectric the way a user would on a device. cameras
 * sets up shadow cameras and an accelerometer, and it must run before any activity opens a camera.
 * startCamera stores the current version, launches WelcomeActivity, lets one second of main-looper
 * time pass, opens the CameraActivity that was started and fires surfaceCreated by hand. next,
 * click and idle move between screens and drain the main looper. touch builds multi-pointer motion
 * events from coordinate pairs.
 */
package com.spark.pose;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Camera;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;

import com.spark.pose.camera.CameraActivity;
import com.spark.pose.camera.CameraDevice;
import com.spark.pose.welcome.WelcomeActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSurfaceView;
import org.robolectric.util.ReflectionHelpers;

import java.util.concurrent.TimeUnit;

/** The phone that the tests hold: cameras, an accelerometer, touches, and the app started from its launcher. */
public final class Phone {
    private Phone() {
    }

    public static SharedPreferences prefs() {
        // This is the same preferences file and private mode (0) that ViewPagerAdapter writes to,
        // so tests can seed or read the app's stored state.
        return RuntimeEnvironment.getApplication().getSharedPreferences("com.spark.pose_preferences", 0);
    }

    /** Cameras whose parameters list flash, white-balance and focus modes and support zoom, and an accelerometer. */
    public static void cameras(int count) {
        // Starting from no cameras lets a test call cameras(2) after setUp's cameras(1) and end up
        // with exactly two.
        ShadowCamera.clearCameraInfo();
        for (int i = 0; i < count; i++) {
            ShadowCamera.addCameraInfo(i, new Camera.CameraInfo());
            Camera.Parameters params = params(i);
            shadowOf(params).setSupportedFlashModes("auto", "on", "off");
            shadowOf(params).setSupportedFocusModes("auto", "macro");
            params.set("whitebalance-values", "auto,daylight");
            params.set("zoom-supported", "true");
            // A max-zoom of 10 is what CameraTest expects as the zoom bar's maximum.
            params.set("max-zoom", "10");
        }
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        // Setting the static field here makes each test start from CLEAR, whatever an earlier test
        // left in it.
        CameraActivity.load = CameraActivity.Load.CLEAR;
    }

    public static Camera.Parameters params(int id) {
        return Camera.open(id).getParameters();
    }

    public static Camera camera() {
        // Reads CameraDevice's private static field by reflection to get the Camera the app
        // currently holds.
        return ReflectionHelpers.getStaticField(CameraDevice.class, "camera");
    }

    public static SensorManager sensors() {
        return (SensorManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.SENSOR_SERVICE);
    }

    /**
     * Every listener registered on the shadow sensor manager receives the event synchronously.
     * CameraTest uses (9, 0, 0) to turn the pose overlay, and PadTest uses a jump in z to count as
     * a shake.
     */
    public static void accelerate(float x, float y, float z) {
        shadowOf(sensors()).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(sensors().getDefaultSensor(Sensor.TYPE_ACCELEROMETER))
                        .setValues(new float[] {x, y, z}).build());
    }

    /** Starts the app as the launcher does. */
    public static ActivityController<WelcomeActivity> launch() {
        Intent intent = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.spark.pose");
        // Checks that the manifest's launcher entry is WelcomeActivity before building it with
        // that same intent.
        assertEquals(WelcomeActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(WelcomeActivity.class, intent).setup();
    }

    /** Opens the screen that an activity started last, as the system would. */
    public static <T extends Activity> ActivityController<T> next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the oldest intent not yet consumed. If there is none, the
        // next line throws a NullPointerException.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** A later start: the splash screen, then the camera with its surface made. */
    public static ActivityController<CameraActivity> startCamera() {
        // With the current version already stored, the launch goes on to CameraActivity after the
        // splash, which next then asserts, instead of going through the guide.
        prefs().edit().putString("Version", RuntimeEnvironment.getApplication()
                .getString(R.string.app_version_name)).commit();
        WelcomeActivity welcome = launch().get();
        idle(1000);
        ActivityController<CameraActivity> camera = next(welcome, CameraActivity.class);
        // The fake holder never reports a surface on its own. Without this call, the callbacks
        // that start the preview would not run.
        surfaceCreated(camera.get());
        return camera;
    }

    public static void surfaceCreated(Activity camera) {
        ShadowSurfaceView.FakeSurfaceHolder holder =
                shadowOf((SurfaceView) camera.findViewById(R.id.surfaceview_camera)).getFakeSurfaceHolder();
        for (SurfaceHolder.Callback callback : holder.getCallbacks())
            callback.surfaceCreated(holder);
    }

    public static void idle(long millis) {
        // Runs main-looper tasks that fall due within the given simulated time. idle(0) runs only
        // the tasks that are due now.
        shadowOf(Looper.getMainLooper()).idleFor(millis, TimeUnit.MILLISECONDS);
    }

    public static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle(0);
    }

    public static int drawableId(View view) {
        return shadowOf(((ImageView) view).getDrawable()).getCreatedFromResId();
    }

    public static MotionEvent touch(int action, float... xy) {
        // The arguments are x, y pairs, one pair per pointer, and a trailing odd value is ignored.
        // For example, touch(ACTION_MOVE, 10, 20, 30, 40) gives pointers 0 and 1 at (10, 20) and
        // (30, 40).
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
        }
        // Down time and event time are 0, with no meta state or flags and a precision of 1 on both
        // axes.
        return MotionEvent.obtain(0, 0, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0, 0);
    }
}
