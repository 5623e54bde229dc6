package com.dorderen.saver;

class UnreadCountTask implements Runnable {
	final SaverView owner;

	UnreadCountTask(SaverView owner) { 
		this.owner = owner; 
	}

	@Override
	public void run() {
		// The unread count is not passed on. Every change triggers onMailCountChanged(1) on the GL thread.
		owner.owner.renderer.onMailCountChanged(1);
	}
	
}
