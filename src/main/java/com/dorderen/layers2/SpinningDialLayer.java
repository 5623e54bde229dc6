/*
 * Builds a dial of 60 quad panels and one triangle marker, then turns both about Z once per
 * wall-clock minute. The constructor calls buildDial for ring "Z" and then marker "Z2", adding
 * each mesh to the layer under that id. On every update, after the base update, spinDial looks
 * both meshes up by those ids and sets the same angle on each, so both must be built before the
 * first update.
 */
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

/** spinning-dial layer: a 60-segment ring of quads plus a single triangle marker, both rotating once a minute */
public final class SpinningDialLayer extends SceneLayer {

	private final float speed = 0.10f;

	/**
	 * full revolution every 60 seconds
	 */
	private final void spinDial(long elapsedTime, Calendar calendar) {
		Mesh mesh = null;

		for (int i = 0; i < 2; i++) {
			switch (i) {
				case 0: { mesh = this.layers.get("Z"); break; }
				case 1: { mesh = this.layers.get("Z2"); break; }
			}

			// 0.006 degrees per ms times 60000 ms is 360; at 15000 ms into the minute rotateZ is
			// 360 - 90 = 270, so the angle falls through the minute.
			mesh.rotateZ = (360 - (0.00600f * (System.currentTimeMillis() % 60000L)));

			mesh.transform.reset();
			mesh.transform.setAxisValue(TransformKind.ROTATION_Z, mesh.rotateZ);
		}
	}

	/**
	 * builds either the 60-segment dial ring (Z, quads) or the single
	 * marker (Z2, triangles) depending on layerId
	 */
	private final void buildDial(String layerId, float innerSize, float outerSize) {
		// 1 sections per 6 deg = 60
		int numPanels = layerId.equals("Z") ? 60 : (layerId.equals("Z2") ? 1 : 0);

		// Any id other than Z or Z2 gives a zero-length array, so no panels are built and no mesh
		// is added.
		Transform3D[] transforms = new Transform3D[numPanels];

		for (int i = 0; i < transforms.length; i++) {
			transforms[i] = new Transform3D(MatrixMode.FOR_CREATION);

			if (layerId.equals("Z")) {
				// Panel i sits at i * 6 - 180 degrees (panel 0 at -180, panel 30 at 0, panel 59 at
				// 174) and is then pushed 1.55 out along Y.
				transforms[i].setAxisValue(TransformKind.ROTATION_Z, i * 6 - 180);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, -1.55f);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.1f);
			} else if (layerId.equals("Z2")) {
				// Z2 has a single panel, so i is 0 and its angle is -180.
				transforms[i].setAxisValue(TransformKind.ROTATION_Z, i * 6 - 180);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, -1.76f);
				transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.1f);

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

		// animate the dial for this frame
		this.spinDial(elapsedTime, calendar);
	}

	@Override
	protected final void setPaused(boolean p) {
		// Pausing clears persistent and resuming sets it.
		super.persistent = !p;
	}

	public SpinningDialLayer(String kind, String title, float originX, float originY, float startX, float startY,
			float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

		// construct each of the concentric assets
		float panelHalfSize = 0.10f;
		float panelHeight = 0.20f;
		this.buildDial("Z", panelHalfSize, panelHeight);
		// For Z2, buildDial passes only innerSize (0.11) to TriangleMesh, so the second argument
		// does not affect the marker.
		this.buildDial("Z2", 0.11000001f, panelHalfSize);
	}
}
