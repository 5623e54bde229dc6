package com.dorderen.layers2;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.TriangleMesh;
import com.dorderen.state.StateHolder;

import java.util.Calendar;

/** rotating-star layer: a ring of 24 triangle segments placed at the layer origin, spinning around Z */
public final class RotatingStarLayer extends SceneLayer {

	private final float speed = 1.00f;

	/**
	 * moves the star to the layer origin and rotates it one full turn
	 * every 120 seconds
	 */
	private final void spinStar(long elapsedTime, Calendar calendar) {
		Mesh mesh = null;

		for (int i = 0; i < 1; i++) {
			switch (i) {
				case 0: { mesh = this.layers.get("Z"); break; }
			}

			// rotate 360 deg around z over 120 sec
			mesh.rotateZ = (0.00300f * (System.currentTimeMillis() % 120000L));

			// 0.003 * 120000 = 360. Unlike the other layers this angle rises from 0, so 30 s gives
			// 90. The move to originX, originY comes before the rotation.
			mesh.transform.reset();
			mesh.transform.applyTransform(TransformKind.TRANSLATION, this.originX, this.originY, 0);
			mesh.transform.setAxisValue(TransformKind.ROTATION_Z, mesh.rotateZ);
		}
	}

	/**
	 * builds a ring of 24 triangle segments, 15 degrees apart
	 */
	private final void buildStar(String layerId, float panelHalfSize) {
		// 1 section per 15 deg = 24
		int numPanels = layerId.equals("Z") ? 24 : 0;

		// Only Z builds panels (24). Any other id builds none and adds no layer.
		Transform3D[] transforms = new Transform3D[numPanels];

		for (int i = 0; i < transforms.length; i++) {
			transforms[i] = new Transform3D(MatrixMode.FOR_CREATION);

			if (layerId.equals("Z")) {
				// 24 steps of 15 degrees cover 360, starting at 0 rather than -180. Segments sit
				// 1.168 out.
				transforms[i].setAxisValue(TransformKind.ROTATION_Z, i * 15);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, -1.168f);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.1f);

				transforms[i].setAxisValue(TransformKind.ROTATION_Z, 180);
			}
		}
		if (layerId.equals("Z")) {
			super.addLayer(layerId, new TriangleMesh(panelHalfSize, transforms, layerId, true));
		}
		for (int i = 0; i < transforms.length; i++) {
			transforms[i].release();
		}
	}

	@Override
	public final void update(long elapsedTime, Calendar calendar, StateHolder state) {
		super.update(elapsedTime, calendar, state);

		// animate the star for this frame
		this.spinStar(elapsedTime, calendar);
	}

	@Override
	protected final void setPaused(boolean p) {
		super.persistent = !p;
	}

	public RotatingStarLayer(String kind, String title, float originX, float originY, float startX, float startY,
			float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

		// construct the star
		float panelHalfSize = this.speed;
		// The half-size reuses speed, 1.0.
		this.buildStar("Z", panelHalfSize);
	}
}
