/*
 * Starts P002Daydream through DreamManagerStandIn after writing the given settings to the default
 * SharedPreferences and registering a light sensor. It then wraps the dream in a GlThreadDriver at
 * 1080 by 1920 and draws one frame. Tests read the result by reflection, going from the driver's
 * renderer to its scene field, then to the scene's layers map, then to each layer's own layers map
 * of meshes. start must run first, because dream and driver stay null until then; broadcast and
 * light feed events to the running dream.
 */
package com.dorderen.p002.daydream;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import com.dorderen.layers.SceneLayer;
import com.dorderen.mesh.Mesh;
import com.dorderen.stubs.DreamManagerStandIn;
import com.dorderen.stubs.GlThreadDriver;
import com.dorderen.stubs.RecordingGl;

import java.lang.reflect.Field;
import java.util.Map;
import java.util.TreeSet;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;

/** Starts P002Daydream the way DaydreamStart does and reads what its scene holds. */
final class DreamHarness {
    final Application app = RuntimeEnvironment.getApplication();
    final DreamManagerStandIn dreamManager = new DreamManagerStandIn();
    /**
     * Created once per harness; start adds it to the SensorManager before the dream starts, so the
     * sensor is already present when the dream begins.
     */
    final Sensor lightSensor = ShadowSensor.newInstance(Sensor.TYPE_LIGHT);
    P002Daydream dream;
    GlThreadDriver driver;

    /** Settings as key, value pairs (Boolean, Integer or String), saved before the dream starts. */
    DreamHarness start(Object... settings) throws Exception {
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(app).edit();
        // Arguments are read in pairs, so an odd count throws ArrayIndexOutOfBoundsException on
        // settings[i + 1]; a value that is not a Boolean or an Integer is cast to String and
        // throws ClassCastException if it is anything else.
        for (int i = 0; i < settings.length; i += 2) {
            String key = (String) settings[i];
            Object value = settings[i + 1];
            if (value instanceof Boolean) editor.putBoolean(key, (Boolean) value);
            else if (value instanceof Integer) editor.putInt(key, (Integer) value);
            else editor.putString(key, (String) value);
        }
        // commit, unlike apply, returns only after the values are written, so they are in place
        // before the dream starts.
        editor.commit();
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).addSensor(lightSensor);
        dream = dreamManager.startDream(P002Daydream.class);
        driver = new GlThreadDriver(dream, 1080, 1920);
        // One frame is drawn before returning, so the scene has been updated and the RecordingGl
        // holds draws before any test reads them.
        driver.drawFrame();
        return this;
    }

    RecordingGl gl() {
        return driver.gl;
    }

    @SuppressWarnings("unchecked")
    Map<String, SceneLayer> layers() throws Exception {
        // Reflection path: the renderer's scene field, then that object's layers map from layer
        // name to SceneLayer.
        return (Map<String, SceneLayer>) field(field(driver.renderer, "scene"), "layers");
    }

    @SuppressWarnings("unchecked")
    Mesh mesh(String layer, String mesh) throws Exception {
        return ((Map<String, Mesh>) field(layers().get(layer), "layers")).get(mesh);
    }

    @SuppressWarnings("unchecked")
    TreeSet<String> visibleMeshes(String layer) throws Exception {
        TreeSet<String> visible = new TreeSet<>();
        for (Map.Entry<String, Mesh> e : ((Map<String, Mesh>) field(layers().get(layer), "layers")).entrySet())
            if (e.getValue().visible) visible.add(e.getKey());
        return visible;
    }

    void broadcast(Intent intent) {
        // Under Robolectric, delivery is queued on the main looper; idling it runs the receivers
        // before broadcast returns, so the next drawFrame sees their effect.
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    void light(float lux) {
        shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
                SensorEventBuilder.newBuilder().setSensor(lightSensor).setValues(new float[] {lux}).setTimestamp(1).build());
    }

    static Object field(Object owner, String name) throws Exception {
        // getDeclaredField sees only fields declared in that exact class, so the loop walks up the
        // superclasses; for example, a field declared in SceneLayer is found on any of its
        // subclasses. If no class declares the name, NoSuchFieldException is thrown.
        for (Class<?> c = owner.getClass(); c != null; c = c.getSuperclass()) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(owner);
            } catch (NoSuchFieldException ignored) {
            }
        }
        throw new NoSuchFieldException(name);
    }
}
