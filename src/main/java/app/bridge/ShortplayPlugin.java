/*
 * Flutter plugin that creates and controls native players keyed by integer ids. It talks over the
 * method channel "shortplay/native_player" and the event channel "shortplay/native_player/events".
 * A create call reserves and returns an id at once, then hands setup to a task posted on the main
 * handler. Play, pause, seek, rate, volume and dispose look the id up in the players map and do
 * nothing for an id that is absent. Every outgoing event goes through sendEvent, and error
 * payloads are built by sendError, which sorts codes by range. Releasing a player cancels its
 * scheduled tick, removes it from the map, tears the player down, and finally releases its Surface
 * and texture.
 */
package app.bridge;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.embedding.engine.plugins.activity.ActivityAware;
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.EventChannel;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.view.TextureRegistry;

import kotlin.Pair;
import kotlin.collections.ArraysKt;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.ranges.IntRange;

import H0.T_2;

import K0.I_2;
import K0.N_2;

import O0.K_2;
import O0.L_2;
import O0.e0_2;

import com.google.common.base.Preconditions;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.Surface;

import com.example.wuhuaguo_shortplay.Bytevc2Native;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

public final class ShortplayPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {

    /**
     * Live players by id. Entries are removed in releasePlayer. Each control call checks for a
     * missing entry and skips the player work, but still answers success.
     */
    public final ConcurrentHashMap<Integer, PlayerInstance> players = new ConcurrentHashMap<>();
    /**
     * Ids start at 1 and are handed out by getAndIncrement, so two create calls never receive the
     * same id.
     */
    public final AtomicInteger nextPlayerId = new AtomicInteger(1);
    /**
     * Handler on the main looper. Event delivery, keep-screen-on and the setup work for create are
     * all posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Holds at most one pending position-tick Runnable per player id, along with the post and
     * cancel functions used to run and stop ticks. PlayerListener and releasePlayer both read and
     * change its pending map.
     */
    public final PlaybackScheduler playbackScheduler = new PlaybackScheduler(new MainHandlerPoster(2, this), new PlayerActionFunction(0, this), new PlayerActionFunction(1, this));
    public FlutterPlugin.FlutterPluginBinding flutterBinding;
    public MethodChannel methodChannel;
    public EventChannel eventChannel;
    public EventChannel.EventSink eventSink;
    public Activity activity;
    public TextureRegistry textureRegistry;

    @Override
    public void onAttachedToEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.flutterBinding = binding;
        TextureRegistry registry = binding.getTextureRegistry();
        Intrinsics.checkNotNullExpressionValue(registry, "getTextureRegistry(...)");
        this.textureRegistry = registry;
        BinaryMessenger messenger = binding.getBinaryMessenger();
        MethodChannel channel = new MethodChannel(messenger, "shortplay/native_player");
        channel.setMethodCallHandler(this);
        this.methodChannel = channel;
        EventChannel events = new EventChannel(messenger, "shortplay/native_player/events");
        events.setStreamHandler(new PlayerEventStreamHandler(21, this));
        this.eventChannel = events;
    }

    @Override
    public void onDetachedFromEngine(FlutterPlugin.FlutterPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        MethodChannel channel = this.methodChannel;
        if (channel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("methodChannel");
            throw null;
        }
        channel.setMethodCallHandler(null);
        EventChannel events = this.eventChannel;
        if (events == null) {
            Intrinsics.throwUninitializedPropertyAccessException("eventChannel");
            throw null;
        }
        events.setStreamHandler(null);
        ConcurrentHashMap concurrentHashMap = this.players;
        Set keys = concurrentHashMap.keySet();
        Intrinsics.checkNotNullExpressionValue(keys, "<get-keys>(...)");
        // The keys are copied to a list before the loop, because releasePlayer removes entries
        // from the same map while it runs.
        Iterator it = ((List) CollectionsKt.toList(keys)).iterator();
        while (it.hasNext()) {
            int id = ((Number) it.next()).intValue();
            Intrinsics.checkNotNull(Integer.valueOf(id));
            releasePlayer(id);
        }
    }

    @Override
    public void onAttachedToActivity(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivity() {
        this.activity = null;
    }

    @Override
    public void onReattachedToActivityForConfigChanges(ActivityPluginBinding binding) {
        Intrinsics.checkNotNullParameter(binding, "binding");
        this.activity = binding.getActivity();
    }

    @Override
    public void onDetachedFromActivityForConfigChanges() {
        this.activity = null;
    }

    @Override
    public void onMethodCall(MethodCall call, MethodChannel.Result result) {
        Intrinsics.checkNotNullParameter(call, "call");
        String method = call.method;
        if (method == null) {
            result.notImplemented();
            return;
        }
        ConcurrentHashMap concurrentHashMap = this.players;
        switch (method) {
            case "create":
                Object cdnUrlArg = call.argument("cdnUrl");
                Intrinsics.checkNotNull(cdnUrlArg);
                String cdnUrl = (String) cdnUrlArg;
                Object keyHexArg = call.argument("keyHex");
                Intrinsics.checkNotNull(keyHexArg);
                String keyHex = (String) keyHexArg;
                String codec = (String) call.argument("codec");
                if (codec == null) {
                    codec = "";
                }
                // The id is reserved and returned before any setup runs, and textureId in the
                // reply is always -1.
                int playerId = this.nextPlayerId.getAndIncrement();
                result.success(MapsKt.mapOf(new Pair("playerId", playerId), new Pair("textureId", -1)));
                // There are three routes. Codec "bytevc2" or "bvc2", in any case, with a non-empty
                // key goes to PlayerSetupTask with final argument 0. An empty key, whatever the
                // codec, posts PlayerMainThreadTask with the URL. Any other codec with a key goes
                // to PlayerSetupTask with final argument 1. For example, codec "BVC2" with key
                // "ab" takes the first route, and codec "" with key "ab" takes the third.
                if (!ArraysKt.toSet(new String[]{"bytevc2", "bvc2"}).contains(codec.toLowerCase(Locale.ROOT)) || keyHex.length() <= 0) {
                    if (keyHex.length() == 0) {
                        this.mainHandler.post(new PlayerMainThreadTask(playerId, 2, this, cdnUrl));
                        return;
                    } else {
                        this.mainHandler.post(new PlayerSetupTask(this, playerId, cdnUrl, keyHex, 1));
                        return;
                    }
                }
                this.mainHandler.post(new PlayerSetupTask(this, playerId, cdnUrl, keyHex, 0));
                return;
            case "play":
                Object playIdArg = call.argument("id");
                Intrinsics.checkNotNull(playIdArg);
                PlayerInstance playTarget = (PlayerInstance) concurrentHashMap.get(Integer.valueOf(((Number) playIdArg).intValue()));
                if (playTarget != null) {
                    O0.E_2 playPlayer = playTarget.player;
                    // Play and pause differ only in the boolean passed to G(1, ...). As with every
                    // player access here, J() is called first.
                    playPlayer.J();
                    playPlayer.G(1, true);
                }
                result.success(null);
                return;
            case "pause":
                Object pauseIdArg = call.argument("id");
                Intrinsics.checkNotNull(pauseIdArg);
                PlayerInstance pauseTarget = (PlayerInstance) concurrentHashMap.get(Integer.valueOf(((Number) pauseIdArg).intValue()));
                if (pauseTarget != null) {
                    O0.E_2 pausePlayer = pauseTarget.player;
                    pausePlayer.J();
                    pausePlayer.G(1, false);
                }
                result.success(null);
                return;
            case "seek":
                Object seekIdArg = call.argument("id");
                Intrinsics.checkNotNull(seekIdArg);
                int seekId = ((Number) seekIdArg).intValue();
                Object positionArg = call.argument("positionMs");
                Intrinsics.checkNotNull(positionArg);
                long positionMs = ((Number) positionArg).longValue();
                PlayerInstance seekTarget = (PlayerInstance) concurrentHashMap.get(Integer.valueOf(seekId));
                if (seekTarget != null) {
                    O0.E_2 seekPlayer = seekTarget.player;
                    // The window index is read before J(). A value of -1 skips the seek, and
                    // otherwise the seek goes ahead only when timeline.p() is true or the index is
                    // below timeline.o().
                    int windowIndex = seekPlayer.l();
                    seekPlayer.J();
                    if (windowIndex != -1) {
                        Preconditions.checkArgument(windowIndex >= 0);
                        T_2 timeline = seekPlayer.b0.a;
                        if (timeline.p() || windowIndex < timeline.o()) {
                            P0.g_2 collector = seekPlayer.s;
                            // Flag i on the collector makes the event with code -1 go out only on
                            // the first seek through this collector.
                            if (!collector.i) {
                                P0.a_2 eventInfo = collector.E();
                                collector.i = true;
                                collector.J(eventInfo, -1, new P0.e_2(2));
                            }
                            seekPlayer.H++;
                            // When v() is true the position is not changed. Only an update built
                            // from the current state is dispatched through the listener player's
                            // handler, and the log message records the skip.
                            if (seekPlayer.v()) {
                                K0.a_2.n("ExoPlayerImpl", "seekTo ignored because an ad is playing");
                                J1.w_2 update = new J1.w_2(seekPlayer.b0);
                                update.c(1);
                                O0.E_2 listenerPlayer = seekPlayer.k.X;
                                listenerPlayer.j.d(new O0.t_2(0, listenerPlayer, update));
                            } else {
                                e0_2 playbackInfo = seekPlayer.b0;
                                int state = playbackInfo.e;
                                // In state 3, or in state 4 when timeline.p() is false, the info
                                // is first rebuilt with h(2) before the new position is applied.
                                // Other states use the current info unchanged.
                                e0_2 maskedInfo = (state == 3 || (state == 4 && !timeline.p())) ? seekPlayer.b0.h(2) : seekPlayer.b0;
                                int previousWindowIndex = seekPlayer.l();
                                e0_2 newInfo = seekPlayer.x(maskedInfo, timeline, seekPlayer.y(timeline, windowIndex, positionMs));
                                // The internal handler receives message 3 with the window index
                                // and positionMs after conversion by N_2.C. H then publishes
                                // newInfo with the previous window index for comparison.
                                seekPlayer.l.e0.b(3, new K_2(timeline, windowIndex, N_2.C(positionMs))).b();
                                seekPlayer.H(newInfo, 0, true, 1, seekPlayer.o(newInfo), previousWindowIndex);
                            }
                        }
                    }
                }
                result.success(null);
                return;
            case "setRate":
                Object rateIdArg = call.argument("id");
                Intrinsics.checkNotNull(rateIdArg);
                int rateId = ((Number) rateIdArg).intValue();
                Object rateArg = call.argument("rate");
                Intrinsics.checkNotNull(rateArg);
                float rate = ((Number) rateArg).floatValue();
                PlayerInstance rateTarget = (PlayerInstance) concurrentHashMap.get(Integer.valueOf(rateId));
                if (rateTarget != null) {
                    O0.E_2 ratePlayer = rateTarget.player;
                    H0.K_2 parameters = new H0.K_2(rate);
                    ratePlayer.J();
                    // Message 4 and the state update are only issued when the new parameters
                    // differ from the current ones, so setting the same rate again does nothing.
                    if (!ratePlayer.b0.o.equals(parameters)) {
                        e0_2 rateInfo = ratePlayer.b0.g(parameters);
                        ratePlayer.H++;
                        ratePlayer.l.e0.b(4, parameters).b();
                        ratePlayer.H(rateInfo, 0, false, 5, -9223372036854775807L, -1);
                    }
                }
                result.success(null);
                return;
            case "dispose":
                Object disposeIdArg = call.argument("id");
                Intrinsics.checkNotNull(disposeIdArg);
                releasePlayer(((Number) disposeIdArg).intValue());
                result.success(null);
                return;
            case "supportsBytevc2":
                result.success(Bytevc2Native.AVAILABLE);
                return;
            case "setKeepScreenOn":
                Boolean on = (Boolean) call.argument("on");
                // A missing or null "on" argument counts as false.
                boolean keepScreenOn = on != null ? on.booleanValue() : false;
                this.mainHandler.post(new KeepScreenOnTask(this, keepScreenOn, 1));
                result.success(null);
                return;
            case "setVolume":
                Object volumeIdArg = call.argument("id");
                Intrinsics.checkNotNull(volumeIdArg);
                int volumeId = ((Number) volumeIdArg).intValue();
                Object volumeArg = call.argument("volume");
                Intrinsics.checkNotNull(volumeArg);
                float volume = ((Number) volumeArg).floatValue();
                PlayerInstance volumeTarget = (PlayerInstance) concurrentHashMap.get(Integer.valueOf(volumeId));
                if (volumeTarget != null) {
                    O0.E_2 volumePlayer = volumeTarget.player;
                    volumePlayer.J();
                    // The volume passes through N_2.f with bounds 0 and 1 before it is compared.
                    // The stored U, message 32 and listener event 22 change only when the result
                    // differs from U.
                    float clampedVolume = N_2.f(volume, 0.0F, 1.0F);
                    if (volumePlayer.U != clampedVolume) {
                        volumePlayer.U = clampedVolume;
                        volumePlayer.l.e0.b(32, clampedVolume).b();
                        volumePlayer.m.e(22, new O0.q_2(clampedVolume));
                    }
                }
                result.success(null);
                return;
            default:
                result.notImplemented();
                return;
        }
    }

    /**
     * Every outgoing event is posted to the main handler as a PlayerSetupTask with final argument
     * 2. The task carries the id, the event name and the payload, so callers on any thread use the
     * same path.
     */
    public final void sendEvent(int playerId, Serializable fields, String event) {
        PlayerSetupTask task = new PlayerSetupTask(this, playerId, event, fields, 2);
        mainHandler.post(task);
    }

    /**
     * Wires three observers to one player. A PlaybackEventReporter and a PlayerListener go on
     * listener set m, and a RendererMetricsListener goes on collector s's set f. The first and
     * third share one EventLogger, so their diagnostics carry the same id, and the reporter takes
     * its start time from elapsedRealtime at attach time.
     */
    public final void attachPlayerListeners(int playerId, O0.E_2 player) {
        EventLogger eventLogger = new EventLogger(playerId, this);
        PlaybackEventReporter playbackEventReporter = new PlaybackEventReporter(new Ref.ObjectRef(), eventLogger, player, new Ref.BooleanRef(), SystemClock.elapsedRealtime());
        K0.q_2 listeners = player.m;
        listeners.a(playbackEventReporter);
        RendererMetricsListener rendererMetricsListener = new RendererMetricsListener(eventLogger, player);
        P0.g_2 collector = player.s;
        collector.getClass();
        collector.f.a(rendererMetricsListener);
        // Fresh flags are made on each attach, so each attached player can report its first frame
        // and a missing video track once.
        Ref.BooleanRef errorReported = new Ref.BooleanRef();
        Ref.BooleanRef firstFrameReported = new Ref.BooleanRef();
        listeners.a(new PlayerListener(this, playerId, player, errorReported, firstFrameReported));
    }

    /**
     * Sorts codes into categories by inclusive range: 2000-2999 is network, 3000-3999 is format,
     * 4000-4999 is decoding, and anything else is playback. For example, 4005 from PlayerListener
     * gives decoding and 1001 gives playback. The payload holds code, codeName, message, cause and
     * category, and cause may be null.
     */
    public static final void sendError(ShortplayPlugin plugin, int playerId, Integer code, String codeName, String message, String cause) {
        String category;
        // Error codes are grouped by thousands into categories
        IntRange networkRange = new IntRange(2000, 2999);
        if (2000 <= code.intValue() && code.intValue() <= networkRange.getLast()) {
            category = "network";
        } else {
            IntRange formatRange = new IntRange(3000, 3999);
            if (3000 <= code.intValue() && code.intValue() <= formatRange.getLast()) {
                category = "format";
            } else {
                IntRange decodingRange = new IntRange(4000, 4999);
                category = 4000 <= code.intValue() && code.intValue() <= decodingRange.getLast() ? "decoding" : "playback";
            }
        }
        plugin.sendEvent(playerId, (Serializable) MapsKt.mapOf(new Pair("code", code), new Pair("codeName", codeName), new Pair("message", message), new Pair("cause", cause), new Pair("category", category)), "error");
    }

    public final O0.E_2 createPlayer() {
        FlutterPlugin.FlutterPluginBinding binding = this.flutterBinding;
        if (binding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("flutterBinding");
            throw null;
        }
        // The application context, not the activity, is used, so the player does not depend on the
        // activity being attached.
        Context applicationContext = binding.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        E.c factory = new E.c();
        factory.Z = applicationContext;
        factory.X = new A0.p_2(applicationContext, 2);
        factory.Y = true;
        HashMap map = new HashMap();
        map.put(P0.m_2.c.a, 144179200);
        O0.g_2.a(1000, 0, "bufferForPlaybackMs", "0");
        O0.g_2.a(2000, 0, "bufferForPlaybackAfterRebufferMs", "0");
        O0.g_2.a(15000, 1000, "minBufferMs", "bufferForPlaybackMs");
        O0.g_2.a(15000, 2000, "minBufferMs", "bufferForPlaybackAfterRebufferMs");
        O0.g_2.a(30000, 15000, "maxBufferMs", "minBufferMs");
        Y0.f allocator = new Y0.f();
        // The load control receives fixed literal values and a map entry keyed by P0.m_2.c.a. The
        // g_2.a calls above check pairs of those constants against each other by setting name, so
        // changing one value may require changing its matching check.
        O0.g_2 loadControl = new O0.g_2(allocator, 15000, 15000, 30000, 30000, 2000, 12582912, false, map);
        O0.m_2 builder = new O0.m_2(applicationContext, factory);
        // Each change to the builder is guarded by checkState(!builder.w). Because w is set just
        // before construction, the builder cannot be reused after this method.
        Preconditions.checkState(!builder.w);
        builder.f = new O0.k_2(0, loadControl);
        Preconditions.checkState(!builder.w);
        builder.w = true;
        return new O0.E_2(builder);
    }

    /**
     * Cancels the id's pending tick first, so no tick runs for a removed player, and then removes
     * the map entry. An unknown or already released id stops at the null check, so a repeated
     * dispose does nothing further.
     */
    public final void releasePlayer(int id) {
        Object removed;
        PlaybackScheduler scheduler = this.playbackScheduler;
        Runnable runnable = (Runnable) scheduler.pending.remove(Integer.valueOf(id));
        if (runnable != null) {
            scheduler.cancel.invoke(runnable);
        }
        removed = this.players.remove(Integer.valueOf(id));
        PlayerInstance playerInstance = (PlayerInstance) removed;
        if (playerInstance == null) {
            return;
        }
        O0.E_2 player = playerInstance.player;
        // The release log line holds the player's identity hash and the module list, which is read
        // under the H0.B_2 class lock.
        StringBuilder builder = new StringBuilder("Release ");
        builder.append(Integer.toHexString(System.identityHashCode(player)));
        builder.append(" [AndroidXMedia3/1.11.1] [");
        builder.append(N_2.a);
        builder.append("] [");
        HashSet hashSet = H0.B_2.a;
        String modules;
        synchronized (H0.B_2.class) {
            modules = H0.B_2.b;
        }
        builder.append(modules);
        builder.append("]");
        K0.a_2.h("ExoPlayerImpl", builder.toString());
        // Sub-objects y, z and A are shut down first. The tracker's device-id listener is
        // unregistered only on API 34 and above, and only while its weakly held context is still
        // reachable.
        player.J();
        player.y.b();
        player.z.c(false);
        player.A.c(false);
        C2.c tracker = player.E;
        Context context;
        if (tracker != null && Build.VERSION.SDK_INT >= 34 && (context = (Context) ((WeakReference) tracker.Y).get()) != null) {
            context.unregisterDeviceIdChangeListener((O0.C_2) tracker.Z);
        }
        // Pending messages on the subscription's handler are dropped. Then every holder whose
        // listener equals subscription.b is taken out of owner's listener set, and its pending
        // state is flushed through invoker c when one is set.
        K0.E_2 subscription = player.D;
        ((I_2) subscription.f).a.removeCallbacksAndMessages(null);
        O0.E_2 owner = (O0.E_2) subscription.a;
        K0.z_2 listener = (K0.z_2) subscription.b;
        owner.J();
        K0.q_2 listeners = owner.m;
        listener.getClass();
        // When flag i is set on the listener set, this step must run on the thread stored in
        // listeners.a, which checkState enforces.
        if (listeners.i) {
            Preconditions.checkState(Thread.currentThread() == listeners.a);
        }
        Iterator it = listeners.d.iterator();
        while (it.hasNext()) {
            K0.p_2 holder = (K0.p_2) it.next();
            if (holder.a.equals(listener)) {
                K0.o_2 invoker = listeners.c;
                holder.d = true;
                if (invoker != null && holder.c) {
                    holder.c = false;
                    invoker.e(holder.a, holder.b.b());
                }
                listeners.d.remove(holder);
            }
        }
        L_2 internal = player.l;
        boolean released;
        // The internal component is marked released only once. If it was already marked, or its
        // thread is no longer alive, release counts as done. Otherwise message 7 is sent with a
        // condition, and the wait result, bounded by r0, decides.
        if (internal.H0_3 || !internal.g0.getThread().isAlive()) {
            released = true;
        } else {
            internal.H0_3 = true;
            K0.h_2 condition = new K0.h_2(internal.m0);
            internal.e0.b(7, condition).b();
            released = condition.b(internal.r0);
        }
        // A release that did not complete in time is reported to the listeners as event 10 before
        // they are cleared by d().
        if (!released) {
            player.m.e(10, new C.q_2(12));
        }
        player.m.d();
        player.j.a.removeCallbacksAndMessages(null);
        player.u.a(player.s);
        // With the listener handler cleared, b0 is rewritten in steps. It is replaced by a() when
        // p is set, then by w(..., 1), then by c(b), and finally q is copied from s and r is reset
        // to zero.
        e0_2 playbackInfo = player.b0;
        if (playbackInfo.p) {
            player.b0 = playbackInfo.a();
        }
        e0_2 idleInfo = O0.E_2.w(player.b0, 1);
        player.b0 = idleInfo;
        e0_2 resetInfo = idleInfo.c(idleInfo.b);
        player.b0 = resetInfo;
        resetInfo.q = resetInfo.s;
        player.b0.r = 0L;
        P0.g_2 collector = player.s;
        I_2 handler = collector.h;
        handler.getClass();
        handler.d(new A0.u_2(17, collector));
        // The player's own Surface Q is released and cleared here. The PlayerInstance surface and
        // texture entry are released separately at the end.
        Surface surface = player.Q;
        if (surface != null) {
            surface.release();
            player.Q = null;
        }
        X2.q_2 emptyCues = J0.c.b;
        player.Z = true;
        // When timeline.p() is false, checkState requires the current period uid to be present in
        // the timeline, and otherwise throws with a formatted message.
        if (!player.b0.a.p()) {
            Preconditions.checkState(player.b0.a.b(player.b0.b.a) != -1, String.format(Locale.US, "periodUid %s not found in timeline %s with size %d", player.b0.b.a, player.b0.a.getClass().getName(), Integer.valueOf(player.b0.a.o())));
        }
        // Releasing the wrapper's Surface and texture entry last means the player has already been
        // torn down when the Flutter texture for this id is freed.
        playerInstance.surface.release();
        playerInstance.textureEntry.release();
    }
}
