/*
 * Stand-in for the GL thread's drawing side of GLSurfaceView. Under Robolectric the view's GL
 * thread runs the events queued to it but never gets an EGL surface, so it never draws. This
 * driver takes the renderer set on the view and calls onSurfaceCreated, onSurfaceChanged and
 * onDrawFrame with a RecordingGl, advancing Robolectric's clock by one display frame between
 * frames.
 */
package com.dorderen.stubs;

import static org.robolectric.Shadows.shadowOf;

import android.opengl.GLSurfaceView;
import android.os.Looper;
import android.service.dreams.DreamService;
import android.view.ViewGroup;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class GlThreadDriver {
    public static final long FRAME_MS = 16;

    public final RecordingGl gl = new RecordingGl();
    public final GLSurfaceView.Renderer renderer;
    private final GLSurfaceView view;

    /** Finds the GLSurfaceView that the dream set as its content and brings up its surface. */
    public GlThreadDriver(DreamService dream, int width, int height) throws ReflectiveOperationException {
        view = (GLSurfaceView) ((ViewGroup) dream.getWindow().findViewById(android.R.id.content)).getChildAt(0);
        Field field = GLSurfaceView.class.getDeclaredField("mRenderer");
        field.setAccessible(true);
        renderer = (GLSurfaceView.Renderer) field.get(view);
        // The renderer is called here on the test thread, with a null EGLConfig. GLSurfaceView
        // instead calls it on its own GL thread, with the config that thread chose.
        renderer.onSurfaceCreated(gl.gl, null);
        renderer.onSurfaceChanged(gl.gl, width, height);
    }

    /** Waits until the view's GL thread has run every event queued to it so far. */
    public void awaitGlThread() throws InterruptedException {
        CountDownLatch done = new CountDownLatch(1);
        view.queueEvent(done::countDown);
        if (!done.await(10, TimeUnit.SECONDS))
            throw new IllegalStateException("the GL thread did not run its queued events");
    }

    /** Lets one display frame pass, then draws a frame; gl then holds what that frame drew. */
    public void drawFrame() throws InterruptedException {
        awaitGlThread();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(FRAME_MS));
        gl.draws.clear();
        renderer.onDrawFrame(gl.gl);
    }

    public void drawFrames(int count) throws InterruptedException {
        for (int i = 0; i < count; i++)
            drawFrame();
    }
}
