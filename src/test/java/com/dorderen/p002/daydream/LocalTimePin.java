/*
 * pin replaces the JVM-wide default zone, and restore puts back the zone that was current when the
 * object was created, so every test that pins has to restore afterwards, as the @After methods do.
 */
package com.dorderen.p002.daydream;

import java.util.SimpleTimeZone;
import java.util.TimeZone;

/**
 * The clock reads the wall clock in the default time zone. Pinning sets a zone whose local time
 * reads hour:minute:00 now (for the next ~0.9 s the seconds stay 0), so rules that hang on the
 * local time can be tested at a chosen moment.
 */
final class LocalTimePin {
    private static final long DAY_MS = 24 * 60 * 60 * 1000L;
    private final TimeZone original = TimeZone.getDefault();

    void pin(int hour, int minute) {
        long target = (hour * 60L + minute) * 60 * 1000L + 50;
        // The difference is wrapped into the range from -12 h to +12 h. Example: with now at 10:00
        // UTC and a target of 21:47, the offset is 11 h 47 min plus 50 ms, so local time reads
        // 21:47:00.050.
        long offset = Math.floorMod(target - System.currentTimeMillis() % DAY_MS + DAY_MS / 2, DAY_MS) - DAY_MS / 2;
        TimeZone.setDefault(new SimpleTimeZone((int) offset, "pinned"));
    }

    void restore() {
        TimeZone.setDefault(original);
    }
}
