package com.dorderen.layers2;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.mesh.TriangleMesh;
import com.dorderen.state.StateHolder;

import java.util.Calendar;

/** second-hand layer: a 12-segment ring of quads plus a single triangle hand that ticks once per second */
public final class SecondHandLayer extends SceneLayer {

	private final float speed = 0.16f;

	/**
	 * rotates the hand (Z2) in discrete 6-degree ticks once per real second;
	 * the 12-segment ring (Z) stays still
	 */
	private final void moveSecondHand(long elapsedTime, Calendar calendar) {
		// Integer division gives whole seconds 0 to 59, so the hand jumps rather than sweeps. At
		// 15 s the angle is 360 - 90 = 270.
		long elapsedSeconds = (System.currentTimeMillis() % 60000L) / 1000L;
		Mesh mesh = null;

		// Runs once, for Z2 only, so the ring Z is never rotated here. Z2 must exist.
		for (int i = 1; i < 2; i++) {
			switch (i) {
				case 1: { mesh = this.layers.get("Z2"); break; }
			}

			mesh.rotateZ = (360 - (6.0f * elapsedSeconds));

			mesh.transform.reset();
			mesh.transform.setAxisValue(TransformKind.ROTATION_Z, mesh.rotateZ);
		}
	}

	/**
	 * builds either the 12-segment ring (layerId Z; quads) or the single
	 * hand (layerId Z2; triangles) as requested by the caller
	 */
	private final void buildSecondHand(String layerId, float innerSize, float outerSize) {
		// 1 section per 30 deg = 12
		int numPanels = layerId.equals("Z") ? 12 : (layerId.equals("Z2") ? 1 : 0);

		// Only Z (12 panels) and Z2 (1 panel) build anything. Any other id builds none and adds no
		// layer.
		Transform3D[] transforms = new Transform3D[numPanels];

		for (int i = 0; i < transforms.length; i++) {
			transforms[i] = new Transform3D(MatrixMode.FOR_CREATION);

			if (layerId.equals("Z")) {
				// 12 steps of 30 degrees from -180 cover 360. Ring segments sit 2.25 out.
				transforms[i].setAxisValue(TransformKind.ROTATION_Z, i * 30 - 180);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, -2.25f);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.1f);

				transforms[i].setAxisValue(TransformKind.ROTATION_Z, 180);
			} else if (layerId.equals("Z2")) {
				transforms[i].setAxisValue(TransformKind.ROTATION_Z, -180);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, -1.40f);
				// -0.099 differs from the ring's -0.1 by 0.001, so the hand, 1.40 out, never
				// shares the ring's depth.
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.099f);

				transforms[i].setAxisValue(TransformKind.ROTATION_Z, 180);
			}
		}
		if (layerId.equals("Z")) {
			super.addLayer(layerId, new QuadMesh(innerSize, outerSize, transforms, layerId, true));
		} else if (layerId.equals("Z2")) {
			super.addLayer(layerId, new TriangleMesh(innerSize, transforms, layerId, true));
		}

		for (int i = 0; i < transforms.length; i++) {
			transforms[i].release();
		}
	}

	@Override
	public final void update(long elapsedTime, Calendar calendar, StateHolder state) {
		super.update(elapsedTime, calendar, state);

		// animate the hand for this frame
		this.moveSecondHand(elapsedTime, calendar);
	}

	@Override
	protected final void setPaused(boolean p) {
		super.persistent = !p;
	}

	public SecondHandLayer(String kind, String title, float originX, float originY, float startX, float startY,
			float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

		// construct each of the concentric assets
		float panelHalfSize = 0.16f;
		float panelHeight = 0.96f;
		this.buildSecondHand("Z", panelHalfSize, panelHeight);
		// Both sizes are 0.224, and the triangle hand uses only the first.
		this.buildSecondHand("Z2", 0.22399999f, 0.22399999f);
	}
}
