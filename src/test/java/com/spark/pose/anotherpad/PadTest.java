/*
 * Tests the drawing pad reached from the camera's pose album. They cover picking a picture from
 * the media store, strokes drawn after choosing a colour, eraser or pen entry, and saving PNGs to
 * /sdcard/Pose both by button and by a shake. setUp records the files already in that folder, so
 * saved() reports only this test's files and removeSaved deletes only those.
 */
package com.spark.pose.anotherpad;

import static android.view.MotionEvent.ACTION_DOWN;
import static android.view.MotionEvent.ACTION_MOVE;
import static android.view.MotionEvent.ACTION_UP;
import static com.spark.pose.Phone.touch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.widget.Spinner;

import com.spark.pose.Phone;
import com.spark.pose.R;
import com.spark.pose.camera.CameraActivity;
import com.spark.pose.pose.PoseAlbumActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PadTest {
    private static final File SAVED = new File("/sdcard/Pose/");
    /**
     * This is still null during the saved() call inside setUp, so that call returns every file
     * present at the start.
     */
    private List<String> before;

    @Before
    public void setUp() {
        Phone.cameras(1);
        before = saved();
    }

    @After
    public void removeSaved() {
        for (String name : saved())
            new File(SAVED, name).delete();
    }

    /** What the pad saved in this test. */
    private List<String> saved() {
        String[] names = SAVED.list();
        // A missing folder counts as empty. The names are copied into an ArrayList because the
        // list from Arrays.asList has a fixed size and can't have elements removed.
        List<String> now = new ArrayList<String>(names == null ? new ArrayList<String>() : Arrays.asList(names));
        if (before != null)
            now.removeAll(before);
        return now;
    }

    private static PadActivity openPad() {
        CameraActivity camera = Phone.startCamera().get();
        Phone.click(camera, R.id.imagebutton_posealbum);
        PoseAlbumActivity album = Phone.next(camera, PoseAlbumActivity.class).get();
        // Gives the pose album time to run the work it posted before its image switcher is
        // clicked, which is what opens the pad.
        Phone.idle(100);
        album.findViewById(R.id.imageSwitcher_pose).performClick();
        PadActivity pad = Phone.next(album, PadActivity.class).get();
        Phone.idle(100);
        return pad;
    }

    private static void stroke(View view, float x1, float y1, float x2, float y2) {
        view.dispatchTouchEvent(touch(ACTION_DOWN, x1, y1));
        view.dispatchTouchEvent(touch(ACTION_MOVE, x2, y2));
        view.dispatchTouchEvent(touch(ACTION_UP, x2, y2));
    }

    /** Chooses a spinner's entry, draws a stroke, and gives the paint that drew it. */
    private static Paint strokeWith(PadActivity pad, int spinner, int position) {
        ((Spinner) pad.findViewById(spinner)).setSelection(position);
        Phone.idle(0);
        stroke(pad.findViewById(R.id.ChoosenImageView), 10, 10, 60, 10);
        // The shadow canvas records each line drawn. The last line's paint is the one the stroke
        // just used.
        ShadowLegacyCanvas canvas = Shadow.extract(pad.canvas);
        return canvas.getDrawnLine(canvas.getLinePaintHistoryCount() - 1).paint;
    }

    @Test
    public void pickedWidePictureIsSampledByItsWidthAndShown() {
        PadActivity pad = openPad();
        Phone.click(pad, R.id.ChoosePictureButton);
        Intent pick = shadowOf(pad).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        assertEquals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, pick.getData());

        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        // A 1280 × 940 picture sampled down to fit the 320 px width uses a factor of 1280 / 320 =
        // 4, which gives 940 / 4 = 235 px high, as asserted below.
        Bitmap.createBitmap(1280, 940, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        Uri picture = Uri.parse("content://media/external/images/media/7");
        // The supplier hands out a fresh stream each time the URI is opened, so the pad can read
        // the picture more than once.
        shadowOf(pad.getContentResolver()).registerInputStreamSupplier(picture,
                () -> new ByteArrayInputStream(jpeg.toByteArray()));
        shadowOf(pad).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(picture));

        Bitmap shown = ((BitmapDrawable) pad.imageView.getBackground()).getBitmap();
        assertEquals(320, shown.getWidth());
        assertEquals(235, shown.getHeight());
        // A blank picture has no face in it, so the pad shows its toast saying it couldn't
        // recognise a face in the photo.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("不好意思，不能识别出照片中人物的脸部"));
    }

    @Test
    public void strokesTakeTheChosenColourEraserAndPen() {
        PadActivity pad = openPad();
        Paint paint = strokeWith(pad, R.id.color, 1);
        // The drawing bitmap is made as wide as the view it is drawn over.
        assertEquals(pad.findViewById(R.id.ChoosenImageView).getWidth(), pad.alteredBitmap.getWidth());
        assertEquals(0xFFFC2D3F, paint.getColor());

        // Eraser entry 2 paints with colour 0, at width 30 and in SRC_OUT mode. The mode is read
        // through the private porterDuffMode field by reflection.
        paint = strokeWith(pad, R.id.eraser, 2);
        assertEquals(0, paint.getColor());
        assertEquals(30f, paint.getStrokeWidth(), 0f);
        assertEquals(PorterDuff.modeToInt(PorterDuff.Mode.SRC_OUT), (int) ReflectionHelpers.getField(paint.getXfermode(), "porterDuffMode"));

        // Pen entry 3 sets the width to 4 and keeps the colour chosen earlier.
        paint = strokeWith(pad, R.id.pan, 3);
        assertEquals(0xFFFC2D3F, paint.getColor());
        assertEquals(4f, paint.getStrokeWidth(), 0f);
    }

    @Test
    public void saveWritesAPngAndAShakeSavesAgain() throws Exception {
        PadActivity pad = openPad();
        Phone.click(pad, R.id.SavaPictureButton);
        // With nothing drawn, saving shows the empty-picture error and writes no file.
        assertEquals("错误：图片为空！", ShadowToast.getTextOfLatestToast());
        assertTrue(saved().isEmpty());

        stroke(pad.findViewById(R.id.ChoosenImageView), 10, 10, 60, 60);
        Phone.click(pad, R.id.SavaPictureButton);
        List<String> files = saved();
        assertEquals(1, files.size());
        // A saved file's name is digits followed by "+0+0.png".
        assertTrue(files.get(0), files.get(0).matches("\\d+\\+0\\+0\\.png"));
        assertTrue(new File(SAVED, files.get(0)).length() > 0);

        // A reading at rest, followed 100 ms later by a z value of 1000, counts as a shake and
        // saves a second file.
        Phone.accelerate(0, 0, 0);
        Thread.sleep(100);
        Phone.accelerate(0, 0, 1000);
        assertEquals(2, saved().size());

        // Moving the folder aside and putting a plain file at its path makes the save fail, which
        // brings up the save-failed toast. The finally block puts the folder back even if an
        // assertion fails.
        File aside = new File("/sdcard/Pose.aside");
        assertTrue(SAVED.renameTo(aside));
        try {
            assertTrue(SAVED.createNewFile());
            Phone.click(pad, R.id.SavaPictureButton);
            assertEquals("错误：保存失败！", ShadowToast.getTextOfLatestToast());
        } finally {
            SAVED.delete();
            aside.renameTo(SAVED);
        }
    }
}
