// Stands in for Kotlin's shared empty set: hands on to kotlin.collections.
package collections;

import java.util.Set;

import kotlin.collections.SetsKt;

public final class BlankSet {
    public static final Set INSTANCE = SetsKt.emptySet();
}
