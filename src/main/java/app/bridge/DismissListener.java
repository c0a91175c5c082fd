/*
 * Closes the VerifySession with null when its dialog is dismissed, unless the session's finished
 * flag is already set, so an ended session is not closed a second time.
 */
package app.bridge;

import android.content.DialogInterface;

public final class DismissListener implements DialogInterface.OnDismissListener {

	public final VerifySession host;

	public DismissListener(final VerifySession host) {
		this.host = host;
	}

	@Override
	public final void onDismiss(final DialogInterface dialogInterface) {
		if (!host.finished) {
			host.close(null);
		}
	}
}
