/*
 * Runs the album from end to end. The tests write small JPEGs, named the way the camera names
 * them, into the camera folder. They then go from the camera's album button through
 * ProgressActivity to the grid, check the cell count and width, and open and swipe the full-screen
 * picture. Every file written is tracked and deleted after each test, so the shared folder goes
 * back to how it was.
 */
package com.spark.pose.album;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_UP;
import static com.spark.pose.Phone.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.spark.pose.Phone;
import com.spark.pose.R;
import com.spark.pose.camera.CameraActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBitmapFactory;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    /**
     * This is the folder GetImageCache reads, so the written files are what the album lists.
     */
    private static final File FOLDER = new File("/sdcard/DCIM/Camera/");
    private final List<File> written = new ArrayList<File>();

    @Before
    public void setUp() {
        Phone.cameras(1);
    }

    @After
    public void removeWritten() {
        for (File file : written)
            file.delete();
    }

    private void photo(String name, int width) throws IOException {
        FOLDER.mkdirs();
        File file = new File(FOLDER, name);
        written.add(file);
        try (FileOutputStream out = new FileOutputStream(file)) {
            // The pictures are 48 px tall. Widths under 320 px get a sample factor of 1, so they
            // decode at their full width, which the test reads back later.
            Bitmap.createBitmap(width, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
    }

    /** The camera's album button, then the loading screen until it hands on to the grid. */
    private static GridView openAlbum() throws InterruptedException {
        CameraActivity camera = Phone.startCamera().get();
        Phone.click(camera, R.id.imagebutton_photoalbum);
        ProgressActivity progress = Phone.next(camera, ProgressActivity.class).get();
        // Waits in real time, up to 250 × 20 ms = 5 s, for the loading screen to finish, and
        // drains the main looper on each round so its posted work runs.
        for (int i = 0; i < 250 && !progress.isFinishing(); i++) {
            Thread.sleep(20);
            Phone.idle(0);
        }
        AlbumActivity album = Phone.next(progress, AlbumActivity.class).get();
        return (GridView) album.findViewById(R.id.gridView_album);
    }

    private static int shownWidth(ImageView image) {
        return ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth();
    }

    @Test
    public void gridShowsEachPhotoOnceAndATapOpensItFullScreen() throws Exception {
        photo("Pose_2000_01_01_00_00_01.jpg", 64);
        photo("Pose_2000_01_01_00_00_02.jpg", 80);
        File unreadable = new File(FOLDER, "Pose_2000_01_01_00_00_03.jpg");
        written.add(unreadable);
        unreadable.createNewFile();
        // Stops Robolectric from accepting the empty file as an image, so it decodes to null. It
        // still counts as an entry.
        ShadowBitmapFactory.setAllowInvalidImageData(false);
        // Opening the album twice checks that the second load empties the shared list instead of
        // appending to it, so the count stays at 3 and not 6.
        openAlbum();
        GridView grid = openAlbum();
        assertEquals(3, grid.getAdapter().getCount());
        // 320 / 3 = 106, a third of Robolectric's default 320 px screen width.
        assertEquals(320 / 3, grid.getAdapter().getView(0, null, grid).getLayoutParams().width);

        // Position 1 is the 80 px photo, the second one in name order.
        grid.performItemClick(null, 1, 1);
        PictureActivty picture = Phone.next((android.app.Activity) grid.getContext(), PictureActivty.class).get();
        ImageView image = (ImageView) picture.findViewById(R.id.imageView_picture);
        assertEquals(80, shownWidth(image));
        // Each drag goes from x = 200 to x = 100, leftward. Two drags starting from the second
        // photo end on the 64 px first photo.
        for (int i = 0; i < 2; i++) {
            image.dispatchTouchEvent(touch(ACTION_DOWN, 200, 100));
            image.dispatchTouchEvent(touch(ACTION_UP, 100, 100));
        }
        assertEquals(64, shownWidth(image));
    }

    @Test
    public void noPhotosGiveAnEmptyGrid() throws Exception {
        // Nothing has been written yet, so the folder holds no Pose_ JPEGs.
        assertTrue(new GetImageCache().getImagePathFromSD().isEmpty());
        assertEquals(0, openAlbum().getAdapter().getCount());
    }
}
