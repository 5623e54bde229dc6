/*
 * Keeps a 4x4 column-major float matrix, with translation in slots 12-14, that is built up by
 * applying translations, rotations in degrees and scales one at a time, and maps 3D points through
 * it. Each applyTransform builds a one-step matrix in delta and right-multiplies it into model, so
 * the most recent step is the first to act on a point. In FOR_CREATION mode rotation steps are
 * also accumulated into baseInverse, which transformPoint can use instead of model to yield a unit
 * direction. reset restores identity, and release drops the arrays and ends use.
 */
package com.dorderen.matrix;

import android.util.FloatMath;

/*

Model matrix: is made up of 3 parts:
    translation,
    rotation,
    scaling.

*/
public final class Transform3D {

    /**
     * Accumulated transform; getModel hands out this same array, so callers see later changes.
     */
    private float[] model;
    /**
     * Per-call working matrices: delta holds the single step, and scratch holds the product before
     * it is copied back into model.
     */
    private float[] delta;
    private float[] scratch;
    private MatrixMode mode;
    /**
     * Allocated only in FOR_CREATION mode and null otherwise, so transformPoint with
     * useBaseInverse true needs that mode.
     */
    private float[] baseInverse;
    private float[] inverse;
    private float[] combined;

    public Transform3D(MatrixMode modeValue) {
        model   = new float[16];
        delta   = new float[16];
        scratch = new float[16];
        mode    = modeValue;
        setIdentity(model);
        if (mode.equals(MatrixMode.FOR_CREATION)) {
            baseInverse     = new float[16];
            inverse         = new float[16];
            combined        = new float[16];
            setIdentity(baseInverse);
        }
    }

    private final void setIdentity(float[] matrix) {
        matrix[0] = 1; matrix[1] = 0; matrix[2] = 0; matrix[3] = 0;
        matrix[4] = 0; matrix[5] = 1; matrix[6] = 0; matrix[7] = 0;
        matrix[8] = 0; matrix[9] = 0; matrix[10] = 1; matrix[11] = 0;
        matrix[12] = 0; matrix[13] = 0; matrix[14] = 0; matrix[15] = 1;
    }

    private final void copy(float[] from, float[] to) {
        for (int i = 0; i < 16; i++) {
            to[i] = from[i];
        }
    }

    /**
     * Treating the arrays as column-major, entry C[i*4+j] (column i, row j) sums row j of A times
     * column i of B, so C = A·B. C must be a different array from A and B, since it is written
     * while they are still read.
     */
    private final void multiply(float[] A, float[] B, float[] C) {
        for (int i = 0; i < 4; i++) {
            for (int j = 0; j < 4; j++) {
                C[(i * 4) + j] =
                    B[(i * 4) + 0] * A[0 + j] +
                    B[(i * 4) + 1] * A[4 + j] +
                    B[(i * 4) + 2] * A[8 + j] +
                    B[(i * 4) + 3] * A[12 + j];
            }
        }
    }

    /**
     * Routes one value into the slot applyTransform reads for that kind: X kinds use xOrVal, Y
     * kinds yVal and Z kinds zVal, and scale kinds set the other two axes to 1. TRANSLATION and
     * SCALE arrive with all three at zero.
     */
    public final void setAxisValue(TransformKind kind, float value) {
        float xOrVal = 0f;
        float yVal   = 0f;
        float zVal   = 0f;
        switch (kind) {
            case TRANSLATION:   break;
            case TRANSLATION_X: xOrVal = value; break;
            case TRANSLATION_Y: xOrVal = 0f;        yVal   = value; break;
            case TRANSLATION_Z: xOrVal = 0f;        zVal   = value; break;
            case ROTATION_X:    xOrVal = value;     break;
            case ROTATION_Y:    xOrVal = 0f;        yVal   = value; break;
            case ROTATION_Z:    xOrVal = 0f;        zVal   = value; break;
            case SCALE:         break;
            case SCALE_X:       xOrVal = value;     yVal   = 1f;    zVal = 1f;  break;
            case SCALE_Y:       xOrVal = 1f;        yVal   = value; zVal = 1f;  break;
            case SCALE_Z:       xOrVal = 1f;        yVal   = 1f;    zVal = value; break;
        }
        applyTransform(kind, xOrVal, yVal, zVal);
    }

    /**
     * Builds delta from identity, so each call contributes only its own step, then sets model =
     * model·delta. Angles are in degrees; for example, ROTATION_Y by 90 maps (0,0,1) to (1,0,0).
     */
    public final void applyTransform(TransformKind kind, float xOrVal, float yVal, float zVal) {
        setIdentity(delta);
        if (mode.equals(MatrixMode.FOR_CREATION)) {
            // inverse is cleared on each call, so non-rotation kinds leave it at identity; it is
            // only multiplied in for rotations.
            setIdentity(inverse);
        }
        switch(kind) {
            case TRANSLATION:
                delta[12] = xOrVal;
                delta[13] = yVal;
                delta[14] = zVal;
                break;

            case TRANSLATION_X:
                delta[12] = xOrVal;
                break;

            case TRANSLATION_Y:
                delta[13] = yVal;
                break;

            case TRANSLATION_Z:
                delta[14] = zVal;
                break;

            case ROTATION_X:
                // Radians = PI * degrees / 180; for example, 340 degrees is about 5.93 radians.
                delta[5]  = FloatMath.cos((float) Math.PI * xOrVal / 180f);
                delta[6]  = FloatMath.sin((float) Math.PI * xOrVal / 180f);
                delta[9]  = -FloatMath.sin((float) Math.PI * xOrVal / 180f);
                delta[10] = FloatMath.cos((float) Math.PI * xOrVal / 180f);
                if (mode.equals(MatrixMode.FOR_CREATION)) {
                    inverse[5]  = FloatMath.cos((float) Math.PI * xOrVal / 180f);
                    inverse[6]  = FloatMath.sin((float) Math.PI * xOrVal / 180f);
                    inverse[9]  = -FloatMath.sin((float) Math.PI * xOrVal / 180f);
                    inverse[10] = FloatMath.cos((float) Math.PI * xOrVal / 180f);
                }
                break;

            case ROTATION_Y:
                delta[0]  = FloatMath.cos((float) Math.PI * yVal / 180f);
                delta[2]  = -FloatMath.sin((float) Math.PI * yVal / 180f);
                delta[8]  = FloatMath.sin((float) Math.PI * yVal / 180f);
                delta[10] = FloatMath.cos((float) Math.PI * yVal / 180f);
                if (mode.equals(MatrixMode.FOR_CREATION)) {
                    inverse[0]  = FloatMath.cos((float) Math.PI * yVal / 180f);
                    inverse[2]  = -FloatMath.sin((float) Math.PI * yVal / 180f);
                    inverse[8]  = FloatMath.sin((float) Math.PI * yVal / 180f);
                    inverse[10] = FloatMath.cos((float) Math.PI * yVal / 180f);
                }
                break;

            case ROTATION_Z:
                delta[0] = FloatMath.cos((float) Math.PI * zVal / 180f);
                delta[1] = FloatMath.sin((float) Math.PI * zVal / 180f);
                delta[4] = -FloatMath.sin((float) Math.PI * zVal / 180f);
                delta[5] = FloatMath.cos((float) Math.PI * zVal / 180f);
                if (mode.equals(MatrixMode.FOR_CREATION)) {
                    inverse[0] = FloatMath.cos((float) Math.PI * zVal / 180f);
                    inverse[1] = FloatMath.sin((float) Math.PI * zVal / 180f);
                    inverse[4] = -FloatMath.sin((float) Math.PI * zVal / 180f);
                    inverse[5] = FloatMath.cos((float) Math.PI * zVal / 180f);
                }
                break;

            case SCALE:
                delta[0]  = xOrVal;
                delta[5]  = yVal;
                delta[10] = zVal;
                break;

            case SCALE_X:
                delta[0] = xOrVal;
                break;

            case SCALE_Y:
                delta[5] = yVal;
                break;

            case SCALE_Z:
                delta[10] = zVal;
                break;
        }
        // scratch receives the product because multiply cannot write into one of its inputs.
        // Copying it back makes the new step act on a point before all earlier ones.
        multiply(model, delta, scratch);
        copy(scratch, model);
        if (mode.equals(MatrixMode.FOR_CREATION)) {
            if (kind == TransformKind.ROTATION_X || kind == TransformKind.ROTATION_Y || kind == TransformKind.ROTATION_Z) {
                // Rotations also accumulate into baseInverse the same way, as baseInverse =
                // baseInverse·inverse.
                multiply(baseInverse, inverse, combined);
                copy(combined, baseInverse);
            }
        }
    }

    /**
     * Treats point as (x, y, z, 1) and drops the fourth row, so no perspective divide is done.
     * result must be a separate array from point, because its entries are written while point is
     * still read.
     */
    public final void transformPoint(boolean useBaseInverse, float[] point, float[] result) {
        if (!useBaseInverse) {
            result[0] = model[0] * point[0] + model[4] * point[1] + model[8]  * point[2] + model[12];
            result[1] = model[1] * point[0] + model[5] * point[1] + model[9]  * point[2] + model[13];
            result[2] = model[2] * point[0] + model[6] * point[1] + model[10] * point[2] + model[14];
        } else {
            result[0] = baseInverse[0] * point[0] + baseInverse[4] * point[1] + baseInverse[8]  * point[2] + baseInverse[12];
            result[1] = baseInverse[1] * point[0] + baseInverse[5] * point[1] + baseInverse[9]  * point[2] + baseInverse[13];
            result[2] = baseInverse[2] * point[0] + baseInverse[6] * point[1] + baseInverse[10] * point[2] + baseInverse[14];
            // This branch returns a unit direction: for example, (3,0,4) becomes (0.6,0,0.8). A
            // result at the origin divides 0 by 0 and gives NaN.
            float length = FloatMath.sqrt(result[0] * result[0] + result[1] * result[1] + result[2] * result[2]);
            result[0] = result[0] / length;
            result[1] = result[1] / length;
            result[2] = result[2] / length;
        }
    }

    public final float[] getModel() {
        return model;
    }

    /**
     * Returns the transform to identity so the next steps start fresh; Camera calls this before
     * every rotation it applies.
     */
    public final void reset() {
        setIdentity(model);
        if (mode.equals(MatrixMode.FOR_CREATION)) {
            setIdentity(baseInverse);
        }
    }

    /**
     * Every array is nulled, so any further call on this object fails.
     */
    public final void release() {
        model       = null;
        delta       = null;
        scratch     = null;
        baseInverse = null;
        inverse     = null;
        combined    = null;
    }
}
