/*
 * Lists the Pose_*.jpg files in the camera folder in name order and decodes each into the shared
 * static list, shrunk to roughly a grid cell's width. getImageFromSD empties the list and then
 * refills it from getImagePathFromSD, so an entry's index is always the same as its path's
 * position in that order.
 */
package com.spark.pose.album;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The photo album's pictures: the Pose_*.jpg files that CameraDevice.takePicture writes.
 */
public class GetImageCache {
	private static final String PATH = "/sdcard/DCIM/Camera/";
	// Width in pixels that a grid cell's picture is reduced to, at most.
	private static final int CELL_WIDTH = 160;

	/**
	 * One entry a picture, in getImagePathFromSD's order, its Bitmap under "path". GridViewAdapter
	 * holds this same list, so it is refilled, never replaced.
	 */
	public static List<Map<String, Bitmap>> map = new ArrayList<Map<String, Bitmap>>();

	public List<String> getImagePathFromSD() {
		List<String> paths = new ArrayList<String>();
		String[] names = new File(PATH).list();
		// File.list gives null when the folder is missing or can't be read, and the caller then
		// gets an empty list instead of an exception.
		if (names == null)
			return paths;
		// Sorting by name keeps the order stable between loads, and both grid positions and the
		// "ps" extra depend on that order.
		Arrays.sort(names);
		for (String name : names)
			if (name.startsWith("Pose_") && name.endsWith(".jpg"))
				paths.add(PATH + name);
		return paths;
	}

	public void getImageFromSD() {
		map.clear();
		for (String path : getImagePathFromSD()) {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// The first decode reads only the picture's size. The sample factor is the width
			// divided by 160: a 1280 px photo gives 8, and any photo narrower than 320 px gives 0,
			// which is raised to 1.
			options.inJustDecodeBounds = true;
			BitmapFactory.decodeFile(path, options);
			options.inSampleSize = Math.max(1, options.outWidth / CELL_WIDTH);
			options.inJustDecodeBounds = false;
			Map<String, Bitmap> item = new HashMap<String, Bitmap>();
			// A file that fails to decode still gets an entry, holding the null that decodeFile
			// returns, so the entry count always equals the path count.
			item.put("path", BitmapFactory.decodeFile(path, options));
			map.add(item);
		}
	}
}
