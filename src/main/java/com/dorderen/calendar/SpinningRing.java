/*
 * Animates a central ring of five triangles that spins while a burst of five smaller satellite
 * rings drifts diagonally across the layer, launched at the top of each hour. The constructor
 * builds six meshes, A to F, through addPart and gives each its resting pose through placePart. On
 * every tick, update calls spinMain for A and then updateSatellites for B to F. The two methods
 * share activeCount: updateSatellites sets and decrements it, and spinMain spins A only while it
 * stays above zero. resize moves only A, while setPaused returns every part to its resting pose
 * and clears the launch state.
 */
package com.dorderen.calendar;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.TransformKind;
import com.dorderen.matrix.Transform3D;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.TriangleMesh;
import com.dorderen.state.StateHolder;
import java.util.Calendar;

public final class SpinningRing extends SceneLayer
{

    /**
     * Passed as both size arguments to addPart, so all six rings are built at the same scale; the
     * satellites differ from A in their transforms only by a Z offset.
     */
    private final float startScale = 0.12f;
    /**
     * Chooses between A's two vertical slots in portrait (y = 2.0 with the calendar, 1.0 without)
     * and between its two landscape spots.
     */
    private boolean showCalendar;
    private boolean portrait = true;
    /**
     * Latch for the launch. It is set on the first tick whose minute is 0 and cleared on any other
     * minute, so the burst fires once per hour even though minute 0 spans many ticks.
     */
    private boolean cycling = false;
    /**
     * Remaining passes of satellite B. It is set to 2 at launch and decremented each time B
     * crosses the exit line; A spins and satellites respawn only while it is positive.
     */
    private int activeCount = 0;
    /**
     * Per-second drift subtracted from each visible satellite's position. driftY is 11.232/16 =
     * 0.702, so a satellite falls from its start y = 4.0 to the exit line y = -4.0 in about 8 /
     * 0.702 ≈ 11.4 seconds.
     */
    private final float driftX = 0.387f, driftY = 11.232f/16.0f;


    public SpinningRing(String kind, String title, float originX, float originY, float startX, float startY, float speedX, float speedY, boolean persistent, long remainingTime, String cameraPreset, String lightPreset, boolean showCalendar)
    {
        super(kind, title, originX, originY, startX, startY, speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);

        this.showCalendar = showCalendar;

        // Every part must be added as a layer before placePart, which looks it up by name in
        // layers.
        addPart("A", startScale, startScale);
        addPart("B", startScale, startScale);
        addPart("C", startScale, startScale);
        addPart("D", startScale, startScale);
        addPart("E", startScale, startScale);
        addPart("F", startScale, startScale);

        placePart("A");
        placePart("B");
        placePart("C");
        placePart("D");
        placePart("E");
        placePart("F");
    }

    private final void spinMain(long tt, Calendar calendar)
    {
        Mesh mesh = layers.get("A");

        // Once activeCount reaches zero, the angle snaps back to 0 rather than easing out.
        if (activeCount > 0)
        {
            // tt is read as milliseconds, so A turns 50.5 degrees per second; with tt = 100 the
            // angle grows by 5.05, and the modulo keeps it below 360 for non-negative tt.
            mesh.rotateZ += (tt / 1000.0f) * 50.5f;
            mesh.rotateZ %= 360.0f;
        } else
        {
            mesh.rotateZ = 0.0f;
        }

        // The transform is rebuilt from a reset on every tick from the stored translate and rotate
        // fields, so earlier frames never accumulate into the pose.
        mesh.transform.reset();
        mesh.transform.applyTransform(TransformKind.TRANSLATION, mesh.translateX, mesh.translateY, 0);
        mesh.transform.setAxisValue(TransformKind.ROTATION_Z, mesh.rotateZ);
    }

    private final void placePart(String partName)
    {
        // Only the stored pose fields, plus visibility for B to F, are set here; the mesh
        // transform is left alone until spinMain or updateSatellites rebuilds it.
        Mesh mesh = layers.get(partName);

        // Only A's position depends on portrait and showCalendar. B to F always start hidden at y = 4.0,
        // each with its own x and start angle.
        if (partName.equals("A"))
        {
            if (portrait)
            {
                // 108/180 = 0.6, and the portrait y values reduce to 2.0 and 1.0.
                mesh.translateX = 108.0f / 180.0f;

                if (showCalendar)
                {
                    mesh.translateY = 180.0f * 2.0f / 180.0f;
                } else
                {
                    mesh.translateY = 180.0f * 1.0f / 180.0f;
                }
            } else
            {
                if (showCalendar)
                {
                    mesh.translateX = 2.48f;
                    mesh.translateY = 90.0f / 180.0f;
                } else
                {
                    mesh.translateX = 1.53f;
                    mesh.translateY = 1.25f;
                }
            }

            mesh.rotateZ = 0.0f;
        } else if (partName.equals("B"))
        {
            // B to F share y = 720/180 = 4.0 and differ in x (0.5 to 4.5) and starting angle.
            // Clearing visibility keeps a placed satellite hidden until a launch or respawn shows
            // it again.
            mesh.translateX = 450.0f / 180.0f;
            mesh.translateY = 720.0f / 180.0f;
            mesh.rotateZ = 0.0f;
            mesh.visible = false;
        } else if (partName.equals("C"))
        {
            mesh.translateX = 630.0f / 180.0f;
            mesh.translateY = 720.0f / 180.0f;
            mesh.rotateZ = 28.8f;
            mesh.visible = false;
        } else if (partName.equals("D"))
        {
            mesh.translateX = 90.0f / 180.0f;
            mesh.translateY = 720.0f / 180.0f;
            mesh.rotateZ = 14.4f;
            mesh.visible = false;
        } else if (partName.equals("E"))
        {
            mesh.translateX = 810.0f / 180.0f;
            mesh.translateY = 720.0f / 180.0f;
            mesh.rotateZ = 43.2f;
            mesh.visible = false;
        } else if (partName.equals("F"))
        {
            mesh.translateX = 270.0f / 180.0f;
            mesh.translateY = 720.0f / 180.0f;
            mesh.rotateZ = 47.6f;
            mesh.visible = false;
        }
    }

    private final void addPart(String partName, float partSize, float zSize)
    {
        // Each of the six names gets five transforms, and any other name gets an empty array.
        Transform3D partTransforms[] = new Transform3D[partName.equals("A") ? 5 : partName.equals("B") ? 5 : partName.equals("C") ? 5 : partName.equals("D") ? 5 : partName.equals("E") ? 5 : partName.equals("F") ? 5 : 0];

        for (int i = 0; i < partTransforms.length; i++)
        {
            partTransforms[i] = new Transform3D(MatrixMode.FOR_CREATION);
            // Copy i is turned i * 72 degrees, spreading the five copies, each offset 0.102 and
            // stretched 1.776 along Y, evenly around the full circle.
            partTransforms[i].setAxisValue(TransformKind.ROTATION_Z, i * (360.0f / 5.0f));
            partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Y, 0.102f);
            partTransforms[i].setAxisValue(TransformKind.SCALE_Y, 1.776f);

            if (partName.equals("A"))
            {
            } else if (partName.equals("B"))
            {
                // Satellites sit 0.05 along Z from where A's triangles sit.
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Z, 0.10f / 2.0f);
            } else if (partName.equals("C"))
            {
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Z, 0.10f / 2.0f);
            } else if (partName.equals("D"))
            {
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Z, 0.10f / 2.0f);
            } else if (partName.equals("E"))
            {
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Z, 0.10f / 2.0f);
            } else if (partName.equals("F"))
            {
                partTransforms[i].setAxisValue(TransformKind.TRANSLATION_Z, 0.10f / 2.0f);
            }
        }

        super.addLayer(partName, new TriangleMesh(partSize, partTransforms, partName, false));

        // Released only after the TriangleMesh constructor has received them.
        for (int i = 0; i < partTransforms.length; i++)
        {
            partTransforms[i].release();
        }
    }

    private final void updateSatellites(long tt, Calendar calendar)
    {
        Mesh mesh = null;

        // At the top of each hour, launch the satellites from staggered positions
        if (calendar.get(Calendar.MINUTE) == 0)
        {
            if (!cycling)
            {
                cycling = true;
                // 5 - 3 = 2, so B makes two passes before the burst ends.
                activeCount = 5 - 3;

                placePart("B");
                placePart("C");
                placePart("D");
                placePart("E");
                placePart("F");

                // C, D, E and F are pushed back along the drift line by the distance they would
                // cover in 2, 4.5, 6 and 8 seconds, so they trail B in a staggered column. For D,
                // for example, 4.5 × 0.387 = 1.7415 and 4.5 × 0.702 = 3.159.
                for (int i = 0; i < 5; i++)
                {
                    switch (i)
                    {
                        case 0:
                            mesh = layers.get("B");
                            break;
                        case 1:
                            mesh = layers.get("C");
                            mesh.translateX += 0.774f;
                            mesh.translateY += 1.404f;
                            break;
                        case 2:
                            mesh = layers.get("D");
                            mesh.translateX += 1.7415f;
                            mesh.translateY += 3.1590002f;
                            break;
                        case 3:
                            mesh = layers.get("E");
                            mesh.translateX += 2.322f;
                            mesh.translateY += 4.212f;
                            break;
                        case 4:
                            mesh = layers.get("F");
                            mesh.translateX += 3.096f;
                            mesh.translateY += 5.616f;
                            break;
                    }

                    // After the switch, mesh always holds one of B to F, so every satellite
                    // becomes visible at launch.
                    mesh.visible = true;
                }
            }
        } else
        {
            cycling = false;
        }

        // Runs on every tick, not only at launch, and moves each visible satellite; hidden ones
        // are skipped.
        for (int i = 0; i < 5; i++)
        {
            switch (i)
            {
                case 0:
                    mesh = layers.get("B");
                    break;
                case 1:
                    mesh = layers.get("C");
                    break;
                case 2:
                    mesh = layers.get("D");
                    break;
                case 3:
                    mesh = layers.get("E");
                    break;
                case 4:
                    mesh = layers.get("F");
                    break;
            }

            if (mesh.visible)
            {
                // Satellites spin at 40 degrees per second and move down and left by driftX and
                // driftY per second.
                mesh.rotateZ += (tt / 1000.0f) * 40.0f;
                mesh.rotateZ %= 360.0f;
                mesh.translateX -= (tt / 1000.0f) * driftX;
                mesh.translateY -= (tt / 1000.0f) * driftY;

                // -180/45 = -4.0 is the exit line. A satellite crossing it is sent back to its
                // hidden start pose and shown again only while activeCount stays positive.
                if (mesh.translateY < -180.0f / 45.0f)
                {
                    switch (i)
                    {
                        case 0:
                            placePart("B");
                            break;
                        case 1:
                            placePart("C");
                            break;
                        case 2:
                            placePart("D");
                            break;
                        case 3:
                            placePart("E");
                            break;
                        case 4:
                            placePart("F");
                            break;
                    }

                    // Only B counts passes, and because B is handled first in each tick, its
                    // decrement already decides whether C to F respawn that same tick. For
                    // example, B exits near 11.4 s (activeCount 1, so it reappears) and again near
                    // 22.8 s (activeCount 0); after that, each satellite stays hidden once it
                    // exits.
                    if (i == 0)
                    {
                        activeCount--;
                    }

                    if (activeCount > 0)
                    {
                        mesh.visible = true;
                    }
                } else
                {
                    mesh.transform.reset();
                    mesh.transform.applyTransform(TransformKind.TRANSLATION, mesh.translateX, mesh.translateY, 0);
                    mesh.transform.setAxisValue(TransformKind.ROTATION_Z, mesh.rotateZ);
                }
            }
        }
    }

    @Override
    public final void resize(int width, int height)
    {
        super.resize(width, height);
    	// portrait holds when width does not exceed height. Only A is repositioned; the satellites
    	// keep their flight positions.
    	portrait = width <= height;
    	
        placePart("A");
    }

    @Override
    public final void update(long timelineTick, Calendar calendar, StateHolder state)
    {
        super.update(timelineTick, calendar, state);

        // spinMain runs before updateSatellites, so it reads activeCount as the previous tick left
        // it, and A starts spinning one tick after a launch.
        spinMain(timelineTick, calendar);
        updateSatellites(timelineTick, calendar);
    }

    @Override
    protected final void setPaused(boolean b)
    {
        // Paused means not persistent. Resetting every pose and the launch state stops A on the
        // next update, and a new launch fires if the minute is still 0.
        persistent = !b;

        placePart("A");
        placePart("B");
        placePart("C");
        placePart("D");
        placePart("E");
        placePart("F");

        cycling = false;
        activeCount = 0;
    }
}
