/*
 * Answers GL calls through a proxy without drawing: object ids count up from 1, status queries
 * give 1 and every glGetIntegerv query gives 4096.
 */
package host;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.IntBuffer;

/**
 * Stand-in for the GPU driver (the device): every GL call is answered without drawing. Objects get
 * fresh ids, shaders compile and link, limits read 4096, everything else answers zero or nothing.
 */
public class FakeGL implements InvocationHandler {
    private int next = 1;

    public static Object create(Class<?> type) {
        return Proxy.newProxyInstance(FakeGL.class.getClassLoader(), new Class<?>[]{type}, new FakeGL());
    }

    @Override
    public Object invoke(Object proxy, Method m, Object[] a) {
        String n = m.getName();
        Class<?> r = m.getReturnType();
        switch (n) {
            case "glGetString": return "OpenGL ES 2.0";
            case "glGetShaderiv": case "glGetProgramiv": case "glGetIntegerv":
                ((IntBuffer) a[a.length - 1]).put(0, n.equals("glGetIntegerv") ? 4096 : 1);
                return null;
            case "glGetShaderInfoLog": case "glGetProgramInfoLog": case "glGetActiveAttrib": case "glGetActiveUniform":
                return "";
            case "toString": return "FakeGL";
            case "hashCode": return System.identityHashCode(proxy);
            case "equals": return proxy == a[0];
        }
        if (n.startsWith("glGen") || n.startsWith("glCreate")) {
            if (r == int.class) return next++;
            if (a.length > 1 && a[1] instanceof IntBuffer) ((IntBuffer) a[1]).put(0, next++);
            return null;
        }
        if (r == boolean.class) return true;
        if (r == int.class) return 0;
        if (r == float.class) return 0f;
        if (r == long.class) return 0L;
        return null;
    }
}
