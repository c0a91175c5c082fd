/*
 * Turns player callbacks for one player id into events sent through the plugin. It also starts or
 * stops that player's position tick in the plugin's shared playback scheduler. The two BooleanRef
 * flags come from the caller, so the first-frame report and the missing-video-track error each
 * fire at most once for this listener, even across repeated state changes. Error callbacks become
 * the plugin's error event, with a default message and a short cause summary.
 */
package app.bridge;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import kotlin.text.StringsKt;

import H0.J_2;
import androidx.media3.common.Player;
import H0.d0_2;

import java.util.Map;

public final class PlayerListener implements Player.Listener {

    public final int playerId;
    public final ShortplayPlugin plugin;
    public final O0.E_2 player;
    public final Ref.BooleanRef errorReported;
    public final Ref.BooleanRef firstFrameReported;

    public PlayerListener(ShortplayPlugin plugin, int playerId, O0.E_2 player, Ref.BooleanRef errorReported, Ref.BooleanRef firstFrameReported) {
        this.plugin = plugin;
        this.playerId = playerId;
        this.player = player;
        this.errorReported = errorReported;
        this.firstFrameReported = firstFrameReported;
    }

    @Override
    public void onIsPlayingChanged(boolean isPlaying) {
        PlaybackScheduler scheduler = this.plugin.playbackScheduler;
        int id = this.playerId;
        plugin.sendEvent(id, Boolean.valueOf(isPlaying), "playing");
        if (isPlaying) {
            // The pending map, keyed by player id, stops a second tick from being scheduled while
            // one is already queued. A new tick is stored and posted with zero delay only when the
            // map has none for this id.
            Map pending = scheduler.pending;
            if (!pending.containsKey(Integer.valueOf(id))) {
                PositionTick tick = new PositionTick(scheduler, id, 2);
                pending.put(Integer.valueOf(id), tick);
                scheduler.poster.invoke(tick, 0L);
                return;
            }
            return;
        }
        // When playback stops, the queued tick for this id, if any, is taken out of the map and
        // cancelled, so no further position updates follow.
        Runnable runnable = (Runnable) scheduler.pending.remove(Integer.valueOf(id));
        if (runnable != null) {
            scheduler.cancel.invoke(runnable);
        }
    }

    @Override
    public void onVideoSizeChanged(d0_2 videoSize) {
        Intrinsics.checkNotNullParameter(videoSize, "videoSize");
        // A size with zero or negative width or height is dropped. A valid size is handed to the
        // main handler as a PlayerMainThreadTask built with the value 3.
        if (videoSize.a <= 0 || videoSize.b <= 0) {
            return;
        }
        this.plugin.mainHandler.post(new PlayerMainThreadTask(this.playerId, 3, this.plugin, videoSize));
    }

    @Override
    public void onPlayerError(J_2 error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Integer errorCode = error.X;
        String codeName = error.a();
        String message = error.getMessage();
        String causeText = null;
        String displayMessage;
        // A null message, or a blank one, is replaced by the fixed default text.
        if (message != null ? !StringsKt.isBlank(message) : false) {
            displayMessage = message;
        } else {
            displayMessage = "播放器播放失败";
        }
        // A cause, when present, is summarised as its simple class name and its message, for
        // example "IOException: timeout". A null cause message becomes empty, which gives
        // "IOException: ".
        Throwable cause = error.getCause();
        if (cause != null) {
            String simpleName = cause.getClass().getSimpleName();
            String causeMessage = cause.getMessage();
            if (causeMessage == null) {
                causeMessage = "";
            }
            causeText = simpleName + ": " + causeMessage;
        }
        ShortplayPlugin.sendError(plugin, this.playerId, errorCode, codeName, displayMessage, causeText);
    }

    @Override
    public void onRenderedFirstFrame() {
        // The shared flag is set before sending, so only the first rendered frame seen by this
        // listener is reported.
        if (!this.firstFrameReported.element) {
            this.firstFrameReported.element = true;
            plugin.sendEvent(this.playerId, Boolean.TRUE, "firstFrame");
        }
    }

    @Override
    public void onPlaybackStateChanged(int state) {
        // Player states are 1 idle, 2 buffering, 3 ready and 4 ended. Idle and ended both clear
        // playbackReady, ended also sends completed, and any other value is ignored.
        if (state == 1) {
            plugin.sendEvent(this.playerId, Boolean.FALSE, "playbackReady");
            return;
        }
        if (state == 2) {
            plugin.sendEvent(this.playerId, Boolean.TRUE, "buffering");
            plugin.sendEvent(this.playerId, Boolean.FALSE, "playbackReady");
        } else {
            if (state != 3) {
                if (state != 4) {
                    return;
                }
                plugin.sendEvent(this.playerId, Boolean.FALSE, "playbackReady");
                plugin.sendEvent(this.playerId, Boolean.TRUE, "completed");
                return;
            }
            O0.E_2 player = this.player;
            player.J();
            // Ready only counts when a video track can actually be decoded
            if (player.b0.i.d.a(2)) {
                plugin.sendEvent(this.playerId, Boolean.FALSE, "buffering");
                plugin.sendEvent(this.playerId, Boolean.TRUE, "playbackReady");
                // The value from r() is sent as the duration event only on a ready state that has
                // a video track.
                plugin.sendEvent(this.playerId, player.r(), "duration");
                return;
            }
            // A ready state with no decodable video track reports error 4005 once. The flag then
            // suppresses the report on later ready states.
            if (this.errorReported.element) {
                return;
            }
            this.errorReported.element = true;
            ShortplayPlugin.sendError(plugin, this.playerId, 4005, "ERROR_CODE_DECODING_FORMAT_UNSUPPORTED", "资源没有可解码的视频轨道", null);
        }
    }
}
