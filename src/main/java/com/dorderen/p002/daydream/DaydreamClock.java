/*
 * Drives a clock scene on top of BaseRenderer. The constructor first registers eight named colour
 * palettes, each a 10-row colour table plus a key-to-row map for every scene part. It then replays
 * each stored preference through onPreferenceChanged, which picks the palette, adds layers to the
 * scene and loads the night window. Each frame, onUpdate adds up elapsed time and, about every 800
 * ms, decides whether to enter or leave night display; applyNightMode then turns that decision
 * into fill, debugMode and pause changes. The night fields are shared: onPreferenceChanged and
 * onVisibilityChanged write them, and onUpdate reads them.
 */
package com.dorderen.p002.daydream;

import android.content.SharedPreferences;

import com.dorderen.p002.wave.ArrowPanel;
import com.dorderen.p002.wave.CrossPanel;
import com.dorderen.p002.wave.DiamondPanel;
import com.dorderen.p002.wave.StripePanel;
import com.dorderen.p002.wave.WaveGrid;
import com.dorderen.layers2.ClockRingsLayer;
import com.dorderen.layers2.RotatingStarLayer;
import com.dorderen.layers2.ScrollingBandLayer;
import com.dorderen.layers2.SecondHandLayer;
import com.dorderen.layers2.SpinningDialLayer;
import com.dorderen.layers2.SweepLayer;
import com.dorderen.calendar.CalendarPanel;
import com.dorderen.calendar.DayDigitPanel;
import com.dorderen.calendar.TimeClockFace;
import com.dorderen.calendar.TriplePanel;
import com.dorderen.calendar.MonthCalendar;
import com.dorderen.calendar.SpinningRing;
import com.dorderen.calendar.WeekdayClockFace;
import com.dorderen.camera.ProjectionType;
import com.dorderen.render.BaseRenderer;

import java.util.Calendar;
import java.util.TimeZone;

/**
 * The background, scene, camera, effects and debugMode used throughout are not declared here, so
 * they come from BaseRenderer.
 */
public final class DaydreamClock extends BaseRenderer {
  /**
   * The night window's start and end, as hour of day and minute, which isNightTime compares
   * against the current time. The preference defaults make it 1:00 to 5:00.
   */
  private int nightPeriodHourFrom;
  private int nightPeriodMinuteFrom;
  private int nightPeriodHourTo;
  private int nightPeriodMinuteTo;
  /**
   * When true, entering night also needs nightElapsedTime to reach 10000, and an active night ends
   * as soon as nightAccumulate turns false.
   */
  private boolean nightModeExtraCondition;
  /**
   * Set from timeFormat. It is passed by value into the TimeClockFace constructor, so a layer that
   * already exists keeps the value it was given.
   */
  private boolean use12HourFormat = true;
  /**
   * Passed by value into the calendar, battery, mail, shooting-star and decoration layers when
   * they are built, so it must be loaded before those keys are replayed.
   */
  private boolean showCalendar = true;
  /**
   * The fill setting used by day. applyNightMode reads it again when night ends, so day returns to
   * the user's choice.
   */
  private boolean emptySpaceFillMode = true;
  /**
   * The user's night-mode switch. It is checked only on the way into night, and each time it is
   * loaded it also overwrites nightAccumulate.
   */
  private boolean nightMode = false;
  /**
   * Copied into debugMode when night starts, so a change made while night is active shows only at
   * the next entry.
   */
  private boolean renderAsWireframe = true;
  /**
   * True while time counts toward the 10 s. The nightMode preference and onVisibilityChanged both
   * write it, and whichever runs last wins.
   */
  private boolean nightAccumulate = true;
  /**
   * True while night display is applied. It makes onUpdate call applyNightMode only on a change,
   * not on every 800 ms check.
   */
  private boolean nightActive = false;
  /**
   * Milliseconds counted toward the extra condition, capped at 10000 and reset to 0 on every night
   * entry and exit.
   */
  private long nightElapsedTime = 0;
  /**
   * Time counter for the roughly 800 ms night check. It is reset to 0 each time the check runs.
   */
  private long elapsedTime = 0;
  
  /**
   * Builds the renderer in a fixed order: palettes, then preferences, then the day state. The
   * rendering arguments go straight to BaseRenderer.
   */
  public DaydreamClock(SharedPreferences prefs, int frameBufferSize, float fps, boolean syncClock, ProjectionType projectionType) {
    super(frameBufferSize, fps, syncClock, projectionType);
    
    // These must run before colorTheme is applied below, because setThemeName is handed one of the
    // palette names registered here.
    initPurplePalette();
    initOrangePalette();
    initWhitePalette();
    initBluePalette();
    initBrownPalette();
    initPinkPalette();
    initGreenPalette();
    // Gray must stay registered, because "Gray" is the colorTheme default used when nothing is
    // stored.
    initGrayPalette();
    
    // After colorTheme, the order still matters. timeFormat and showCalendar come before clockType
    // because TimeClockFace receives both values. showCalendar comes before showBattery,
    // timeSignalAnimation, emailNotification and backgroundDecoration, whose layers also receive
    // it.
    onPreferenceChanged(prefs, "colorTheme");
    onPreferenceChanged(prefs, "emptySpaceFillMode");
    onPreferenceChanged(prefs, "timeFormat");
    onPreferenceChanged(prefs, "showCalendar");
    // Loading nightMode sets only flags. Night display can start only later, from onUpdate,
    // because nightActive starts false.
    onPreferenceChanged(prefs, "nightMode");
    onPreferenceChanged(prefs, "renderAsWireframe");
    onPreferenceChanged(prefs, "nightPeriodHourFrom");
    onPreferenceChanged(prefs, "nightPeriodMinuteFrom");
    onPreferenceChanged(prefs, "nightPeriodHourTo");
    onPreferenceChanged(prefs, "nightPeriodMinuteTo");
    onPreferenceChanged(prefs, "nightModeExtraCondition");      
    onPreferenceChanged(prefs, "clockType");
    onPreferenceChanged(prefs, "backgroundTheme");      
    onPreferenceChanged(prefs, "backgroundDecoration");
    onPreferenceChanged(prefs, "showBattery");
    onPreferenceChanged(prefs, "timeSignalAnimation");
    onPreferenceChanged(prefs, "emailNotification");
    
    // Starts in day state whatever renderAsWireframe holds, because that flag reaches debugMode
    // only when night begins.
    debugMode = false;
    requestRedraw(); 
  }
  
  /**
   * Maps ten keys ending in the digits 0 to 9 to the same number as palette row. For example,
   * "Gray" + "ColorPalette" + "3" maps to row 3, so every row of a 10-row palette is reachable by
   * key.
   */
  private void registerDigitSlots(final String prefix, final String partName) {
    background.putIndex(prefix + partName + "0", 0);
    background.putIndex(prefix + partName + "1", 1);
    background.putIndex(prefix + partName + "2", 2);
    background.putIndex(prefix + partName + "3", 3);
    background.putIndex(prefix + partName + "4", 4);
    background.putIndex(prefix + partName + "5", 5);
    background.putIndex(prefix + partName + "6", 6);
    background.putIndex(prefix + partName + "7", 7);
    background.putIndex(prefix + partName + "8", 8);
    background.putIndex(prefix + partName + "9", 9);
  }
  
  /**
   * Maps 29 keys to one row: A1 and A2, B0 to B9, C0 to C5, D0 to D9, and E alone. For example,
   * registerSlotSet("Purple", "Digital1", 7) makes "PurpleDigital1B4" map to 7.
   */
  private void registerSlotSet(final String prefix, final String partName, final int slotIndex) {
    background.putIndex(prefix + partName + "A" + "1", slotIndex);
    background.putIndex(prefix + partName + "A" + "2", slotIndex);
    background.putIndex(prefix + partName + "B" + "0", slotIndex);
    background.putIndex(prefix + partName + "B" + "1", slotIndex);
    background.putIndex(prefix + partName + "B" + "2", slotIndex);
    background.putIndex(prefix + partName + "B" + "3", slotIndex);
    background.putIndex(prefix + partName + "B" + "4", slotIndex);
    background.putIndex(prefix + partName + "B" + "5", slotIndex);
    background.putIndex(prefix + partName + "B" + "6", slotIndex);
    background.putIndex(prefix + partName + "B" + "7", slotIndex);
    background.putIndex(prefix + partName + "B" + "8", slotIndex);
    background.putIndex(prefix + partName + "B" + "9", slotIndex);
    background.putIndex(prefix + partName + "C" + "0", slotIndex);
    background.putIndex(prefix + partName + "C" + "1", slotIndex);
    background.putIndex(prefix + partName + "C" + "2", slotIndex);
    background.putIndex(prefix + partName + "C" + "3", slotIndex);
    background.putIndex(prefix + partName + "C" + "4", slotIndex);
    background.putIndex(prefix + partName + "C" + "5", slotIndex);
    background.putIndex(prefix + partName + "D" + "0", slotIndex);
    background.putIndex(prefix + partName + "D" + "1", slotIndex);
    background.putIndex(prefix + partName + "D" + "2", slotIndex);
    background.putIndex(prefix + partName + "D" + "3", slotIndex);
    background.putIndex(prefix + partName + "D" + "4", slotIndex);
    background.putIndex(prefix + partName + "D" + "5", slotIndex);
    background.putIndex(prefix + partName + "D" + "6", slotIndex);
    background.putIndex(prefix + partName + "D" + "7", slotIndex);
    background.putIndex(prefix + partName + "D" + "8", slotIndex);
    background.putIndex(prefix + partName + "D" + "9", slotIndex);
    background.putIndex(prefix + partName + "E", slotIndex);
  }
  
  /**
   * Maps the twelve single-letter keys A to L for one part to the same row.
   */
  private void registerLetterSlots(final String prefix, final String partName, final int slotIndex) {
    background.putIndex(prefix + partName + "A", slotIndex);
    background.putIndex(prefix + partName + "B", slotIndex);
    background.putIndex(prefix + partName + "C", slotIndex);
    background.putIndex(prefix + partName + "D", slotIndex);
    background.putIndex(prefix + partName + "E", slotIndex);
    background.putIndex(prefix + partName + "F", slotIndex);
    background.putIndex(prefix + partName + "G", slotIndex);
    background.putIndex(prefix + partName + "H", slotIndex);
    background.putIndex(prefix + partName + "I", slotIndex);
    background.putIndex(prefix + partName + "J", slotIndex);
    background.putIndex(prefix + partName + "K", slotIndex);
    background.putIndex(prefix + partName + "L", slotIndex);
  }
  
  /**
   * Maps eight Z keys in two groups: plain Z and Z2 to Z6 (six keys) take firstChangeIndex, and Z7
   * and Z8 take secondChangeIndex. There is no Z1 key. With Purple's arguments 5 and 0,
   * "PurpleDigital1Z3" maps to 5 and "PurpleDigital1Z8" maps to 0.
   */
  private void registerZoneSlots(final String prefix, final String partName, final int firstChangeIndex, final int secondChangeIndex) {
    background.putIndex(prefix + partName + "Z", firstChangeIndex);
    background.putIndex(prefix + partName + "Z2", firstChangeIndex);
    background.putIndex(prefix + partName + "Z3", firstChangeIndex);
    background.putIndex(prefix + partName + "Z4", firstChangeIndex);
    background.putIndex(prefix + partName + "Z5", firstChangeIndex);
    background.putIndex(prefix + partName + "Z6", firstChangeIndex);
    background.putIndex(prefix + partName + "Z7", secondChangeIndex);
    background.putIndex(prefix + partName + "Z8", secondChangeIndex);
  }
  
  /**
   * Maps 13 keys to one row. It covers the A and B groups of registerSlotSet but adds A3 and
   * leaves out the C, D and E keys.
   */
  private void registerSubSlots(final String prefix, final String partName, final int slotIndex) {
    background.putIndex(prefix + partName + "A" + "1", slotIndex);
    background.putIndex(prefix + partName + "A" + "2", slotIndex);
    background.putIndex(prefix + partName + "A" + "3", slotIndex);
    background.putIndex(prefix + partName + "B" + "0", slotIndex);
    background.putIndex(prefix + partName + "B" + "1", slotIndex);
    background.putIndex(prefix + partName + "B" + "2", slotIndex);
    background.putIndex(prefix + partName + "B" + "3", slotIndex);
    background.putIndex(prefix + partName + "B" + "4", slotIndex);
    background.putIndex(prefix + partName + "B" + "5", slotIndex);
    background.putIndex(prefix + partName + "B" + "6", slotIndex);
    background.putIndex(prefix + partName + "B" + "7", slotIndex);
    background.putIndex(prefix + partName + "B" + "8", slotIndex);
    background.putIndex(prefix + partName + "B" + "9", slotIndex);
  }
  
  /**
   * Maps the seven single-letter keys A to G for one part to the same row.
   */
  private void registerWeekSlots(final String prefix, final String partName, final int slotIndex) {
    background.putIndex(prefix + partName + "A", slotIndex);
    background.putIndex(prefix + partName + "B", slotIndex);
    background.putIndex(prefix + partName + "C", slotIndex);
    background.putIndex(prefix + partName + "D", slotIndex);
    background.putIndex(prefix + partName + "E", slotIndex);
    background.putIndex(prefix + partName + "F", slotIndex);
    background.putIndex(prefix + partName + "G", slotIndex);
  }
  
  @Override
  protected void onUpdate(final long duration, final Calendar rightNow) {
    // With the extra condition, night mode waits until 10 s of time have accumulated
    if (nightModeExtraCondition) {
      // The counter is clamped at 10000 so it stops growing once the threshold is met. With 16 ms
      // frames it takes 625 frames to get there. While accumulation is off, the counter is zeroed
      // every frame, so a full 10 s must count again from scratch.
      if (nightAccumulate) {
        nightElapsedTime += duration;
        if (nightElapsedTime > 10000) nightElapsedTime = 10000;
      } else {
        nightElapsedTime = 0;
      }
    }
    
    // Night state is checked about every 800 ms
    elapsedTime += duration;
    // The check runs on the first frame that takes the total past 800. The counter is then set to
    // 0, not reduced by 800, so any extra time is dropped. For example, with 16 ms frames, 51
    // frames give 816 and the check runs about every 51 frames.
    if (elapsedTime > 800) {
      elapsedTime = 0;      
      // Entering night needs nightMode on and the clock inside the window. With the extra
      // condition it also needs the full 10000 ms. Without the extra condition, that third test is
      // skipped.
      if (nightActive==false) {
        if (nightMode) {
          if (isNightTime()) {
            if (!nightModeExtraCondition || (nightModeExtraCondition && nightElapsedTime>=10000) ) {
              // Resetting on entry means that after a later exit, another full 10 s must count
              // before night can return.
              nightElapsedTime = 0;
              nightActive = true;
              applyNightMode(nightActive);
            }
          }
        }
      } else {
        // Leaving night depends on the window or, with the extra condition, on accumulation
        // stopping. For example, onVisibilityChanged(false) or turning the nightMode preference
        // off sets nightAccumulate to false. Without the extra condition, only the end of the
        // window ends night.
        if ((nightModeExtraCondition && nightAccumulate==false) || !isNightTime()) {
          nightElapsedTime = 0;
          nightActive = false;
          applyNightMode(nightActive);
        }
      }
    }
  }
  
  /**
   * Switches between night and day display. Night drops the fill colour, copies renderAsWireframe
   * into debugMode and pauses the scene. Day reverses each of these.
   */
  private void applyNightMode(final boolean nightStarting) {
    // Night turns the fill off and shows the wireframe setting through debugMode.
    if (nightStarting) {
      background.setUseYVariant(false);
      debugMode = renderAsWireframe;
    } else {
      // Day restores the fill chosen by emptySpaceFillMode rather than always filling.
      background.setUseYVariant(emptySpaceFillMode);
      debugMode = false;
    }
    
    // A redraw is requested on both transitions. The scene is then paused for night and unpaused
    // for day.
    requestRedraw();
    scene.setPaused(nightStarting);
  }
  
  /**
   * Builds start and end times on today's date, taken from the current time with seconds set to 0.
   * The clock counts as night from the start minute, inclusive, up to the end minute, exclusive.
   * Equal start and end times give a whole-day window.
   */
  private boolean isNightTime() {
    // Reads the clock in the default time zone at call time, separately from the Calendar passed
    // to onUpdate.
    final Calendar rightNow = Calendar.getInstance( TimeZone.getDefault() );
    
    // The clones let the hour and minute be set without changing rightNow, which is compared
    // against both times below.
    final Calendar FROM = (Calendar) rightNow.clone();
    final Calendar TO = (Calendar) rightNow.clone();    
    
    FROM.set(Calendar.HOUR_OF_DAY, nightPeriodHourFrom);
    FROM.set(Calendar.MINUTE, nightPeriodMinuteFrom);
    FROM.set(Calendar.SECOND, 0);
    TO.set(Calendar.HOUR_OF_DAY, nightPeriodHourTo);
    TO.set(Calendar.MINUTE, nightPeriodMinuteTo);
    TO.set(Calendar.SECOND, 0);
    
    // Period that wraps past midnight ends on the next day
    if ( FROM.compareTo(TO) >= 0 ) {
      // Moving the end to the next day handles windows that cross midnight. Calendar.add carries
      // over month and year ends. For example, with 22:00 to 05:00, the end becomes 05:00
      // tomorrow.
      TO.add(Calendar.DAY_OF_MONTH, 1);
    }
    
    // If the window has not started yet today, the current time is moved to tomorrow. This catches
    // the part of a wrapping window after midnight. For 22:00 to 05:00 at 03:00, now becomes 03:00
    // tomorrow, which is before 05:00 tomorrow, so the result is true. At 12:00, now becomes 12:00
    // tomorrow, which is not before 05:00 tomorrow, so the result is false.
    if ( FROM.compareTo(rightNow) > 0 ) {
      rightNow.add(Calendar.DAY_OF_MONTH, 1);
    }
    
    // The strict comparison makes the end minute exclusive. With the default 1:00 to 5:00 window,
    // 02:00 gives true. At 00:30, now is moved to tomorrow, which is past 05:00 today, so the
    // result is false.
    return ( rightNow.compareTo(TO) < 0 );
  }
  
  /**
   * Handles one key per call, matched exactly with equals, so a null key throws
   * NullPointerException and an unknown key changes nothing. Each layer's second constructor
   * argument is the part name used in the palette keys, such as "Battery" or "Tartan".
   */
  protected void onPreferenceChanged(SharedPreferences prefs, String key) {
    if (key.equals("clockType")) {
      // Only "Digital1" adds a layer here. Camera and light presets are still looked up with
      // whatever string is stored.
      String value = prefs.getString(key, "Digital1");
      
      // Add
      if (value.equals("Digital1")) scene.putLayer( "Digital1", new TimeClockFace("AGM", "Digital1", 0, 0, 0, 0, 0, 0, true, 0, "C", "A", use12HourFormat, showCalendar));
      
      // The camera preset and the light preset are both looked up by the clock type string. Each
      // is marked dirty after it is applied.
      camera.applyPreset( scene.getCameraPreset(value) );
      
      camera.markDirty();
      
      effects.setPreset( scene.getLightPreset(value) );
      effects.markDirty();
    }
    else if (key.equals("showCalendar")) {
      // When true, this adds the three calendar layers. When false, this branch neither adds nor
      // removes anything.
      showCalendar = prefs.getBoolean(key, true);
      
      if (showCalendar) {
        scene.putLayer( "CalendarDay", new DayDigitPanel("AGE1", "CalendarDay", 0, 0, 0, 0, 0, 0, true, 0, "C", "A") );
        scene.putLayer( "CalendarMonth", new MonthCalendar("AGE2", "CalendarMonth", 0, 0, 0, 0, 0, 0, true, 0, "C", "A") );
        scene.putLayer( "CalendarWeek", new WeekdayClockFace("AGE3", "CalendarWeek", 0, 0, 0, 0, 0, 0, true, 0, "C", "A") );
      }
    } else if (key.equals("showBattery")) {
      // This and the next two keys default to true. Each adds one layer that receives the current
      // showCalendar value.
      if (prefs.getBoolean(key, true))
        scene.putLayer("Battery", new CalendarPanel("AGE4", "Battery", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
    } else if (key.equals("timeSignalAnimation")) {
      if (prefs.getBoolean(key, true))
        scene.putLayer("ShootingStar", new SpinningRing("AGE5", "ShootingStar", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
    } else if (key.equals("emailNotification")) {
      if (prefs.getBoolean(key, true))
        scene.putLayer("Mail", new TriplePanel("AGE6", "Mail", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
    } else if (key.equals("backgroundTheme")) {
      // Defaults to "SecondHand", and each value adds a layer named after the value. A value that
      // matches none of these adds nothing. Only "Triangle" passes non-zero first numbers, -1.3f
      // and -1.25f.
      String value = prefs.getString(key, "SecondHand");
      if (value.equals("SecondHand")) scene.putLayer("SecondHand", new SpinningDialLayer("AGB", "SecondHand", 0, 0, 0, 0, 0, 0, true, 0, "", ""));
      else if (value.equals("SecondHand2")) scene.putLayer("SecondHand2", new SecondHandLayer("AGB", "SecondHand2", 0, 0, 0, 0, 0, 0, true, 0, "", ""));
      else if (value.equals("Grid")) scene.putLayer("Grid", new ScrollingBandLayer("AGB", "Grid", 0, 0, 0, 0, 0, 0, true, 0, "", ""));
      else if (value.equals("Triangle")) scene.putLayer("Triangle", new RotatingStarLayer("AGB", "Triangle", -1.3f, -1.25f, 0, 0, 0, 0, true, 0, "", ""));
      else if (value.equals("Stripe")) scene.putLayer("Stripe", new SweepLayer("AGB", "Stripe", 0, 0, 0, 0, 0, 0, true, 0, "", ""));
      else if (value.equals("Gear")) scene.putLayer("Gear", new ClockRingsLayer("AGB", "Gear", 0, 0, 0, 0, 0, 0, true, 0, "", ""));
    } else if (key.equals("backgroundDecoration")) {
      // Defaults to "Tartan". "AG3_None", and any value that matches none of these, adds no
      // decoration layer.
      String value = prefs.getString(key, "Tartan");
      if (value.equals("Cross")) scene.putLayer("Cross", new ArrowPanel("AGE7", "Cross", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
      else if (value.equals("Tile")) scene.putLayer("Tile", new WaveGrid("AGE7", "Tile", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
      else if (value.equals("Tartan")) scene.putLayer("Tartan", new StripePanel("AGE7", "Tartan", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
      else if (value.equals("StaticStripe")) scene.putLayer("StaticStripe", new CrossPanel("AGE7", "StaticStripe", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
      else if (value.equals("Halloween")) scene.putLayer("Halloween", new DiamondPanel("AGE7", "Halloween", 0, 0, 0, 0, 0, 0, true, 0, "", "", showCalendar));
      else if (value.equals("AG3_None")) {}
    } else if (key.equals("timeFormat")) {
      // Stored as a string. Only "12" selects 12-hour format; the default "24" and any other
      // string select false.
      use12HourFormat = prefs.getString(key, "24").equals("12");
    } else if (key.equals("colorTheme")) {
      // The default "Gray" and every stored value are expected to match a palette name given to
      // putTheme.
      background.setThemeName(prefs.getString(key, "Gray"));
    } else if (key.equals("emptySpaceFillMode")) {
      // The fill setting is applied at once, even while night is active. applyNightMode reads it
      // again when day returns.
      emptySpaceFillMode = prefs.getBoolean(key, true);
      background.setUseYVariant(emptySpaceFillMode);
    } else if (key.equals("nightMode")) {
      // Copying nightMode into nightAccumulate restarts counting when it is switched on and stops
      // counting when it is switched off. It also overwrites any value set by onVisibilityChanged.
      nightMode = prefs.getBoolean(key, false);
      nightAccumulate = nightMode;
    } else if (key.equals("renderAsWireframe")) {
      renderAsWireframe = prefs.getBoolean(key, true);
    } else if (key.equals("nightPeriodHourFrom")) {
      // The four night-time values are not range-checked here and go straight into Calendar.set in
      // isNightTime.
      nightPeriodHourFrom = prefs.getInt(key, 1);
    } else if (key.equals("nightPeriodMinuteFrom")) {
      nightPeriodMinuteFrom = prefs.getInt(key, 0);
    } else if (key.equals("nightPeriodHourTo")) {
      nightPeriodHourTo = prefs.getInt(key, 5);
    } else if (key.equals("nightPeriodMinuteTo")) {
      nightPeriodMinuteTo = prefs.getInt(key, 0);
    } else if (key.equals("nightModeExtraCondition")) {
      // Defaults to true, so the 10 s accumulation rule applies unless it is turned off.
      nightModeExtraCondition = prefs.getBoolean(key, true);
    }
  }
  
  /**
   * Each palette holds 10 rows of 4 floats, filled by setColorRgba with three colour values and 1 as
   * the last value. Every index given to putIndex must lie in 0–9. The key is palette name +
   * part name + suffix, and all eight palette methods register the same key set; only the indexes
   * differ.
   */
  private void initPurplePalette() {
    // 10 colours by 4 components. Indexes used below must stay under 10.
    final float[][] activeColors = new float[10][4];
    
    // Components are passed on a 0 to 255 scale, and fractions are allowed. In this palette the
    // rows get lighter from row 0 to row 9.
    background.setColorRgba(activeColors[0], 57, 0, 70, 1);
    background.setColorRgba(activeColors[1], 70, 0, 86, 1);
    background.setColorRgba(activeColors[2], 92, 0, 113, 1);
    background.setColorRgba(activeColors[3], 116, 0, 142, 1);
    background.setColorRgba(activeColors[4], 148, 0, 182, 1);
    background.setColorRgba(activeColors[5], 181, 0, 223, 1);
    background.setColorRgba(activeColors[6], 201, 79, 229, 1);
    background.setColorRgba(activeColors[7], 215, 119, 237, 1);
    background.setColorRgba(activeColors[8], 231, 153, 250, 1);
    background.setColorRgba(activeColors[9], 239, 172, 255, 1);
    
    // The palette is stored under the same string that the colorTheme preference must hold. Each
    // init method makes its own new array, so palettes do not share rows.
    background.putTheme("Purple", activeColors);
    
    // All 29 Digital1 slot keys use row 7 in Purple.
    registerSlotSet("Purple", "Digital1", 7);
    
    // The Digital1 Y key has its own row. Purple uses 2, Pink uses 5 and the other palettes use 1.
    background.putIndex("Purple" + "Digital1" + "Y", 2);
    
    // In Purple, the six lower Z keys use row 5 and Z7 and Z8 use row 0.
    registerZoneSlots("Purple", "Digital1", 5, 0);
    
    registerSubSlots("Purple", "CalendarDay", 5);
    
    registerLetterSlots("Purple", "CalendarMonth", 6);
    
    registerWeekSlots("Purple", "CalendarWeek", 8);
    
    // Battery
    background.putIndex("Purple" + "Battery" + "A", 6);
    background.putIndex("Purple" + "Battery" + "B", 6);
    background.putIndex("Purple" + "Battery" + "C", 2);
    background.putIndex("Purple" + "Battery" + "D", 6);
    
    // Mail
    background.putIndex("Purple" + "Mail" + "A", 6);
    background.putIndex("Purple" + "Mail" + "C", 6);
    background.putIndex("Purple" + "Mail" + "B", 2);
    
    // ShootingStar
    background.putIndex("Purple" + "ShootingStar" + "A", 6);
    background.putIndex("Purple" + "ShootingStar" + "B", 8);
    background.putIndex("Purple" + "ShootingStar" + "C", 7);
    background.putIndex("Purple" + "ShootingStar" + "D", 9);
    background.putIndex("Purple" + "ShootingStar" + "E", 6);
    background.putIndex("Purple" + "ShootingStar" + "F", 5);
    
    // Cross
    background.putIndex("Purple" + "Cross" + "A", 1);
    background.putIndex("Purple" + "Cross" + "B", 1);
    background.putIndex("Purple" + "Cross" + "C", 1);
    background.putIndex("Purple" + "Cross" + "D", 1);
    
    background.putIndex("Purple" + "Tile" + "A", 1);
    
    background.putIndex("Purple" + "Tartan" + "A", 1);
    background.putIndex("Purple" + "Tartan" + "B", 2);
    background.putIndex("Purple" + "Tartan" + "C", 1);
    
    background.putIndex("Purple" + "StaticStripe" + "A", 1);
    background.putIndex("Purple" + "StaticStripe" + "B", 1);
    background.putIndex("Purple" + "StaticStripe" + "C", 1);
    background.putIndex("Purple" + "StaticStripe" + "D", 1);
    
    background.putIndex("Purple" + "Halloween" + "A", 1);
    background.putIndex("Purple" + "Halloween" + "B", 1);
    
    // Lets each of the ten rows of this palette be reached directly by digit key.
    registerDigitSlots("Purple", "ColorPalette");
   }
  
  /**
   * Registers the same key set as initPurplePalette. Its decoration parts use row 0, with Tartan B
   * on row 1.
   */
  private void initOrangePalette() {
    final float[][] activeColors = new float[10][4];
    
    // Orange's first four rows hold small fractional green and blue values, so dark rows keep a
    // slight tint.
    background.setColorRgba(activeColors[0], 46, 1.4f, 2.8f, 1);
    background.setColorRgba(activeColors[1], 66, 2, 4, 1);
    background.setColorRgba(activeColors[2], 105, 3.2f, 6.4f, 1);
    background.setColorRgba(activeColors[3], 157, 4.8f, 9.6f, 1);
    background.setColorRgba(activeColors[4], 205, 0, 0, 1);
    background.setColorRgba(activeColors[5], 243, 0, 0, 1);
    background.setColorRgba(activeColors[6], 243, 56, 0, 1);
    background.setColorRgba(activeColors[7], 243, 79, 0, 1);
    background.setColorRgba(activeColors[8], 255, 106, 0, 1);
    background.setColorRgba(activeColors[9], 255, 133, 46, 1);
    
    background.putTheme("Orange", activeColors);
    
    registerSlotSet("Orange", "Digital1", 7);
    
    background.putIndex("Orange" + "Digital1" + "Y", 1);
    
    // In Orange, the lower Z keys use row 3 and Z7 and Z8 use row 2.
    registerZoneSlots("Orange", "Digital1", 3, 2);
    
    registerSubSlots("Orange", "CalendarDay", 5);
    
    registerLetterSlots("Orange", "CalendarMonth", 6);
    
    registerWeekSlots("Orange", "CalendarWeek", 8);
    
    // Battery
    background.putIndex("Orange" + "Battery" + "A", 6);
    background.putIndex("Orange" + "Battery" + "B", 6);
    background.putIndex("Orange" + "Battery" + "C", 1);
    background.putIndex("Orange" + "Battery" + "D", 6);
    
    // Mail
    background.putIndex("Orange" + "Mail" + "A", 6);
    background.putIndex("Orange" + "Mail" + "C", 6);
    background.putIndex("Orange" + "Mail" + "B", 1);
    
    // ShootingStar
    background.putIndex("Orange" + "ShootingStar" + "A", 6);
    background.putIndex("Orange" + "ShootingStar" + "B", 8);
    background.putIndex("Orange" + "ShootingStar" + "C", 7);
    background.putIndex("Orange" + "ShootingStar" + "D", 9);
    background.putIndex("Orange" + "ShootingStar" + "E", 6);
    background.putIndex("Orange" + "ShootingStar" + "F", 5);
    
    // Cross
    background.putIndex("Orange" + "Cross" + "A", 0);
    background.putIndex("Orange" + "Cross" + "B", 0);
    background.putIndex("Orange" + "Cross" + "C", 0);
    background.putIndex("Orange" + "Cross" + "D", 0);
    
    background.putIndex("Orange" + "Tile" + "A", 0);
    
    background.putIndex("Orange" + "Tartan" + "A", 0);
    background.putIndex("Orange" + "Tartan" + "B", 1);
    background.putIndex("Orange" + "Tartan" + "C", 0);
    
    background.putIndex("Orange" + "StaticStripe" + "A", 0);
    background.putIndex("Orange" + "StaticStripe" + "B", 0);
    background.putIndex("Orange" + "StaticStripe" + "C", 0);
    background.putIndex("Orange" + "StaticStripe" + "D", 0);
    
    background.putIndex("Orange" + "Halloween" + "A", 0);
    background.putIndex("Orange" + "Halloween" + "B", 0);
    
    registerDigitSlots("Orange", "ColorPalette");
   }
  
  /**
   * White puts most parts on row 9, its pure white row. Battery C, Mail B and Tartan B use row 1.
   */
  private void initWhitePalette() {
    final float[][] activeColors = new float[10][4];
    
    background.setColorRgba(activeColors[0], 19, 19, 19, 1);
    background.setColorRgba(activeColors[1], 27, 27, 27, 1);
    background.setColorRgba(activeColors[2], 65, 65, 65, 1);
    background.setColorRgba(activeColors[3], 105, 105, 105, 1);
    background.setColorRgba(activeColors[4], 164, 164, 164, 1);
    background.setColorRgba(activeColors[5], 195, 195, 195, 1);
    background.setColorRgba(activeColors[6], 213, 213, 213, 1);
    background.setColorRgba(activeColors[7], 223, 223, 223, 1);
    background.setColorRgba(activeColors[8], 229, 229, 229, 1);
    background.setColorRgba(activeColors[9], 255, 255, 255, 1);
    
    background.putTheme("White", activeColors);
    
    registerSlotSet("White", "Digital1", 9);
    
    background.putIndex("White" + "Digital1" + "Y", 1);
    
    registerZoneSlots("White", "Digital1", 3, 2);
    
    registerSubSlots("White", "CalendarDay", 9);
    
    registerLetterSlots("White", "CalendarMonth", 9);
    
    registerWeekSlots("White", "CalendarWeek", 9);
    
    // Battery
    background.putIndex("White" + "Battery" + "A", 9);
    background.putIndex("White" + "Battery" + "B", 9);
    background.putIndex("White" + "Battery" + "C", 1);
    background.putIndex("White" + "Battery" + "D", 9);
    
    // Mail
    background.putIndex("White" + "Mail" + "A", 9);
    background.putIndex("White" + "Mail" + "C", 9);
    background.putIndex("White" + "Mail" + "B", 1);
    
    // ShootingStar
    background.putIndex("White" + "ShootingStar" + "A", 9);
    background.putIndex("White" + "ShootingStar" + "B", 9);
    background.putIndex("White" + "ShootingStar" + "C", 9);
    background.putIndex("White" + "ShootingStar" + "D", 9);
    background.putIndex("White" + "ShootingStar" + "E", 9);
    background.putIndex("White" + "ShootingStar" + "F", 9);
    
    // Cross
    background.putIndex("White" + "Cross" + "A", 0);
    background.putIndex("White" + "Cross" + "B", 0);
    background.putIndex("White" + "Cross" + "C", 0);
    background.putIndex("White" + "Cross" + "D", 0);
    
    background.putIndex("White" + "Tile" + "A", 0);
    
    background.putIndex("White" + "Tartan" + "A", 0);
    background.putIndex("White" + "Tartan" + "B", 1);
    background.putIndex("White" + "Tartan" + "C", 0);
    
    background.putIndex("White" + "StaticStripe" + "A", 0);
    background.putIndex("White" + "StaticStripe" + "B", 0);
    background.putIndex("White" + "StaticStripe" + "C", 0);
    background.putIndex("White" + "StaticStripe" + "D", 0);
    
    background.putIndex("White" + "Halloween" + "A", 0);
    background.putIndex("White" + "Halloween" + "B", 0);
    
    registerDigitSlots("White", "ColorPalette");
   }
  
  /**
   * Blue uses the same layout as Orange but with its own rows. Its ShootingStar D key uses row 8,
   * not 9.
   */
  private void initBluePalette() {
    final float[][] activeColors = new float[10][4];
    
    background.setColorRgba(activeColors[0], 13, 0, 72, 1);
    background.setColorRgba(activeColors[1], 7, 7, 99, 1);
    background.setColorRgba(activeColors[2], 10.5f, 10.5f, 150, 1);
    background.setColorRgba(activeColors[3], 25, 25, 190, 1);
    background.setColorRgba(activeColors[4], 50, 22, 176, 1);
    background.setColorRgba(activeColors[5], 37, 54, 186, 1);
    background.setColorRgba(activeColors[6], 79, 79, 217, 1);
    background.setColorRgba(activeColors[7], 115, 115, 217, 1);
    background.setColorRgba(activeColors[8], 143, 164, 233, 1);
    background.setColorRgba(activeColors[9], 228, 234, 255, 1);
    
    background.putTheme("Blue", activeColors);
    
    registerSlotSet("Blue", "Digital1", 8);
    
    background.putIndex("Blue" + "Digital1" + "Y", 1);
    
    // In Blue, the lower Z keys use row 5 and Z7 and Z8 use row 3.
    registerZoneSlots("Blue", "Digital1", 5, 3);
    
    registerSubSlots("Blue", "CalendarDay", 7);
    
    registerLetterSlots("Blue", "CalendarMonth", 6);
    
    registerWeekSlots("Blue", "CalendarWeek", 5);
    
    // Battery
    background.putIndex("Blue" + "Battery" + "A", 6);
    background.putIndex("Blue" + "Battery" + "B", 6);
    background.putIndex("Blue" + "Battery" + "C", 1);
    background.putIndex("Blue" + "Battery" + "D", 6);
    
    // Mail
    background.putIndex("Blue" + "Mail" + "A", 6);
    background.putIndex("Blue" + "Mail" + "C", 6);
    background.putIndex("Blue" + "Mail" + "B", 1);
    
    // ShootingStar
    background.putIndex("Blue" + "ShootingStar" + "A", 6);
    background.putIndex("Blue" + "ShootingStar" + "B", 8);
    background.putIndex("Blue" + "ShootingStar" + "C", 7);
    background.putIndex("Blue" + "ShootingStar" + "D", 8);
    background.putIndex("Blue" + "ShootingStar" + "E", 6);
    background.putIndex("Blue" + "ShootingStar" + "F", 5);
    
    // Cross
    background.putIndex("Blue" + "Cross" + "A", 0);
    background.putIndex("Blue" + "Cross" + "B", 0);
    background.putIndex("Blue" + "Cross" + "C", 0);
    background.putIndex("Blue" + "Cross" + "D", 0);
    
    background.putIndex("Blue" + "Tile" + "A", 0);
    
    background.putIndex("Blue" + "Tartan" + "A", 0);
    background.putIndex("Blue" + "Tartan" + "B", 1);
    background.putIndex("Blue" + "Tartan" + "C", 0);
    
    background.putIndex("Blue" + "StaticStripe" + "A", 0);
    background.putIndex("Blue" + "StaticStripe" + "B", 0);
    background.putIndex("Blue" + "StaticStripe" + "C", 0);
    background.putIndex("Blue" + "StaticStripe" + "D", 0);
    
    background.putIndex("Blue" + "Halloween" + "A", 0);
    background.putIndex("Blue" + "Halloween" + "B", 0);
    
    registerDigitSlots("Blue", "ColorPalette");
   }
  
  /**
   * Brown shares Blue's Digital1, Z and CalendarDay rows. It uses row 4 for CalendarMonth and row
   * 6 for CalendarWeek.
   */
  private void initBrownPalette() {
    final float[][] activeColors = new float[10][4];
    
    background.setColorRgba(activeColors[0], 58, 39, 31, 1);
    background.setColorRgba(activeColors[1], 74, 49, 38, 1);
    background.setColorRgba(activeColors[2], 101, 59, 45, 1);
    background.setColorRgba(activeColors[3], 109, 74, 62, 1);
    background.setColorRgba(activeColors[4], 136, 84, 71, 1);
    background.setColorRgba(activeColors[5], 156, 87, 29, 1);
    background.setColorRgba(activeColors[6], 165, 112, 72, 1);
    background.setColorRgba(activeColors[7], 180, 135, 94, 1);
    background.setColorRgba(activeColors[8], 210, 171, 132, 1);
    background.setColorRgba(activeColors[9], 229, 188, 167, 1);
    
    background.putTheme("Brown", activeColors);
    
    registerSlotSet("Brown", "Digital1", 8);
    
    background.putIndex("Brown" + "Digital1" + "Y", 1);
    
    registerZoneSlots("Brown", "Digital1", 5, 3);
    
    registerSubSlots("Brown", "CalendarDay", 7);
    
    registerLetterSlots("Brown", "CalendarMonth", 4);
    
    registerWeekSlots("Brown", "CalendarWeek", 6);
    
    // Battery
    background.putIndex("Brown" + "Battery" + "A", 6);
    background.putIndex("Brown" + "Battery" + "B", 6);
    background.putIndex("Brown" + "Battery" + "C", 1);
    background.putIndex("Brown" + "Battery" + "D", 6);
    
    // Mail
    background.putIndex("Brown" + "Mail" + "A", 6);
    background.putIndex("Brown" + "Mail" + "C", 6);
    background.putIndex("Brown" + "Mail" + "B", 1);
    
    // ShootingStar
    background.putIndex("Brown" + "ShootingStar" + "A", 6);
    background.putIndex("Brown" + "ShootingStar" + "B", 8);
    background.putIndex("Brown" + "ShootingStar" + "C", 7);
    background.putIndex("Brown" + "ShootingStar" + "D", 9);
    background.putIndex("Brown" + "ShootingStar" + "E", 6);
    background.putIndex("Brown" + "ShootingStar" + "F", 5);
    
    // Cross
    background.putIndex("Brown" + "Cross" + "A", 0);
    background.putIndex("Brown" + "Cross" + "B", 0);
    background.putIndex("Brown" + "Cross" + "C", 0);
    background.putIndex("Brown" + "Cross" + "D", 0);
    
    background.putIndex("Brown" + "Tile" + "A", 0);
    
    background.putIndex("Brown" + "Tartan" + "A", 0);
    background.putIndex("Brown" + "Tartan" + "B", 1);
    background.putIndex("Brown" + "Tartan" + "C", 0);
    
    background.putIndex("Brown" + "StaticStripe" + "A", 0);
    background.putIndex("Brown" + "StaticStripe" + "B", 0);
    background.putIndex("Brown" + "StaticStripe" + "C", 0);
    background.putIndex("Brown" + "StaticStripe" + "D", 0);
    
    background.putIndex("Brown" + "Halloween" + "A", 0);
    background.putIndex("Brown" + "Halloween" + "B", 0);
    
    registerDigitSlots("Brown", "ColorPalette");
   }
  
  /**
   * Every Pink row has full red, and brightness rises with the index. Its decoration parts use row
   * 4, with Tartan B on 5.
   */
  private void initPinkPalette() {
    final float[][] activeColors = new float[10][4];
    
    background.setColorRgba(activeColors[0], 255, 0, 100, 1);
    background.setColorRgba(activeColors[1], 255, 20, 112, 1);
    background.setColorRgba(activeColors[2], 255, 39, 124, 1);
    background.setColorRgba(activeColors[3], 255, 54, 133, 1);
    background.setColorRgba(activeColors[4], 255, 86.23f, 153.86f, 1);
    background.setColorRgba(activeColors[5], 255, 104, 163, 1);
    background.setColorRgba(activeColors[6], 255, 132, 180, 1);
    background.setColorRgba(activeColors[7], 255, 159, 197, 1);
    background.setColorRgba(activeColors[8], 255, 178, 210, 1);
    background.setColorRgba(activeColors[9], 255, 190, 220, 1);
    
    background.putTheme("Pink", activeColors);
    
    // Pink puts its Digital1 slot keys on dark row 2 and the Y key on row 5, reversing the pattern
    // of the other palettes.
    registerSlotSet("Pink", "Digital1", 2);
    
    background.putIndex("Pink" + "Digital1" + "Y", 5);
    
    registerZoneSlots("Pink", "Digital1", 7, 3);
    
    registerSubSlots("Pink", "CalendarDay", 6);
    
    registerLetterSlots("Pink", "CalendarMonth", 3);
    
    registerWeekSlots("Pink", "CalendarWeek", 2);
    
    // Battery
    background.putIndex("Pink" + "Battery" + "A", 3);
    background.putIndex("Pink" + "Battery" + "B", 3);
    background.putIndex("Pink" + "Battery" + "C", 5);
    background.putIndex("Pink" + "Battery" + "D", 3);
    
    // Mail
    background.putIndex("Pink" + "Mail" + "A", 3);
    background.putIndex("Pink" + "Mail" + "C", 3);
    background.putIndex("Pink" + "Mail" + "B", 5);
    
    // ShootingStar
    background.putIndex("Pink" + "ShootingStar" + "A", 3);
    background.putIndex("Pink" + "ShootingStar" + "B", 6);
    background.putIndex("Pink" + "ShootingStar" + "C", 5);
    background.putIndex("Pink" + "ShootingStar" + "D", 3);
    background.putIndex("Pink" + "ShootingStar" + "E", 6);
    background.putIndex("Pink" + "ShootingStar" + "F", 5);
    
    // Cross
    background.putIndex("Pink" + "Cross" + "A", 4);
    background.putIndex("Pink" + "Cross" + "B", 4);
    background.putIndex("Pink" + "Cross" + "C", 4);
    background.putIndex("Pink" + "Cross" + "D", 4);
    
    background.putIndex("Pink" + "Tile" + "A", 4);
    
    background.putIndex("Pink" + "Tartan" + "A", 4);
    background.putIndex("Pink" + "Tartan" + "B", 5);
    background.putIndex("Pink" + "Tartan" + "C", 4);
    
    background.putIndex("Pink" + "StaticStripe" + "A", 4);
    background.putIndex("Pink" + "StaticStripe" + "B", 4);
    background.putIndex("Pink" + "StaticStripe" + "C", 4);
    background.putIndex("Pink" + "StaticStripe" + "D", 4);
    
    background.putIndex("Pink" + "Halloween" + "A", 4);
    background.putIndex("Pink" + "Halloween" + "B", 4);
    
    registerDigitSlots("Pink", "ColorPalette");
   }
  
  /**
   * Green's rows do not grow steadily lighter. For example, row 8 has a lower blue value than row
   * 7.
   */
  private void initGreenPalette() {
    final float[][] activeColors = new float[10][4];
    
    background.setColorRgba(activeColors[0], 23.75f, 35.15f, 1.9f, 1);
    background.setColorRgba(activeColors[1], 32, 48, 2.6f, 1);
    background.setColorRgba(activeColors[2], 54, 79, 4.3f, 1);
    background.setColorRgba(activeColors[3], 81, 110, 7, 1);
    background.setColorRgba(activeColors[4], 79.61f, 119.415f, 6.46f, 1);
    background.setColorRgba(activeColors[5], 111.1f, 166.76f, 9.03f, 1);
    background.setColorRgba(activeColors[6], 179, 235, 61, 1);
    background.setColorRgba(activeColors[7], 200, 250, 90, 1);
    background.setColorRgba(activeColors[8], 190, 229, 1, 1);
    background.setColorRgba(activeColors[9], 200.45f, 242.25f, 0, 1);
    
    background.putTheme("Green", activeColors);
    
    registerSlotSet("Green", "Digital1", 9);
    
    background.putIndex("Green" + "Digital1" + "Y", 1);
    
    registerZoneSlots("Green", "Digital1", 3, 2);
    
    registerSubSlots("Green", "CalendarDay", 9);
    
    registerLetterSlots("Green", "CalendarMonth", 5);
    
    registerWeekSlots("Green", "CalendarWeek", 4);
    
    // Battery
    background.putIndex("Green" + "Battery" + "A", 5);
    background.putIndex("Green" + "Battery" + "B", 5);
    background.putIndex("Green" + "Battery" + "C", 1);
    background.putIndex("Green" + "Battery" + "D", 5);
    
    // Mail
    background.putIndex("Green" + "Mail" + "A", 5);
    background.putIndex("Green" + "Mail" + "C", 5);
    background.putIndex("Green" + "Mail" + "B", 1);
    
    // ShootingStar
    background.putIndex("Green" + "ShootingStar" + "A", 5);
    background.putIndex("Green" + "ShootingStar" + "B", 8);
    background.putIndex("Green" + "ShootingStar" + "C", 7);
    background.putIndex("Green" + "ShootingStar" + "D", 9);
    background.putIndex("Green" + "ShootingStar" + "E", 6);
    background.putIndex("Green" + "ShootingStar" + "F", 5);
    
    // Cross
    background.putIndex("Green" + "Cross" + "A", 0);
    background.putIndex("Green" + "Cross" + "B", 0);
    background.putIndex("Green" + "Cross" + "C", 0);
    background.putIndex("Green" + "Cross" + "D", 0);
    
    background.putIndex("Green" + "Tile" + "A", 0);
    
    background.putIndex("Green" + "Tartan" + "A", 0);
    background.putIndex("Green" + "Tartan" + "B", 1);
    background.putIndex("Green" + "Tartan" + "C", 0);
    
    background.putIndex("Green" + "StaticStripe" + "A", 0);
    background.putIndex("Green" + "StaticStripe" + "B", 0);
    background.putIndex("Green" + "StaticStripe" + "C", 0);
    background.putIndex("Green" + "StaticStripe" + "D", 0);
    
    background.putIndex("Green" + "Halloween" + "A", 0);
    background.putIndex("Green" + "Halloween" + "B", 0);
    
    registerDigitSlots("Green", "ColorPalette");
   }
  
  /**
   * This palette's name is the colorTheme default, so a fresh install shows these rows.
   */
  private void initGrayPalette() {
    final float[][] activeColors = new float[10][4];
    
    background.setColorRgba(activeColors[0], 20, 20, 20, 1);
    background.setColorRgba(activeColors[1], 27, 27, 27, 1);
    background.setColorRgba(activeColors[2], 51, 51, 51, 1);
    background.setColorRgba(activeColors[3], 60, 60, 60, 1);
    background.setColorRgba(activeColors[4], 76, 76, 76, 1);
    background.setColorRgba(activeColors[5], 89, 89, 89, 1);
    background.setColorRgba(activeColors[6], 102, 102, 102, 1);
    background.setColorRgba(activeColors[7], 115, 115, 115, 1);
    background.setColorRgba(activeColors[8], 133, 133, 133, 1);
    background.setColorRgba(activeColors[9], 155, 155, 155, 1);
    
    background.putTheme("Gray", activeColors);
    
    registerSlotSet("Gray", "Digital1", 8);
    
    background.putIndex("Gray" + "Digital1" + "Y", 1);
    
    // In Gray, the lower Z keys use row 4 and Z7 and Z8 use row 2.
    registerZoneSlots("Gray", "Digital1", 4, 2);
    
    registerSubSlots("Gray", "CalendarDay", 8);
    
    registerLetterSlots("Gray", "CalendarMonth", 2);
    
    registerWeekSlots("Gray", "CalendarWeek", 6);
    
    // Battery
    background.putIndex("Gray" + "Battery" + "A", 3);
    background.putIndex("Gray" + "Battery" + "B", 3);
    background.putIndex("Gray" + "Battery" + "C", 1);
    background.putIndex("Gray" + "Battery" + "D", 3);
    
    // Mail
    background.putIndex("Gray" + "Mail" + "A", 3);
    background.putIndex("Gray" + "Mail" + "C", 3);
    background.putIndex("Gray" + "Mail" + "B", 1);
    
    // ShootingStar
    background.putIndex("Gray" + "ShootingStar" + "A", 3);
    background.putIndex("Gray" + "ShootingStar" + "B", 7);
    background.putIndex("Gray" + "ShootingStar" + "C", 5);
    background.putIndex("Gray" + "ShootingStar" + "D", 9);
    background.putIndex("Gray" + "ShootingStar" + "E", 3);
    background.putIndex("Gray" + "ShootingStar" + "F", 2);
    
    // Cross
    background.putIndex("Gray" + "Cross" + "A", 0);
    background.putIndex("Gray" + "Cross" + "B", 0);
    background.putIndex("Gray" + "Cross" + "C", 0);
    background.putIndex("Gray" + "Cross" + "D", 0);
    
    background.putIndex("Gray" + "Tile" + "A", 0);
    
    background.putIndex("Gray" + "Tartan" + "A", 0);
    background.putIndex("Gray" + "Tartan" + "B", 1);
    background.putIndex("Gray" + "Tartan" + "C", 0);
    
    background.putIndex("Gray" + "StaticStripe" + "A", 0);
    background.putIndex("Gray" + "StaticStripe" + "B", 0);
    background.putIndex("Gray" + "StaticStripe" + "C", 0);
    background.putIndex("Gray" + "StaticStripe" + "D", 0);
    
    background.putIndex("Gray" + "Halloween" + "A", 0);
    background.putIndex("Gray" + "Halloween" + "B", 0);
    
    registerDigitSlots("Gray", "ColorPalette");
  }

  @Override
  public void onVisibilityChanged(boolean visible) {
    // Visibility writes the same flag as the nightMode preference. Going hidden zeroes
    // nightElapsedTime each frame and, with the extra condition, ends an active night at the next
    // check. Becoming visible restarts counting, but night still needs nightMode to be on.
    nightAccumulate = visible;
  }
}
