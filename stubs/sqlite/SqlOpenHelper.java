// Stands in for the support-SQLite open helper interface.
package sqlite;

public interface SqlOpenHelper {
    SqlDatabase getWritableDatabase();
}
