/*
 * Shows the day of the month as two digits made from quad groups: three tens items (A1 to A3) and
 * ten units items (B0 to B9). Each item's quads are placed by offsets read from a WeightTable for
 * its digit. All items in one column share the same position, so showing a day only means toggling
 * visibility. The constructor builds all thirteen items and then positions them with resetAll.
 * resize recomputes the compact flag and repositions them, and each update shows or hides items
 * from the calendar's DAY_OF_MONTH.
 */
package com.dorderen.calendar;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.Transform3D;
import com.dorderen.matrix.TransformKind;
import com.dorderen.mesh.Axis;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.mesh.WeightTable;
import com.dorderen.state.StateHolder;
import java.util.Calendar;

public final class DayDigitPanel extends SceneLayer {

    /**
     * True when the view is at least as tall as it is wide; it starts true so the first resetAll
     * uses the compact Y offset.
     */
    private boolean compact=true;
    private final float cellWidth=0.22f, cellHeight=0.12f,
            spacing=0.14f;

    public DayDigitPanel(String kind, String title, float originX,float originY,float startX,float startY,
                  float speedX, float speedY, boolean persistent,
                  long remainingTime, String cameraPreset, String lightPreset){
        super(kind, title, originX,originY,startX,startY,speedX,speedY, persistent, remainingTime, cameraPreset, lightPreset);
        // Every item must exist before resetAll, since resetItem looks each one up in layers.
        buildItem("A1",cellWidth,cellHeight);
        buildItem("A2",cellWidth,cellHeight);
        buildItem("A3",cellWidth,cellHeight);
        buildItem("B0",cellWidth,cellHeight);
        buildItem("B1",cellWidth,cellHeight);
        buildItem("B2",cellWidth,cellHeight);
        buildItem("B3",cellWidth,cellHeight);
        buildItem("B4",cellWidth,cellHeight);
        buildItem("B5",cellWidth,cellHeight);
        buildItem("B6",cellWidth,cellHeight);
        buildItem("B7",cellWidth,cellHeight);
        buildItem("B8",cellWidth,cellHeight);
        buildItem("B9",cellWidth,cellHeight);
        resetAll();
    }

    private void updateDayDigits(long elapsedTime, Calendar calendar) {
        // Days 1 to 9 show no tens item. For example, day 24 shows A2 and B4, day 7 shows only B7,
        // and day 31 shows A3 and B1. Exactly one units item is visible for any day.
        int monthDay=calendar.get(Calendar.DAY_OF_MONTH);

        // Index 0 to 2 selects the tens items and 3 to 12 the units items B0 to B9; every item is
        // assigned on each call, so digits from the previous day are hidden.
        for(int itemIndex = 0; itemIndex < 13; itemIndex++){
            switch(itemIndex){
                case 0: layers.get("A1").visible=(monthDay < 20 && monthDay >= 10);break;
                case 1: layers.get("A2").visible=(monthDay < 30 && monthDay >= 20);break;
                case 2: layers.get("A3").visible=(monthDay >= 30);break;
                case 3: layers.get("B0").visible=((monthDay % 10) == 0);break;
                case 4: layers.get("B1").visible=((monthDay % 10) == 1);break;
                case 5: layers.get("B2").visible=((monthDay % 10) == 2);break;
                case 6: layers.get("B3").visible=((monthDay % 10) == 3);break;
                case 7: layers.get("B4").visible=((monthDay % 10) == 4);break;
                case 8: layers.get("B5").visible=((monthDay % 10) == 5);break;
                case 9: layers.get("B6").visible=((monthDay % 10) == 6);break;
                case 10: layers.get("B7").visible=((monthDay % 10) == 7);break;
                case 11: layers.get("B8").visible=((monthDay % 10) == 8);break;
                case 12: layers.get("B9").visible=((monthDay % 10) == 9);break;
            }
        }
    }

    private void resetItem(String name){
        Mesh tile=layers.get(name);
        // Resetting first means the axis values below start from a clean transform rather than
        // adding to the old one.
        tile.transform.reset();

        // Tens items share one X position and units items another, so whichever digit is visible
        // in a column appears in the same spot.
        if(name.equals("A1") || name.equals("A2") || name.equals("A3")){
            tile.transform.setAxisValue(TransformKind.TRANSLATION_X, -1.55496f);
        }else if(name.equals("B0") || name.equals("B1") || name.equals("B2") || name.equals("B3") || name.equals("B4")
                || name.equals("B5") || name.equals("B6") || name.equals("B7") || name.equals("B8") || name.equals("B9")){
            tile.transform.setAxisValue(TransformKind.TRANSLATION_X, -0.72982806f);
        }

        // Only Y depends on orientation, and the two offsets differ by 0.001.
        if(!compact){
            tile.transform.setAxisValue(TransformKind.TRANSLATION_Y,-1.091664f);
        }else{
            tile.transform.setAxisValue(TransformKind.TRANSLATION_Y,-1.0906639f);
        }


    }

    private void buildItem(String name, float scaleX, float scaleY){
        Transform3D[] list;

        WeightTable w=new WeightTable();

        // Number of quads in each digit's shape; an unknown name gets none and builds an empty
        // layer.
        int steps=name.equals("A1") ? 5 : name.equals("A2") ? 11 : name.equals("A3") ? 11 :
                name.equals("B0") ? 12 : name.equals("B1") ? 5 : name.equals("B2") ? 11 :
                name.equals("B3") ? 11 : name.equals("B4") ? 9 : name.equals("B5") ? 11 :
                name.equals("B6") ? 12 : name.equals("B7") ? 7 : name.equals("B8") ? 13 :
                name.equals("B9") ? 12 : 0;
        list=new Transform3D[steps];
        for(int i=0; i<steps; i++){
            list[i]=new Transform3D(MatrixMode.FOR_CREATION);
            int toggle=0;

            // toggle is the digit the item displays and selects the WeightTable row: A1 to A3 give
            // 1 to 3, and Bn gives n.
            if(name.equals("A1")){
                toggle=1;
            }else if(name.equals("A2")){
                toggle=2;
            }else if(name.equals("A3")){
                toggle=3;
            }else if(name.equals("B0")){
                toggle=0;
            }else if(name.equals("B1")){
                toggle=1;
            }else if(name.equals("B2")){
                toggle=2;
            }else if(name.equals("B3")){
                toggle=3;
            }else if(name.equals("B4")){
                toggle=4;
            }else if(name.equals("B5")){
                toggle=5;
            }else if(name.equals("B6")){
                toggle=6;
            }else if(name.equals("B7")){
                toggle=7;
            }else if(name.equals("B8")){
                toggle=8;
            }else if(name.equals("B9")){
                toggle=9;
            }

            // The offsets for quad i come from the WeightTable for that digit. They are computed
            // from the cellWidth, cellHeight and spacing fields.
            list[i].setAxisValue(TransformKind.TRANSLATION_X, w.scaleByIndex(toggle,i,Axis.X,cellWidth,cellHeight,spacing));
            list[i].setAxisValue(TransformKind.TRANSLATION_Y, w.scaleByIndex(toggle,i,Axis.Y,cellWidth,cellHeight,spacing));
        }
        // The transforms are released only after the QuadMesh has been built from them.
        super.addLayer(name,new QuadMesh(scaleX, scaleY, list, name, false));
        for(Transform3D t: list)
            t.release();
    }

    /**
     * Positions every digit item; this needs to run again whenever compact changes.
     */
    private void resetAll() {
        resetItem("A1");
        resetItem("A2");
        resetItem("A3");
        resetItem("B0");
        resetItem("B1");
        resetItem("B2");
        resetItem("B3");
        resetItem("B4");
        resetItem("B5");
        resetItem("B6");
        resetItem("B7");
        resetItem("B8");
        resetItem("B9");
    }

    @Override
    public void resize(int width, int height){
        super.resize(width, height);
        // compact is updated before resetAll so the new Y offset applies to every item.
        compact=width <= height;
        resetAll();
    }

    @Override
    public void update(long elapsedTime, Calendar calendar, StateHolder holder){
        super.update(elapsedTime, calendar, holder);
        updateDayDigits(elapsedTime, calendar);
    }

    @Override
    protected void setPaused(boolean paused){persistent=!paused;}
}
