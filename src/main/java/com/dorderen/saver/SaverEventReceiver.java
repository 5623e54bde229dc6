package com.dorderen.saver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class SaverEventReceiver extends BroadcastReceiver {
	final ScreenSaverService owner;

	SaverEventReceiver(ScreenSaverService owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void onReceive(Context c, Intent i) {
		String action = i.getAction();
		// Missing extras are read as 0.
		if (action.equals(Intent.ACTION_BATTERY_CHANGED)) {
			try {
				int plugged = i.getIntExtra("plugged", 0);
				int status = i.getIntExtra("status", 0);
				int scale = i.getIntExtra("scale", 0);
				int level = i.getIntExtra("level", 0);
				// Forwarded to the view, which drops the event unless dreaming.
				owner.glView.onBatteryChanged(plugged, status, scale, level);
			} catch (Exception e) { e.printStackTrace(); }
		} else if (action.equals("com.android.mail.action.update_notification")) {
			try {
				int unreadCount = i.getIntExtra("notification_updated_unread_count", 0);
				owner.glView.onUnreadCountChanged(unreadCount);
			} catch (Exception e) { e.printStackTrace(); }
		} else if (action.equals("com.fsck.k9.intent.action.EMAIL_RECEIVED")) {
			// No extras are read; each broadcast counts as one mail event.
			owner.glView.onEmailReceived();
		}
	}
	
}
