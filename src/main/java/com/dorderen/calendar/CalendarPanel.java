/*
 * Shows four single-quad items whose placement follows the view's orientation, and whose last
 * item, D, is a horizontal bar that tracks a progress fraction. The constructor builds each quad
 * with buildItem and then places it with layoutItem. resize recomputes the compact flag from the
 * new size and places all four again. On every update the base layer updates first. Then
 * applyProgress resets each item's transform to its stored position and, for D only, shrinks and
 * shifts the bar by the clamped fraction, or hides it when the fraction is zero.
 */
package com.dorderen.calendar;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.state.Progress;
import com.dorderen.state.StateHolder;
import java.util.Calendar;

public final class CalendarPanel extends SceneLayer {

    /**
     * True when the view is at least as tall as it is wide; it starts true so the constructor lays
     * items out as compact before any resize.
     */
    private boolean compact=true;
    private final float bodyWidth=0.7f, bodyHeight=0.45499998f,
            barWidth=0.44799998f, barHeight=0.29119998f;
    private boolean showCalendar;

    public CalendarPanel(String kind, String title, float originX,float originY,float startX,float startY,
                  float speedX, float speedY, boolean persistent,
                  long remainingTime, String cameraPreset, String lightPreset, boolean showCalendar){
        super(kind, title, originX,originY,startX,startY,speedX,speedY, persistent, remainingTime, cameraPreset, lightPreset);
        this.showCalendar=showCalendar;
        // Items must be built before layoutItem runs, because layoutItem looks each one up by name
        // in layers.
        buildItem("A",bodyWidth,bodyHeight, bodyWidth);
        buildItem("B",0.21000001f,0.182f, bodyWidth);
        buildItem("C",0.54599994f,0.35489997f, bodyWidth);
        buildItem("D",barWidth,barHeight, bodyWidth);
        layoutItem("A");
        layoutItem("B");
        layoutItem("C");
        layoutItem("D");
    }

    private void applyProgress(long elapsedTime, Calendar calendar, Progress progress) {

        float progressValue = progress.getFraction();
        if(progressValue > 1.0f)progressValue=1.0f; // clamp upper bound
        else if(progressValue < 0.0f)progressValue=0.0f; // clamp lower bound

        Mesh mesh=null;
        // The switch maps indexes 0 to 3 onto A to D in order, so mesh is set on every pass before
        // it is used.
        for (int itemIndex = 0; itemIndex < 4; itemIndex++) {
            switch(itemIndex){
                case 0: mesh=layers.get("A");break;
                case 1: mesh=layers.get("B");break;
                case 2: mesh=layers.get("C");break;
                case 3: mesh=layers.get("D");break;
            }
            // Resetting first keeps transforms from piling up across frames; the translation then
            // re-applies the position that layoutItem chose.
            mesh.transform.reset();

            mesh.transform.applyTransform(TransformKind.TRANSLATION, mesh.translateX, mesh.translateY, 0.0f);

            if(itemIndex == 3) {
                if (progressValue > 0.0f) {
                    mesh.visible=true;
                    // The shift is half the width the scale removes: at a fraction of 0.5 it is
                    // 0.448 * 0.5 / 2 = 0.112 with an X scale of 0.5, and at 1.0 it is 0 with full
                    // scale.
                    mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, (barWidth*(1.0f-progressValue))/2f);
                    mesh.transform.setAxisValue(TransformKind.SCALE_X, progressValue);
                } else
                    mesh.visible=false;
            }
        }
    }

    private void layoutItem(String name){
        Mesh tile=layers.get(name);
        // A compact layout puts items at X 1.57, with Y set to 2 or 1 by showCalendar. Landscape
        // uses X 2.5 and Y 1.25.
        if(compact){
            tile.translateX=1.57f;
            if(showCalendar)
                tile.translateY=2f;
            else
                tile.translateY=1f;
        }else{
            tile.translateX=2.5f;
            tile.translateY=1.25f;
        }
    }

    private void buildItem(String name, float scaleX, float scaleY, float gridScale){
        Transform3D[] list;

        // Each of the four known names gets exactly one creation transform; any other name gets an
        // empty list.
        int steps=name.equals("A") ? 1 : name.equals("B") ? 1 : name.equals("C") ? 1 :
                name.equals("D") ? 1 : 0;
        list=new Transform3D[steps];
        for(int i=0; i<steps; i++){
            list[i]=new Transform3D(MatrixMode.FOR_CREATION);
            // A, B and C sit at slightly different depths, and B is also moved left; D keeps its
            // unmodified transform.
            if(name.equals("A")){
                list[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.052f);
            }else if(name.equals("B")){
                list[i].setAxisValue(TransformKind.TRANSLATION_X, -0.35f);
                list[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.053f);
            }else if(name.equals("C")){
                list[i].setAxisValue(TransformKind.TRANSLATION_Z, -0.051f);
            }else if(name.equals("D")){ // progress bar
            }
        }
        super.addLayer(name,new QuadMesh(scaleX, scaleY, list, name, false));
        // The transforms are released only after the QuadMesh has been built from them.
        for(Transform3D t: list)
            t.release();
    }

    @Override
    public void resize(int width, int height){
        super.resize(width, height);
        compact=width <= height;
        layoutItem("A");
        layoutItem("B");
        layoutItem("C");
        layoutItem("D");
    }

    @Override
    public void update(long elapsedTime, Calendar calendar, StateHolder holder){
        super.update(elapsedTime, calendar, holder);
        applyProgress(elapsedTime, calendar, holder.progress);
    }

    @Override
    protected void setPaused(boolean paused){persistent=!paused;}
}
