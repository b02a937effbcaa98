/*
 * Value holder for a pair of list positions, compared and hashed by both fields.
 */
package app.backup;

public final class RvMultiSelectModel {
    public int fromPosition;
    public int toPosition;

    @Override
    public final boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof RvMultiSelectModel)) {
            return false;
        }
        RvMultiSelectModel other = (RvMultiSelectModel) o;
        int otherFrom = other.fromPosition;
        if (this.fromPosition != otherFrom) {
            return false;
        }
        return toPosition == other.toPosition;
    }

    @Override
    public final int hashCode() {
        // Integer.hashCode returns the value itself, so fromPosition 2 and toPosition 5 hash to
        // 2*31+5 = 67.
        int i = Integer.hashCode(fromPosition) * 31;
        return Integer.hashCode(toPosition) + i;
    }

    @Override
    public final String toString() {
        return "RvMultiSelectModel(fromPosition=" + fromPosition + ", toPosition=" + toPosition + ")";
    }
}
