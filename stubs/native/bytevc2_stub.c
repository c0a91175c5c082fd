/* Stand-in for the proprietary ByteVC2 codec library (libbytevc2): the decoder natives of Bytevc2Native. */
#include <jni.h>
#include <stdint.h>
#include <stdlib.h>

/* One frame per packet: the decoder queues the packets' times until they are received. */
typedef struct {
    jlong times[64];
    int head, count, eos;
} decoder;

static int live_frames;

JNIEXPORT jlong JNICALL Java_com_example_wuhuaguo_1shortplay_Bytevc2Native_createDecoder(JNIEnv *env, jclass c, jbyteArray extra, jint threads) {
    return (jlong) (intptr_t) calloc(1, sizeof(decoder));
}

JNIEXPORT void JNICALL Java_com_example_wuhuaguo_1shortplay_Bytevc2Native_sendPacket(JNIEnv *env, jclass c, jlong h, jobject data, jint size, jlong timeUs) {
    decoder *d = (decoder *) (intptr_t) h;
    if (size == 0) {
        d->eos = 1;
    } else if (d->count < 64) {
        d->times[(d->head + d->count++) % 64] = timeUs;
    }
}

/* 0: no frame, 1: frame written to the output buffer, 2: end of stream */
JNIEXPORT jint JNICALL Java_com_example_wuhuaguo_1shortplay_Bytevc2Native_receiveFrame(JNIEnv *env, jclass c, jlong h, jobject out) {
    decoder *d = (decoder *) (intptr_t) h;
    if (d->count == 0) {
        if (!d->eos) return 0;
        d->eos = 0;
        return 2;
    }
    jlong *frame = malloc(sizeof(jlong));
    *frame = d->times[d->head];
    d->head = (d->head + 1) % 64;
    d->count--;
    __atomic_add_fetch(&live_frames, 1, __ATOMIC_SEQ_CST);
    jclass cls = (*env)->GetObjectClass(env, out);
    (*env)->SetLongField(env, out, (*env)->GetFieldID(env, cls, "timeUs", "J"), *frame);
    (*env)->SetLongField(env, out, (*env)->GetFieldID(env, cls, "decoderPrivate", "J"), (jlong) (intptr_t) frame);
    return 1;
}

JNIEXPORT void JNICALL Java_com_example_wuhuaguo_1shortplay_Bytevc2Native_releaseFrame(JNIEnv *env, jclass c, jlong frame) {
    free((void *) (intptr_t) frame);
    __atomic_sub_fetch(&live_frames, 1, __ATOMIC_SEQ_CST);
}

JNIEXPORT void JNICALL Java_com_example_wuhuaguo_1shortplay_Bytevc2Native_flushDecoder(JNIEnv *env, jclass c, jlong h) {
    decoder *d = (decoder *) (intptr_t) h;
    d->count = 0;
    d->eos = 0;
}

JNIEXPORT void JNICALL Java_com_example_wuhuaguo_1shortplay_Bytevc2Native_closeDecoder(JNIEnv *env, jclass c, jlong h) {
    free((void *) (intptr_t) h);
}

/* For the decoder tests: frames received and not yet released. */
JNIEXPORT jint JNICALL Java_app_bridge_ByteVc2DecoderTest_liveFrames(JNIEnv *env, jclass c) {
    return __atomic_load_n(&live_frames, __ATOMIC_SEQ_CST);
}
