/* Stand-in for libykbasic.so, the native part of com.calnelor.jiagu.InnerUtils: the detections find nothing (0, false, ""),
 * the scans p12/p6 report "" through InnerUtils.onTaskCompleted (types 1 and 2), p8 XORs with a fixed key and p9 writes
 * Base64 (the stand-in server undoes both), r1 reads no system property (""), and the app-signature check b1 always refuses. */
#include "standin_codec.h"
#include <stdlib.h>

static const char KEY[] = "ykbasic-standin";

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
    return standin_xor(env, data, KEY, sizeof(KEY) - 1);
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_jiagu_InnerUtils_p9(JNIEnv *env, jobject self, jbyteArray data) {
    return standin_base64(env, data);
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
