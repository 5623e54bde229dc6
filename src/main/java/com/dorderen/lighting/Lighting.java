/*
 * Configures one positional OpenGL light, GL_LIGHT0, with fixed ambient, diffuse and specular
 * colours and one of two precomputed positions. init rotates a point 15 units along +Z into
 * presets C and A once. setPreset copies one of them into lightPosition. apply sends everything to
 * GL only when forced or marked dirty.
 */
package com.dorderen.lighting;

import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;

import javax.microedition.khronos.opengles.GL10;

public final class Lighting {

    private String preset               = "";
    private float[] ambient             = { 0.2f, 0.2f, 0.2f, 1f };
    private float[] diffuse             = { 0.7f, 0.7f, 0.7f, 1f };
    private float[] specular            = { 1f, 1f, 1f, 1f };
    private float[] lightPosition;
    private float[] presetPositionC;
    private float[] presetPositionA;
    private boolean dirty               = false;

    public Lighting() {
        lightPosition   = new float[4];
        presetPositionC = new float[3];
        presetPositionA = new float[3];
        init();
        setPreset("C");
    }

    public final void init() {
        Transform3D transform = new Transform3D(MatrixMode.FOR_GENERAL);
        float[] initPos = new float[3];
        initPos[0] = 0f;    initPos[1] = 0f;    initPos[2] = 15f;
        float[] rotatedPos = new float[3];
        rotatedPos[0] = 0f; rotatedPos[1] = 0f; rotatedPos[2] = 0f;
        // w = 1 makes OpenGL treat the light as positional rather than directional.
        lightPosition[3] = 1f;
        transform.reset();

        // Preset C
        transform.setAxisValue(TransformKind.ROTATION_Y, 335f);
        // The model becomes Ry·Rx, so the point is turned 340 degrees about X first, then 335
        // degrees about Y.
        transform.setAxisValue(TransformKind.ROTATION_X, 340f);
        transform.transformPoint(false, initPos, rotatedPos);
        presetPositionC[0] = rotatedPos[0]; presetPositionC[1] = rotatedPos[1]; presetPositionC[2] = rotatedPos[2];

        // Preset A
        transform.reset();
        // With the identity model, preset A is the unrotated point (0, 0, 15).
        transform.transformPoint(false, initPos, rotatedPos);
        presetPositionA[0] = rotatedPos[0]; presetPositionA[1] = rotatedPos[1]; presetPositionA[2] = rotatedPos[2];
        transform.release();
    }

    /**
     * setPreset does not set dirty, so a new position reaches GL only after markDirty or a forced
     * apply.
     */
    public final void setPreset(String value) {
        // The stored name starts empty, so the constructor's first call always copies preset C. A
        // null value throws on value.equals, and an unknown name keeps the old position but is
        // still recorded.
        if (preset.equals(value) == false) {
            if (value.equals("C")) {
                lightPosition[0] = presetPositionC[0];
                lightPosition[1] = presetPositionC[1];
                lightPosition[2] = presetPositionC[2];
            } else if (value.equals("A")) {
                lightPosition[0] = presetPositionA[0];
                lightPosition[1] = presetPositionA[1];
                lightPosition[2] = presetPositionA[2];
            }
            preset = value;
        }
    }

    public final void apply(GL10 gl, boolean forceApply) {
        if (forceApply || dirty) {
            gl.glEnable(GL10.GL_LIGHTING);
            gl.glEnable(GL10.GL_LIGHT0);
            gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_AMBIENT, ambient, 0);
            gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_DIFFUSE, diffuse, 0);
            gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_SPECULAR, specular, 0);
            // OpenGL transforms GL_POSITION by the modelview matrix current at this call, so the
            // result depends on what was loaded before apply.
            gl.glLightfv(GL10.GL_LIGHT0, GL10.GL_POSITION, lightPosition, 0);
            dirty = false;
        }
    }

    public final void markDirty() {
        dirty = true;
    }

    /**
     * apply must not run after this, because its arrays are nulled.
     */
    public final void release() {
        ambient         = null;
        diffuse         = null;
        specular        = null;
        lightPosition   = null;
        presetPositionC = null;
        presetPositionA = null;
    }
}
