package com.dorderen.saver;

import android.content.Context;
import android.opengl.GLSurfaceView;
import android.view.SurfaceHolder;

/**
 * Events are queued to the GL thread only while the owner is dreaming; at other times they are
 * dropped.
 */
public class SaverView extends GLSurfaceView {
	final ScreenSaverService owner;

	public SaverView(ScreenSaverService owner, Context c) {
		super(c);
		this.owner = owner;
	}

	public void onEmailReceived() {
		if (owner.dreaming)
			queueEvent(new EmailReceivedTask(this));
	}

	public void onUnreadCountChanged(int unreadCount) {
		if (owner.dreaming)
			queueEvent(new UnreadCountTask(this));
	}

	public void onBatteryChanged(int plugged, int status, int scale, int level) {
		if (owner.dreaming)
			queueEvent(new BatteryUpdateTask(this, plugged, status, scale, level));
	}

	public void onInteractiveChanged(boolean interactive) {
		if (owner.dreaming)
			queueEvent(new InteractiveTask(this, interactive));
	}

	@Override
	public void surfaceDestroyed(SurfaceHolder holder) {
		// The view's own callback is removed before the superclass tears the surface down.
		holder.removeCallback(this);
		super.surfaceDestroyed(holder);
	}

}
