package com.dorderen.layers2;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.state.StateHolder;

import java.util.Calendar;

/** sweep layer: two rows of 45-degree quad panels that slide along X */
public final class SweepLayer extends SceneLayer {

	private final float speed = 0.26f;

	/**
	 * slides both rows along -X by up to speed * sqrt(2), wrapping every
	 * 2.54 seconds
	 */
	private final void sweep(long elapsedTime, Calendar calendar) {
		Mesh mesh = null;

		for (int i = 0; i < 2; i++) {
			switch (i) {
				case 0: { mesh = this.layers.get("Z"); break; }
				case 1: { mesh = this.layers.get("Z7"); break; }
			}

			// speed * sqrt(2) is the half-diagonal of a panel of half-size speed turned 45
			// degrees: 0.26 * 1.414 ≈ 0.368. At 1270 ms, half the 2540 ms cycle, X is about
			// -0.184. translateY is left unchanged.
			mesh.translateX = -(this.speed * (float) Math.sqrt(2.0) / 2540.0f) * (System.currentTimeMillis() % 2540L);

			mesh.transform.reset();
			mesh.transform.applyTransform(TransformKind.TRANSLATION, mesh.translateX, mesh.translateY, 0);
		}
	}

	/**
	 * builds a row of 80 quad panels, each rotated 45 degrees; the Z7 row is
	 * shifted along X by 0.92 panel half-sizes
	 */
	private final void buildSweep(String layerId, float panelHalfSize, float panelHeight) {
		// Both ids get 80 panels, and any other id gets none.
		int numPanels = layerId.equals("Z") ? 80 : (layerId.equals("Z7") ? 80 : 0);

		Transform3D[] transforms = new Transform3D[numPanels];

		// Row X is (i - 20) * 0.52, since 80 / 4 = 20. It runs from -10.4 at i 0 to 30.68 at i 79.
		for (int i = 0; i < transforms.length; i++) {
			transforms[i] = new Transform3D(MatrixMode.FOR_CREATION);
			if (layerId.equals("Z7")) {
				// Z7's shift of 0.92 * 0.26 ≈ 0.239 is applied before the rotation and the row
				// placement.
				transforms[i].setAxisValue(TransformKind.TRANSLATION_X, 0.92f*panelHalfSize);
			}

			// 45 degrees
			transforms[i].setAxisValue(TransformKind.ROTATION_Z, 45);

			// place the panel along the row
			transforms[i].setAxisValue(TransformKind.TRANSLATION_X, (-(numPanels / 4) + i) * panelHalfSize * 2);

			transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.100f);
		}
		super.addLayer(layerId, new QuadMesh(panelHalfSize, panelHeight, transforms, layerId, true));

		for (int i = 0; i < transforms.length; i++) {
			transforms[i].release();
		}
	}

	@Override
	public final void update(long elapsedTime, Calendar calendar, StateHolder state) {
		super.update(elapsedTime, calendar, state);

		// animate the rows for this frame
		this.sweep(elapsedTime, calendar);
	}

	@Override
	protected final void setPaused(boolean p) {
		super.persistent = !p;
	}

	public SweepLayer(String kind, String title, float originX, float originY, float startX, float startY,
			float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

		// construct both rows
		float panelHalfSize = this.speed;
		// The half-size reuses speed, which ties the sweep distance to the panel diagonal.
		float panelHeight = 41.60f;
		this.buildSweep("Z", panelHalfSize, panelHeight);
		this.buildSweep("Z7", panelHalfSize, panelHeight);
	}
}
