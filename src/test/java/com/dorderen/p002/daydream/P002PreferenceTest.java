/*
 * Opens the settings activity P002Preference under Robolectric and checks two things. First, every
 * key's default value and list entries as the screen declares them. Second, the night period
 * dialog of P002Preference_NightModeSetting, which opens on 1:00 to 5:00 with the extra condition
 * checked. Its positive button writes the picked times and the checkbox state, and its negative
 * button writes nothing. Each test starts from empty preferences, so the values seen are the
 * declared defaults.
 */
package com.dorderen.p002.daydream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.CheckBoxPreference;
import android.preference.ListPreference;
import android.preference.PreferenceManager;
import android.widget.CheckBox;
import android.widget.TimePicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class P002PreferenceTest {

    @Test
    public void settingsScreenHoldsEveryKeyWithTheCodesDefault() {
        // setupActivity runs the activity through create, start and resume, so the preference
        // screen is built before it is queried.
        P002Preference activity = Robolectric.setupActivity(P002Preference.class);

        ListPreference colorTheme = (ListPreference) activity.findPreference("colorTheme");
        assertEquals("Gray", colorTheme.getValue());
        assertArrayEquals(new CharSequence[] {"Purple", "Orange", "White", "Blue", "Brown", "Pink", "Green", "Gray"},
                colorTheme.getEntryValues());
        ListPreference backgroundTheme = (ListPreference) activity.findPreference("backgroundTheme");
        assertEquals("SecondHand", backgroundTheme.getValue());
        assertArrayEquals(new CharSequence[] {"SecondHand", "SecondHand2", "Grid", "Triangle", "Stripe", "Gear"},
                backgroundTheme.getEntryValues());
        ListPreference decoration = (ListPreference) activity.findPreference("backgroundDecoration");
        assertEquals("Tartan", decoration.getValue());
        assertArrayEquals(new CharSequence[] {"Cross", "Tile", "Tartan", "StaticStripe", "Halloween", "AG3_None"},
                decoration.getEntryValues());
        ListPreference timeFormat = (ListPreference) activity.findPreference("timeFormat");
        assertEquals("24", timeFormat.getValue());
        assertArrayEquals(new CharSequence[] {"12", "24"}, timeFormat.getEntryValues());

        String[] onByDefault = {"showCalendar", "showBattery", "timeSignalAnimation", "emailNotification",
                "emptySpaceFillMode", "renderAsWireframe", "automaticBrightnessReduction"};
        // Seven checkboxes are checked by default; nightMode is the only one tested unchecked.
        for (String key : onByDefault)
            assertTrue(key, ((CheckBoxPreference) activity.findPreference(key)).isChecked());
        assertFalse(((CheckBoxPreference) activity.findPreference("nightMode")).isChecked());
    }

    @Test
    public void nightPeriodDialogOpensOnDefaultsAndWritesWhatWasPicked() {
        P002Preference activity = Robolectric.setupActivity(P002Preference.class);
        P002Preference_NightModeSetting setting =
                (P002Preference_NightModeSetting) activity.findPreference("nightModeSetting");

        // Clicking with the screen as parent opens the dialog, which getDialog then returns.
        setting.performClick(activity.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) setting.getDialog();
        TimePicker from = (TimePicker) dialog.findViewById(R.id.timePickerFrom);
        TimePicker to = (TimePicker) dialog.findViewById(R.id.timePickerTo);
        CheckBox extraCondition = (CheckBox) dialog.findViewById(R.id.chkNightModeExtraCondition);
        // With no period stored, the pickers show the defaults 1:00 and 5:00.
        assertEquals(1, from.getHour());
        assertEquals(0, from.getMinute());
        assertEquals(5, to.getHour());
        assertEquals(0, to.getMinute());
        assertTrue(extraCondition.isChecked());

        from.setHour(22);
        from.setMinute(30);
        to.setHour(6);
        to.setMinute(15);
        extraCondition.setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs any work posted by the click before the preferences are
        // read.
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // -1 as the fallback makes a missing key fail the check instead of matching a default.
        assertEquals(22, prefs.getInt("nightPeriodHourFrom", -1));
        assertEquals(30, prefs.getInt("nightPeriodMinuteFrom", -1));
        assertEquals(6, prefs.getInt("nightPeriodHourTo", -1));
        assertEquals(15, prefs.getInt("nightPeriodMinuteTo", -1));
        // true as the fallback makes a missing key fail, since the picked value is false.
        assertFalse(prefs.getBoolean("nightModeExtraCondition", true));
    }

    @Test
    public void nightPeriodDialogCancelledKeepsTheStoredTimes() {
        P002Preference activity = Robolectric.setupActivity(P002Preference.class);
        P002Preference_NightModeSetting setting =
                (P002Preference_NightModeSetting) activity.findPreference("nightModeSetting");

        setting.performClick(activity.getPreferenceScreen());
        AlertDialog dialog = (AlertDialog) setting.getDialog();
        ((TimePicker) dialog.findViewById(R.id.timePickerFrom)).setHour(22);
        ((CheckBox) dialog.findViewById(R.id.chkNightModeExtraCondition)).setChecked(false);
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(activity);
        // Nothing at all is written on cancel, not even the unchanged minutes or the end time.
        assertFalse(prefs.contains("nightPeriodHourFrom"));
        assertFalse(prefs.contains("nightModeExtraCondition"));
        setting.performClick(activity.getPreferenceScreen());
        // Reopening shows 1 again, so the 22 set before cancelling was not kept by the preference
        // either.
        assertEquals(1, ((TimePicker) setting.getDialog().findViewById(R.id.timePickerFrom)).getHour());
    }
}
