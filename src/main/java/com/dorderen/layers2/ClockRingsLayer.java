package com.dorderen.layers2;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.TriangleMesh;
import com.dorderen.state.StateHolder;

import java.util.Calendar;

/**
 * ring layer: six rings of 16 segments each, placed 60 degrees apart
 * around a shared rotation; adjacent rings spin in opposite directions.
 */
public final class ClockRingsLayer extends SceneLayer {

	private final float speed = 0.15f;

	/** each ring alternates its spin direction */
	private final void updateRings(long elapsedTime, Calendar calendar) {
		Mesh mesh = null;

		float offset = 0;
		// 0.0045 * 80000 = 360 and 0.002 * 180000 = 360, so both angles fall from 360 toward 0. At
		// 20 s into the 80 s cycle a ring is at 270. The inherited speedY is overwritten every
		// frame.
		for (int i = 0; i < 6; i++) {
			switch (i) {
				case 0: { mesh = this.layers.get("Z"); offset = 0; break; }
				case 1: { mesh = this.layers.get("Z2"); offset = 60; break; }
				case 2: { mesh = this.layers.get("Z3"); offset = 120; break; }
				case 3: { mesh = this.layers.get("Z4"); offset = 180; break; }
				case 4: { mesh = this.layers.get("Z5"); offset = 240; break; }
				case 5: { mesh = this.layers.get("Z6"); offset = 300; break; }
			}

			// full revolution every 80 seconds
			mesh.rotateZ = (360 - (0.00450f * (System.currentTimeMillis() % 80000L)));

			// full Z revolution at each 3 minutes CW
			this.speedY = (360 - (0.00200f * (System.currentTimeMillis() % 180000L)));

			// The transform is rebuilt each frame, and order matters: shared rotation, ring
			// offset, the 1.9 translation, then the ring's own spin last.
			mesh.transform.reset();
			// set the shared z-axis rotation (for all)
			mesh.transform.setAxisValue(TransformKind.ROTATION_Z, this.speedY);
			// apply the rotation offset for initial position (for all)
			mesh.transform.setAxisValue(TransformKind.ROTATION_Z, offset);
			// apply the small circle radius (for all)
			mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 1.9f);

			// apply the rotation for rings based on their odd/even value
			switch (i) {
				// Even rings take the negated angle, so neighbors turn opposite ways.
				case 0: case 2: case 4: {
					// CCW (to each ring)
					mesh.transform.setAxisValue(TransformKind.ROTATION_Z, -mesh.rotateZ);
					break;
				}
				case 1: case 3: case 5: {
					// CW (to each ring)
					mesh.transform.setAxisValue(TransformKind.ROTATION_Z, mesh.rotateZ);
					break;
				}
			}
		}
	}

	/** builds a ring of 16 segments; rings Z2, Z4 and Z6 are offset by 11.25 degrees */
	private final void buildRing(String layerId, float radius, float height) {
		// 16 segments at 22.5 degrees cover 360. Z2, Z4 and Z6 add 11.25, half a segment, so their
		// segments sit between those of the other rings. The first segment is at -180, or -168.75
		// with the offset.
		Transform3D[] transforms = new Transform3D[16];

		for (int i = 0; i < transforms.length; i++) {
			transforms[i] = new Transform3D(MatrixMode.FOR_CREATION);

			// 0 or 11.25 offset for specific rings for given position
			float rotZ = (layerId.equals("Z2") || layerId.equals("Z4") || layerId.equals("Z6")) ? 11.25f : 0;
			transforms[i].setAxisValue(TransformKind.ROTATION_Z, (rotZ + ((i * 22.5f) - 180)));
			transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, -0.90f);
			transforms[i].setAxisValue(TransformKind.ROTATION_Z, 180);

			transforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.1f);
		}
		super.addLayer(layerId, new TriangleMesh(radius, transforms, layerId, true));

		// The transforms are released once the mesh is constructed, so the mesh must not keep
		// using them.
		for (int i = 0; i < transforms.length; i++) {
			transforms[i].release();
		}
	}

	@Override
	public final void update(long elapsedTime, Calendar calendar, StateHolder state) {
		super.update(elapsedTime, calendar, state);

		// animate the rings for this frame
		this.updateRings(elapsedTime, calendar);
	}

	@Override
	protected final void setPaused(boolean p) {
		// Pausing clears persistent, and resuming sets it.
		super.persistent = !p;
	}

	public ClockRingsLayer(String kind, String title, float originX, float originY, float startX, float startY,
			float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset) {
		super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

		// construct each of the rings
		float panelHalfSize = 0.15f;
		// All six rings share one size.
		float panelHeight = 0.22500001f;
		this.buildRing("Z", panelHalfSize, panelHeight);
		this.buildRing("Z2", panelHalfSize, panelHeight);
		this.buildRing("Z3", panelHalfSize, panelHeight);
		this.buildRing("Z4", panelHalfSize, panelHeight);
		this.buildRing("Z5", panelHalfSize, panelHeight);
		this.buildRing("Z6", panelHalfSize, panelHeight);
	}
}
