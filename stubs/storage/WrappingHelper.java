// Stands in for an open helper that wraps another one.
package storage;

import sqlite.SqlOpenHelper;

public interface WrappingHelper extends SqlOpenHelper {
    SqlOpenHelper getDelegate();
}
