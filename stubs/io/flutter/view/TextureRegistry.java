// Stand-in for Flutter's TextureRegistry and its SurfaceTextureEntry.
package io.flutter.view;

import android.graphics.SurfaceTexture;

public final class TextureRegistry {
    private long nextId;

    /** A new entry with the next id. */
    public synchronized SurfaceTextureEntry createSurfaceTexture() {
        return new SurfaceTextureEntry(nextId++, new SurfaceTexture(0));
    }

    public static final class SurfaceTextureEntry {
        private final long id;
        private final SurfaceTexture texture;
        /** set by release(), as Flutter's entry records it */
        public boolean released;

        SurfaceTextureEntry(long id, SurfaceTexture texture) {
            this.id = id;
            this.texture = texture;
        }

        public long id() {
            return id;
        }

        public SurfaceTexture surfaceTexture() {
            return texture;
        }

        public void release() {
            released = true;
            texture.release();
        }
    }
}
