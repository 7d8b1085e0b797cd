/*
 * Outcome of a job; SUCCESS is the only value.
 */
package work;

/** How a job ended. */
public enum JobResult {
    SUCCESS
}
