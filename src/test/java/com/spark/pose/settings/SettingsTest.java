/*
 * Tests SettingActivity as reached from the camera with two cameras present. The list preferences
 * are filled from the open camera's modes and show localized names and current-value summaries. A
 * chosen flash mode reaches the camera's parameters and flash icon. Reset and Clear act only after
 * a confirming dialog. About, Version and Share open their screens, dialog or chooser. With camera
 * 1 stored, the lists are disabled or marked unsupported.
 */
package com.spark.pose.settings;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.preference.ListPreference;
import android.preference.Preference;
import android.view.KeyEvent;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.spark.pose.Phone;
import com.spark.pose.R;
import com.spark.pose.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The summary every mode list shows when the stored camera does not support it.
     */
    private static final String UNSUPPORTED = "您当前的设备不支持该选项";
    /**
     * Held so tests can bring the camera back after leaving settings.
     */
    private ActivityController<CameraActivity> camera;

    @Before
    public void setUp() {
        Phone.cameras(2);
    }

    private SettingActivity openSettings() {
        camera = Phone.startCamera();
        Phone.click(camera.get(), R.id.imagebutton_preference);
        // Stops the camera the way a real switch to settings would, so restart().resume() can
        // later replay the return.
        camera.pause().stop();
        SettingActivity settings = Phone.next(camera.get(), SettingActivity.class).get();
        Phone.idle(0);
        return settings;
    }

    private static ListPreference list(SettingActivity settings, String key) {
        return (ListPreference) settings.findPreference(key);
    }

    /** Taps a preference's row in the settings list. */
    private static void tap(SettingActivity settings, String key) {
        // Rows are matched by preference identity rather than by position, because the adapter's
        // rows need not line up with the order preferences were declared in.
        ListView view = settings.getListView();
        ListAdapter adapter = view.getAdapter();
        Preference preference = settings.findPreference(key);
        for (int i = 0; i < adapter.getCount(); i++)
            if (adapter.getItem(i) == preference)
                view.performItemClick(null, i, adapter.getItemId(i));
        Phone.idle(0);
    }

    /**
     * Clicks the positive button of whichever dialog was shown last, so it must follow the tap
     * that opened that dialog.
     */
    private static void confirm() {
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Phone.idle(0);
    }

    @Test
    public void listsTakeTheOpenCamerasModesWithTheirNames() {
        camera = Phone.startCamera();
        // Opens settings through the menu key instead of the preference button, to check both
        // routes reach SettingActivity.
        camera.get().onKeyDown(KeyEvent.KEYCODE_MENU, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
        SettingActivity settings = Phone.next(camera.get(), SettingActivity.class).get();
        ListPreference flash = list(settings, "FlashMode");
        // Entry values keep the camera's raw mode strings while the entries hold the localized
        // names at the same indices.
        assertArrayEquals(new CharSequence[] {"auto", "on", "off"}, flash.getEntryValues());
        assertArrayEquals(new CharSequence[] {"自动", "开启", "关闭"}, flash.getEntries());
        assertArrayEquals(new CharSequence[] {"自动", "日光"}, list(settings, "WhiteBalance").getEntries());
        assertArrayEquals(new CharSequence[] {"自动", "微距"}, list(settings, "FocusMode").getEntries());
        CharSequence[] exposure = list(settings, "ExposureCompensation").getEntries();
        // Thirteen entries from -6 to 6 is one per integer in that range, including zero.
        assertEquals(13, exposure.length);
        assertEquals("-6", exposure[0]);
        assertEquals("6", exposure[12]);
        // Summaries show the current value, here the defaults, as soon as the activity starts.
        assertEquals("当前闪光灯模式：自动", flash.getSummary());
        assertEquals("当前白平衡模式：自动", list(settings, "WhiteBalance").getSummary());
        assertEquals("当前曝光度:0", list(settings, "ExposureCompensation").getSummary());
        assertEquals("当前聚焦模式：自动", list(settings, "FocusMode").getSummary());
    }

    @Test
    public void chosenFlashModeShowsInTheSummaryAndOnTheCamera() {
        SettingActivity settings = openSettings();
        tap(settings, "FlashMode");
        // Index 2 is the third entry, which corresponds to "off" in the entry values checked
        // above.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        Phone.idle(0);
        assertEquals("当前闪光灯模式：关闭", list(settings, "FlashMode").getSummary());
        settings.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(settings.isFinishing());

        camera.restart().resume();
        // The camera applies the stored flash mode only once its surface exists, so
        // Phone.params(0) is read after this call.
        Phone.surfaceCreated(camera.get());
        assertEquals("off", Phone.params(0).getFlashMode());
        assertEquals(R.drawable.img_flash_off, Phone.drawableId(camera.get().findViewById(R.id.imagebutton_flash)));
    }

    @Test
    public void resetAndClearAskFirstThenRemoveTheirKeys() {
        SettingActivity settings = openSettings();
        tap(settings, "Reset");
        // Reset removes only the pose placement keys; the chosen pose and the flash mode survive.
        confirm();
        for (String key : new String[] {"PoseX", "PoseY", "PoseWidth", "PoseHeight", "PoseVisibility"})
            assertFalse(key, Phone.prefs().contains(key));
        assertTrue(Phone.prefs().contains("Pose"));
        assertTrue(Phone.prefs().contains("FlashMode"));

        tap(settings, "Clear");
        // "Camera" is still stored after the tap, which shows Clear waits for the dialog instead
        // of acting at once.
        assertTrue(Phone.prefs().contains("Camera"));
        confirm();
        assertTrue(Phone.prefs().getAll().isEmpty());
        // Clear also sets the camera's static load flag to CLEAR, so the camera can tell on its
        // next start that settings were wiped.
        assertEquals(CameraActivity.Load.CLEAR, CameraActivity.load);
    }

    @Test
    public void aboutOpensWithItsTitleAndTheBackArrowClosesIt() {
        SettingActivity settings = openSettings();
        tap(settings, "About");
        AboutActivity about = Phone.next(settings, AboutActivity.class).get();
        assertEquals("关于", ((TextView) about.findViewById(R.id.title)).getText().toString());
        about.findViewById(R.id.imageview_titlebar_back).performClick();
        assertTrue(about.isFinishing());
    }

    @Test
    public void versionShowsADialogAndShareOffersTheAppsName() {
        SettingActivity settings = openSettings();
        tap(settings, "Version");
        String message = shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
        // The version dialog's message starts with the version name followed by a newline.
        assertTrue(message.startsWith(settings.getString(R.string.app_version_name) + "\n"));

        tap(settings, "Share");
        // Share wraps an ACTION_SEND intent in a chooser; the text it sends must include the app's
        // name.
        Intent chooser = shadowOf(settings).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains(settings.getString(R.string.app_name)));
    }

    @Test
    public void cameraOneDisablesFlashAndSaysTheListsAreUnsupported() {
        // Stored before opening, so the settings screen reads camera 1 when it builds its lists.
        Phone.prefs().edit().putInt("Camera", 1).commit();
        SettingActivity settings = openSettings();
        assertFalse(list(settings, "FlashMode").isEnabled());
        for (String key : new String[] {"FlashMode", "WhiteBalance", "ExposureCompensation", "FocusMode"})
            assertEquals(key, UNSUPPORTED, list(settings, key).getSummary());
    }
}
