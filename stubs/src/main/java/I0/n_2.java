// Stand-in for WorkManager's worker result.
package I0;

public abstract class n_2 {
}
