/*
 * Runs the dream end to end through DreamHarness with chosen settings and checks what it produces.
 * The checks cover the meshes visible in each layer, which layers the scene holds, and the clear
 * colour and draw counts recorded by RecordingGl. Battery and mail broadcasts, light sensor events
 * and stopping the dream are also covered. Tests that depend on the hour pin the local time, and
 * @After restores the zone.
 */
package com.dorderen.p002.daydream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.hardware.SensorManager;
import android.net.Uri;

import com.dorderen.calendar.SpinningRing;
import com.dorderen.layers.SceneLayer;
import com.dorderen.state.StateHolder;
import com.dorderen.stubs.RecordingGl;

import java.util.Arrays;
import java.util.Calendar;
import java.util.TreeSet;

import javax.microedition.khronos.opengles.GL10;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P002DaydreamTest {
    /**
     * GRAY_FILL is the clear colour with the default Gray theme and fill mode on, 27/255 per
     * channel; BLACK is what the assertions expect with fill mode off or at night.
     */
    private static final float[] GRAY_FILL = {27 / 255f, 27 / 255f, 27 / 255f, 1f};
    private static final float[] BLACK = {0f, 0f, 0f, 1f};
    /**
     * The Gmail broadcast is matched by action and MIME type, and the K-9 one by action and an
     * email: data URI; both must reach the dream's receivers.
     */
    private static final Intent GMAIL = new Intent("com.android.mail.action.update_notification").setType("application/gmail-ls");
    private static final Intent K9 = new Intent("com.fsck.k9.intent.action.EMAIL_RECEIVED").setData(Uri.parse("email://messages/1"));

    private final LocalTimePin localTime = new LocalTimePin();

    @After
    public void restoreTimeZone() {
        localTime.restore();
    }

    private static TreeSet<String> set(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    @Test
    public void dreamStartsAndDrawsTheClockForNow() throws Exception {
        // 21:47 with the default 24-hour format gives A2 B1 C4 D7 E in Digital1.
        localTime.pin(21, 47);
        DreamHarness h = new DreamHarness().start();

        assertEquals(set("A2", "B1", "C4", "D7", "E"), h.visibleMeshes("Digital1"));
        // Read after pinning, so the expected day, month and weekday come from the same zone the
        // dream uses.
        Calendar today = Calendar.getInstance();
        int day = today.get(Calendar.DAY_OF_MONTH);
        TreeSet<String> dayDigits = set("B" + day % 10);
        if (day >= 10) dayDigits.add("A" + day / 10);
        assertEquals(dayDigits, h.visibleMeshes("CalendarDay"));
        assertEquals(set(String.valueOf((char) ('A' + today.get(Calendar.MONTH)))), h.visibleMeshes("CalendarMonth"));
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, and the layer runs from A for
        // Monday to G for Sunday; indexing GABCDEF with day - 1 converts one to the other, so
        // Wednesday (4) gives C.
        assertEquals(set(String.valueOf("GABCDEF".charAt(today.get(Calendar.DAY_OF_WEEK) - 1))), h.visibleMeshes("CalendarWeek"));
        assertArrayEquals(GRAY_FILL, h.gl().clearColour, 1e-6f);
        assertTrue(h.gl().drawCount(GL10.GL_TRIANGLES) > 0);
    }

    @Test
    public void settingsPickColoursTimeFormatPartsAndFill() throws Exception {
        localTime.pin(15, 47);
        // The Purple theme changes the clear colour and also draws at least one mesh in the
        // lighter purple.
        RecordingGl purple = new DreamHarness().start("colorTheme", "Purple").gl();
        assertArrayEquals(new float[] {92 / 255f, 0f, 113 / 255f, 1f}, purple.clearColour, 1e-6f);
        assertTrue(purple.draws.stream().anyMatch(d -> Arrays.equals(d.colour, new float[] {215 / 255f, 119 / 255f, 237 / 255f, 1f})));

        DreamHarness twelveHour = new DreamHarness().start("colorTheme", "Gray", "timeFormat", "12");
        // 15:47 in 12-hour format is 3:47, so no hour tens mesh is visible.
        assertEquals(set("B3", "C4", "D7", "E"), twelveHour.visibleMeshes("Digital1"));

        // With every optional part and fill mode off, only the time, the default background
        // SecondHand and the default decoration Tartan remain, and the clear colour is exactly
        // black (tolerance 0).
        DreamHarness bare = new DreamHarness().start("timeFormat", "24", "showCalendar", false, "showBattery", false,
                "timeSignalAnimation", false, "emailNotification", false, "emptySpaceFillMode", false);
        assertEquals(set("Digital1", "SecondHand", "Tartan"), new TreeSet<>(bare.layers().keySet()));
        assertArrayEquals(BLACK, bare.gl().clearColour, 0f);
    }

    @Test
    public void settingsPickBackgroundAndDecoration() throws Exception {
        // Each background is added under its own name, and every one draws lines.
        for (String background : new String[] {"SecondHand", "SecondHand2", "Grid", "Triangle", "Stripe", "Gear"}) {
            DreamHarness h = new DreamHarness().start("backgroundTheme", background);
            assertTrue(background, h.layers().containsKey(background));
            assertTrue(background, h.gl().drawCount(GL10.GL_LINES) > 0);
        }
        for (String decoration : new String[] {"Cross", "Tile", "Tartan", "StaticStripe", "Halloween"})
            assertTrue(decoration, new DreamHarness().start("backgroundDecoration", decoration).layers().containsKey(decoration));
        TreeSet<String> none = new TreeSet<>(new DreamHarness().start("backgroundTheme", "SecondHand", "backgroundDecoration", "AG3_None").layers().keySet());
        // AG3_None adds no decoration layer, so only the time, the three calendar layers, Battery,
        // ShootingStar, Mail and the background remain.
        assertEquals(set("Digital1", "CalendarDay", "CalendarMonth", "CalendarWeek", "Battery", "ShootingStar", "Mail", "SecondHand"), none);
    }

    @Test
    public void batteryBarShowsLevelOverScaleAndHidesAtZero() throws Exception {
        DreamHarness h = new DreamHarness().start();
        // A level of 30 over a scale of 200 is 0.15, which appears as model[0], the x scale of bar
        // mesh D; the frame is drawn first so that the layer has applied the broadcast.
        h.broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 30).putExtra("scale", 200));
        h.driver.drawFrame();
        assertTrue(h.mesh("Battery", "D").visible);
        assertEquals(0.15f, h.mesh("Battery", "D").transform.getModel()[0], 1e-6f);

        // A level of 0 hides the bar instead of drawing it at zero width.
        h.broadcast(new Intent(Intent.ACTION_BATTERY_CHANGED).putExtra("level", 0).putExtra("scale", 200));
        h.driver.drawFrame();
        assertFalse(h.mesh("Battery", "D").visible);
    }

    @Test
    public void gmailAndK9MailShowTheIndicatorOnlyWhileDreaming() throws Exception {
        for (Intent mail : new Intent[] {GMAIL, K9}) {
            DreamHarness h = new DreamHarness().start();
            // Mail that arrives while the dream is not dreaming leaves the indicator empty; the
            // same broadcast after onDreamingStarted shows A, B and C.
            h.dream.onDreamingStopped();
            h.broadcast(mail);
            h.driver.drawFrame();
            assertEquals(mail.getAction(), set(), h.visibleMeshes("Mail"));

            h.dream.onDreamingStarted();
            h.broadcast(mail);
            h.driver.drawFrame();
            assertEquals(mail.getAction(), set("A", "B", "C"), h.visibleMeshes("Mail"));
            // Each harness's dream is stopped before the next loop starts a new one.
            h.dreamManager.stopDream();
        }
    }

    @Test
    public void hourlySignalLaunchesSatellitesAtMinuteZeroOnly() throws Exception {
        localTime.pin(10, 30);
        DreamHarness h = new DreamHarness().start();
        // At 10:30 only the first mesh is visible, and it has not rotated.
        h.driver.drawFrames(10);
        assertEquals(set("A"), h.visibleMeshes("ShootingStar"));
        assertEquals(0f, h.mesh("ShootingStar", "A").rotateZ, 0f);

        SpinningRing signal = (SpinningRing) h.layers().get("ShootingStar");
        // getInstance uses the pinned zone, so this is 10:00 today; the layer is driven directly
        // with that moment, so only it sees minute 0 while the rest of the scene stays at 10:30.
        Calendar topOfHour = Calendar.getInstance();
        topOfHour.set(Calendar.MINUTE, 0);
        signal.update(16, topOfHour, new StateHolder());
        signal.update(16, topOfHour, new StateHolder());
        assertEquals(set("A", "B", "C", "D", "E", "F"), h.visibleMeshes("ShootingStar"));
        assertNotEquals(0f, h.mesh("ShootingStar", "A").rotateZ, 0f);
    }

    /** Night: black clear, only the time drawn, as lines. */
    private static void assertNight(DreamHarness h) throws Exception {
        assertArrayEquals(BLACK, h.gl().clearColour, 0f);
        assertEquals(0, h.gl().drawCount(GL10.GL_TRIANGLES));
        // At night each visible Digital1 mesh accounts for exactly one line draw, and nothing else
        // is drawn.
        assertEquals(h.visibleMeshes("Digital1").size(), h.gl().drawCount(GL10.GL_LINES));
    }

    private static void assertDay(DreamHarness h) {
        assertArrayEquals(GRAY_FILL, h.gl().clearColour, 1e-6f);
        assertTrue(h.gl().drawCount(GL10.GL_TRIANGLES) > 0);
    }

    @Test
    public void nightModeTurnsTheSceneToNightInsideThePeriod() throws Exception {
        localTime.pin(2, 0);
        // With the extra condition off, the clock decides alone. At 2:00, inside the default
        // period of 1:00 to 5:00, the first frame is still day, and after 60 frames the scene is
        // night.
        DreamHarness h = new DreamHarness().start("nightMode", true, "nightModeExtraCondition", false);
        assertDay(h);
        h.driver.drawFrames(60);
        assertNight(h);
        // At night the time still reads correctly: 2:00 shows B2 C0 D0 E.
        assertEquals(set("B2", "C0", "D0", "E"), h.visibleMeshes("Digital1"));

        localTime.pin(5, 0);
        // 5:00 is the exclusive end of the period, so the scene returns to day.
        h.driver.drawFrames(60);
        assertDay(h);
    }

    @Test
    public void extraConditionWaitsForTenSecondsOfDarkness() throws Exception {
        localTime.pin(2, 0);
        // The extra condition is on by default, so night needs darkness as well as the period; at
        // 100 lux the scene stays day.
        DreamHarness h = new DreamHarness().start("nightMode", true);
        h.light(100f);
        h.driver.drawFrames(120);
        assertDay(h);

        h.light(0f);
        // Frame counts are written as milliseconds over 16: 562 frames (about 9 s) of darkness
        // still leave day, and 125 more (about 11 s in total) bring night.
        h.driver.drawFrames(9000 / 16);
        assertDay(h);
        h.driver.drawFrames(2000 / 16);
        assertNight(h);

        h.light(100f);
        // Light ends night again within 60 frames.
        h.driver.drawFrames(60);
        assertDay(h);
    }

    @Test
    public void darknessDimsTheScreenOnlyWithAutomaticReduction() throws Exception {
        DreamHarness dimming = new DreamHarness().start();
        dimming.light(0f);
        // With the default automatic reduction, the change follows the sensor event at once, with
        // no frame drawn in between.
        assertFalse(dimming.dream.isScreenBright());
        dimming.light(100f);
        assertTrue(dimming.dream.isScreenBright());

        DreamHarness bright = new DreamHarness().start("automaticBrightnessReduction", false);
        bright.light(0f);
        assertTrue(bright.dream.isScreenBright());
    }

    @Test
    public void stoppedDreamReleasesItsReceiversAndSensor() throws Exception {
        DreamHarness h = new DreamHarness().start();
        Intent battery = new Intent(Intent.ACTION_BATTERY_CHANGED);
        SensorManager sensors = (SensorManager) h.app.getSystemService(Context.SENSOR_SERVICE);
        assertTrue(shadowOf(h.app).hasReceiverForIntent(battery));
        // Before stopping, the dream has a battery receiver and is itself registered as the light
        // sensor listener.
        assertTrue(shadowOf(sensors).hasListener(h.dream));

        h.dreamManager.stopDream();
        for (Intent intent : new Intent[] {battery, GMAIL, K9})
            assertFalse(intent.getAction(), shadowOf(h.app).hasReceiverForIntent(intent));
        assertFalse(shadowOf(sensors).hasListener(h.dream));
    }
}
