/*
 * Detects two gestures from the accelerometer and proximity sensor: lifting the device to the ear,
 * reported as onEnterCallMode, and shaking, reported as onShaked. The constructor only notes which
 * sensor types exist; start registers for both and sets the proximity threshold, and stop
 * unregisters. Accelerometer events low-pass filter the reading into orientationX/Y/Z and store
 * the leftover motion in accel before testing both gestures; proximity events store the distance
 * and retest call mode with the last motion.
 */
package com.peldato.mobiletoolkit;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.util.Log;

import java.util.List;

public class PeldaToSensorUtil implements SensorEventListener {
	/**
	 * Starts at 0, below any positive threshold, so until the first proximity event call mode can
	 * fire on motion and orientation alone.
	 */
	private float mProximity = 0f;

	private SensorManager mSensorManager;

	private PeldaToSensorListener mListerner;

	private float mProximitityRange;
	float[] accel = new float[3];
	
	private boolean mAcceleromaterSensor = false;
	private boolean mProximitySensor = false;
	
	private float orientationX;
	private float orientationY;
	private float orientationZ;

	/**
	 * Reset only when onShaked fires, so any three strong readings trigger it however far apart.
	 */
	private int mShakeCount;
	
	public PeldaToSensorUtil(android.content.Context context) {
		mSensorManager = (SensorManager) context
				.getSystemService(android.content.Context.SENSOR_SERVICE);
		
		List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);
		for (int i = 0; i < sensors.size(); i++) {
			Sensor target = sensors.get(i);
			int type = target.getType();

			if(type == Sensor.TYPE_ACCELEROMETER) {
				mAcceleromaterSensor = true;
			} else if(type == Sensor.TYPE_PROXIMITY) {
				mProximitySensor = true;
			}
		}
	}

	public void start(PeldaToSensorListener linsterner) {
		mListerner = linsterner;
		List<Sensor> sensors = mSensorManager.getSensorList(Sensor.TYPE_ALL);

		for (int i = 0; i < sensors.size(); i++) {
			Sensor target = sensors.get(i);

			int type = target.getType();

			if(type == Sensor.TYPE_ACCELEROMETER) {
				mSensorManager.registerListener(this, target,
						SensorManager.SENSOR_DELAY_UI);
			} else if(type == Sensor.TYPE_PROXIMITY) {
				mSensorManager.registerListener(this, target,
						SensorManager.SENSOR_DELAY_UI);
				// Readings below half the maximum range count as near, e.g. maximum 5 gives 2.5;
				// with several proximity sensors the last one sets it.
				mProximitityRange = target.getMaximumRange() / 2;
			} 
		}
	}

	public void stop() {
		mSensorManager.unregisterListener(this);
	}
	

	public boolean isAvailableCallMode() {
		return mAcceleromaterSensor && mProximitySensor;
	}

	public void onAccuracyChanged(Sensor sensor, int accuracy) {
	}

	public void onSensorChanged(SensorEvent event) {
		if(event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {

			onAccelerometerChanged(event.values);
		} else if(event.sensor.getType() == Sensor.TYPE_PROXIMITY) {

			onProxymityChanged(event.values);
		}
	}

	private void onAccelerometerChanged(float[] values) {
		float kFilterFactor = 0.1f;
		//sensor毎にローパスフィルタをかけて、別々のfloat変数で管理.
		this.orientationX = values[0] * kFilterFactor + this.orientationX* (1.0f - kFilterFactor);
		this.orientationY = values[1] * kFilterFactor + this.orientationY* (1.0f - kFilterFactor);
		this.orientationZ = values[2] * kFilterFactor + this.orientationZ* (1.0f - kFilterFactor);

		// 静止時からの変化量(加速度ゼロで静止状態の場合とする).
		accel[0] = values[0] - this.orientationX;
		accel[1] = values[1] - this.orientationY;
		accel[2] = values[2] - this.orientationZ;
		
		
		isCallMode(accel);
		isShaked(accel);
	}

	void onProxymityChanged(float[] values) {
		mProximity =values[0];
		isCallMode(accel);
	}


	boolean isCallMode(float[] accel) {
		float volt = Math.abs(accel[0]) + Math.abs(accel[1]) + Math.abs(accel[2]);

		if(volt > 6){
			Log.d("PeldaToSensorUtil", "isCallMode x[" + orientationX + "] y[" + orientationY + "] z[" + orientationZ + "]");

			// Filtered y above 4 with x and z inside (-7, 7) means gravity lies mostly along the y
			// axis, as when held upright; proximity must also be near.
			if((orientationX > -7 && orientationX < 7) &&
					orientationY > 4 && orientationZ > -7 && orientationZ < 7 &&
					mProximity < mProximitityRange) {
				if(mListerner != null) {
					mListerner.onEnterCallMode();
				}

				return true;
			}
		}
		return false;
	}

	boolean isShaked(float[] accel) {
		float volt = Math.abs(accel[0]) + Math.abs(accel[1]) + Math.abs(accel[2]);

		// Threshold 20 exceeds call mode's 6, so a shake reading also passes that movement test;
		// readings summing 25, 22, 21 fire on the third.
		if(volt > 20){
			mShakeCount++;
			if(mShakeCount > 2) {
				if(mListerner != null) {
					mListerner.onShaked();
				}
				mShakeCount = 0;
			}
			
			return true;
		}
		return false;
	}

}
