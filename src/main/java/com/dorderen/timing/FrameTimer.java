package com.dorderen.timing;

import android.os.SystemClock;

import java.util.Calendar;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.TimeZone;

/**
 * Measures rendered frame times to compute a running average FPS (over a
 * fixed-size ring buffer of frame-time samples), throttle the render loop
 * down to a target FPS when it runs too fast, and provide a shared frame
 * time / Calendar for the current frame. Optionally re-reads the wall clock
 * each minute to stay in sync.
 */
public final class FrameTimer {

	/**
	 * Holds exactly frameCount samples, because tick adds one and polls one.
	 */
	private LinkedList<Long> frameTimes;
	private Calendar calendar;
	private int frameCount;
	private boolean syncClock;
	private float targetFps;
	private float fps = 0;
	private long lastFrameTime;
	private long frameTimeMs = 0;
	private long sleepMs = 0;
	private long lastMinute;

	/**
	 * @param frameCount number of most-recent frame intervals averaged when
	 *                   computing FPS
	 * @param targetFps FPS ceiling; when measured FPS exceeds this, each frame
	 *                  sleeps a little longer (ramping up its delay as long as
	 *                  the excess persists) to throttle the loop
	 * @param syncClock whether to re-read the wall clock each minute
	 */
	public FrameTimer(int frameCount, float targetFps, boolean syncClock) {
		this.frameCount = frameCount;
		this.targetFps = targetFps;
		this.syncClock = syncClock;

		this.lastFrameTime = SystemClock.uptimeMillis();

		this.frameTimes = new LinkedList<Long>();
		// Pre-filled with zeros so the list has frameCount entries before the first tick.
		for (int i = 0; i < this.frameCount; i++) {
			this.frameTimes.add(Long.valueOf(0L));
		}

		this.calendar = Calendar.getInstance(TimeZone.getDefault());

		// Milliseconds within the current minute, 0 to 59999. The value drops when the minute
		// rolls over, and checkMinuteWrap looks for that drop.
		this.lastMinute = System.currentTimeMillis() % 60000L;
	}

	/** recomputes the running-average FPS from the rolling frame-time ring buffer */
	private final void computeFps() {
		long totalFrameTime = 0;
		for (int i = 0; i < this.frameCount; i++) {
			totalFrameTime += this.frameTimes.get(i);
		}

		// frameCount must be at least 1, since zero divides by zero here. This is integer
		// division: samples summing 170 over 10 frames give 17 ms, about 58.8 fps.
		long averageFrameTime = totalFrameTime / this.frameCount;
		this.fps = (averageFrameTime > 0) ? (1000.0f / averageFrameTime) : 0;
	}

	/**
	 * if the measured FPS exceeds the cap, sleep a little longer this frame;
	 * otherwise relax the sleep delay back toward zero
	 */
	private final void throttle() {
		// sleepMs grows by 1 ms per over-target frame (1, 2, 3...). It shrinks by 1 per frame at
		// or under the target and never goes below 0.
		if (this.fps > this.targetFps) {
			try {
				Thread.sleep(++this.sleepMs);
			} catch (InterruptedException ie) {}
		} else {
			this.sleepMs--;
			this.sleepMs = (this.sleepMs < 0) ? 0 : this.sleepMs;
		}
	}

	/**
	 * when sync-clock mode is on, re-reads the wall clock if the minute
	 * rolled over since last frame, refreshing the Calendar
	 */
	private final void checkMinuteWrap() {
		if (this.syncClock) {
			// correcting for a minute wrap (e.g. hh:59:59 to hh+1:00:00)
			long currentMinute = System.currentTimeMillis() % 60000L;
			// Example: last was 59950 and now is 120. The smaller value means a new minute began.
			if (currentMinute < this.lastMinute) {
				this.refreshCalendar();
			}

			this.lastMinute = currentMinute;
		}
	}

	/** call once per rendered frame: updates frame times, FPS, throttling, and minute-wrap checks */
	public final void tick() {
		// compute last frame's time, and calculate the fps based on the average frame time
		long t1 = SystemClock.uptimeMillis();
		this.frameTimeMs = t1 - lastFrameTime;
		this.frameTimes.add(Long.valueOf(frameTimeMs));
		this.frameTimes.poll();
		this.lastFrameTime = t1;

		// check for a minute wrap
		this.checkMinuteWrap();
		this.computeFps();

		// OK. We check to see if the fps is too high in order to throttle it.
		this.throttle();
	}

	public final long getFrameTimeMs() {
		return this.frameTimeMs;
	}

	public final Calendar getCalendar() {
		return this.calendar;
	}

	public final void reset() {
		Iterator<Long> i = this.frameTimes.iterator();
		while (i.hasNext()) {
			i.next();
			i.remove();
		}

		this.frameTimes = null;
		this.calendar = null;
	}

	/**
	 * The Calendar is a snapshot. Without syncClock it keeps the constructor's time.
	 */
	public final void refreshCalendar() {
		if (this.syncClock) {
			this.calendar = Calendar.getInstance(TimeZone.getDefault());
		}
	}
}
