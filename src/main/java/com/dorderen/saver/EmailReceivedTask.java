package com.dorderen.saver;

class EmailReceivedTask implements Runnable {
	final SaverView owner;

	EmailReceivedTask(SaverView owner) { 
		this.owner = owner; 
	}

	@Override
	public void run() {
		// Runs on the GL thread with the same onMailCountChanged(1) as unread-count updates.
		owner.owner.renderer.onMailCountChanged(1);
	}
	
}
