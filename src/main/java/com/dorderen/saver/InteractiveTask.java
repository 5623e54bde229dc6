package com.dorderen.saver;

class InteractiveTask implements Runnable {
	final SaverView owner;
	private final boolean interactive;

	InteractiveTask(SaverView owner, boolean interactive) {
		this.owner = owner;
		this.interactive = interactive;
	}

	@Override
	public void run() {
		// Runs on the GL thread, passing the interactive flag to onVisibilityChanged.
		owner.owner.renderer.onVisibilityChanged(interactive);
	}
	
}
