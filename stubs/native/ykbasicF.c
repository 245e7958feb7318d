/* Stand-in for libykbasicF.so, the native part of com.calnelor.fingerprint.utils.FingerInnerUtils:
 * p8 XORs the bytes with a fixed key, p9 writes them as Base64 (the stand-in server undoes both),
 * p10 signs key + secret + body (FNV-1a, hex), k5/k6/k7 name the cpuinfo file, the kernel line and
 * the user-agent property, r1 reads a system property (none on a plain Linux host: ""). */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>

static const char KEY[] = "ykbasicF-standin";
static const char B64[] = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/";

JNIEXPORT jbyteArray JNICALL
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_p8(JNIEnv *env, jobject self, jbyteArray data) {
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
Java_com_calnelor_fingerprint_utils_FingerInnerUtils_p9(JNIEnv *env, jobject self, jbyteArray data) {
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
