// Stands in for Kotlin's shared empty list: hands on to kotlin.collections.
package collections;

import java.util.List;

import kotlin.collections.CollectionsKt;

public final class BlankList {
    public static final List INSTANCE = CollectionsKt.emptyList();
}
