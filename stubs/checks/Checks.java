// Stands in for Kotlin's null-check intrinsics under a second name: the same checks as NullChecks.
package checks;

public final class Checks extends NullChecks {
    public static void checkParameter(Object value, String name) {
        requireParam(value, name);
    }
}
