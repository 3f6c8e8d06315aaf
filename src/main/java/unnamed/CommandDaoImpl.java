package unnamed;

import java.util.Collections;
import java.util.List;

/**
 * Implements CommandDao on top of AppDatabase. CommandDao declares no queries, so this holds only
 * the database.
 */
public final class CommandDaoImpl extends CommandDao {
    public final AppDatabase __db;

    public CommandDaoImpl(AppDatabase __db) {
        this.__db = __db;
    }

    /**
     * This DAO declares no converters.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
