/*
 * A dialog preference that edits a night period, given as start and end hour and minute, plus one
 * checkbox flag. Values are loaded from shared preferences at construction, falling back to XML
 * attributes; binding the dialog copies them into two time pickers and a checkbox, and a positive
 * close reads them back and writes all five keys.
 */
package com.dorderen.p002.daydream;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.DialogPreference;
import android.preference.PreferenceManager;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TimePicker;

public class P002Preference_NightModeSetting extends DialogPreference {

    private SharedPreferences preferences;
    private int hourFrom;
    private int minuteFrom;
    private int hourTo;
    private int minuteTo;
    private boolean extraCondition;

    private TimePicker timePickerFrom;
    private TimePicker timePickerTo;
    private CheckBox extraConditionCheckBox;

    public P002Preference_NightModeSetting(Context context, AttributeSet attrs) {
        super(context, attrs);

        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Defaults come from unnamespaced XML attributes; a missing attribute gives 0 for the
        // times and true for the flag. For example, no stored value and defaultHourFrom set to 22
        // yields hourFrom 22.
        hourFrom = preferences.getInt("nightPeriodHourFrom", attrs.getAttributeIntValue(null, "defaultHourFrom", 0));
        minuteFrom = preferences.getInt("nightPeriodMinuteFrom", attrs.getAttributeIntValue(null, "defaultMinuteFrom", 0));
        hourTo = preferences.getInt("nightPeriodHourTo", attrs.getAttributeIntValue(null, "defaultHourTo", 0));
        minuteTo = preferences.getInt("nightPeriodMinuteTo", attrs.getAttributeIntValue(null, "defaultMinuteTo", 0));
        extraCondition = preferences.getBoolean("nightModeExtraCondition", attrs.getAttributeBooleanValue(null, "defaultNightModeExtraCondition", true));
    }

    @Override
    protected final void onBindDialogView(View view) {
        timePickerFrom = (TimePicker) view.findViewById(R.id.timePickerFrom);
        timePickerTo = (TimePicker) view.findViewById(R.id.timePickerTo);
        extraConditionCheckBox = (CheckBox) view.findViewById(R.id.chkNightModeExtraCondition);

        // Blocking descendant focus means none of the pickers' inner widgets can take focus.
        timePickerFrom.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);
        timePickerTo.setDescendantFocusability(TimePicker.FOCUS_BLOCK_DESCENDANTS);

        timePickerFrom.setCurrentHour(hourFrom);
        timePickerFrom.setCurrentMinute(minuteFrom);

        timePickerTo.setCurrentHour(hourTo);
        timePickerTo.setCurrentMinute(minuteTo);

        extraConditionCheckBox.setChecked(extraCondition);
        super.onBindDialogView(view);
    }

    @Override
    protected final void onDialogClosed(boolean positiveResult) {
        // A cancelled or dismissed dialog keeps the stored times.
        if (!positiveResult) {
            super.onDialogClosed(false);
            return;
        }
        SharedPreferences.Editor editor = preferences.edit();

        // The pickers are set in onBindDialogView, which runs before the dialog can be closed;
        // updating the fields here lets a reopened dialog show the values just saved.
        hourFrom = timePickerFrom.getCurrentHour();
        minuteFrom = timePickerFrom.getCurrentMinute();

        hourTo = timePickerTo.getCurrentHour();
        minuteTo = timePickerTo.getCurrentMinute();

        extraCondition = extraConditionCheckBox.isChecked();

        editor.putInt("nightPeriodHourFrom", hourFrom);
        editor.putInt("nightPeriodMinuteFrom", minuteFrom);
        editor.putInt("nightPeriodHourTo", hourTo);
        editor.putInt("nightPeriodMinuteTo", minuteTo);
        editor.putBoolean("nightModeExtraCondition", extraCondition);
        // apply commits the five keys together in memory and writes them to disk asynchronously,
        // so the caller does not wait on storage.
        editor.apply();

        super.onDialogClosed(true);
    }
}
