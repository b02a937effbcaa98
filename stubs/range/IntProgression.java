// Stands in for Kotlin's IntProgression: first, last and step, with the last element Kotlin computes.
package range;

import kotlin.internal.ProgressionUtilKt;

public class IntProgression {
    public final int first;
    public final int last;
    public final int step;

    public IntProgression(int start, int endInclusive, int step) {
        this.first = start;
        this.last = ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step);
        this.step = step;
    }

    public boolean isEmpty() {
        return step > 0 ? first > last : first < last;
    }
}
