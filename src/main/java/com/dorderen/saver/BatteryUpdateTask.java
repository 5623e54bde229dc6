package com.dorderen.saver;

class BatteryUpdateTask implements Runnable {
	final SaverView owner;
	private final int plugged;
	private final int status;
	private final int scale;
	private final int level;

	BatteryUpdateTask(SaverView owner, int plugged, int status, int scale, int level) {
		this.owner = owner;
		this.plugged = plugged;
		this.status = status;
		this.scale = scale;
		this.level = level;
	}

	@Override
	public void run() {
		// Runs on the GL thread through queueEvent. The battery values reach the renderer through
		// its onBatteryChanged hook.
		owner.owner.renderer.onBatteryChanged(plugged, status, scale, level);
	}
	
}
