/*
 * Stand-in for Android's native GL binding, which EGL10's constants make: a bare GL with no native
 * code behind it, as there is no GPU here.
 */
package com.google.android.gles_jni;

import javax.microedition.khronos.opengles.GL;

/**
 * Only the marker interface is implemented, unlike Android's GLImpl, which implements GL10 and the
 * later GL interfaces.
 */
public class GLImpl implements GL {
}
