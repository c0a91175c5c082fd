package app.bridge;

import kotlin.collections.MapsKt;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import tasks.BackgroundTask;

import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import kotlin.jvm.internal.Intrinsics;

public final class DiagnosticsPlugin implements V3.b_2, Z3.m_2 {

	/**
	 * One worker thread, so collect requests run one at a time, in arrival order.
	 */
	public final ExecutorService executor = Executors.newSingleThreadExecutor();
	public final Handler mainHandler = new Handler(Looper.getMainLooper());
	public A0.y_2 channel;
	public Context appContext;

	@Override
	public void onAttachedToEngine(final V3.a_2 binding) {
		final var applicationContext = binding.a;
		final var messenger = binding.c;
		appContext = applicationContext;
		final A0.y_2 channel2 = new A0.y_2(messenger, "shortplay/diagnostics");
		channel = channel2;
		channel2.F(this);
	}

	@Override
	public void onDetachedFromEngine(final V3.a_2 binding) {
		channel.F(null);
		// Queued collections still finish, but no new tasks are accepted.
		executor.shutdown();
	}

	@Override
	public void q(final P0.b_2 call, final D3.k_2 result) {
		// Only "collect" is handled; every other method goes to result.a().
		if (!Intrinsics.areEqual((String)call.Y, "collect")) {
			result.a();
			return;
		}
		final var arguments2 = call.Z;
		Map<?, ?> arguments;
		if (arguments2 instanceof Map) {
			arguments = (Map)arguments2;
		} else {
			arguments = null;
		}

		// Missing or non-map arguments are replaced, so the task never gets null.
		if (arguments == null) {
			arguments = MapsKt.emptyMap();
		}

		executor.execute(new BackgroundTask(this, arguments, result, 12));
	}
}
