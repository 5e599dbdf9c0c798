/*
 * Drives the pose album that the camera's pose button opens. Each test selects a gallery entry,
 * checks what the image switcher shows, and taps it. A pose entry stores its drawable id under
 * "Pose", clears the placement keys and returns to the camera, which then shows that pose. The
 * first entry opens PadActivity instead.
 */
package com.spark.pose.pose;

import static com.spark.pose.Phone.drawableId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.BitmapDrawable;
import android.widget.Gallery;
import android.widget.ImageSwitcher;
import android.widget.ImageView;

import com.spark.pose.Phone;
import com.spark.pose.R;
import com.spark.pose.anotherpad.PadActivity;
import com.spark.pose.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class PoseAlbumTest {
    /**
     * Kept in a field so a test can restart the camera after the album finishes.
     */
    private ActivityController<CameraActivity> camera;

    @Before
    public void setUp() {
        Phone.cameras(1);
    }

    /** The pose album, opened from the camera's pose button, with one entry selected. */
    private PoseAlbumActivity select(int position) {
        camera = Phone.startCamera();
        Phone.click(camera.get(), R.id.imagebutton_posealbum);
        // The camera is paused and stopped as it would be behind the album, so restart().resume()
        // later replays the return to it.
        camera.pause().stop();
        PoseAlbumActivity album = Phone.next(camera.get(), PoseAlbumActivity.class).get();
        ((Gallery) album.findViewById(R.id.gallery_pose)).setSelection(position);
        // Gives the gallery's selection callback time to update the switcher before the caller
        // inspects it.
        Phone.idle(100);
        return album;
    }

    @Test
    public void tappedPoseIsStoredAndTheCameraShowsIt() {
        // Position 4 is the entry the assertions below expect to be pose_woman_2.
        PoseAlbumActivity album = select(4);
        ImageSwitcher switcher = (ImageSwitcher) album.findViewById(R.id.imageSwitcher_pose);
        BitmapDrawable shown = (BitmapDrawable) ((ImageView) switcher.getCurrentView()).getDrawable();
        assertEquals(R.drawable.pose_woman_2, shadowOf(shown.getBitmap()).getCreatedFromResId());
        // A selected pose is shown with a colour filter applied, not as a plain bitmap.
        assertNotNull(shown.getColorFilter());

        // The placement keys already exist before the tap, so the loop below proves the tap
        // removed them rather than that they were never written.
        assertTrue(Phone.prefs().contains("PoseX"));
        switcher.performClick();
        assertEquals(R.drawable.pose_woman_2, Phone.prefs().getInt("Pose", 0));
        for (String key : new String[] {"PoseX", "PoseY", "PoseWidth", "PoseHeight", "PoseVisibility"})
            assertFalse(key, Phone.prefs().contains(key));
        assertTrue(album.isFinishing());

        // Resuming the camera must reread "Pose" and put the chosen drawable into its pose view.
        camera.restart().resume();
        assertEquals(R.drawable.pose_woman_2, drawableId(camera.get().findViewById(R.id.imageview_pose)));
    }

    @Test
    public void firstEntryOpensThePad() {
        // Entry 2 is selected first so that moving to 0 is a real change of selection and the
        // switcher updates.
        PoseAlbumActivity album = select(2);
        ((Gallery) album.findViewById(R.id.gallery_pose)).setSelection(0);
        Phone.idle(100);
        ImageSwitcher switcher = (ImageSwitcher) album.findViewById(R.id.imageSwitcher_pose);
        assertEquals(R.drawable.img_pad, drawableId(switcher.getCurrentView()));
        switcher.performClick();
        // Expects the pad to be the next activity started from the album.
        Phone.next(album, PadActivity.class);
    }
}
