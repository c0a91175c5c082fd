/*
 * A Runnable whose kind picks one of three jobs on the plugin. Kinds 0 and 1 set up a player for a
 * source and key. Each takes a new surface texture from the registry, wraps it in a Surface for
 * the player, and builds a media source around CryptoDataSourceFactory. Then it attaches
 * listeners, stores a PlayerInstance under the player id and sends "created" with the texture
 * entry's id. Any other kind sends one map of playerId, type (source) and value (payload) to the
 * event sink.
 */
package app.bridge;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;

import V0.X_2;

import android.view.Surface;

import androidx.media3.extractor.DefaultExtractorsFactory;

import java.io.Serializable;
import java.util.Collections;

public final class PlayerSetupTask implements Runnable {
    public final int kind;
    public final ShortplayPlugin plugin;
    public final int playerId;
    public final String source;
    public final Serializable payload;

    /**
     * For kinds 0 and 1, payload must be the String key and source the media location. For other
     * kinds, source is the event type and payload its value.
     */
    public PlayerSetupTask(final ShortplayPlugin plugin, final int playerId, final String source, final Serializable payload, final int kind) {
        this.kind = kind;
        this.plugin = plugin;
        this.playerId = playerId;
        this.source = source;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (this.kind) {
        case 0: { // bytevc2 source
            final String key = (String)this.payload;
            final var textureRegistry = this.plugin.textureRegistry;
            // textureRegistry is a late-initialised property. Reaching this before it is set
            // throws instead of going on with null.
            if (textureRegistry == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textureRegistry");
                throw null;
            }
            // This texture entry's surface texture backs the player's output Surface, and its id is
            // sent with "created".
            final var entry = textureRegistry.createSurfaceTexture();
            final var surface = new Surface(entry.surfaceTexture());
            final var exoPlayer = plugin.createPlayer();
            exoPlayer.E(surface);
            // Here the factory is the second argument of X_2. Kind 1 passes it first, with a
            // DefaultExtractorsFactory second.
            final var factory = new CryptoDataSourceFactory(
                this.source,
                key
            );
            final var mediaSource = new X_2(new e3.v_2(11), factory)
                .c(H0.A_2.a("bytevc2://video"));
            exoPlayer.J();
            exoPlayer.J();
            exoPlayer.C(Collections.singletonList(mediaSource));
            final var playerId = this.playerId;
            plugin.attachPlayerListeners(playerId, exoPlayer);
            // The instance is stored before "created" is sent. A caller reacting to that event
            // therefore finds the player in plugin.players.
            plugin.players.put(playerId, new PlayerInstance(playerId, exoPlayer, entry, surface));
            exoPlayer.A();
            plugin.sendEvent(playerId, entry.id(), "created");
            break;
        }
        case 1: { // crypto:// source
            final String key = (String)this.payload;
            final var registry = this.plugin.textureRegistry;
            if (registry == null) {
                Intrinsics.throwUninitializedPropertyAccessException("textureRegistry");
                throw null;
            }
            final var entry = registry.createSurfaceTexture();
            final var surface = new Surface(entry.surfaceTexture());
            final var exoPlayer = plugin.createPlayer();
            exoPlayer.E(surface);
            final var dataSourceFactory = new X_2(
                new CryptoDataSourceFactory(
                    plugin,
                    this.source,
                    key
                ),
                new DefaultExtractorsFactory()
            );
            final var mediaSource = dataSourceFactory.c(H0.A_2.a("crypto://".concat(this.source)));
            exoPlayer.J();
            exoPlayer.J();
            exoPlayer.C(Collections.singletonList(mediaSource));
            final var playerId = this.playerId;
            plugin.attachPlayerListeners(playerId, exoPlayer);
            plugin.players.put(playerId, new PlayerInstance(playerId, exoPlayer, entry, surface));
            exoPlayer.A();
            plugin.sendEvent(playerId, entry.id(), "created");
            break;
        }
        default: { // forwards an event to the channel
            final var events = this.plugin.eventSink;
            // If no event sink is set, the event is dropped without error.
            if (events != null) {
                final var pairs = new Pair[3];
                pairs[0] = new Pair("playerId", this.playerId);
                pairs[1] = new Pair("type", this.source);
                pairs[2] = new Pair("value", this.payload);
                events.success((Serializable) MapsKt.mapOf(pairs));
            }
            break;
        }
        }
    }
}
