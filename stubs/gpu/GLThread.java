/*
 * Stand-in for the GPU and GLSurfaceView's GL thread, which the Robolectric host does not run. On
 * its own thread it calls the libGDX renderer of a started activity as GLSurfaceView would:
 * onSurfaceCreated, onSurfaceChanged with the display's size, then onDrawFrame until it is halted.
 * Its GL10 draws nothing and answers zeros and defaults.
 */
package gpu;

import java.lang.reflect.Array;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

import javax.microedition.khronos.opengles.GL10;

import android.view.Display;

import com.badlogic.gdx.backends.android.AndroidApplication;
import com.badlogic.gdx.backends.android.AndroidGraphics;

public final class GLThread extends Thread {
	private final AndroidGraphics graphics;
	private final Display display;
	private volatile boolean running = true;

	public GLThread(AndroidApplication application) {
		super("GLThread");
		setDaemon(true);
		graphics = (AndroidGraphics) application.getGraphics();
		display = application.getWindowManager().getDefaultDisplay();
	}

	/** An instance of the interface whose methods do nothing and return false, 0 or null. */
	public static <T> T answeringDefaults(Class<T> type) {
		return type.cast(Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type},
				new InvocationHandler() {
					@Override
					public Object invoke(Object proxy, Method method, Object[] args) throws Exception {
						if (method.getDeclaringClass() == Object.class) {
							return method.invoke(this, args);
						}
						Class<?> result = method.getReturnType();
						if (result == void.class || !result.isPrimitive()) {
							return null;
						}
						// The default value of a primitive type, boxed.
						return Array.get(Array.newInstance(result, 1), 0);
					}
				}));
	}

	@Override
	public void run() {
		GL10 gl = answeringDefaults(GL10.class);
		// The EGLConfig passed is null, unlike GLSurfaceView, which passes the configuration it
		// chose.
		graphics.onSurfaceCreated(gl, null);
		graphics.onSurfaceChanged(gl, display.getWidth(), display.getHeight());
		while (running) {
			graphics.onDrawFrame(gl);
			try {
				Thread.sleep(16);
			} catch (InterruptedException e) {
				return;
			}
		}
	}

	/** Stops drawing frames and waits for the last one to end. */
	public void halt() throws InterruptedException {
		running = false;
		join();
	}
}
