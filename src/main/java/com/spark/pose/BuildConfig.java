package com.spark.pose;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
