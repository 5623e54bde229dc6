/*
 * Builds a Gray palette of ten RGBA entries, setting two of them from 0 to 255 components and an
 * alpha of 1. It maps the index keys GrayDigital1Y and GrayDigital1A1 to entries 1 and 8.
 * getColorFor gives black until setUseYVariant(true), and then gives entry 1, 27/255 per channel.
 * getColor for Digital1 and A1 gives entry 8, 133/255 per channel.
 */
package com.dorderen.theme;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class ThemeStoreTest {

    @Test
    public void clearColourIsThePalettesFillOnlyWithTheFillVariant() {
        ThemeStore store = new ThemeStore();
        float[][] palette = new float[10][4];
        store.setColorRgba(palette[1], 27, 27, 27, 1);
        store.setColorRgba(palette[8], 133, 133, 133, 1);
        store.putTheme("Gray", palette);
        store.putIndex("GrayDigital1Y", 1);
        store.putIndex("GrayDigital1A1", 8);
        store.setThemeName("Gray");

        assertArrayEquals(new float[] {0f, 0f, 0f, 1f}, store.getColorFor("Digital1", false), 0f);
        store.setUseYVariant(true);
        assertArrayEquals(new float[] {27 / 255f, 27 / 255f, 27 / 255f, 1f}, store.getColorFor("Digital1", false), 0f);
        assertArrayEquals(new float[] {133 / 255f, 133 / 255f, 133 / 255f, 1f}, store.getColor("Digital1", "A1"), 0f);
    }
}
