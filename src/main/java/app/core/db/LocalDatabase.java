package app.core.db;

/**
 * Access-level store as the holder repository reaches it; it is
 * app.access.sdk.core.db.LocalDatabase's single instance.
 */
public class LocalDatabase {

    public static app.access.sdk.core.db.LocalDatabase store() {
        return app.access.sdk.core.db.LocalDatabase.getInstance();
    }
}
