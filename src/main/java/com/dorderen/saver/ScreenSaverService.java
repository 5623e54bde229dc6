package com.dorderen.saver;

import com.dorderen.render.BaseRenderer;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.preference.PreferenceManager;
import android.service.dreams.DreamService;

import java.util.List;

@SuppressLint("NewApi")
public abstract class ScreenSaverService extends DreamService implements SensorEventListener {
	protected boolean dreaming = false;
	protected SaverView glView;
	protected BaseRenderer renderer;
	protected SharedPreferences prefs;
	protected boolean batteryEnabled = false;
	protected boolean emailEnabled = false;
	private SensorManager sensorManager;
	private boolean sensorRegistered = false;

	private BroadcastReceiver receiver = new SaverEventReceiver(this);

	@Override
	public void onAccuracyChanged(Sensor sensor, int acc) {}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
		setInteractive(false);
		setFullscreen(true);

		prefs = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());

		// A sensor failure is caught, so the dream still starts without a light sensor.
		try {
			sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
			List<Sensor> sensors = sensorManager.getSensorList(Sensor.TYPE_LIGHT);
			if (sensors.size() > 0) {
		        Sensor sensor = sensors.get(0);
				// Only the first light sensor is used. sensorRegistered decides later whether to
				// unregister.
				sensorRegistered = sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
			}
		} catch (Exception e) { e.printStackTrace(); }

		glView = new SaverView(this, getApplicationContext());
		setContentView(glView);

		// Register the receiver for battery, Gmail and K-9 mail broadcasts as enabled
		for (int i = 0; i < 3; i++) {
			// A new filter on each pass means each registration carries only its own action.
			IntentFilter filter = new IntentFilter();
			switch (i) {
			case 0:			
				// Both flags default to false. A subclass must set them before this method runs,
				// or no receiver is registered.
				if (batteryEnabled)
					try {
						filter.addAction(Intent.ACTION_BATTERY_CHANGED);
						getApplicationContext().registerReceiver(receiver, filter);
					} catch (Exception e) { e.printStackTrace(); }

				break;
			case 1:
				if (emailEnabled) 
					try {
						filter.addAction("com.android.mail.action.update_notification");
						filter.addDataType("application/gmail-ls");
						getApplicationContext().registerReceiver(receiver, filter);
					} catch (Exception e) { e.printStackTrace(); }

				break;
			case 2:
				if (emailEnabled)
					try {
						filter.addAction("com.fsck.k9.intent.action.EMAIL_RECEIVED");
						filter.addDataScheme("email");
						getApplicationContext().registerReceiver(receiver, filter);
					} catch (Exception e) { e.printStackTrace(); }

				break;
			}
		}
	}

	@Override
	public void onDetachedFromWindow() {
		// renderer must have been set by the time the dream detaches.
		renderer.release();
		renderer = null;
		glView = null;
		prefs = null;

		try {
			// One call removes the receiver from every filter it was registered with. If none was
			// registered, the exception thrown here is caught.
			getApplicationContext().unregisterReceiver(receiver);
		} catch (Exception e) { e.printStackTrace(); }
		try {
			if (sensorRegistered)
				sensorManager.unregisterListener(this);
		} catch (Exception e) { e.printStackTrace(); }

		receiver = null;
		sensorManager = null;

		super.onDetachedFromWindow();
		System.gc();
	}

	@Override
	public void onDreamingStarted() {
		super.onDreamingStarted();
		dreaming = true;

	}

	@Override
	public void onDreamingStopped() {
		super.onDreamingStopped();
		dreaming = false;

	}

	@Override
	public void onSensorChanged(SensorEvent event) {}
	
}
