/*
 * Shows the settings screen by loading its preferences from a resource when created.
 */
package com.dorderen.p002.daydream;

import android.os.Bundle;
import android.preference.PreferenceActivity;

public class P002Preference extends PreferenceActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        super.addPreferencesFromResource(R.layout.layout_preference);
    }
}
