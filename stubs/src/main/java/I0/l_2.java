// Stand-in for WorkManager's worker result (retry).
package I0;

public final class l_2 extends n_2 {
}
