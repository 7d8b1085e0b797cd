// Stand-in for WorkManager's work spec table.
package R0;

import java.util.HashMap;
import java.util.Map;

public final class WorkSpecDao {
    public final Map<String, j_2> specsById = new HashMap<>();

    public j_2 h(String id) {
        return specsById.get(id);
    }
}
