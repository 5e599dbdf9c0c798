/*
 * Registers the singleton `ExceptionHandler` with the application when the process starts, before
 * any activity runs.
 */
package com.spark.pose.exception;

import android.app.Application;

public class ExceptionApplication extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        ExceptionHandler exception = ExceptionHandler.getInstance();
        exception.init(this);
    }
}
