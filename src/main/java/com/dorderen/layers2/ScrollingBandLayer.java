package com.dorderen.layers2;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.state.StateHolder;

import java.util.Calendar;

/** scrolling-band layer: a cross of quad panels (one horizontal and one vertical row) that scrolls diagonally */
public final class ScrollingBandLayer extends SceneLayer {

	private final float speed = 0.15f;

	/**
	 * scrolls the band diagonally by up to 0.15 units, wrapping every
	 * 1.8 seconds
	 */
	private final void scrollBand(long elapsedTime, Calendar calendar) {
		// Requires a layer "Z". The step is 0.15 / 1800 per ms: 900 ms into the cycle gives 0.075,
		// just under 0.15 before it wraps to 0. Y is the negated X, so the band moves +X and -Y
		// together.
		Mesh mesh = this.layers.get("Z");

		// horizontal offset grows over 1.8 seconds, then wraps
		mesh.translateX = (this.speed / 1800.0f) * (System.currentTimeMillis() % 1800L);

		// vertical offset mirrors the horizontal one
		mesh.translateY = -mesh.translateX;

		// Reset each frame so the new offset replaces the previous one.
		mesh.transform.reset();
		mesh.transform.applyTransform(TransformKind.TRANSLATION, mesh.translateX, mesh.translateY, 0);
	}

	/**
	 * builds the band: the first half of the panels forms a horizontal row,
	 * the second half is rotated 90 degrees into a vertical row slightly behind it
	 */
	private final void buildBand(String layerId, float panelHalfSize, float panelHeight) {
		// 33 horizontal and 33 vertical panels
		int numPanels = layerId.equals("Z") ? 66 : 0;

		// Any id other than Z yields zero panels and an empty mesh.
		Transform3D[] transforms = new Transform3D[numPanels];

		for (int i = 0; i < transforms.length; i++) {
			transforms[i] = new Transform3D(MatrixMode.FOR_CREATION);

			if (layerId.equals("Z")) {
				// 66 / 4 is 16 in integer math, so X runs from -16 * 0.3 = -4.8 at i 0 to 4.8 at i
				// 32. The vertical half reuses that range with i - 33.
				if (i < numPanels / 2) {
					// horizontal
					transforms[i].setAxisValue(TransformKind.TRANSLATION_X, (-(numPanels / 4) + i) * panelHalfSize * 2);
					transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.1f);
				} else {
					// vertical
					transforms[i].setAxisValue(TransformKind.ROTATION_Z, 90);
					transforms[i].setAxisValue(TransformKind.TRANSLATION_X, (-(numPanels / 4) + (i - (numPanels / 2))) * panelHalfSize * 2);
					// 0.001 behind the horizontal row so crossing panels don't share a depth.
					transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.101f);
				}
			}
		}
		super.addLayer(layerId, new QuadMesh(panelHalfSize, panelHeight, transforms, layerId, true));

		// The mesh must not keep using these after release.
		for (int i = 0; i < transforms.length; i++) {
			transforms[i].release();
		}
	}

	@Override
	public final void update(long elapsedTime, Calendar calendar, StateHolder state) {
		super.update(elapsedTime, calendar, state);

		// animate the band for this frame
		this.scrollBand(elapsedTime, calendar);
	}

	@Override
	protected final void setPaused(boolean p) {
		super.persistent = !p;
	}

	public ScrollingBandLayer(String kind, String title, float originX, float originY, float startX, float startY,
			float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

		// construct the band
		float panelHalfSize = 0.15f;
		float panelHeight = 12f;
		this.buildBand("Z", panelHalfSize, panelHeight);
	}
}
