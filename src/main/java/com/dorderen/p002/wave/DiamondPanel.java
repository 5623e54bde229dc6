/*
 * Builds a scene layer with two meshes added in the constructor: "A" is a row of four quads turned
 * 45 degrees, and "B" is a pair of triangles, all pushed to depth -0.15. The meshes are created
 * once and never shown or hidden here. resize only records the orientation, and setPaused toggles
 * the inherited persistent field.
 */
package com.dorderen.p002.wave;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.mesh.TriangleMesh;

public final class DiamondPanel extends SceneLayer {
	private boolean portrait;
	private boolean showCalendar;
	/**
	 * A's quads use 1.1 for both sides, while B's triangles get 1.1 - 0.33 = 0.77 as their single
	 * size.
	 */
	private final float partWidth = 1.1F;
	private final float partHeight = 1.1F;

	//
	// DiamondPanel
	//
	public DiamondPanel(final String arg_kind, final String arg_title, final float arg_originX, final float arg_originY,
						final float arg_startX, final float arg_startY, final float arg_speedX, final float arg_speedY,
						final boolean arg_persistent, final long arg_remainingTime, final String arg_cameraPreset,
						final String arg_lightPreset, final boolean arg_showCalendar) {
		super(arg_kind, arg_title, arg_originX, arg_originY, arg_startX, arg_startY,
			  arg_speedX, arg_speedY, arg_persistent, arg_remainingTime, arg_cameraPreset, arg_lightPreset);
		portrait = true;
		showCalendar = arg_showCalendar;
		buildParts("A", partWidth, partHeight);
		buildParts("B", partWidth - 0.33F, partHeight);
	}

	//
	// buildParts
	//
	private final void buildParts(final String arg_id, final float arg_Xsize, final float arg_Ysize) {
		// A gets four parts and B two; any other id leaves zero parts, and no mesh is added for it
		// below.
		int arg_parts = 0;
		if (arg_id.equals("A"))
			arg_parts = 4;
		else
		if (arg_id.equals("B"))
			arg_parts = 2;

		Transform3D[] partsTransf = new Transform3D[arg_parts];
		for (int i_part = 0; i_part < arg_parts; i_part++) {
			partsTransf[i_part] = new Transform3D(MatrixMode.FOR_CREATION);
			if (arg_id.equals("A")) {
				switch (i_part) {
					// The four quads share y -1.331 and mirror in pairs about x = 0 (±1.7303,
					// ±0.5324); each is then turned 45 degrees about Z.
					case 0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 1.7303001F, -1.3310001F, 0.0F); break;
					case 1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 0.5324001F, -1.3310001F, 0.0F); break;
					case 2: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -0.5324001F, -1.3310001F, 0.0F); break;
					case 3: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -1.7303001F, -1.3310001F, 0.0F); break;
				}
				partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 45.0F);
			}
			if (arg_id.equals("B")) {
				switch (i_part) {
					// The two triangles mirror about x = 0 at ±1.1314 and y 0.9317 and, unlike A,
					// get no rotation.
					case 0: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, 1.1313502F, 0.93170005F, 0.0F); break;
					case 1: partsTransf[i_part].applyTransform(TransformKind.TRANSLATION, -1.1313502F, 0.93170005F, 0.0F); break;
				}
			}
			// Runs for every part of either id after its X/Y placement, overriding the zero Z
			// given in the translations above.
			partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_Z, -0.15F);
		}
		// The id picks the mesh type: quads for A, and triangles sized only by arg_Xsize for B.
		if (arg_id.equals("A"))
			super.addLayer(arg_id, new QuadMesh(arg_Xsize, arg_Ysize, partsTransf, arg_id, false));
		else
		if (arg_id.equals("B"))
			super.addLayer(arg_id, new TriangleMesh(arg_Xsize, partsTransf, arg_id, false));
		for (int i_part = 0; i_part < arg_parts; i_part++)
			partsTransf[i_part].release();
	}

    //
    // setPaused
    //
    @Override
    protected final void setPaused(final boolean arg_paused) {
		// Stores the inverse of the pause state in the inherited persistent field, so pausing
		// clears it and resuming sets it.
		persistent = !arg_paused;
    }

	//
	// Resize
	//
	@Override
	public final void resize(int arg_width, int arg_height) {
		super.resize(arg_width, arg_height);
		// Only records the orientation; the meshes built in the constructor are left untouched.
		portrait = (arg_width <= arg_height);
	}
}
