// Stands in for Kotlin's Unit under the name the code reads.
package core;

import kotlin.Unit;

public final class UnitValue {
    public static final Unit INSTANCE = Unit.INSTANCE;
}
