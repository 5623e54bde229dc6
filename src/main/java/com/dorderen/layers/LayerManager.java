package com.dorderen.layers;

import com.dorderen.state.StateHolder;
import com.dorderen.theme.ThemeStore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Holds scene layers by name. putLayer keeps at most one layer of each kind.
 */
public final class LayerManager {
	private HashMap<String, SceneLayer> layers = new HashMap<String, SceneLayer>();

	/**
	 * HashMap order is unspecified, so if several persistent AGM layers exist, which title is
	 * returned is arbitrary. Returns "" when there is none.
	 */
	public final String getActiveTitle() {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			SceneLayer l = i.next();
			if (l.kind.equals("AGM") && l.persistent)
				return l.title;
		}
		return "";
	}

	public final String getCameraPreset(String name) {
		// An unknown name gives a NullPointerException here.
		return layers.get(name).cameraPreset;
	}

	public final void resize(int width, int height) {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			i.next().resize(width, height);
		}
	}

	public final void update(long t, Calendar c, StateHolder state) {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			SceneLayer l = i.next();
			// A timed layer is updated only while more than t remains. With 200 left and t of 200
			// it is not updated this frame.
			if (l.getRemainingTime() - t > 0L && !l.isPersistent() || l.isPersistent())
				l.update(t, c, state);
		}
	}

	public final void draw(ThemeStore themes) {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			SceneLayer l = i.next();
			// The active title is looked up again for every layer that is drawn.
			if (l.isPersistent() || l.getRemainingTime() > 0L)
				l.draw(themes, getActiveTitle());
		}
	}

	// Adds a layer under a new name, replacing any existing layer of the same kind
	public final void putLayer(String name, SceneLayer layer) {
		// An existing name leaves the map unchanged, even if a different layer is passed.
		if (!layers.containsKey(name)) {
			for (Iterator<?> i = layers.keySet().iterator(); i.hasNext(); ) {
				// Only the first entry of the same kind is removed, and it is released first.
				SceneLayer replaced = layers.get(i.next());
				if (replaced.kind.equals(layer.kind)) {
					replaced.release();
					i.remove();
					break;
				}
			}

			layers.put(name, layer);
		}
	}

	public final void render(GL10 g, boolean asLines) {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			SceneLayer l = i.next();
			if (l.getRemainingTime() > 0L && !l.isPersistent() || l.isPersistent())
				l.render(g, asLines);
		}
	}

	public final void renderBuffers(GL11 g) {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			SceneLayer l = i.next();
			if (l.isPersistent() || l.getRemainingTime() > 0L)
				l.renderBuffers(g);
		}
	}

	public void setPaused(boolean p) {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			i.next().setPaused(p);
		}
	}

	public final String getLightPreset(String name) {
		return layers.get(name).lightPreset;
	}

	public final void releaseAll() {
		for (Iterator<?> i = layers.keySet().iterator(); i.hasNext(); ) {
			layers.get(i.next()).release();
			i.remove();
		}

		// After this call layers is null, so the manager cannot be used again.
		layers = null;
	}

	public final void resetAll() {
		for (Iterator<SceneLayer> i = layers.values().iterator(); i.hasNext(); ) {
			i.next().reset();
		}
	}

}
