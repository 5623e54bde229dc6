/*
 * Builds a single layer A made of 25 quads, laid out as a 5 by 5 grid centered on the origin, with
 * each quad pushed back to a depth of -0.15. The constructor stores showCalendar and builds the
 * grid once. resize only forwards to the base layer and updates the compact flag. setPaused ties
 * the persistent flag to the paused state.
 */
package com.dorderen.p002.wave;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.QuadMesh;

public final class WaveGrid extends SceneLayer {

    private boolean compact=true;
    private final float tileWidth=1.1f, tileHeight=1.1f;
    private boolean showCalendar;

    public WaveGrid(String kind, String title, float originX,float originY,float startX,float startY,
             float speedX, float speedY, boolean persistent,
             long remainingTime, String cameraPreset, String lightPreset, boolean showCalendar){
        super(kind, title, originX,originY,startX,startY,speedX,speedY, persistent, remainingTime, cameraPreset, lightPreset);
        this.showCalendar=showCalendar;
        buildSequence("A",tileWidth,tileHeight);
    }

    private void buildSequence(String name,
                                           float scaleX, float scaleY){
        Transform3D[] list;

        // Only the name A yields quads; any other name builds an empty layer.
        int steps=name.equals("A") ? 25 : 0;
        list=new Transform3D[steps];
        for(int i=0; i<steps; i++){
            list[i]=new Transform3D(MatrixMode.FOR_CREATION);
            if(name.equals("A")){
                // 5x5 grid: column from index
                switch(i){
                    case 0: case 5: case 10: case 15: case 20:
                        list[i].setAxisValue(TransformKind.TRANSLATION_X, 2.6620002f);
                        break;
                    case 1: case 6: case 11: case 16: case 21:
                        list[i].setAxisValue(TransformKind.TRANSLATION_X, 1.3310001f);
                        break;
                    case 2: case 7: case 12: case 17: case 22:
                        list[i].setAxisValue(TransformKind.TRANSLATION_X, 0.0f);
                        break;
                    case 3: case 8: case 13: case 18: case 23:
                        list[i].setAxisValue(TransformKind.TRANSLATION_X,-1.3310001f);
                        break;
                    case 4: case 9: case 14: case 19: case 24:
                        list[i].setAxisValue(TransformKind.TRANSLATION_X,-2.6620002f);
                        break;
                }
                // row from index
                switch(i){
                    case 0: case 1: case 2: case 3: case 4:
                        list[i].setAxisValue(TransformKind.TRANSLATION_Y, 2.6620002f);
                        break;
                    case 5: case 6: case 7: case 8: case 9:
                        list[i].setAxisValue(TransformKind.TRANSLATION_Y, 1.3310001f);
                        break;
                    case 10: case 11: case 12: case 13: case 14:
                        list[i].setAxisValue(TransformKind.TRANSLATION_Y, 0.0f);
                        break;
                    case 15: case 16: case 17: case 18: case 19:
                        list[i].setAxisValue(TransformKind.TRANSLATION_Y,-1.3310001f);
                        break;
                    case 20: case 21: case 22: case 23: case 24:
                        list[i].setAxisValue(TransformKind.TRANSLATION_Y,-2.6620002f);
                        break;
                }
                // All 25 quads share this depth, so the grid stays flat.
                list[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.15f);
            }
        }
        // The transforms are released only after the QuadMesh has been built from them.
        super.addLayer(name,new QuadMesh(scaleX, scaleY, list, name, false));
        for(Transform3D t: list)
            t.release();
    }

    @Override
    public void resize(int width, int height){
        super.resize(width, height);
        // True when the view is at least as tall as it is wide.
        compact=width <= height;
    }

    @Override
    protected void setPaused(boolean paused){persistent=!paused;}
}
