/*
 * Sets up the OpenGL ES projection and viewpoint for a scene whose eye is moved by one slider
 * value in [0,1]. A caller sizes the viewport, flags changes with markDirty, and calls applyView
 * each frame. The matrices are rebuilt only when the call is forced or flagged, and the flag is
 * cleared afterwards. In ROTATION mode the eye swings about the Y axis through a Transform3D, in
 * PAN mode it slides along X, and in STATIC mode no look-at is applied.
 */
package com.dorderen.camera;

import android.opengl.GLU;

import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.TransformKind;
import com.dorderen.matrix.Transform3D;

import javax.microedition.khronos.opengles.GL10;

public final class Camera {

    private CameraMode mode                 = CameraMode.ROTATION;
    /**
     * PAN mode offsets x by panScale*(slider-0.5), so with 2 the eye and target move from x=-1 to
     * x=+1.
     */
    private float panScale                  = 2f;
    /**
     * Total swing in degrees for ROTATION mode: slider 0 gives -30, 0.5 gives 0 and 1 gives +30.
     */
    private float fov                       = 60f;
    private float slider                    = 0.5f;
    private float near;
    private float far;
    private float eyeX;
    private float eyeY;
    private float eyeZ;
    private float targetX;
    private float targetY;
    private float targetZ;
    private int width               = 0;
    private int height              = 0;
    /**
     * Starts false, so the first applyView must pass forceApply or follow markDirty to set any
     * matrices.
     */
    private boolean dirty           = false;
    private Transform3D transform   = new Transform3D(MatrixMode.FOR_GENERAL);
    /**
     * Reused on every ROTATION-mode applyView for the eye before and after its Y rotation, instead
     * of being allocated each call.
     */
    private float[] position;
    private float[] rotatedPosition;
    private ProjectionType projection;

    public Camera(ProjectionType projection) {
        position        = new float[3];
        rotatedPosition = new float[3];
        applyPreset("C");
        this.projection = projection;
    }

    public final void markDirty() {
        dirty = true;
    }

    public final void setViewportSize(int w, int h) {
        width       = w;
        height      = h;
    }

    // X = left/right
    // Y = up/down
    // Z = in/out of screen
    // The preset name is ignored; the same values are always applied.
    public final void applyPreset(String name) {
        this.near       = 1f;
        this.far        = 100f;
        this.eyeX       = 0f;
        this.eyeY       = 0f;
        this.eyeZ       = 7.6f;
        this.targetX    = 0f;
        this.targetY    = 0f;
        this.targetZ    = 0f;
    }

    /**
     * Width and height must be non-zero before this runs, since both projection branches divide
     * one by the other.
     */
    public final void applyView(GL10 gl, boolean forceApply) {
        if (forceApply || dirty) {
            float fOV;
            gl.glMatrixMode(GL10.GL_PROJECTION);
            gl.glLoadIdentity();
            if (projection == ProjectionType.Perspective) {
                if (width < height) {
                    GLU.gluPerspective(gl, 45, (float)width / height, near, far);
                } else {
                    // Landscape narrows the vertical angle with the aspect: 800x480 gives
                    // 45*0.6*1.1 = 29.7 degrees.
                    fOV = 45 * ((float)height / width) * 1.1f;
                    GLU.gluPerspective(gl, fOV, (float) width / height, near, far);
                }
            } else { // ProjectionType.Orthographic
                // The half-width is fixed and the half-height derived from it: 480x800 gives
                // aspect 0.6, so x spans ±2.1 and y spans ±3.5.
                float viewportAspect = (float)width / (float)height;
                if (width < height) {
                    float ortho = 2.1f;
                    gl.glOrthof(-ortho, ortho, -ortho / viewportAspect, ortho / viewportAspect, near, far);
                } else {
                    float ortho = 3.4f;
                    gl.glOrthof(-ortho, ortho, -ortho / viewportAspect, ortho / viewportAspect, near, far);
                }
            }
            if (mode == CameraMode.PAN) {
                // Eye and target shift by the same x, so the view direction stays along -Z.
                GLU.gluLookAt(gl, panScale * (slider - 0.5f), eyeY, eyeZ, panScale * (slider - 0.5f), targetY, targetZ, 0f, 1f, 0f);
            } else if (mode == CameraMode.ROTATION) {
                position[0] = eyeX; position[1] = eyeY; position[2] = eyeZ;
                transform.reset();
                // Example: slider 1 turns the eye (0,0,7.6) by 30 degrees to about (3.8,0,6.58),
                // still 7.6 units from the target.
                transform.setAxisValue(TransformKind.ROTATION_Y, (slider - 0.5f) * fov);
                transform.transformPoint(false, position, rotatedPosition);
                GLU.gluLookAt(gl, rotatedPosition[0], rotatedPosition[1], rotatedPosition[2], targetX, targetY, targetZ, 0f, 1f, 0f);
            }
            // Leaves GL in modelview mode for the drawing that follows.
            gl.glMatrixMode(GL10.GL_MODELVIEW);
            dirty = false;
        }
    }

    /**
     * After this the camera must not be used; a ROTATION-mode applyView would reach the nulled
     * transform.
     */
    public final void release() {
        transform.release();    transform = null;
        position        = null;
        rotatedPosition = null;
    }
}
