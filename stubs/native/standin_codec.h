/* The stand-in native libraries' payload transform: XOR with the library's key (p8), then Base64 (p9).
 * The stand-in server undoes both. Included by ykbasic.c and ykbasicF.c. */
#include <jni.h>
#include <stdlib.h>

static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

static jbyteArray standin_xor(JNIEnv *env, jbyteArray data, const char *key, size_t keyLen) {
    if (data == NULL) {
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, data);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *buf = malloc(n > 0 ? n : 1);
    for (jsize i = 0; i < n; i++) {
        buf[i] = (jbyte) (in[i] ^ key[i % keyLen]);
    }
    (*env)->SetByteArrayRegion(env, out, 0, n, buf);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    free(buf);
    return out;
}

static jstring standin_base64(JNIEnv *env, jbyteArray data) {
    if (data == NULL) {
        return (*env)->NewStringUTF(env, "");
    }
    jsize n = (*env)->GetArrayLength(env, data);
    unsigned char *in = (unsigned char *) (*env)->GetByteArrayElements(env, data, NULL);
    char *out = malloc(((size_t) n + 2) / 3 * 4 + 1);
    size_t o = 0;
    for (jsize i = 0; i < n; i += 3) {
        unsigned int v = in[i] << 16;
        if (i + 1 < n) v |= in[i + 1] << 8;
        if (i + 2 < n) v |= in[i + 2];
        out[o++] = B64[(v >> 18) & 63];
        out[o++] = B64[(v >> 12) & 63];
        out[o++] = i + 1 < n ? B64[(v >> 6) & 63] : '=';
        out[o++] = i + 2 < n ? B64[v & 63] : '=';
    }
    out[o] = 0;
    (*env)->ReleaseByteArrayElements(env, data, (jbyte *) in, JNI_ABORT);
    jstring result = (*env)->NewStringUTF(env, out);
    free(out);
    return result;
}
