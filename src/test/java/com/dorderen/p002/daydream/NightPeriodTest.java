/*
 * Tests the rule in DaydreamClock's private isNightTime, calling it by reflection. Each test
 * stores a night period under the four int keys, builds a clock, then pins the local time before
 * every call. @After puts back the default time zone, since pinning changes it for the whole JVM.
 */
package com.dorderen.p002.daydream;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.dorderen.camera.ProjectionType;

import java.lang.reflect.Method;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class NightPeriodTest {
    private final LocalTimePin localTime = new LocalTimePin();

    @After
    public void restoreTimeZone() {
        localTime.restore();
    }

    private static DaydreamClock clockWithPeriod(int hourFrom, int minuteFrom, int hourTo, int minuteTo) {
        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
        prefs.edit().putInt("nightPeriodHourFrom", hourFrom).putInt("nightPeriodMinuteFrom", minuteFrom)
                .putInt("nightPeriodHourTo", hourTo).putInt("nightPeriodMinuteTo", minuteTo).commit();
        // The keys are committed before the clock is built, so they are in place whether the
        // constructor or isNightTime reads them.
        return new DaydreamClock(prefs, 25, 80.0f, true, ProjectionType.Orthographic);
    }

    private boolean isNightAt(DaydreamClock clock, int hour, int minute) throws Exception {
        // The time is pinned just before the call because isNightTime reads the current local time
        // when it runs.
        localTime.pin(hour, minute);
        Method isNightTime = DaydreamClock.class.getDeclaredMethod("isNightTime");
        isNightTime.setAccessible(true);
        return (Boolean) isNightTime.invoke(clock);
    }

    @Test
    public void periodAcrossMidnightCoversTheLateEveningAndEarlyMorning() throws Exception {
        DaydreamClock clock = clockWithPeriod(22, 0, 6, 0);
        assertTrue(isNightAt(clock, 23, 0));
        assertTrue(isNightAt(clock, 2, 0));
        assertFalse(isNightAt(clock, 12, 0));
        // With the period from 22:00 to 6:00, one minute before the start is still day, while
        // 23:00 and 2:00 on either side of midnight are night.
        assertFalse(isNightAt(clock, 21, 59));
    }

    @Test
    public void equalStartAndEndMakeTheWholeDayNight() throws Exception {
        DaydreamClock clock = clockWithPeriod(7, 30, 7, 30);
        assertTrue(isNightAt(clock, 7, 30));
        // When start equals end, both the start moment and a time far from it count as night.
        assertTrue(isNightAt(clock, 19, 0));
    }

    @Test
    public void startIsInclusiveAndEndExclusive() throws Exception {
        DaydreamClock clock = clockWithPeriod(1, 0, 5, 0);
        assertFalse(isNightAt(clock, 0, 59));
        assertTrue(isNightAt(clock, 1, 0));
        assertTrue(isNightAt(clock, 4, 59));
        // Both edges are checked: 1:00 and 4:59 are inside the period, while 0:59 and 5:00 are
        // outside.
        assertFalse(isNightAt(clock, 5, 0));
    }
}
