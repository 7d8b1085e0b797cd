// Stand-in for WorkManager's database.
package J0;

import R0.WorkSpecDao;

public final class WorkDatabase {
    /**
     * Held in memory, not in a SQLite table as in WorkManager.
     */
    private final WorkSpecDao workSpecDao = new WorkSpecDao();

    public WorkSpecDao n() {
        return workSpecDao;
    }
}
