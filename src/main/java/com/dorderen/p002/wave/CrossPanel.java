/*
 * Builds a scene layer holding four alternative meshes, "A" to "D", each made of four bars, and
 * shows one of them according to orientation and a calendar flag set at construction. Every mesh
 * pairs a wide bar with a thin bar on both sides of the centre, mirrored across an axis. A stands
 * upright for landscape with the calendar, while B, C and D lie horizontally at different
 * distances from the centre. The constructor adds all meshes before the first visibility pass,
 * because updateVisibility reads them back from layers. resize updates the orientation and repeats
 * that pass.
 */
package com.dorderen.p002.wave;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;

/**
 * Layer holding four quad meshes of four bars each, "A" to "D". Exactly one is visible at a time,
 * picked from the orientation and the showCalendar flag.
 */
public final class CrossPanel extends SceneLayer {
	/**
	 * Starts true and changes only in resize, so straight after construction C or D is shown,
	 * depending on showCalendar.
	 */
	private boolean portrait;
	/**
	 * Fixed at construction and never changed in this class, so after construction only
	 * orientation decides between the two variants for each flag value.
	 */
	private boolean showCalendar;
	private final float partWidth = 1.0F;
	private final float partHeight = 1.0F;

	//
	// CrossPanel
	//
	public CrossPanel(final String arg_kind, final String arg_title, final float arg_originX, final float arg_originY,
					  final float arg_startX, final float arg_startY, final float arg_speedX, final float arg_speedY,
					  final boolean arg_persistent, final long arg_remainingTime, final String arg_cameraPreset,
					  final String arg_lightPreset, final boolean arg_showCalendar) {
		super(arg_kind, arg_title, arg_originX, arg_originY, arg_startX, arg_startY,
			  arg_speedX, arg_speedY, arg_persistent, arg_remainingTime, arg_cameraPreset, arg_lightPreset);
		portrait = true;
		showCalendar = arg_showCalendar;
		// Building must finish for all four ids before updateVisibility runs, since that method
		// dereferences whatever layers returns for the id.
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
		// All known ids use four parts: a wide bar and a thin bar on each side. An unknown id
		// leaves zero parts and an empty array.
		int arg_parts = 0;
		if (arg_id.equals("A"))
			arg_parts = 4;
		else
		if (arg_id.equals("B"))
			arg_parts = 4;
		else
		if (arg_id.equals("C"))
			arg_parts = 4;
		else
		if (arg_id.equals("D"))
			arg_parts = 4;

		Transform3D[] partsTransf = new Transform3D[arg_parts];
		for (int i_part = 0; i_part < arg_parts; i_part++) {
			partsTransf[i_part] = new Transform3D(MatrixMode.FOR_CREATION);
			if (arg_id.equals("A")) {
				switch (i_part) {
					// A is the only variant built from upright bars, each 8 tall. A wide bar (X
					// scale 1.0) and a thin bar (0.16) sit on each side, mirrored about x = 0,
					// with the thin bar 0.67 further out (3.17 - 2.5).
					case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION,  2.50F, 0.00F, -0.15F);
							 partsTransf[i_part].applyTransform(TransformKind.SCALE, 1.0F, 8.0F, 1.0F);
							 break;
					case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION,  3.17F, 0.00F, -0.15F);
							 partsTransf[i_part].applyTransform(TransformKind.SCALE, 0.16F, 8.0F, 1.0F);
							 break;
					case  2: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -2.50F, 0.00F, -0.15F);
							 partsTransf[i_part].applyTransform(TransformKind.SCALE, 1.0F, 8.0F, 1.0F);
							 break;
					case  3: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -3.17F, 0.00F, -0.15F);
							 partsTransf[i_part].applyTransform(TransformKind.SCALE, 0.16F, 8.0F, 1.0F);
							 break;
				}
			}
			else {
				if (arg_id.equals("B")) {
					switch (i_part) {
						// B, C and D turn the same pattern on its side as 8-wide horizontal bars
						// mirrored about y = 0. In B, the thin bar (0.13) sits 0.53 beyond the
						// wide bar (0.8), since 1.78 - 1.25 = 0.53.
						case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, 1.25F, -0.15F);
								 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.8F , 1.0F);
								 break;
						case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, 1.78F, -0.15F);
								 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.13F, 1.0F);
								 break;
						case  2: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, -1.25F, -0.15F);
								 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.8F , 1.0F);
								 break;
						case  3: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, -1.78F, -0.15F);
								 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.13F, 1.0F);
								 break;
					}
				}
				else {
					if (arg_id.equals("C")) {
						switch (i_part) {
							// C and D both use thicknesses 0.8 and 0.2 with a 0.6 gap between bar
							// centres (2.6 - 2.0, 1.6 - 1.0). C sits one unit further from the
							// centre than D.
							case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, 2.0F, -0.15F);
									 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.8F, 1.0F);
									 break;
							case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, 2.6F, -0.15F);
									 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.2F, 1.0F);
									 break;
							case  2: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, -2.0F, -0.15F);
									 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.8F, 1.0F);
									 break;
							case  3: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, -2.6F, -0.15F);
									 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.2F, 1.0F);
									 break;
						}
					}
					else {
						if (arg_id.equals("D")) {
							switch (i_part) {
								// Unlike ArrowPanel's meshes, all four parts of every variant
								// share the single depth z -0.15.
								case  0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, 1.0F, -0.15F);
										 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.8F, 1.0F);
										 break;
								case  1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, 1.6F, -0.15F);
										 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.2F, 1.0F);
										 break;
								case  2: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, -1.0F, -0.15F);
										 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.8F, 1.0F);
										 break;
								case  3: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.00F, -1.6F, -0.15F);
										 partsTransf[i_part].applyTransform(TransformKind.SCALE, 8.0F, 0.2F, 1.0F);
										 break;
							}
						}
					}
				}
			}
		}

		// Each transform is released only after the QuadMesh has been constructed from the array
		// and added under its id.
		super.addLayer(arg_id, new QuadMesh(arg_Xsize, arg_Ysize, partsTransf, arg_id, false));
		for (int i_part = 0; i_part < arg_parts; i_part++)
			partsTransf[i_part].release();
	}

    //
    // setPaused
    //
    @Override
    protected final void setPaused(final boolean arg_paused) {
		// Overwrites the inherited persistent field with the inverse of the pause state, so
		// resuming always makes the layer persistent.
		persistent = !arg_paused;
    }

	//
	// Resize
	//
	@Override
	public final void resize(int arg_width, int arg_height) {
		super.resize(arg_width, arg_height);
		// Equal width and height count as portrait. The four updateVisibility calls that follow
		// must run after this assignment, or they would select using the old orientation.
		portrait = (arg_width <= arg_height);
		updateVisibility("A");
		updateVisibility("B");
		updateVisibility("C");
		updateVisibility("D");
	}
}
