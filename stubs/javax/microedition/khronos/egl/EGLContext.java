/*
 * Stand-in for the EGL context: Android's class reaches native EGL code that the Robolectric host
 * never loads. getEGL answers a plain EGL10 that returns false, 0 or null, as there is no GPU here.
 */
package javax.microedition.khronos.egl;

import javax.microedition.khronos.opengles.GL;

import gpu.GLThread;

public abstract class EGLContext {
	private static final EGL EGL_INSTANCE = GLThread.answeringDefaults(EGL10.class);

	public static EGL getEGL() {
		return EGL_INSTANCE;
	}

	public abstract GL getGL();
}
