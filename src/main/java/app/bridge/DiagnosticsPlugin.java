/*
 * Flutter plugin that answers the "collect" call on the "shortplay/diagnostics" channel. It does
 * this by handing the call's argument map and its result to a BackgroundTask on a single-thread
 * executor. onAttachedToEngine must run before onDetachedFromEngine, because detaching
 * dereferences the channel that attaching creates. Detaching unregisters the handler and shuts the
 * executor down.
 */
package app.bridge;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import kotlin.collections.MapsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import tasks.BackgroundTask;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticsPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {

	/**
	 * A single worker thread, so collect requests run one at a time in the order they arrive.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public MethodChannel channel;
	public Context appContext;

	@Override
	public void onAttachedToEngine(final FlutterPlugin.FlutterPluginBinding binding) {
		final var applicationContext = binding.getApplicationContext();
		final var messenger = binding.getBinaryMessenger();
		appContext = applicationContext;
		final MethodChannel channel2 = new MethodChannel(messenger, "shortplay/diagnostics");
		channel = channel2;
		channel2.setMethodCallHandler(this);
	}

	@Override
	public void onDetachedFromEngine(final FlutterPlugin.FlutterPluginBinding binding) {
		channel.setMethodCallHandler(null);
		// Tasks already queued still run, but the executor accepts no new ones after this.
		executor.shutdown();
	}

	@Override
	public void onMethodCall(final MethodCall call, final MethodChannel.Result result) {
		// Only "collect" is handled; every other method goes to result.notImplemented().
		if (!Intrinsics.areEqual(call.method, "collect")) {
			result.notImplemented();
			return;
		}
		final var arguments2 = call.arguments;
		Map<?, ?> arguments;
		// A missing or non-map argument becomes an empty map, so BackgroundTask never receives a
		// null map.
		if (arguments2 instanceof Map) {
			arguments = (Map)arguments2;
		} else {
			arguments = null;
		}

		if (arguments == null) {
			arguments = MapsKt.emptyMap();
		}

		// The result is not answered here; it travels with the task together with the arguments
		// and the constant 12.
		executor.execute(new BackgroundTask(this, arguments, result, 12));
	}
}
