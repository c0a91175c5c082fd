// Stand-in for Flutter's TextureRegistry (short name kept from the shrunk build).
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

public final class l_2 {
    private long nextId;

    /** createSurfaceTexture: a new entry with the next id. */
    public synchronized i_2 d() {
        return new i_2(nextId++, new SurfaceTexture(0));
    }
}
