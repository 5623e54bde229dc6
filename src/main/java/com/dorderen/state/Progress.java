/*
 * Stores the latest status, maximum and value readings and derives a fraction, value/maximum,
 * clamped to [0,1].
 */
package com.dorderen.state;

public final class Progress {

    private int status      = 1;
    private int maximum     = 100;
    private int value       = 0;
    private float fraction  = 0f;

    public final float getFraction() {
        return fraction;
    }

    /**
     * plugged is not stored. A maximum of zero or less leaves the fraction at 0, and a value of
     * 150 out of 100 clamps to 1.
     */
    public final void update(int plugged, int status, int maximum, int value) {
        this.status     = status;
        this.maximum    = maximum;
        this.value      = value;
        fraction = 0f;
        if (this.maximum > 0) {
            fraction = (float)value / this.maximum;
            if (fraction < 0f)      fraction = 0f;
            else if (fraction > 1f) fraction = 1f;
        }
    }

    public final void release() {

    }
}
