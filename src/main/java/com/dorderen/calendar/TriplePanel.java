/*
 * Shows a three-piece marker, made of a quad A and two half-width triangles C and B. It appears
 * only while the state holder's counter is positive and pulses briefly every four seconds. The
 * constructor builds the meshes through addPart and positions them through placePart, and resize
 * repeats that placement for the new orientation. update hands the counter to animateParts, which
 * sets visibility and scale and rebuilds each transform.
 */
package com.dorderen.calendar;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.TransformKind;
import com.dorderen.matrix.Transform3D;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.mesh.TriangleMesh;
import com.dorderen.state.Counter;
import com.dorderen.state.StateHolder;
import java.util.Calendar;

public final class TriplePanel extends SceneLayer
{

    /**
     * Width of quad A; C and B are built at half of it, 0.35.
     */
    private final float restScale = 0.7f;
    /**
     * Height of quad A only, since the triangles take just a single size.
     */
    private final float restHeight = 0.45499998f;
    private boolean portrait = true;
    private boolean showCalendar;

    public TriplePanel(String kind, String title, float originX, float originY, float startX, float startY, float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset, boolean showCalendar)
    {
        super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

        this.showCalendar = showCalendar;

        addPart("A", restScale, restHeight, restScale);
        addPart("C", restScale / 2, restHeight, restScale);
        addPart("B", restScale / 2, restHeight, restScale);

        // Positions depend on portrait, which stays at its initial true until the first resize.
        placePart("A");
        placePart("C");
        placePart("B");
    }

    private final void animateParts(long timelineTick, Calendar calendar, Counter counter)
    {
        /*
         * Transform all 3 parts one by one
         */

        long time = System.currentTimeMillis() % 4000;
        Mesh mesh = null;

        for (int i = 0; i < 3; i++)
        {
            switch (i)
            {
                case 0:
                    mesh = layers.get("A");
                    break;
                case 1:
                    mesh = layers.get("C");
                    break;
                case 2:
                    mesh = layers.get("B");
                    break;
            }

            // Visibility is recomputed on every tick from the counter, and a hidden part keeps its
            // last transform until the count rises again.
            mesh.visible = counter.getCount() > 0;

            if (mesh.visible)
            {
                // Scale returns to 1 on every tick before the pulse is applied, so it never
                // compounds.
                mesh.scaleX = 1.0f;
                mesh.scaleY = 1.0f;
                mesh.scaleZ = 1.0f;

                // For 0 to 279 ms the scale grows at 1.3 per second, reaching 1.182 at 140 ms. For
                // 280 to 399 ms it is 1 minus the growth past 280 ms, so 1 - (0.442 - 0.364) =
                // 0.922 at 340 ms. For the rest of the 4000 ms cycle it stays 1.
                if (time < 280)
                {
                    mesh.scaleX += ((time / 1000.0f) * 1.3f);
                    mesh.scaleY = mesh.scaleX;
                    mesh.scaleZ = mesh.scaleX;
                } else if (time >= 280 && time < 400)
                {
                    mesh.scaleX -= (((time / 1000.0f) * 1.3f) - (.280f * 1.3f));
                    mesh.scaleY = mesh.scaleX;
                    mesh.scaleZ = mesh.scaleX;
                }

                /*
                 * Rebuild the transform from position and scale
                 */

                mesh.transform.reset();
                mesh.transform.applyTransform(TransformKind.TRANSLATION, mesh.translateX, mesh.translateY, 0.0f);
                mesh.transform.applyTransform(TransformKind.SCALE, mesh.scaleX, mesh.scaleY, mesh.scaleZ);
            }
        }
    }

    /**
     * Every part receives the same translation. The portrait and showCalendar flags pick one of four
     * fixed positions, e.g. 450/180 = 2.5.
     */
    private final void placePart(String layerName)
    {
        Mesh mesh = layers.get(layerName);

        /*
         * Manually set positions based on screen alignments
         */

        if (portrait)
        {
            // C and B are not offset from A here; their separation comes from the Y offsets set in
            // their transforms by addPart.
            mesh.translateX = -0.3f;

            if (showCalendar)
            {
                mesh.translateY = 2.0f;
            } else
            {
                mesh.translateY = 1.0f;
            }
        } else
        {
            if (showCalendar)
            {
                mesh.translateX = 450.0f / 180.0f;
                mesh.translateY = -0.26f;
            } else
            {
                mesh.translateX = 0.625f;
                mesh.translateY = 1.25f;
            }
        }
    }

    private final void addPart(String partName, float w, float h, float z)
    {
        // One transform for each known name, none for any other name.
        Transform3D partTransforms[] = new Transform3D[partName.equals("A") ? 1 : partName.equals("C") ? 1 : partName.equals("B") ? 1 : 0];

        for (int i = 0; i < partTransforms.length; i++)
        {
            partTransforms[i] = new Transform3D(MatrixMode.FOR_CREATION);

            if (partName.equals("A"))
            {
                // A is moved -0.052 along Z. C is moved 0.133 along Y, and B is moved 0.098 along
                // Y and -0.05 along Z; both are halved in Y and turned 180 degrees.
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.052f);
            } else if (partName.equals("C"))
            {
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Y, 0.133f);
                partTransforms[i].setAxisValue(TransformKind.SCALE_Y, 0.5f);
                partTransforms[i].setAxisValue(TransformKind.ROTATION_Z, 180.0f);
            } else if (partName.equals("B"))
            {
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Y, 0.098f);
                partTransforms[i].setAxisValue(TransformKind.SCALE_Y, 0.5f);
                partTransforms[i].setAxisValue(TransformKind.ROTATION_Z, 180.0f);
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.05f);

            }
        }

        // A becomes a QuadMesh of w by h, while C and B become TriangleMeshes of size w; any other
        // name is never added as a layer.
        if (partName.equals("A"))
        {
            super.addLayer(partName, new QuadMesh(w, h, partTransforms, partName, false));
        } else if (partName.equals("C") || partName.equals("B"))
        {
            super.addLayer(partName, new TriangleMesh(w, partTransforms, partName, false));
        }

        // Released only after the mesh constructor has received them.
        for (int i = 0; i < partTransforms.length; i++)
        {
            partTransforms[i].release();
        }
    }

    @Override
    public final void resize(int width, int height)
    {
        super.resize(width, height);

        // portrait holds when width does not exceed height. Every part is then repositioned.
        portrait = width <= height;

        placePart("A");
        placePart("C");
        placePart("B");
    }

    @Override
    public final void update(long timelineTick, Calendar calendar, StateHolder state)
    {
        super.update(timelineTick, calendar, state);

        // The base update runs first; animateParts then reads the counter from state.
        animateParts(timelineTick, calendar, state.counter);
    }

    @Override
    protected final void setPaused(boolean b)
    {
        // Only the persistent flag changes, and visibility and scale are left to the next
        // animateParts call.
        persistent = !b;
    }
}
