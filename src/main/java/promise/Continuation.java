/*
 * Maps a finished promise to a value or to a further promise.
 */
package promise;

/** Turns a completed promise into a value, or for continueWithTask into the next promise. */
public interface Continuation {
    Object apply(Promise source) throws Exception;
}
