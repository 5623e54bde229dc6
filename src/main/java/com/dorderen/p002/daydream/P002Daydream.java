/*
 * Runs a screen saver that draws a clock through the inherited GL view and follows ambient light.
 * Attaching reads the brightness preference, sets the starting brightness and installs the
 * renderer; each later light reading switches brightness and the view's interactive state, then
 * the event goes on to the parent.
 */
package com.dorderen.p002.daydream;

import android.hardware.Sensor;
import android.hardware.SensorEvent;

import com.dorderen.camera.ProjectionType;
import com.dorderen.saver.ScreenSaverService;

public class P002Daydream extends ScreenSaverService {

    private boolean automaticBrightnessReduction = true;

    public P002Daydream() {
        batteryEnabled = true;
        emailEnabled = true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        automaticBrightnessReduction = prefs.getBoolean("automaticBrightnessReduction", true);
        // When reduction is on the screen starts dim, otherwise bright.
        super.setScreenBright(!automaticBrightnessReduction);
        renderer = new DaydreamClock(prefs, 25, 80.0f, true, ProjectionType.Orthographic);
        glView.setRenderer(renderer);
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        try {
            switch (sensorEvent.sensor.getType()) {
                case Sensor.TYPE_LIGHT:
                    // Near-total darkness dims the screen (if allowed) and switches the view's dark state
                    if (sensorEvent.values[0] <= 0.001f) {
                        if (automaticBrightnessReduction) super.setScreenBright(false);
                        glView.onInteractiveChanged(true);
                    } else {
                        super.setScreenBright(true);
                        glView.onInteractiveChanged(false);
                    }
                    break;
            }
        } catch (Exception ignored) {
        }
        // Reached even if the light handling throws, since the catch swallows it.
        super.onSensorChanged(sensorEvent);
    }
}
