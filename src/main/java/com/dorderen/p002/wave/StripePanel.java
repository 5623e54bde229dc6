/*
 * Builds a scene layer of three meshes made of tall quads tilted 45 or 135 degrees about Z and
 * spread along X. In every mesh, parts i and i+5 share an X position but differ by 90 degrees, so
 * each pair forms an X. "A" is one row of five such pairs centred on x = 0. "B" repeats that row
 * and adds copies shifted 0.12 either way, using much narrower stripes. "C" has its own grid and
 * width. All three meshes are built in the constructor, each at its own depth; resize only records
 * the orientation and setPaused toggles persistence.
 */
package com.dorderen.p002.wave;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.QuadMesh;

public final class StripePanel extends SceneLayer {
	private boolean portrait;
	private boolean showCalendar;
	/**
	 * Each quad starts 0.65 wide and 10 tall. Per-part SCALE_X then narrows it for C (0.12) and B
	 * (0.04); A sets no scale.
	 */
	private final float partWidth = 0.65F;
	private final float partHeight = 10.0F;

	//
	// StripePanel
	//
	public StripePanel(final String arg_kind, final String arg_title, final float arg_originX, final float arg_originY,
					   final float arg_startX, final float arg_startY, final float arg_speedX, final float arg_speedY,
					   final boolean arg_persistent, final long arg_remainingTime, final String arg_cameraPreset,
					   final String arg_lightPreset, final boolean arg_showCalendar) {
		super(arg_kind, arg_title, arg_originX, arg_originY, arg_startX, arg_startY,
			  arg_speedX, arg_speedY, arg_persistent, arg_remainingTime, arg_cameraPreset, arg_lightPreset);
		portrait = true;
		showCalendar = arg_showCalendar;
		buildParts("A", partWidth, partHeight);
		buildParts("B", partWidth, partHeight);
		buildParts("C", partWidth, partHeight);
	}

	//
	// buildParts
	//
	private final void buildParts(String arg_id, float arg_Xsize, float arg_Ysize) {
		// B has three rows of ten parts, and A and C one row each. Any other id leaves zero parts
		// and an empty array.
		int arg_parts = 0;
		if (arg_id.equals("A"))
			arg_parts = 10;
		else
		if (arg_id.equals("B"))
			arg_parts = 30;
		else
		if (arg_id.equals("C"))
			arg_parts = 10;

		Transform3D[] partsTransf = new Transform3D[arg_parts];
		for (int i_part = 0; i_part < arg_parts; i_part++) {
			partsTransf[i_part] = new Transform3D(MatrixMode.FOR_CREATION);
			if (arg_id.equals("C")) {
				// C's first five parts lean one way (45 degrees) and its last five the other
				// (135), so part i pairs with part i+5 at the same X.
				if (i_part >= 5)
					partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 135.0F);
				else
					partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 45.0F);
				switch (i_part) {
					case 0: 
					// Neighbouring pairs are 1.495 apart (2.2425 - 0.7475). The row runs from
					// 2.2425 down to -3.7375, so it is not centred on zero.
					case 5: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, 2.2424998F); break;
					case 1: 
					case 6: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, 0.74749994F); break;
					case 2:
					case 7: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -0.74749994F); break;
					case 3: 
					case 8: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -2.2424998F); break;
					case 4: 
					case 9: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -3.7374997F); break;
				}
				partsTransf[i_part].setAxisValue(TransformKind.SCALE_X, 0.12F);
				partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_Z, -0.15F);
			}
			else
			if (arg_id.equals("A") || arg_id.equals("B")) {
				// Rotation alternates in blocks of five: 0–4, 10–14 and 20–24 get 135 degrees, and
				// the rest get 45. A reaches only indices 0–9, so it uses just the first two
				// blocks.
				switch (i_part) {
					case  0:
					case  1:
					case  2:
					case  3:
					case  4:
					case 10:
					case 11:
					case 12:
					case 13:
					case 14:
					case 20:
					case 21:
					case 22:
					case 23:
					case 24: partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z, 135.0F); break;
					case  5:
					case  6:
					case  7:
					case  8:
					case  9:
					case 15:
					case 16:
					case 17:
					case 18:
					case 19:
					case 25:
					case 26:
					case 27:
					case 28:
					case 29: partsTransf[i_part].setAxisValue(TransformKind.ROTATION_Z,  45.0F);
				}
				// Indices 0–9 form the centred row, with X from 2.99 to -2.99 in steps of 1.495.
				// Indices 10–19 repeat it shifted +0.12 (2.99 becomes 3.11), and 20–29 repeat it
				// shifted -0.12 (2.99 becomes 2.87).
				switch (i_part) {
					case  0:
					case  5: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, 2.9899998F); break;
					case  1:
					case  6: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, 1.4949999F); break;
					case  2:
					case  7: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X,  0.0F); break;
					case  3:
					case  8: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -1.4949999F); break;
					case  4:
					case  9: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -2.9899998F); break;
					case 10:
					case 15: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X,  3.1099997F); break;
					case 11:
					case 16: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X,  1.6149999F); break;
					case 12:
					case 17: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X,  0.12F); break;
					case 13:
					case 18: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -1.3749999F); break;
					case 14:
					case 19: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -2.87F); break;
					case 20:
					case 25: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X,  2.87F); break;
					case 21:
					case 26: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X,  1.3749999F); break;
					case 22:
					case 27: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -0.12F); break;
					case 23:
					case 28: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -1.6149999F); break;
					case 24:
					case 29: partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_X, -3.1099997F); break;
				}
				// Depths step by 0.001 across the meshes: C at -0.15, B at -0.151 and A at -0.152,
				// so no two meshes share a plane. B also narrows its stripes to 0.04.
				if (arg_id.equals("B")) {
					partsTransf[i_part].setAxisValue(TransformKind.SCALE_X, 0.04F);
					partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_Z, -0.151F);
				}
				else
					partsTransf[i_part].setAxisValue(TransformKind.TRANSLATION_Z, -0.152F);
			}
		}
		// All parts go into a single QuadMesh per id, and the transforms are released only after
		// that mesh has been built and added.
		super.addLayer(arg_id, new QuadMesh(arg_Xsize, arg_Ysize, partsTransf, arg_id, false));
		for (int i_part = 0; i_part < arg_parts; i_part++)
			partsTransf[i_part].release();
	}

    //
    // setPaused
    //
    @Override
    protected final void setPaused(final boolean arg_paused) {
		// Sets the inherited persistent field to the opposite of the pause state.
		persistent = !arg_paused;
    }

	//
	// Resize
	//
	@Override
	public final void resize(int arg_width, int arg_height) {
		super.resize(arg_width, arg_height);
		// Only the orientation flag is updated; no mesh visibility changes here.
		portrait = (arg_width <= arg_height);
	}
}
