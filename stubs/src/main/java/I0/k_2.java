// Stand-in for WorkManager's worker result (failure).
package I0;

public final class k_2 extends n_2 {
}
