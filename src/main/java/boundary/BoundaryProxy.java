/*
 * Creates a dynamic proxy in the interface's own class loader that sends every call on that
 * interface, including equals and hashCode, to the handler.
 */
package boundary;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;

/** Wraps an invocation handler as a proxy implementing a boundary interface. */
public final class BoundaryProxy {
    private BoundaryProxy() {
    }

    public static Object create(Class iface, InvocationHandler handler) {
        return Proxy.newProxyInstance(iface.getClassLoader(), new Class[] {iface}, handler);
    }
}
