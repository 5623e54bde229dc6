/*
 * Drives LayerManager with CountingLayer, a SceneLayer that counts the update calls it receives
 * before running the base update. The tests check which layers putLayer keeps, which layers an
 * update reaches depending on persistence and remaining time, and that render draws a wireframe
 * background before any theme has been loaded.
 */
package com.dorderen.layers;

import static org.junit.Assert.assertEquals;

import com.dorderen.layers2.SecondHandLayer;
import com.dorderen.state.StateHolder;
import com.dorderen.stubs.RecordingGl;

import java.util.Calendar;

import javax.microedition.khronos.opengles.GL10;

import org.junit.Test;

public class LayerManagerTest {

    /** A layer that counts the updates it receives. */
    private static final class CountingLayer extends SceneLayer {
        int updates;

        CountingLayer(String kind, boolean persistent, long remainingTime) {
            // The title, geometry and last two strings are fixed; only kind, persistence and
            // remaining time vary between the layers in these tests.
            super(kind, "title", 0, 0, 0, 0, 0, 0, persistent, remainingTime, "", "");
        }

        @Override
        protected void update(long t, Calendar c, StateHolder state) {
            // Counted before super.update so the base behaviour, such as any countdown of
            // remaining time, still runs.
            updates++;
            super.update(t, c, state);
        }
    }

    @Test
    public void putLayerReplacesALayerOfTheSameKindAndKeepsAnExistingName() {
        LayerManager scene = new LayerManager();
        CountingLayer grid = new CountingLayer("AGB", true, 0);
        CountingLayer tartan = new CountingLayer("AGE7", true, 0);
        CountingLayer gear = new CountingLayer("AGB", true, 0);
        CountingLayer secondGear = new CountingLayer("AGB", true, 0);
        scene.putLayer("Grid", grid);
        scene.putLayer("Tartan", tartan);
        // As the assertions show, gear has the same kind AGB as grid and displaces it; secondGear
        // is then put under the name Gear, which is already taken, and gear stays.
        scene.putLayer("Gear", gear);
        scene.putLayer("Gear", secondGear);

        scene.update(16, Calendar.getInstance(), new StateHolder());
        assertEquals(0, grid.updates);
        assertEquals(1, tartan.updates);
        assertEquals(1, gear.updates);
        assertEquals(0, secondGear.updates);
    }

    @Test
    public void timedLayersAreUpdatedOnlyWhileMoreThanTheFrameTimeRemains() {
        LayerManager scene = new LayerManager();
        CountingLayer persistent = new CountingLayer("AGM", true, 0);
        CountingLayer timed = new CountingLayer("AGE5", false, 500);
        CountingLayer paused = new CountingLayer("AGB", false, 0);
        scene.putLayer("Persistent", persistent);
        scene.putLayer("Timed", timed);
        scene.putLayer("Paused", paused);

        // Trace with frame time 200: the timed layer starts at 500, is updated at 500 and at 300,
        // leaving 100; on the third frame 100 is not more than 200, so it is skipped and stays at
        // 100. The non-persistent layer with 0 remaining is never updated.
        for (int frame = 0; frame < 3; frame++)
            scene.update(200, Calendar.getInstance(), new StateHolder());
        assertEquals(3, persistent.updates);
        assertEquals(2, timed.updates);
        assertEquals(100, timed.getRemainingTime());
        assertEquals(0, paused.updates);
    }

    @Test
    public void wireframeLayerDrawsItsLinesBeforeAnyThemeIsLoaded() {
        LayerManager scene = new LayerManager();
        scene.putLayer("SecondHand2", new SecondHandLayer("AGB", "SecondHand2", 0, 0, 0, 0, 0, 0, true, 0, "", ""));
        RecordingGl recording = new RecordingGl();

        // The two line draws are recorded even though both theme strings passed to SecondHandLayer
        // are empty.
        scene.render(recording.gl, false);
        assertEquals(2, recording.drawCount(GL10.GL_LINES));
    }
}
