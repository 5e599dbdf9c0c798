/*
 * Checks that ExceptionHandler is already the process-wide default handler, and that after init an
 * uncaught exception on any thread shows the exception_hint toast and is still passed on to the
 * default handler that was in place when init ran.
 */
package com.spark.pose.exception;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.spark.pose.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExceptionHandlerTest {
    @Test
    public void uncaughtExceptionShowsTheHintAndReachesTheEarlierHandler() throws Exception {
        Thread.UncaughtExceptionHandler installed = Thread.getDefaultUncaughtExceptionHandler();
        assertSame(ExceptionHandler.getInstance(), installed);
        final List<Throwable> reached = new ArrayList<Throwable>();
        // The recorder has to be installed before init so that init takes it as the earlier
        // handler; the test then expects it to receive the error exactly once.
        Thread.setDefaultUncaughtExceptionHandler((thread, error) -> reached.add(error));
        ExceptionHandler.getInstance().init(RuntimeEnvironment.getApplication());
        try {
            Thread failing = new Thread(() -> {
                throw new IllegalStateException("boom");
            });
            failing.start();
            // join returns only after the dying thread has run its uncaught-exception handler, so
            // the list and toast can be checked straight away.
            failing.join();
            assertEquals(1, reached.size());
            assertEquals("boom", reached.get(0).getMessage());
            assertEquals(RuntimeEnvironment.getApplication().getString(R.string.exception_hint),
                    ShadowToast.getTextOfLatestToast());
        } finally {
            // Puts the original handler back so later tests are not left with the recorder as the
            // default.
            Thread.setDefaultUncaughtExceptionHandler(installed);
        }
    }
}
