/*
 * Stateless class with one shared INSTANCE, created when the class loads.
 */
package coroutinecontext;

/** A context without elements. */
public final class EmptyContext {
    public static final EmptyContext INSTANCE = new EmptyContext();
}
