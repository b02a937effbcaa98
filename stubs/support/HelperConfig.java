// Stands in for the support-SQLite open helper configuration: schema version and open callback.
package support;

import core.NotesOpenCallback;
import storage.DatabaseConfig;

public final class HelperConfig {
    public int version;
    public DatabaseConfig configuration;
    public NotesOpenCallback callback;
}
