// Stands in for Kotlin's shared empty map: hands on to kotlin.collections.
package collections;

import java.util.Map;

import kotlin.collections.MapsKt;

public final class BlankMap {
    public static final Map INSTANCE = MapsKt.emptyMap();
}
