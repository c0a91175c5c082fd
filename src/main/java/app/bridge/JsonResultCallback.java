/*
 * Takes a WebView script result, parses it as a JSON array of objects and passes each object, in
 * order, to VerifySession.handleBridgeCall; any failure goes to n6.a.
 */
package app.bridge;

import O2.n6;

import android.webkit.ValueCallback;

import org.json.JSONArray;
import org.json.JSONTokener;

public final class JsonResultCallback implements ValueCallback {

	public final VerifySession host;

	public JsonResultCallback(final h4.h_2 ignored, final VerifySession host) {
		this.host = host;
	}

	@Override
	public final void onReceiveValue(final Object value) {
		try {
			// nextValue accepts either a bare array literal or a JSON string that holds one, and
			// toString turns both into array text.
			final var array = new JSONArray(new JSONTokener((String)value).nextValue().toString());
			final var size = array.length();
			for (var index = 0; index < size; index += 1) {
				// An exception on one element leaves the loop, so the elements after it are
				// skipped.
				host.handleBridgeCall(array.getJSONObject(index));
			}
		} catch (Throwable error) {
			n6.a(error);
		}
	}
}
