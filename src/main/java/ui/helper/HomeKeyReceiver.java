/*
 * Turns the system broadcast sent when system dialogs close into listener callbacks, chosen by the
 * intent's "reason" extra. The constructor builds the inner receiver and an
 * ACTION_CLOSE_SYSTEM_DIALOGS filter; register and unregister attach and detach it on the stored
 * context, and unregistering a receiver that was never registered throws IllegalArgumentException.
 * The listener can be set or replaced at any time.
 */
package ui.helper;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public class HomeKeyReceiver {

	public Context context;
	public IntentFilter filter = null;
	public DialogReceiver receiver = null;
	public HomeKeyListener listener = null;

	public interface HomeKeyListener {
		/**
		 * Called when the user press home button.
		 */
		void onHomePressed();

		/**
		 * Called when the user presses the recent apps button.
		 */
		void onRecentAppsPressed();
	}

	public HomeKeyReceiver(Context c) {
		context = c;
		receiver = new DialogReceiver();
		filter = new IntentFilter(Intent.ACTION_CLOSE_SYSTEM_DIALOGS);

	}

	public void setListener(HomeKeyListener listener) {
		this.listener = listener;
	}

	public void register() {
		context.registerReceiver(receiver, filter);
	}

	public void unregister() {
		context.unregisterReceiver(receiver);
	}

	public final void handleIntent(Context context, Intent intent) {
		// A null reason or null listener ends handling, and reasons other than the two matched
		// strings are ignored.
		if (intent.getAction().equals(Intent.ACTION_CLOSE_SYSTEM_DIALOGS)) {
			String reason = intent.getStringExtra("reason");

			if (reason == null) {
				return;
			}

			if (listener == null) {
				return;
			}

			if (reason.equals("homekey")) {
				listener.onHomePressed();

			} else if (reason.equals("recentapps")) {
				listener.onRecentAppsPressed();
			}
		}
	}

	public class DialogReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(final Context context, final Intent intent) {
			handleIntent(context, intent);
		}
	}

}
