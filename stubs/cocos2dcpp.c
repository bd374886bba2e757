/* Stand-in for libcocos2dcpp, the game's native library: prints what it is asked to do on Java's System.err. */
#include <jni.h>

static void say(JNIEnv *env, const char *line) {
	jclass system = (*env)->FindClass(env, "java/lang/System");
	jobject err = (*env)->GetStaticObjectField(env, system,
			(*env)->GetStaticFieldID(env, system, "err", "Ljava/io/PrintStream;"));
	(*env)->CallVoidMethod(env, err, (*env)->GetMethodID(env, (*env)->GetObjectClass(env, err),
			"println", "(Ljava/lang/String;)V"), (*env)->NewStringUTF(env, line));
}

JNIEXPORT void JNICALL Java_com_telmezo_colorbrix_PianoTiles_quitGame(JNIEnv *env, jclass cls) {
	say(env, "cocos2dcpp: quit the game");
}

JNIEXPORT void JNICALL Java_com_telmezo_colorbrix_PianoTiles_resumeGame(JNIEnv *env, jclass cls) {
	say(env, "cocos2dcpp: resume the game");
}
