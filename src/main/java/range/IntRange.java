/*
 * Closed int range built on IntProgression, with equality and hash based only on first and last.
 * All empty ranges compare equal and hash to -1.
 */
package range;

import kotlin.ranges.IntProgression;

/** A range of values of type `Int`. */
public final class IntRange extends IntProgression {
  /**
   * First 1 above last 0 makes this range empty.
   */
  public static final IntRange EMPTY = new IntRange(1, 0, 1);

  public IntRange(int start, int endInclusive, int step) {
    super(start, endInclusive, step);
  }

@Override
  public boolean equals(final Object other) {
    if (other instanceof IntRange) {
      // Any two empty ranges are equal whatever their bounds: 5..2 equals 1..0.
      if (isEmpty() && ((IntRange) other).isEmpty()) return true;
      return
            (getFirst() == ((IntRange) other).getFirst() &&
            getLast() == ((IntRange) other).getLast());
    }
    return false;
  }

@Override
  public int hashCode() {
      if (isEmpty()) return -1;
      // For 1..3 this gives 31*1+3 = 34.
      return (31 * getFirst() + getLast());
  }


@Override
  public boolean isEmpty() { return getFirst() > getLast(); }

@Override
  public String toString() {
      return getFirst() + ".." + getLast();
  }
}
