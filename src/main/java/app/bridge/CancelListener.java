/*
 * Closes the owning VerifySession with a null argument whenever its dialog is cancelled.
 */
package app.bridge;

import android.content.DialogInterface;

public final class CancelListener implements DialogInterface.OnCancelListener {

	public final VerifySession host;

	public CancelListener(final VerifySession host) {
		this.host = host;
	}

	@Override
	public final void onCancel(final DialogInterface dialogInterface) {
		host.close(null);
	}
}
