/*
 * native-lib: the App's native getters (com.mitanix.swp.device.App). This build's values are the
 * settings for the local backend of stubs/backend; none of them is a real secret.
 */
#include <jni.h>

static jstring str(JNIEnv *env, const char *value) {
    return (*env)->NewStringUTF(env, value);
}

JNIEXPORT jstring JNICALL
Java_com_mitanix_swp_device_App_getNativeApiToken(JNIEnv *env, jobject thiz) {
    return str(env, "local-application-token");
}

JNIEXPORT jstring JNICALL
Java_com_mitanix_swp_device_App_getNativeApiSecret(JNIEnv *env, jobject thiz) {
    return str(env, "local-application-secret");
}

JNIEXPORT jstring JNICALL
Java_com_mitanix_swp_device_App_getNativeLogApiToken(JNIEnv *env, jobject thiz) {
    return str(env, "local-log-token");
}

/* Pins are joined with "###"; the local backend is plain HTTP, so there is none. */
JNIEXPORT jstring JNICALL
Java_com_mitanix_swp_device_App_getNativeSslCertificatePins(JNIEnv *env, jobject thiz) {
    return str(env, "");
}

JNIEXPORT jstring JNICALL
Java_com_mitanix_swp_device_App_getNativeLoggerDatabaseEncryptionKey(JNIEnv *env, jobject thiz) {
    return str(env, "local-logger-database-key");
}
