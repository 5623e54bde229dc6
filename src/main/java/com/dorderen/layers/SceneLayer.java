package com.dorderen.layers;

import com.dorderen.mesh.Mesh;
import com.dorderen.state.StateHolder;
import com.dorderen.theme.ThemeStore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.Iterator;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Base for a named set of meshes. A persistent layer never counts down; any other layer counts
 * remainingTime down and is drawn only while time remains.
 */
public abstract class SceneLayer {
	protected HashMap<String, Mesh> layers = new HashMap<String, Mesh>();
	protected String kind;
	protected String title;
	protected long remainingTime;
	protected float originX;
	protected float originY;
	protected float startX;
	protected float startY;
	protected float speedX;
	protected float speedY;
	protected float scaleX;
	protected float scaleY;
	protected float alpha;
	protected boolean persistent;

	protected String cameraPreset;
	protected String lightPreset;

	protected SceneLayer(String k, String t, float ox, float oy, float sx, float sy, float vx, float vy, boolean p, long rt, String l, String d) {
		kind = k;
		title = t;
		originX = ox;
		originY = oy;
		startX = sx;
		startY = sy;
		speedX = vx;
		speedY = vy;
		scaleX = 1f;
		scaleY = 1f;
		alpha = 1F;
		persistent = p;
		remainingTime = rt;
		cameraPreset = l;
		lightPreset = d;
	}

	public void resize(int width, int height) {}

	/**
	 * Elapsed t is subtracted and the result clamped at 0. For example, 300 left and 500 elapsed
	 * gives 0, not -200.
	 */
	protected void update(long t, Calendar c, StateHolder state) {
		if (!persistent) {
			remainingTime -= t;
			if (remainingTime < 0L)
				remainingTime = 0L;
		}
	}

	protected final void draw(ThemeStore themes, String agmName) {
		// Only AGB layers take the active AGM title; all others use their own title
		if (!kind.equals("AGB") && !kind.equals("AGB2"))
			agmName = title;
		for (Iterator<Mesh> i = layers.values().iterator(); i.hasNext(); i.next().loadMaterial(themes, agmName)); 
	}

	/**
	 * The first mesh added under a name is kept; later adds under the same name are ignored.
	 */
	protected final void addLayer(String name, Mesh mesh) {
		if (!layers.containsKey(name))
			layers.put(name, mesh); 
	}

	protected final void render(GL10 g, boolean asLines) {
		for (Iterator<Mesh> i = layers.values().iterator(); i.hasNext(); i.next().draw(g, asLines));		
	}

	public final void renderBuffers(GL11 g) {
		for (Iterator<Mesh> i = layers.values().iterator(); i.hasNext(); i.next().uploadBuffers(g));
	}

	protected void setPaused(boolean p) {}

	protected final boolean isPersistent() {
		return persistent;
	}

	protected final long getRemainingTime() {
		return remainingTime;
	}

	/**
	 * After this call layers is null, so no other method of this layer may be called.
	 */
	public final void release() {
		// Entries are removed through the iterator, so the map empties while it is walked without
		// a ConcurrentModificationException.
		for (Iterator<?> i = layers.keySet().iterator(); i.hasNext(); layers.get(i.next()).release(), i.remove());
		layers = null;
	}

	public final void reset() {
		for (Iterator<Mesh> i = layers.values().iterator(); i.hasNext(); i.next().disableVbo());
	}
	
}
