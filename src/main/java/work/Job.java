/*
 * Something run for a tag string that reports how it ended.
 */
package work;

/** A job run for a tag string. */
public interface Job {
    JobResult runTask(String tag);
}
