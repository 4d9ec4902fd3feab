/*
 * Watches the light sensor and switches the camera torch through CameraManager.setTorch. start
 * stores the camera manager and registers for light readings, stop unregisters and drops both, and
 * each reading in between may change the torch.
 */
package com.lanvato.mobile.scanner;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.lanvato.mobile.scanner.camera.CameraManager;

/**
 * Turns the torch on when the light sensor reads dark and off again when it reads bright. Does
 * nothing on devices without a light sensor.
 */
public final class AmbientLightManager implements SensorEventListener {

	/**
	 * The gap between the two thresholds keeps the torch from flickering: a reading of 100 lux,
	 * for example, leaves the torch as it was.
	 */
	private static final float TOO_DARK_LUX = 45.0f;
	private static final float BRIGHT_ENOUGH_LUX = 450.0f;

	private final Context mContext;
	private CameraManager mCameraManager;
	private Sensor mLightSensor;

	public AmbientLightManager(Context context) {
		mContext = context;
	}

	public void start(CameraManager cameraManager) {
		mCameraManager = cameraManager;
		SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
		mLightSensor = sensorManager != null ? sensorManager.getDefaultSensor(Sensor.TYPE_LIGHT) : null;
		if (mLightSensor != null) {
			sensorManager.registerListener(this, mLightSensor, SensorManager.SENSOR_DELAY_NORMAL);
		}
	}

	public void stop() {
		// Nothing is unregistered when start found no sensor. Clearing mCameraManager makes any
		// reading that still arrives after stop a no-op in onSensorChanged.
		if (mLightSensor != null) {
			SensorManager sensorManager = (SensorManager) mContext.getSystemService(Context.SENSOR_SERVICE);
			sensorManager.unregisterListener(this);
			mCameraManager = null;
			mLightSensor = null;
		}
	}

	@Override
	public void onSensorChanged(SensorEvent sensorEvent) {
		float ambientLightLux = sensorEvent.values[0];
		if (mCameraManager != null) {
			if (ambientLightLux <= TOO_DARK_LUX) {
				mCameraManager.setTorch(true);
			} else if (ambientLightLux >= BRIGHT_ENOUGH_LUX) {
				mCameraManager.setTorch(false);
			}
		}
	}

	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {
		// do nothing
	}

}
