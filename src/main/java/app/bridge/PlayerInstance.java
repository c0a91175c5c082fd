/*
 * Holds, unchanged, a player id together with its player object, the Flutter texture entry and the
 * Surface tied to that texture. Equality, hashing and the text form all cover the same four
 * fields, in the manner of a Kotlin data class.
 */
package app.bridge;

import android.view.Surface;

import io.flutter.view.TextureRegistry.SurfaceTextureEntry;

public final class PlayerInstance {

    public final int id;
    public final O0.E_2 player;
    public final SurfaceTextureEntry textureEntry;
    public final Surface surface;

    public PlayerInstance(int id, O0.E_2 player, SurfaceTextureEntry textureEntry, Surface surface) {
        this.id = id;
        this.player = player;
        this.textureEntry = textureEntry;
        this.surface = surface;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlayerInstance) {
                PlayerInstance playerInstance = (PlayerInstance) obj;
                // Two instances are equal only when the ids match and the other three fields are
                // equal by their own equals methods.
                if (this.id != playerInstance.id || !this.player.equals(playerInstance.player) || !this.textureEntry.equals(playerInstance.textureEntry) || !this.surface.equals(playerInstance.surface)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in declaration order with multiplier 31, that is ((id*31 + player)*31 +
        // textureEntry)*31 + surface, which agrees with the fields compared in equals.
        return this.surface.hashCode() + ((this.textureEntry.hashCode() + ((this.player.hashCode() + Integer.hashCode(this.id) * 31) * 31)) * 31);
    }

    @Override
    public final String toString() {
        return "PlayerInstance(id=" + this.id + ", player=" + this.player + ", textureEntry=" + this.textureEntry + ", surface=" + this.surface + ')';
    }
}
