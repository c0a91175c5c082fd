// Merged Runnable: kind 2 sets up a URL-only player, kind 3 reports a video size.
package app.bridge;

import io.flutter.view.TextureRegistry;

import kotlin.Pair;
import kotlin.collections.MapsKt;
import kotlin.jvm.internal.Intrinsics;


import android.view.Surface;

import androidx.media3.extractor.DefaultExtractorsFactory;

import java.io.Serializable;
import java.util.Collections;

public final class PlayerMainThreadTask implements Runnable {
    public final int playerId;
    public final int kind;
    public final ShortplayPlugin plugin;
    /**
     * Holds the URL string for kind 2 and the size value for kind 3; run casts according to kind.
     */
    public final Object arg;

    public PlayerMainThreadTask(int playerId, int kind, ShortplayPlugin plugin, Object arg) {
        this.playerId = playerId;
        this.kind = kind;
        this.plugin = plugin;
        this.arg = arg;
    }

    @Override
    public void run() {
        // Kind 3 sends width and height as a "videoSize" event and leaves the player map
        // untouched.
        if (kind == 3) {
            H0.d0_2 size = (H0.d0_2) arg;
            plugin.sendEvent(playerId, (Serializable) MapsKt.mapOf(new Pair("width", size.a), new Pair("height", size.b)), "videoSize");
            return;
        }
        // Kind 2: as PlayerSetupTask kinds 0 and 1, with the URL read as it is.
        String url = (String) arg;
        // textureRegistry must be set before a kind 2 task runs; otherwise Kotlin's
        // uninitialized-property exception is thrown.
        TextureRegistry registry = plugin.textureRegistry;
        if (registry == null) {
            Intrinsics.throwUninitializedPropertyAccessException("textureRegistry");
            throw null;
        }
        TextureRegistry.SurfaceTextureEntry entry = registry.createSurfaceTexture();
        Surface surface = new Surface(entry.surfaceTexture());
        O0.E_2 player = plugin.createPlayer();
        player.E(surface);
        // With a null key CryptoNative serves the plain bytes.
        V0.X_2 source = new V0.X_2(() -> new CryptoDataSource(url, null), new DefaultExtractorsFactory()).c(H0.A_2.a(url));
        player.J();
        player.C(Collections.singletonList(source));
        plugin.attachPlayerListeners(playerId, player);
        // The player gets its listeners and its entry in players before the "created" event, which
        // carries the texture id, is sent.
        plugin.players.put(playerId, new PlayerInstance(playerId, player, entry, surface));
        player.A();
        plugin.sendEvent(playerId, entry.id(), "created");
    }
}
