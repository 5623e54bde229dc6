/*
 * Builds a scene layer holding four alternative meshes, "A" to "D", and shows one of them
 * according to the screen orientation and a calendar flag fixed at construction. Each mesh is a
 * horizontal bar plus a second bar turned 90 degrees about Z; the meshes differ only in bar
 * offsets and thickness. The constructor builds every mesh before the first visibility pass,
 * because updateVisibility looks each id up in layers. resize recomputes the orientation and
 * repeats that pass over all four ids, and setPaused only toggles the inherited persistent field.
 */
package com.dorderen.p002.wave;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;

/**
 * Layer holding four two-part quad meshes, "A" to "D". Exactly one is visible at a time, picked
 * from the orientation and the showCalendar flag.
 */
public final class ArrowPanel extends SceneLayer {
	/**
	 * Starts true and is recomputed on each resize, so until the first resize only C or D can be
	 * shown.
	 */
	private boolean portrait;
	/**
	 * Set once in the constructor; nothing in this class changes it later, so only orientation
	 * changes swap the shown mesh.
	 */
	private boolean showCalendar;
	private final float partWidth = 1.0F;
	private final float partHeight = 1.0F;

	//
	// ArrowPanel
	//
	public ArrowPanel(final String arg_kind, final String arg_title, final float arg_originX, final float arg_originY,
					  final float arg_startX, final float arg_startY, final float arg_speedX, final float arg_speedY,
					  final boolean arg_persistent, final long arg_remainingTime, final String arg_cameraPreset,
					  final String arg_lightPreset, final boolean arg_showCalendar) {
		super(arg_kind, arg_title, arg_originX, arg_originY, arg_startX, arg_startY,
			  arg_speedX, arg_speedY, arg_persistent, arg_remainingTime, arg_cameraPreset, arg_lightPreset);
		portrait = true;
		showCalendar = arg_showCalendar;
		// All four meshes must be added before any updateVisibility call, since that method
		// fetches each id from layers and writes to the result.
		buildParts("A", partWidth, partHeight);
		buildParts("B", partWidth, partHeight);
		buildParts("C", partWidth, partHeight);
		buildParts("D", partWidth, partHeight);
		updateVisibility("A");
		updateVisibility("B");
		updateVisibility("C");
		updateVisibility("D");
	}

	//
	// updateVisibility
	//
	// Only the variant matching the current orientation and flip flag is shown
	private final void updateVisibility(String arg_id) {
		// Each call sets only this id's flag. Calling it for all four ids leaves exactly one
		// visible: portrait+showCalendar shows C, portrait shows D, landscape+showCalendar shows A,
		// landscape shows B.
		Mesh currID = layers.get(arg_id);
		if (portrait) {
			if (showCalendar)
				currID.visible = arg_id.equals("C");
			else
				currID.visible = arg_id.equals("D");
		}
		else {
			if (showCalendar)
				currID.visible = arg_id.equals("A");
			else
				currID.visible = arg_id.equals("B");
		}
	}

	//
	// buildParts
	//
	private final void buildParts(String arg_id, float arg_Xsize, float arg_Ysize) {
		// Every known id gets two parts; any other id leaves the count at zero and yields an empty
		// transform array.
		int arg_parts = 0;
		if (arg_id.equals("A"))
			arg_parts = 2;
		else if (arg_id.equals("B"))
			arg_parts = 2;
		else if (arg_id.equals("C"))
			arg_parts = 2;
		else if (arg_id.equals("D"))
			arg_parts = 2;

		Transform3D[] partsTransf = new Transform3D[arg_parts];
		for (int i_part = 0; i_part < arg_parts; i_part++) {
			// Each part starts from a fresh FOR_CREATION transform. Part 0 is an 8-wide horizontal
			// bar, and part 1 is the same bar turned 90 degrees. Both parts share one thickness
			// per id: A 1.01, B 1.8, C and D 1.28.
			partsTransf[i_part] = new Transform3D(MatrixMode.FOR_CREATION);
			if (arg_id.equals("A")) {
				switch (i_part) {
					case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, -0.17F, -0.15F);
							 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.01F, 1.0F);
							 break;
					// Part 1 sits at z -0.151, 0.001 behind part 0, so the crossing bars never
					// share a depth. Each id also places the upright bar at its own X: A 2.5, B
					// -1.1, C and D -0.45.
					case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 2.50F,  0.00F, -0.151F);
							 partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 90.0F);
							 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.01F, 1.0F);
							 break;
				}
			}
			else {
				if (arg_id.equals("B")) {
					switch (i_part) {
						case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F,  0.0F, -0.15F);
								 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.8F, 1.0F);
								 break;
						case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -1.1F,  0.0F, -0.151F);
								 partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 90.0F);
								 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.8F, 1.0F);
								 break;
					}
				}
				else {
					if (arg_id.equals("C")) {
						switch (i_part) {
							// C differs from D only by raising the horizontal bar to y 0.99
							// instead of 0.0.
							case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F,  0.99F, -0.15F);
									 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.28F, 1.0F);
									 break;
							case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -0.45F,  0.0F, -0.151F);
									 partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 90.0F);
									 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.28F, 1.0F);
									 break;
						}
					}
					else {
						if (arg_id.equals("D")) {
							switch (i_part) {
								case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, 0.0F, -0.15F);
										 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.28F, 1.0F);
										 break;
								case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -0.45F, 0.0F, -0.151F);
										 partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 90.0F);
										 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 1.28F, 1.0F);
										 break;
							}
						}
					}
				}
			}
		}

		// The QuadMesh is built from the transforms first, and only then is each one released, so
		// the release loop has to stay after addLayer.
		super.addLayer(arg_id, new QuadMesh(arg_Xsize, arg_Ysize, partsTransf, arg_id, false));
		for (int i_part = 0; i_part < arg_parts; i_part++)
			partsTransf[i_part].release();
	}

    //
    // setPaused
    //
    @Override
    protected final void setPaused(final boolean arg_paused) {
		// Writes the inverse of the pause state into the inherited persistent field, whatever
		// value it held before: pausing turns it off and resuming turns it on.
		persistent = !arg_paused;
    }

	//
	// Resize
	//
	@Override
	public final void resize(int arg_width, int arg_height) {
		super.resize(arg_width, arg_height);
		// A width equal to the height counts as portrait; for example, 1080x1080 selects C or D.
		// The visibility pass below must follow so that the shown mesh matches the new
		// orientation.
		portrait = (arg_width <= arg_height);
		updateVisibility("A");
		updateVisibility("B");
		updateVisibility("C");
		updateVisibility("D");
	}
}
