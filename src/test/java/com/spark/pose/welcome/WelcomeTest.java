/*
 * Tests the two ways WelcomeActivity starts, chosen by whether "Version" is stored. On a first
 * start it shows a three-page guide with page dots, and its start button stores the version and
 * opens the camera. On a later start the guide stays hidden and the camera opens after a
 * one-second splash.
 */
package com.spark.pose.welcome;

import static com.spark.pose.Phone.drawableId;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.LinearLayout;

import com.spark.pose.Phone;
import com.spark.pose.R;
import com.spark.pose.camera.CameraActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WelcomeTest {
    @Before
    public void setUp() {
        Phone.cameras(1);
    }

    @Test
    public void firstStartGuidesThroughThreePagesToTheCamera() {
        WelcomeActivity welcome = Phone.launch().get();
        ViewPager pager = (ViewPager) welcome.findViewById(R.id.viewpager);
        LinearLayout dots = (LinearLayout) welcome.findViewById(R.id.linearlayout_dots);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(R.drawable.dot_big, drawableId(dots.getChildAt(0)));

        // Jumping to the last page moves the big dot from the first dot to the third.
        pager.setCurrentItem(2);
        Phone.idle(500);
        assertEquals(R.drawable.dot_small, drawableId(dots.getChildAt(0)));
        assertEquals(R.drawable.dot_big, drawableId(dots.getChildAt(2)));

        // The start button lives inside a pager page, so it is looked up through the pager.
        pager.findViewById(R.id.button_start_activity).performClick();
        // Storing the version here is what makes the next launch take the splash path.
        assertEquals(welcome.getString(R.string.app_version_name), Phone.prefs().getString("Version", null));
        assertTrue(welcome.isFinishing());
        Phone.next(welcome, CameraActivity.class);
    }

    @Test
    public void laterStartShowsTheSplashForOneSecond() {
        // Any stored version makes the launch skip the guide.
        Phone.prefs().edit().putString("Version", "1.0").commit();
        WelcomeActivity welcome = Phone.launch().get();
        assertEquals(View.INVISIBLE, welcome.findViewById(R.id.viewpager).getVisibility());
        // Nothing is started after 900 ms but the camera is started by 1000 ms, so the splash
        // delay falls in that interval.
        Phone.idle(900);
        assertNull(shadowOf(welcome).peekNextStartedActivity());
        Phone.idle(100);
        assertTrue(welcome.isFinishing());
        Phone.next(welcome, CameraActivity.class);
    }
}
