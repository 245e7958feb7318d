/* Stand-in for libykbasicF.so, the native part of com.calnelor.fingerprint.utils.FingerInnerUtils:
 * p8 XORs the bytes with a fixed key, p9 writes them as Base64 (the stand-in server undoes both),
 * p10 signs key + secret + body (FNV-1a, hex), k5/k6/k7 name the cpuinfo file, the kernel line and
 * the user-agent property, r1 reads a system property (none on a plain Linux host: ""). */
#include "standin_codec.h"
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char KEY[] = "ykbasicF-standin";

JNIEXPORT jbyteArray JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_p8(JNIEnv *env, jobject self, jbyteArray data) {
    return standin_xor(env, data, KEY, sizeof(KEY) - 1);
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_p9(JNIEnv *env, jobject self, jbyteArray data) {
    return standin_base64(env, data);
}

static unsigned long long fnv(unsigned long long h, const char *s) {
    for (; s != NULL && *s; s++) {
        h ^= (unsigned char) *s;
        h *= 1099511628211ULL;
    }
    return h;
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_p10(JNIEnv *env, jobject self, jstring a, jstring b, jstring c) {
    jstring parts[3] = {a, b, c};
    unsigned long long h = 14695981039346656037ULL;
    for (int i = 0; i < 3; i++) {
        if (parts[i] == NULL) continue;
        const char *s = (*env)->GetStringUTFChars(env, parts[i], NULL);
        h = fnv(h, s);
        (*env)->ReleaseStringUTFChars(env, parts[i], s);
    }
    char out[17];
    snprintf(out, sizeof(out), "%016llx", h);
    return (*env)->NewStringUTF(env, out);
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_k5(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "/proc/cpuinfo");
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_k6(JNIEnv *env, jobject self) {
    char line[512] = "";
    FILE *f = fopen("/proc/version", "r");
    if (f != NULL) {
        if (fgets(line, sizeof(line), f) == NULL) line[0] = 0;
        fclose(f);
    }
    line[strcspn(line, "\n")] = 0;
    return (*env)->NewStringUTF(env, line);
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_k7(JNIEnv *env, jobject self) {
    return (*env)->NewStringUTF(env, "http.agent");
}

JNIEXPORT jstring JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_r1(JNIEnv *env, jobject self, jstring name) {
    return (*env)->NewStringUTF(env, "");
}
