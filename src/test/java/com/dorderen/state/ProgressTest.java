/*
 * Checks that the fraction from Progress.update is the last argument over the one before it,
 * clamped to the range 0 to 1: 50 over 200 is 0.25, 150 over 100 gives 1, and -5 gives 0.
 */
package com.dorderen.state;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class ProgressTest {

    @Test
    public void fractionIsValueOverMaximumClampedToZeroAndOne() {
        Progress progress = new Progress();
        progress.update(0, 2, 200, 50);
        assertEquals(0.25f, progress.getFraction(), 0f);
        progress.update(0, 2, 100, 150);
        assertEquals(1f, progress.getFraction(), 0f);
        progress.update(0, 2, 100, -5);
        assertEquals(0f, progress.getFraction(), 0f);
    }

    @Test
    public void zeroMaximumGivesZeroInsteadOfDividing() {
        Progress progress = new Progress();
        progress.update(0, 2, 100, 50);
        // A fraction of 0.5 from the previous update is not kept; a maximum of 0 gives 0.
        progress.update(0, 2, 0, 50);
        assertEquals(0f, progress.getFraction(), 0f);
    }
}
