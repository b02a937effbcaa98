// Stands in for the database configuration handed to the open helper.
package storage;

import android.app.Application;

public final class DatabaseConfig {
    public final Application context;

    public DatabaseConfig(Application context) {
        this.context = context;
    }
}
