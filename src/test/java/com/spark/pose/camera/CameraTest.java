/*
 * Tests CameraActivity and CameraDevice against the shadow cameras that Phone sets up. They cover
 * stored settings being applied to the preview and saved again on stop, taking a photo only after
 * autofocus, flash cycling, switching cameras, preview margins and preview size, the movable pose
 * overlay, zoom, and how RotationImageView turns about its centre. Each test starts with one
 * camera, and some ask for two.
 */
package com.spark.pose.camera;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_POINTER_2_DOWN;
import static android.view.MotionEvent.ACTION_POINTER_2_UP;
import static android.view.MotionEvent.ACTION_UP;
import static com.spark.pose.Phone.drawableId;
import static com.spark.pose.Phone.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.net.Uri;
import android.view.SurfaceView;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.MarginLayoutParams;
import android.widget.RelativeLayout;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.spark.pose.Phone;
import com.spark.pose.R;
import com.spark.pose.ui.RotationImageView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class CameraTest {
    @Before
    public void setUp() {
        Phone.cameras(1);
    }

    @Test
    public void previewAppliesTheStoredSettingsAndStopSavesTheState() {
        // The settings are stored before the camera opens, so starting the preview is what applies
        // them.
        Phone.prefs().edit().putString("FlashMode", "on").putString("WhiteBalance", "daylight")
                .putString("ExposureCompensation", "2").putString("FocusMode", "macro").commit();
        ActivityController<CameraActivity> controller = Phone.startCamera();
        Camera.Parameters params = Phone.params(0);
        assertEquals(0, ShadowCamera.getLastOpenedCameraId());
        assertEquals("on", params.getFlashMode());
        assertEquals("daylight", params.getWhiteBalance());
        assertEquals(2, params.getExposureCompensation());
        assertEquals("macro", params.getFocusMode());
        assertTrue(shadowOf(Phone.camera()).isPreviewing());
        // The flash button's icon follows the stored mode.
        assertEquals(R.drawable.img_flash_on, drawableId(controller.get().findViewById(R.id.imagebutton_flash)));

        // Clearing the preferences before stopping means every value checked next can only have
        // been written by the stop.
        Phone.prefs().edit().clear().commit();
        controller.pause().stop();
        assertEquals(0, Phone.prefs().getInt("Camera", -1));
        assertEquals("on", Phone.prefs().getString("FlashMode", null));
        // These are the defaults on a first start: woman pose 1, shown, with a positive width.
        assertEquals(R.drawable.pose_woman_1, Phone.prefs().getInt("Pose", 0));
        assertTrue(Phone.prefs().getBoolean("PoseVisibility", false));
        assertTrue(Phone.prefs().getInt("PoseWidth", 0) > 0);
    }

    @Test
    public void takePhotoWritesAJpegAfterFocusing() {
        CameraActivity camera = Phone.startCamera().get();
        File folder = new File("/sdcard/DCIM/Camera/");
        List<String> before = names(folder);
        Phone.click(camera, R.id.imagebutton_takephoto);
        // The click alone writes nothing. The picture is taken only when the autofocus callback
        // reports success.
        assertEquals(before, names(folder));
        shadowOf(Phone.camera()).invokeAutoFocusCallback(true, Phone.camera());
        List<String> after = names(folder);
        after.removeAll(before);
        // New files are deleted before the assertions run, so a failing assertion doesn't leave
        // them behind.
        for (String name : after)
            new File(folder, name).delete();
        assertEquals(1, after.size());
        // The name is Pose_ followed by a four-digit field and five two-digit fields.
        assertTrue(after.get(0), after.get(0).matches("Pose_\\d{4}(_\\d\\d){5}\\.jpg"));
        assertEquals("拍照成功", ShadowToast.getTextOfLatestToast());
        List<Intent> broadcasts = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        Intent scan = broadcasts.get(broadcasts.size() - 1);
        // The last broadcast asks the media scanner to add the new file, addressed by its file
        // URI.
        assertEquals(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, scan.getAction());
        assertEquals(Uri.fromFile(new File(folder, after.get(0))), scan.getData());
    }

    private static List<String> names(File folder) {
        String[] names = folder.list();
        return names == null ? new ArrayList<String>() : new ArrayList<String>(Arrays.asList(names));
    }

    @Test
    public void flashButtonCyclesTheModesAndItsIcon() {
        CameraActivity camera = Phone.startCamera().get();
        // With no stored flash mode, the camera starts on auto. Each click then goes on → off →
        // auto, and the icon changes with it.
        assertEquals("auto", Phone.params(0).getFlashMode());
        String[] modes = {"on", "off", "auto"};
        int[] icons = {R.drawable.img_flash_on, R.drawable.img_flash_off, R.drawable.img_flash_auto};
        for (int i = 0; i < modes.length; i++) {
            Phone.click(camera, R.id.imagebutton_flash);
            assertEquals(modes[i], Phone.params(0).getFlashMode());
            assertEquals(icons[i], drawableId(camera.findViewById(R.id.imagebutton_flash)));
        }
    }

    @Test
    public void switchOpensCameraOneWithoutZoomOrFlash() {
        Phone.cameras(2);
        CameraActivity camera = Phone.startCamera().get();
        Phone.click(camera, R.id.button_alter_camera);
        assertEquals(1, ShadowCamera.getLastOpenedCameraId());
        assertTrue(shadowOf(Phone.camera()).isPreviewing());
        // Phone gives both cameras identical parameter lists, so hiding zoom and disabling flash
        // here comes from switching to camera 1, not from its parameters.
        assertEquals(View.INVISIBLE, camera.findViewById(R.id.seekbar_zoom).getVisibility());
        assertFalse(camera.findViewById(R.id.imagebutton_flash).isEnabled());
    }

    @Test
    public void previewMarginsFollowTheScreensAspectRatio() {
        Phone.cameras(2);
        String[] screens = {"w360dp-h640dp", "w480dp-h800dp"};
        int[] bottoms = {100, 80};
        int[] frontTops = {60, 80};
        for (int i = 0; i < screens.length; i++) {
            // Changes the simulated screen before each start. A 360 × 640 dp screen gives a 100 px
            // bottom margin and a 60 px front-camera top margin, and a 480 × 800 dp screen gives
            // 80 for both.
            RuntimeEnvironment.setQualifiers(screens[i]);
            CameraActivity camera = Phone.startCamera().get();
            MarginLayoutParams preview = (MarginLayoutParams) camera.findViewById(R.id.surfaceview_camera).getLayoutParams();
            assertEquals(screens[i], bottoms[i], preview.bottomMargin);
            Phone.click(camera, R.id.button_alter_camera);
            assertEquals(screens[i], frontTops[i], preview.topMargin);
        }
    }

    @Test
    public void previewSizeIsAsTallAsTheViewWithTheClosestWidth() {
        SurfaceView view = new SurfaceView(RuntimeEnvironment.getApplication());
        // The view is 480 × 320. Of 640x480, 500x480 and 300x320, only 300x320 has the view's
        // height of 320, so its width of 300 is chosen.
        view.layout(0, 0, 480, 320);
        Phone.params(0).set("preview-size-values", "640x480,500x480,300x320");
        // Reopening the camera makes CameraDevice read the size list that was just set.
        CameraDevice.openCamera(0);
        assertEquals(300, CameraDevice.getPreviewSize(view).width);
        // none as tall as the view: the closest width of all
        Phone.params(0).set("preview-size-values", "640x480");
        // With no size as tall as the view, the single 640x480 entry is the closest width of all.
        CameraDevice.openCamera(0);
        assertEquals(640, CameraDevice.getPreviewSize(view).width);
    }

    @Test
    public void poseOverlayHidesMovesScalesTurnsAndIsRestored() {
        ActivityController<CameraActivity> controller = Phone.startCamera();
        CameraActivity camera = controller.get();
        ImageView pose = (ImageView) camera.findViewById(R.id.imageview_pose);
        MarginLayoutParams layout = (MarginLayoutParams) pose.getLayoutParams();
        int x = layout.leftMargin, y = layout.topMargin, width = layout.width, height = layout.height;

        // A one-finger drag that starts on the pose moves its margins by the same (20, 30) and
        // doesn't start autofocus.
        camera.dispatchTouchEvent(touch(ACTION_DOWN, x + 10, y + 10));
        camera.dispatchTouchEvent(touch(ACTION_MOVE, x + 30, y + 40));
        camera.dispatchTouchEvent(touch(ACTION_UP, x + 30, y + 40));
        assertEquals(x + 20, layout.leftMargin);
        assertEquals(y + 30, layout.topMargin);
        assertFalse(shadowOf(Phone.camera()).hasRequestedAutoFocus());

        // The first finger rests 5 px inside the pose's left edge at half its height. The second
        // finger moves from 100 px to 150 px away from it, a factor of 1.5, so width and height
        // become × 3 / 2.
        float px = layout.leftMargin + 5, py = layout.topMargin + height / 2;
        camera.dispatchTouchEvent(touch(ACTION_DOWN, px, py));
        camera.dispatchTouchEvent(touch(ACTION_POINTER_2_DOWN, px, py, px + 100, py));
        camera.dispatchTouchEvent(touch(ACTION_MOVE, px, py, px + 150, py));
        camera.dispatchTouchEvent(touch(ACTION_POINTER_2_UP, px, py, px + 150, py));
        camera.dispatchTouchEvent(touch(ACTION_UP, px, py));
        width = width * 3 / 2;
        height = height * 3 / 2;
        assertEquals(width, layout.width);
        assertEquals(height, layout.height);

        Phone.idle(100);
        // After time passes, an x reading of 9 turns the pose a quarter turn, which swaps its
        // width and height.
        Phone.accelerate(9, 0, 0);
        assertEquals(height, layout.width);
        assertEquals(width, layout.height);

        Phone.click(camera, R.id.button_pose_visibility);
        assertEquals(View.INVISIBLE, pose.getVisibility());
        // With the pose hidden, a touch at (10, 200) requests autofocus.
        camera.dispatchTouchEvent(touch(ACTION_DOWN, 10, 200));
        assertTrue(shadowOf(Phone.camera()).hasRequestedAutoFocus());

        x = layout.leftMargin;
        y = layout.topMargin;
        // Stopping saves the pose state. A fresh start restores it as hidden, at the same position
        // and with the turned size.
        controller.pause().stop();
        pose = (ImageView) Phone.startCamera().get().findViewById(R.id.imageview_pose);
        layout = (MarginLayoutParams) pose.getLayoutParams();
        assertEquals(View.INVISIBLE, pose.getVisibility());
        assertEquals(x, layout.leftMargin);
        assertEquals(y, layout.topMargin);
        assertEquals(height, layout.width);
        assertEquals(width, layout.height);
    }

    @Test
    public void zoomBarSetsTheCameraZoom() {
        SeekBar zoom = (SeekBar) Phone.startCamera().get().findViewById(R.id.seekbar_zoom);
        // The bar's maximum comes from the max-zoom of 10 set in Phone.cameras, and progress 6
        // sets zoom 6.
        assertEquals(10, zoom.getMax());
        zoom.setProgress(6);
        assertEquals(6, Phone.params(0).getZoom());
    }

    @Test
    public void rotationImageViewTurnsAboutItsCentre() {
        RelativeLayout parent = new RelativeLayout(RuntimeEnvironment.getApplication());
        RotationImageView view = new RotationImageView(RuntimeEnvironment.getApplication());
        view.setImageResource(R.drawable.pose_woman_1);
        RelativeLayout.LayoutParams layout = new RelativeLayout.LayoutParams(100, 50);
        layout.leftMargin = 250;
        layout.topMargin = 100;
        parent.addView(view, layout);
        view.setImageBitmap(Bitmap.createBitmap(100, 50, Bitmap.Config.ARGB_8888));
        // A quarter turn makes the 100 × 50 box 50 × 100 around the same centre (300, 125): left =
        // 300 − 25 = 275 and top = 125 − 50 = 75.
        view.setRotation(90);
        assertEquals(50, layout.width);
        assertEquals(100, layout.height);
        assertEquals(275, layout.leftMargin);
        assertEquals(75, layout.topMargin);
        // the turned box reaches past the 320 px screen's right edge, and keeps its width
        parent.measure(MeasureSpec.makeMeasureSpec(320, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(470, MeasureSpec.EXACTLY));
        // The box spans 275 to 325, which is past the 320 px parent, and it still measures 50 px
        // wide.
        assertEquals(50, view.getMeasuredWidth());
        view.setImageDrawable(null);
        // A null drawable is accepted and can be read back as null.
        assertEquals(null, view.getDrawable());
    }
}
