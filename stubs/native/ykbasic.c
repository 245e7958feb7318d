/* Stand-in for libykbasic.so, the native part of com.calnelor.jiagu.InnerUtils: the detections find nothing (0, false, ""),
 * the scans p12/p6 report "" through InnerUtils.onTaskCompleted (types 1 and 2), p8 XORs with a fixed key and p9 writes
 * Base64 (the stand-in server undoes both), r1 reads no system property (""), and the app-signature check b1 always refuses. */
#include <jni.h>
#include <stdlib.h>

static const char KEY[] = "ykbasic-standin";
static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jboolean JNICALL
Java_com_calnelor_jiagu_InnerUtils_b1(JNIEnv *env, jobject self, jstring pkg, jstring sign) {
    return JNI_FALSE;
}

JNIEXPORT jboolean JNICALL
Java_com_calnelor_jiagu_InnerUtils_p2(JNIEnv *env, jobject self) {
    return JNI_FALSE;
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_jiagu_InnerUtils_p3(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_jiagu_InnerUtils_p14(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL
Java_com_calnelor_jiagu_InnerUtils_p10(JNIEnv *env, jobject self, jbyteArray data) {
    return 0;
}

/* A finished scan reports its result (here: nothing found) to the Java side. */
static jint report(JNIEnv *env, jobject self, jint type) {
    jclass cls = (*env)->GetObjectClass(env, self);
    jmethodID done = (*env)->GetMethodID(env, cls, "onTaskCompleted", "(Ljava/lang/String;I)V");
    if (done == NULL) {
        return -1;
    }
    (*env)->CallVoidMethod(env, self, done, (*env)->NewStringUTF(env, ""), type);
    return 0;
}

JNIEXPORT jint JNICALL
Java_com_calnelor_jiagu_InnerUtils_p12(JNIEnv *env, jobject self) {
    return report(env, self, 1);
}

JNIEXPORT jint JNICALL
Java_com_calnelor_jiagu_InnerUtils_p6(JNIEnv *env, jobject self) {
    return report(env, self, 2);
}

JNIEXPORT jbyteArray JNICALL
Java_com_calnelor_jiagu_InnerUtils_p8(JNIEnv *env, jobject self, jbyteArray data) {
    if (data == NULL) {
        return NULL;
    }
    jsize n = (*env)->GetArrayLength(env, data);
    jbyte *in = (*env)->GetByteArrayElements(env, data, NULL);
    jbyteArray out = (*env)->NewByteArray(env, n);
    jbyte *buf = malloc(n > 0 ? n : 1);
    for (jsize i = 0; i < n; i++) {
        buf[i] = (jbyte) (in[i] ^ KEY[i % (sizeof(KEY) - 1)]);
    }
    (*env)->SetByteArrayRegion(env, out, 0, n, buf);
    (*env)->ReleaseByteArrayElements(env, data, in, JNI_ABORT);
    free(buf);
    return out;
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_jiagu_InnerUtils_p9(JNIEnv *env, jobject self, jbyteArray data) {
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

JNIEXPORT jstring JNICALL
Java_com_calnelor_jiagu_InnerUtils_r1(JNIEnv *env, jobject self, jstring name) {
    return (*env)->NewStringUTF(env, "");
}

JNIEXPORT jint JNICALL Java_com_calnelor_jiagu_InnerUtils_r2(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnelor_jiagu_InnerUtils_r3(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnelor_jiagu_InnerUtils_r4(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnelor_jiagu_InnerUtils_r5(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnelor_jiagu_InnerUtils_r6(JNIEnv *env, jobject self) { return 0; }
JNIEXPORT jint JNICALL Java_com_calnelor_jiagu_InnerUtils_r7(JNIEnv *env, jobject self) { return 0; }
