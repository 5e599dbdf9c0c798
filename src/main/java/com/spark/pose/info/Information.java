/*
 * Holds the app's package name and integer version as shared constants.
 */
package com.spark.pose.info;

public class Information {
    public static final String PACKAGE = "com.spark.pose";
    public static final int VERSION = 10;
}
