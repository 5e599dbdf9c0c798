package com.spark.pose.camera;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Wraps the default accelerometer. The ASPECT_* values are rotation angles in degrees that
 * CameraActivity uses to turn the pose overlay.
 */
public class AccelerometerSensor {

	private SensorManager sensormanager;
	private Sensor sensor;
	private Context context;

	public static final int ASPECT_UP = 180;
	public static final int ASPECT_DOWN = 0;
	public static final int ASPECT_LEFT = 90;
	public static final int ASPECT_RIGHT = -90;

	public AccelerometerSensor(Context context) {
		this.context = context;
		sensormanager = (SensorManager) context
				.getSystemService(Context.SENSOR_SERVICE);
		sensor = sensormanager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
	}
	//設置Accelerometer的Listener
	public void setSensorEventListener(SensorEventListener srl) {
		// Each call registers one more listener at the normal delay rate. This class keeps no
		// reference to the listener.
		sensormanager.registerListener(srl, sensor,
				SensorManager.SENSOR_DELAY_NORMAL);
	}
}
