/*
 * Holds one shared handler, which init installs as the default for every thread after remembering
 * the handler it displaces. When a thread dies, it logs the throwable, shows the hint toast from a
 * separate looper thread and waits two seconds. It then hands the exception to the displaced
 * handler.
 */
package com.spark.pose.exception;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.widget.Toast;

import com.spark.pose.R;

/**
 * The process-wide uncaught-exception handler: it logs the exception, tells the user with
 * exception_hint, then hands the exception on to the handler it replaced.
 */
public class ExceptionHandler implements Thread.UncaughtExceptionHandler {
	private static ExceptionHandler instance;
	private Thread.UncaughtExceptionHandler defaulthandler;
	private Context context;

	private ExceptionHandler() {
	}

	/**
	 * Synchronized, so two threads calling this for the first time at once still share a single
	 * instance.
	 */
	public static synchronized ExceptionHandler getInstance() {
		if (instance == null)
			instance = new ExceptionHandler();
		return instance;
	}

	public void init(Context context) {
		this.context = context;
		// A second init keeps the handler it first replaced instead of handing on to itself.
		if (Thread.getDefaultUncaughtExceptionHandler() != this)
			defaulthandler = Thread.getDefaultUncaughtExceptionHandler();
		Thread.setDefaultUncaughtExceptionHandler(this);
	}

	@Override
	public void uncaughtException(Thread thread, Throwable ex) {
		Log.e("CoolPose", "ExceptionHandler", ex);
		// The failed thread's looper no longer runs, so the toast gets a looper thread of its own,
		// and is given time to show before the replaced handler ends the process.
		Thread hint = new Thread() {
			@Override
			public void run() {
				Looper.prepare();
				Toast.makeText(context, R.string.exception_hint, Toast.LENGTH_LONG).show();
				Looper.loop();
			}
		};
		// The hint thread loops forever. Making it a daemon means it never keeps the process alive
		// on its own.
		hint.setDaemon(true);
		hint.start();
		try {
			// The two-second pause gives the toast time to appear. If the sleep is interrupted,
			// the handler logs that and still hands the exception on.
			Thread.sleep(2000);
		} catch (InterruptedException e) {
			Log.e("CoolPose", "ExceptionHandler:sleep");
		}
		// This is null when no default handler existed before the first init, and then nothing
		// more happens after the toast.
		if (defaulthandler != null)
			defaulthandler.uncaughtException(thread, ex);
	}
}
