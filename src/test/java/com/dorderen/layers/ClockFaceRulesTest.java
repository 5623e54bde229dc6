/*
 * Checks which named meshes each clock and calendar layer leaves visible at a chosen date and
 * time. The helper at builds the moment, shownAt runs a single update of the layer with a fresh
 * StateHolder and then collects the keys of its visible meshes, and each assertion compares those
 * keys as a sorted set, so the order of the meshes does not matter.
 */
package com.dorderen.layers;

import static org.junit.Assert.assertEquals;

import com.dorderen.calendar.DayDigitPanel;
import com.dorderen.calendar.MonthCalendar;
import com.dorderen.calendar.TimeClockFace;
import com.dorderen.calendar.WeekdayClockFace;
import com.dorderen.mesh.Mesh;
import com.dorderen.state.StateHolder;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Map;
import java.util.TreeSet;

import org.junit.Test;

public class ClockFaceRulesTest {

    /**
     * clear() zeroes every field, seconds and milliseconds included, so only the given fields
     * count; month is zero-based as in Calendar, so 0 is January, and the year is always 2026.
     */
    private static Calendar at(int month, int day, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(2026, month, day, hour, minute);
        return c;
    }

    private static TreeSet<String> set(String... names) {
        return new TreeSet<>(Arrays.asList(names));
    }

    private static TreeSet<String> shownAt(SceneLayer layer, Calendar c) {
        // One update is enough for the assertions below; 16 is the frame time passed to update.
        layer.update(16, c, new StateHolder());
        TreeSet<String> shown = new TreeSet<>();
        for (Map.Entry<String, Mesh> e : layer.layers.entrySet())
            if (e.getValue().visible) shown.add(e.getKey());
        return shown;
    }

    @Test
    public void timeFaceReadsTwelveAndTwentyFourHourTime() {
        // The argument before the last is true here and false for twentyFour below; the assertions
        // show it picks 12-hour reading: 0:05 reads 12:05 (A1 B2 C0 D5).
        SceneLayer twelve = new TimeClockFace("AGM", "Digital1", 0, 0, 0, 0, 0, 0, true, 0, "C", "A", true, true);
        assertEquals(set("A1", "B2", "C0", "D5", "E"), shownAt(twelve, at(0, 1, 0, 5)));
        assertEquals(set("A1", "B2", "C3", "D0", "E"), shownAt(twelve, at(0, 1, 12, 30)));
        // 19:45 reads 7:45 in 12-hour time, and with a single hour digit no A mesh is visible at
        // all.
        assertEquals(set("B7", "C4", "D5", "E"), shownAt(twelve, at(0, 1, 19, 45)));

        SceneLayer twentyFour = new TimeClockFace("AGM", "Digital1", 0, 0, 0, 0, 0, 0, true, 0, "C", "A", false, true);
        // The hour tens mesh A appears only when that digit is nonzero (0:05 shows no A), while
        // the minute tens mesh C is always visible, here as C0; E is visible in every case.
        assertEquals(set("B0", "C0", "D5", "E"), shownAt(twentyFour, at(0, 1, 0, 5)));
        assertEquals(set("B9", "C5", "D9", "E"), shownAt(twentyFour, at(0, 1, 9, 59)));
        assertEquals(set("A1", "B9", "C4", "D5", "E"), shownAt(twentyFour, at(0, 1, 19, 45)));
        // 23:10 splits into A2 B3 for the hour and C1 D0 for the minute.
        assertEquals(set("A2", "B3", "C1", "D0", "E"), shownAt(twentyFour, at(0, 1, 23, 10)));
    }

    @Test
    public void dayPanelShowsATensDigitFromTheTenthOn() {
        // A holds the tens digit of the day of the month and B the ones digit; days 1 to 9 show B
        // alone.
        SceneLayer day = new DayDigitPanel("AGE1", "CalendarDay", 0, 0, 0, 0, 0, 0, true, 0, "C", "A");
        assertEquals(set("B9"), shownAt(day, at(0, 9, 12, 0)));
        assertEquals(set("A1", "B0"), shownAt(day, at(0, 10, 12, 0)));
        assertEquals(set("A1", "B9"), shownAt(day, at(0, 19, 12, 0)));
        assertEquals(set("A2", "B0"), shownAt(day, at(0, 20, 12, 0)));
        assertEquals(set("A3", "B0"), shownAt(day, at(0, 30, 12, 0)));
        assertEquals(set("A3", "B1"), shownAt(day, at(0, 31, 12, 0)));
    }

    @Test
    public void weekdayFaceRunsFromMondayAToSundayG() {
        SceneLayer week = new WeekdayClockFace("AGE3", "CalendarWeek", 0, 0, 0, 0, 0, 0, true, 0, "C", "A");
        // 14 December 2026 is a Monday.
        for (int i = 0; i < 7; i++)
            assertEquals(set(String.valueOf((char) ('A' + i))), shownAt(week, at(Calendar.DECEMBER, 14 + i, 12, 0)));
    }

    @Test
    public void monthCalendarShowsOnePagePerMonth() {
        SceneLayer month = new MonthCalendar("AGE2", "CalendarMonth", 0, 0, 0, 0, 0, 0, true, 0, "C", "A");
        // Calendar.JANUARY is 0, so 'A' + m runs from A for January to L for December.
        for (int m = Calendar.JANUARY; m <= Calendar.DECEMBER; m++)
            assertEquals(set(String.valueOf((char) ('A' + m))), shownAt(month, at(m, 1, 12, 0)));
    }
}
