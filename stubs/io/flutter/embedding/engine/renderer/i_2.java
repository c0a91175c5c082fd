// Stand-in for Flutter's SurfaceTextureEntry (short name kept from the shrunk build).
package io.flutter.embedding.engine.renderer;

import android.graphics.SurfaceTexture;

public final class i_2 {
    /** texture id */
    public final long a;
    public final Wrapper b;
    /** set by release(), as Flutter's entry records it */
    public boolean released;

    public i_2(long a, SurfaceTexture texture) {
        this.a = a;
        this.b = new Wrapper(texture);
    }

    public void release() {
        released = true;
        b.texture.release();
    }

    /** SurfaceTextureWrapper */
    public static final class Wrapper {
        final SurfaceTexture texture;

        Wrapper(SurfaceTexture texture) {
            this.texture = texture;
        }

        public SurfaceTexture surfaceTexture() {
            return texture;
        }
    }
}
