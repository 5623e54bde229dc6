package com.dorderen.theme;

import java.util.HashMap;
import java.util.Iterator;

public final class ThemeStore {
	private String theme = "";
	private HashMap<String, MatrixTable> themes = new HashMap<String, MatrixTable>();
	private HashMap<String, Integer> indices = new HashMap<String, Integer>();
	private boolean useYVariant = false;	

	/**
	 * Opaque black, returned as one shared array to every caller, so callers must not modify it.
	 */
	final private float framebufferColor[] = new float[] {0f, 0f, 0f, 1f};

	public final void release() {
		for (Iterator<?> i = themes.keySet().iterator(); i.hasNext(); ) {
			themes.get(i.next()).release();
			i.remove();
		}
		themes = null; 

		// The values are plain Integers, so the entries are only removed.
		for (Iterator<?> i = indices.keySet().iterator(); i.hasNext(); ) {
			i.next();
			i.remove();
		}
	
		indices = null;
	}

	public final void setThemeName(String n) { theme = n; }

	public final void putIndex(String k, int v) { indices.put(k, v); }

	public final void putTheme(String s, float d[][]) { themes.put(s, new MatrixTable(d)); }

	public final void setUseYVariant(boolean y) { useYVariant = y; }

	/**
	 * RGB goes from 0–255 to 0–1 and alpha is kept as given. For example, 255, 128, 0 gives 1.0,
	 * about 0.502, 0.
	 */
	public final void setColorRgba(float[] c, float r, float g, float b, float a) {
		c[0] = r / 255F;
		c[1] = g / 255F;
		c[2] = b / 255F;
		c[3] = a;
	}

	// Row index is looked up by theme name + key + variant
	public final float[] getColor(String k, String v) { 
		// A key with no stored index fails on unboxing with a NullPointerException.
		int i = indices.get(theme + k + v);
		return themes.get(theme).getRow(i); 
	}

	/**
	 * Parameter v is not read. Only the "Y" variant is ever looked up.
	 */
	public final float[] getColorFor(String k, boolean v) {
		if (useYVariant)
			return getColor(k, "Y"); 
		else
			return framebufferColor;
	}

}
