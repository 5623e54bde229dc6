/*
 * The two starts of the app under Robolectric, as the system would start them: the daydream
 * through the dream manager and GL stand-ins, and the settings screen that the system's daydream
 * settings open. Run one with: mvn -B -q test -Dtest=DaydreamStart#dream (or #settings).
 */
package com.dorderen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.preference.Preference;
import android.preference.PreferenceScreen;
import android.service.dreams.DreamService;
import android.view.View;

import com.dorderen.p002.daydream.P002Daydream;
import com.dorderen.p002.daydream.P002Preference;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Map;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
public class DaydreamStart {

    @Test
    public void dream() throws Exception {
        DreamManagerStandIn dreamManager = new DreamManagerStandIn();
        P002Daydream dream = dreamManager.startDream(P002Daydream.class);
        GlThreadDriver driver = new GlThreadDriver(dream, 1080, 1920);
        for (int second = 1; second <= 3; second++) {
            driver.drawFrames((int) (1000 / GlThreadDriver.FRAME_MS));
            System.out.println(describeFrame(second, driver.gl));
        }
        dreamManager.stopDream();
        System.out.println("dream stopped");
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void settings() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        ComponentName dream = new ComponentName(context, P002Daydream.class);
        ComponentName settings = DreamService.getDreamMetadata(context,
                context.getPackageManager().getServiceInfo(dream, PackageManager.GET_META_DATA)).settingsActivity;
        // The settings activity is built straight from the component that the dream's metadata
        // names, and setup() runs it through create, start and resume, instead of the system's
        // daydream settings launching it with an intent.
        P002Preference activity = Robolectric.buildActivity(P002Preference.class,
                new Intent().setComponent(settings)).setup().get();
        shadowOf(Looper.getMainLooper()).idle();

        Map<String, ?> values = activity.getPreferenceManager().getSharedPreferences().getAll();
        PreferenceScreen screen = activity.getPreferenceScreen();
        for (int i = 0; i < screen.getPreferenceCount(); i++) {
            Preference preference = screen.getPreference(i);
            System.out.println(preference.getKey() + " | " + preference.getTitle() + " | " + values.get(preference.getKey()));
        }

        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File png = new File("target/settings.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: " + png.getAbsolutePath());
    }

    private static String describeFrame(int second, RecordingGl gl) {
        TreeSet<String> colours = new TreeSet<>();
        for (RecordingGl.Draw draw : gl.draws)
            colours.add(rgb(draw.colour));
        return second + " s: clear " + rgb(gl.clearColour)
                + ", filled draws " + gl.drawCount(GL10.GL_TRIANGLES)
                + ", line draws " + gl.drawCount(GL10.GL_LINES)
                + ", colours " + colours;
    }

    private static String rgb(float[] colour) {
        return "(" + Math.round(colour[0] * 255) + "," + Math.round(colour[1] * 255) + "," + Math.round(colour[2] * 255) + ")";
    }
}
