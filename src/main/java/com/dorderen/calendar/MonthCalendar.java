/*
 * Builds a month-calendar scene layer made of twelve pages, one per month, and shows only the page
 * for the current month. The constructor runs buildPage for each page name "A" to "L". buildPage
 * turns a fixed cell count into per-cell translations, taken from a WeightTable lookup in three
 * side-by-side groups, and adds a QuadMesh under that name. offsetPage then moves each finished
 * mesh as a whole. On each update, after the superclass update, updateMonth reads Calendar.MONTH
 * and makes visible only the page whose index matches it.
 */
package com.dorderen.calendar;

import com.dorderen.layers.SceneLayer;
import com.dorderen.matrix.MatrixMode;
import com.dorderen.matrix.TransformKind;
import com.dorderen.matrix.Transform3D;
import com.dorderen.mesh.Axis;
import com.dorderen.mesh.Mesh;
import com.dorderen.mesh.QuadMesh;
import com.dorderen.mesh.WeightTable;
import com.dorderen.state.StateHolder;
import java.util.Calendar;

/**
 * Page meshes live in the inherited layers map, keyed by the names "A" to "L". buildPage adds them
 * through addLayer, and offsetPage and updateMonth look them up again by the same keys.
 */
public final class MonthCalendar extends SceneLayer
{
    /**
     * Page size, passed to buildPage both as each cell quad's width and height for QuadMesh and as
     * inputs to every scaleByCode lookup.
     */
    private final float pageWidth;
    private final float pageHeight;
    /**
     * Read directly by buildPage and passed only to scaleByCode; it is never given as a parameter.
     */
    private final float spacing;

    /**
     * All arguments go straight to SceneLayer; this class adds only the twelve page meshes and
     * their fixed sizes.
     */
    public MonthCalendar(String kind,
                         String title,
                         float originX,
                         float originY,
                         float startX,
                         float startY,
                         float speedX,
                         float speedY,
                         boolean persistent,
                         long remainingTime,
                         String cameraPreset,
                         String lightPreset) {
        super(kind, title, originX, originY, startX, startY,
              speedX, speedY, persistent, remainingTime, cameraPreset, lightPreset);
        // These assignments must come before the buildPage calls, because buildPage reads the
        // spacing field. A final float read before its assignment is still 0.0f, which would
        // change every cell position.
        this.pageWidth = 0.105f;
        this.pageHeight = 0.085f;
        this.spacing = 0.2f;

        // Each name must be built before offsetPage or updateMonth looks it up. A name that was
        // never added would make layers.get fail to return a mesh to work on.
        buildPage("A", pageWidth, pageHeight);
        buildPage("B", pageWidth, pageHeight);
        buildPage("C", pageWidth, pageHeight);
        buildPage("D", pageWidth, pageHeight);
        buildPage("E", pageWidth, pageHeight);
        buildPage("F", pageWidth, pageHeight);
        buildPage("G", pageWidth, pageHeight);
        buildPage("H", pageWidth, pageHeight);
        buildPage("I", pageWidth, pageHeight);
        buildPage("J", pageWidth, pageHeight);
        buildPage("K", pageWidth, pageHeight);
        buildPage("L", pageWidth, pageHeight);

        // Runs only after all twelve buildPage calls, so each mesh already exists in layers when
        // its transform is set.
        offsetPage("A");
        offsetPage("B");
        offsetPage("C");
        offsetPage("D");
        offsetPage("E");
        offsetPage("F");
        offsetPage("G");
        offsetPage("H");
        offsetPage("I");
        offsetPage("J");
        offsetPage("K");
        offsetPage("L");
    }

    /**
     * Calendar.MONTH is zero-based in java.util.Calendar (January is 0, December is 11). Each of
     * the twelve meshes is set visible exactly when the month equals its index, so exactly one
     * page shows at a time. For example, month 3 shows only "D".
     */
    private final void updateMonth(long time, Calendar cal)
    {
        int month = cal.get(Calendar.MONTH);

        // Each mesh's visible flag is set in both directions on every call. A page shown last
        // month is therefore hidden again without any separate reset.
        Mesh m = layers.get("A");
        m.visible = (month == 0);
        m = layers.get("B");
        m.visible = (month == 1);
        m = layers.get("C");
        m.visible = (month == 2);
        m = layers.get("D");
        m.visible = (month == 3);
        m = layers.get("E");
        m.visible = (month == 4);
        m = layers.get("F");
        m.visible = (month == 5);
        m = layers.get("G");
        m.visible = (month == 6);
        m = layers.get("H");
        m.visible = (month == 7);
        m = layers.get("I");
        m.visible = (month == 8);
        m = layers.get("J");
        m.visible = (month == 9);
        m = layers.get("K");
        m.visible = (month == 10);
        m = layers.get("L");
        m.visible = (month == 11);
    }

    /**
     * Places a whole page mesh by setting its own transform's X and Y translation. Every name from
     * "A" to "L" currently gets the same pair, 0.86688 and -1.09286. Any other name leaves its
     * mesh untouched.
     */
    private final void offsetPage(String part)
    {
        // Looked up before the name is checked. For names outside "A" to "L" the result is never
        // used.
        Mesh mesh = layers.get(part);

        // One branch per page keeps each page's position separate. Changing one pair of numbers
        // moves only that month's page.
        if (part.equals("A")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("B")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("C")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("D")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("E")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("F")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("G")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("H")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("I")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("J")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("K")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
        else if (part.equals("L")) {
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_X, 0.86688f);
            mesh.transform.setAxisValue(TransformKind.TRANSLATION_Y, -1.09286f);
        }
    }

    /**
     * Builds one page as a single QuadMesh made of many cell quads. Each cell gets a
     * translation-only transform: X is the WeightTable's X value plus a group offset, and Y is the
     * WeightTable's Y value. The pageWidth and pageHeight parameters shadow the fields of the same
     * name, but the constructor passes the same values.
     */
    private final void buildPage(String name, float pageWidth, float pageHeight)
    {
        // A fresh table per page. All cells of a page query the same instance.
        WeightTable cellToWeightTable = new WeightTable();
        // Stays 0 for any name outside "A" to "L". That gives an empty transforms array, and a
        // QuadMesh with no cells is still added under that name.
        int cellCount = 0;

        // Each count must equal the sum of that page's three group sizes set by the index
        // thresholds below. For example, "A" has 11 + 18 + 17 = 46 cells. The last group's size is
        // cellCount minus the second threshold, so changing one without the other shifts or cuts
        // off cells.
        if (name.equals("A")) cellCount += 46; //January
        else if (name.equals("B")) cellCount += 52; //February
        else if (name.equals("C")) cellCount += 54; //March
        else if (name.equals("D")) cellCount += 51; //April
        else if (name.equals("E")) cellCount += 46; //May
        else if (name.equals("F")) cellCount += 43; //June
        else if (name.equals("G")) cellCount += 37; //July
        else if (name.equals("H")) cellCount += 50; //August
        else if (name.equals("I")) cellCount += 48; //September
        else if (name.equals("J")) cellCount += 40; //October
        else if (name.equals("K")) cellCount += 46; //November
        else if (name.equals("L")) cellCount += 49; //December

        // One transform per cell. The index i is both the array slot and the position used to pick
        // the group below.
        Transform3D[] transforms = new Transform3D[cellCount];
        for (int i = 0; i < cellCount; i++) {
            // Every transform is created here, even for names that match no branch below. Such
            // transforms keep no translation set before they are handed to QuadMesh.
            transforms[i] = new Transform3D(MatrixMode.FOR_CREATION);

            // Every page branch has the same three-group shape. It differs only in the two
            // thresholds and the three character codes passed to scaleByCode.
            if (name.equals("A")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                // Page "A" is the only branch that does not assign ch or innerindex in its first
                // group. It relies on the defaults, 'J' and i. The first group takes the X offset
                // -6.0 * 0.126 = -0.756.
                if (i < 11) {
                    xscaling = -6.0f * 0.126f;
                }
                else if (i >= 11 && i < 29) {
                    xscaling = 0.0f;
                    ch = 'A';
                    innerindex = i - 11;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'N';
                    innerindex = i - 29;
                }

                // The same character code and innerindex are looked up twice, once per axis. The X
                // result is added to the group offset, so each group is the same layout shifted
                // left, centre or right by 0.756.
                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                // Y gets no group offset, so all three groups share the same vertical range.
                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("B")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 14) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'F';
                    innerindex = i;
                }
                else if (i >= 14 && i < 32) {
                    xscaling = 0.0f;
                    ch = 'E';
                    innerindex = i - 14;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'B';
                    innerindex = i - 32;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("C")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 18) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'M';
                    innerindex = i;
                }
                else if (i >= 18 && i < 36) {
                    xscaling = 0.0f;
                    ch = 'A';
                    innerindex = i - 18;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'R';
                    innerindex = i - 36;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("D")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 18) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'A';
                    innerindex = i;
                }
                else if (i >= 18 && i < 33) {
                    xscaling = 0.0f;
                    ch = 'P';
                    innerindex = i - 18;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'R';
                    innerindex = i - 33;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("E")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 18) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'M';
                    innerindex = i;
                }
                else if (i >= 18 && i < 36) {
                    xscaling = 0.0f;
                    ch = 'A';
                    innerindex = i - 18;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'Y';
                    innerindex = i - 36;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("F")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 11) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'J';
                    innerindex = i;
                }
                else if (i >= 11 && i < 26) {
                    xscaling = 0.0f;
                    ch = 'U';
                    innerindex = i - 11;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'N';
                    innerindex = i - 26;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("G")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 11) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'J';
                    innerindex = i;
                }
                else if (i >= 11 && i < 26) {
                    xscaling = 0.0f;
                    ch = 'U';
                    innerindex = i - 11;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'L';
                    innerindex = i - 26;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("H")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 18) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'A';
                    innerindex = i;
                }
                else if (i >= 18 && i < 33) {
                    xscaling = 0.0f;
                    ch = 'U';
                    innerindex = i - 18;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'G';
                    innerindex = i - 33;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("I")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 15) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'S';
                    innerindex = i;
                }
                else if (i >= 15 && i < 33) {
                    xscaling = 0.0f;
                    ch = 'E';
                    innerindex = i - 15;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'P';
                    innerindex = i - 33;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("J")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 16) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'O';
                    innerindex = i;
                }
                else if (i >= 16 && i < 29) {
                    xscaling = 0.0f;
                    ch = 'C';
                    innerindex = i - 16;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'T';
                    innerindex = i - 29;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("K")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 17) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'N';
                    innerindex = i;
                }
                else if (i >= 17 && i < 33) {
                    xscaling = 0.0f;
                    ch = 'O';
                    innerindex = i - 17;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'V';
                    innerindex = i - 33;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
            else if (name.equals("L")) {
                float xscaling = 0.0f;
                char ch = 'J';
                int innerindex = i;

                if (i < 18) {
                    xscaling = -6.0f * 0.126f;
                    ch = 'D';
                    innerindex = i;
                }
                else if (i >= 18 && i < 36) {
                    xscaling = 0.0f;
                    ch = 'E';
                    innerindex = i - 18;
                }
                else {
                    xscaling = 6.0f * 0.126f;
                    ch = 'C';
                    innerindex = i - 36;
                }

                float scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.X, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_X, scaling + xscaling);

                scaling = cellToWeightTable.scaleByCode(ch, innerindex, Axis.Y, pageWidth, pageHeight, spacing);
                transforms[i].setAxisValue(TransformKind.TRANSLATION_Y, scaling);
            }
        }

        // The mesh is registered under the page name. That key is what offsetPage and updateMonth
        // later use to find it.
        addLayer(name, new QuadMesh(pageWidth, pageHeight, transforms, name, false));

        // The transforms are released only after the QuadMesh constructor has returned with the
        // filled array. This class keeps no reference to them afterwards.
        for (int i = 0; i < cellCount; i++) {
            transforms[i].release();
        }
    }

    /**
     * Called with the current time and calendar. Month visibility is recomputed on every call, so
     * a month change takes effect on the next update.
     */
    @Override
    public final void update(long time, Calendar cal, StateHolder state)
    {
        // Runs before updateMonth, so the visibility flags set here are the last ones written
        // during this call.
        super.update(time, cal, state);
        updateMonth(time, cal);
    }


    /**
     * Pausing is mapped onto the inherited persistent flag rather than onto any separate paused
     * state.
     */
    @Override
    protected final void setPaused(boolean paused)
    {
        // Inverted: pausing clears persistent, and resuming sets it.
        persistent = !paused;
    }
}
