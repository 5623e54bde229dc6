package com.dorderen.render;

import android.opengl.GLSurfaceView;

import com.dorderen.camera.Camera;
import com.dorderen.camera.ProjectionType;
import com.dorderen.layers.LayerManager;
import com.dorderen.lighting.Lighting;
import com.dorderen.state.StateHolder;
import com.dorderen.theme.ThemeStore;
import com.dorderen.timing.FrameTimer;

import java.util.Calendar;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

/**
 * Base 3D scene renderer wrapping a LayerManager and a Lighting environment.
 * This base sets up OpenGL ES state (depth/lighting/culling/client arrays),
 * forwards input values to a shared state holder, drives the shared update +
 * render loop, and uploads the scene's buffers when the GL surface is created.
 */
public abstract class BaseRenderer implements GLSurfaceView.Renderer {

	protected LayerManager scene = new LayerManager();
	protected ThemeStore background = new ThemeStore();
	protected Lighting effects = new Lighting();
	protected Camera camera;
	protected boolean debugMode = false;
	protected boolean useVbo = true;

	private StateHolder state = new StateHolder();
	private boolean needsClear = true;
	private boolean released = false;
	private FrameTimer timer;

	/**
	 * @param frameBufferSize number of frames averaged by the FPS counter (see FrameTimer)
	 * @param fps target frames-per-second cap for the frame-time throttle
	 * @param syncClock whether the calendar should be re-read when the minute wraps
	 * @param projectionType camera projection type
	 */
	protected BaseRenderer(int frameBufferSize, float fps, boolean syncClock, ProjectionType projectionType) {
		this.camera = new Camera(projectionType);
		this.timer = new FrameTimer(frameBufferSize, fps, syncClock);
	}

	/**
	 * The clear color is set only when flagged. The GL context keeps it, so one call per change is
	 * enough. The color depends on the active title and on debug mode.
	 */
	private final void applyClearColor(GL10 gl) {
		if (this.needsClear) {
			float[] bg = this.background.getColorFor(this.scene.getActiveTitle(), this.debugMode);
			gl.glClearColor(bg[0], bg[1], bg[2], bg[3]);

			this.needsClear = false;
		}
	}

	/**
	 * released is set first so onDrawFrame and requestRedraw stop touching the fields nulled
	 * below. After this the renderer can't be reused.
	 */
	public void release() {
		this.released = true;

		this.timer.reset();
		this.timer = null;

		this.background.release();
		this.background = null;

		this.scene.releaseAll();
		this.scene = null;

		this.camera.release();
		this.camera = null;

		this.effects.release();
		this.effects = null;

		this.state.release();
		this.state = null;
	}

	/**
	 * forwards the value to the shared state holder
	 */
	public void onMailCountChanged(int count) {
		this.state.counter.setCount(count);
	}

	/**
	 * forwards the values to the shared state holder
	 */
	public void onBatteryChanged(int plugged, int status, int scale, int level) {
		this.state.progress.update(plugged, status, scale, level);
	}

	public void onVisibilityChanged(boolean shown) {
		// no-op by default
	}

	protected void onUpdate(long elapsedTime, Calendar calendar) {
		// no-op by default
	}

	/**
	 * Ignored after release. It flags the clear color to be re-sent before the scene redraws.
	 */
	protected final void requestRedraw() {
		if (!this.released) {
			this.needsClear = true;
			this.scene.draw(this.background);
		}
	}

	@Override
	public final void onDrawFrame(GL10 gl) {
		// Order matters. tick runs first so this frame's time and Calendar are current. The clear
		// color is set before glClear. onUpdate runs before scene.update so subclass changes apply
		// in the same frame.
		if (!this.released) {
			this.timer.tick();

			this.applyClearColor(gl);
			gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);

			this.camera.applyView(gl, false);

			this.onUpdate(this.timer.getFrameTimeMs(), this.timer.getCalendar());

			this.scene.update(this.timer.getFrameTimeMs(), this.timer.getCalendar(), state);
			this.scene.render(gl, this.debugMode);
		}
	}

	@Override
	public final void onSurfaceChanged(GL10 gl, int width, int height) {
		gl.glViewport(0, 0, width, height);
		this.camera.setViewportSize(width, height);
		this.scene.resize(width, height);
		this.camera.applyView(gl, true);

		// A new surface may need the clear color again, so the next frame re-sends it.
		// refreshCalendar only takes effect with syncClock.
		this.needsClear = true;
		this.timer.refreshCalendar();
	}

	@Override
	public void onSurfaceCreated(GL10 gl, EGLConfig config) {
		gl.glEnable(GL10.GL_DEPTH_TEST);
		// LEQUAL lets a fragment at the same depth as an earlier one still pass.
		gl.glDepthFunc(GL10.GL_LEQUAL);
		gl.glDisable(GL10.GL_DITHER);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT, GL10.GL_FASTEST);
		// With CCW as the front face, clockwise-wound triangles are culled.
		gl.glEnable(GL10.GL_CULL_FACE);
		gl.glFrontFace(GL10.GL_CCW);

		this.effects.apply(gl, true);

		gl.glShadeModel(GL10.GL_FLAT);

		gl.glMatrixMode(GL10.GL_MODELVIEW);
		// Client states stay enabled for the context, so they are set once here rather than every
		// frame.
		gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
		gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);

		// The cast requires a GL11 context whenever useVbo is true.
		if (this.useVbo) {
			this.scene.renderBuffers((GL11) gl);
		} else {
			this.scene.resetAll();
		}
	}
}
