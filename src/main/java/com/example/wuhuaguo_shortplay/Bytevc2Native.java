/*
 * Declares the JNI entry points of the bytevc2 native library. One group drives a video decoder:
 * createDecoder, sendPacket, receiveFrame, renderFrame or releaseFrame, then flushDecoder or
 * closeDecoder. The other group runs a demuxer opened over a Bytevc2Input, which yields Packet
 * objects. Decoders and demuxers are long handles created on the native side and passed back into
 * each call. AVAILABLE records whether the library loaded; calling any native method when it is
 * false throws UnsatisfiedLinkError.
 */
package com.example.wuhuaguo_shortplay;

import android.view.Surface;

import androidx.annotation.Keep;
import androidx.media3.decoder.VideoDecoderOutputBuffer;

import java.nio.ByteBuffer;

/**
 * Kept through code shrinking, since the native side looks up these classes and members by name.
 */
@Keep
public final class Bytevc2Native {

        /** One demuxed packet. */
        @Keep
        public static final class Packet {
            /**
             * Index of the demuxer track this packet belongs to.
             */
            public final  int track;
            public final  long timeUs;
            public final int flags;
            public final byte[] data;

            public Packet(final int track, final long timeUs, final int flags, final byte[] data) {
                this.track = track;
                this.timeUs = timeUs;
                this.flags = flags;
                this.data = data;
            }
        }

        /**
         * Custom MIME type that marks ByteVC2 video.
         */
        public static final String MIME_TYPE = "video/x-bytevc2";

        /**
         * Assigned exactly once, in the static block below.
         */
        public static final boolean AVAILABLE;
        public static native long createDecoder(final byte[] extraData, final int length);

        public static native void sendPacket(final long decoder, final ByteBuffer data, final int size, final long timeUs);

        public static native int receiveFrame(final long decoder, final VideoDecoderOutputBuffer output);

        public static native void releaseFrame(final long handle);

        public static native void renderFrame(final long handle, final Surface surface);

        public static native void flushDecoder(final long decoder);

        public static native void closeDecoder(final long decoder);

        //Demuxer bridge methods
        public static native long openDemux(final Bytevc2Input input);

        public static native int trackCount(final long demux);

        public static native long[] trackInfo(final long demux, final int track);

        public static native Packet readPacket(final long demux);

        public static native void seekDemux(final long demux, final long timeUs);

        public static native byte[] extraData(final long demux, final int track);

        public static native void closeDemux(final long demux);

        private Bytevc2Native() {
        }

        static {
            boolean loaded = false;
            // The UnsatisfiedLinkError is caught so that class initialisation still succeeds when
            // the library is absent, and AVAILABLE stays false.
            try {
                System.loadLibrary("bytevc2");
                loaded = true;
            } catch (UnsatisfiedLinkError e) {
            }

            AVAILABLE = loaded;
        }
}
