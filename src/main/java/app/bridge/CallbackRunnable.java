/*
 * Runs on whatever thread it is posted to and answers a Flutter MethodChannel result with the
 * stored arguments map.
 */
package app.bridge;

import io.flutter.plugin.common.MethodChannel;

import com.example.wuhuaguo_shortplay.MainActivity;

import java.util.Map;

public final class CallbackRunnable implements Runnable {

	public final int mode;
	public final MethodChannel.Result result;
	public final Map<?, ?> arguments;

	public CallbackRunnable(final MethodChannel.Result result, final Map<?, ?> arguments, final int mode) {
		this.mode = mode;
		this.result = result;
		this.arguments = arguments;
	}

	@Override
	public final void run() {
		// Both branches reply with the same map. Any non-zero mode first reads MainActivity's
		// static field; mode 0 does not.
		switch (mode) {
			case 0: {
				result.success(arguments);
				break;
			}

			default: {
				// Reading the static field makes sure MainActivity is initialised.
				final int ignored = MainActivity.requestCode;
				result.success(arguments);
				break;
			}
		}
	}
}
