// Stand-in for the listener that refreshes TCF data when the default preferences change.
package com.google.android.gms.internal.measurement;

import android.content.SharedPreferences;

import measurement.MeasurementCore;

public final class a2_2 implements SharedPreferences.OnSharedPreferenceChangeListener {
    private final int kind;
    private final MeasurementCore core;

    public a2_2(int kind, MeasurementCore core) {
        this.kind = kind;
        this.core = core;
    }

    // Kind 1: a change of an IABTCF_ key schedules the core's TCF task.
    @Override
    public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
        if (kind == 1 && key != null && key.startsWith("IABTCF_")) {
            core.tcfTask.schedule(500L);
        }
    }
}
