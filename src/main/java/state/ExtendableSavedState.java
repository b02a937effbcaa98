/*
 * Saved view state that carries a string-keyed map of Bundles along with the superclass state.
 * writeToParcel writes the entry count, then the keys as a string array, then the bundles as a
 * typed array; the Parcel constructor reads the same three items in the same order and rebuilds
 * the map. Changing the order on one side breaks the other.
 */
package state;

import parcel.SavedStateCreator;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.AbsSavedState;

import collection.EmptyArrays;
import collection.IndexedMap;

/** A saved state that also holds a map of named {@link Bundle} states. */
public final class ExtendableSavedState extends AbsSavedState {
  public static final Parcelable.Creator<ExtendableSavedState> CREATOR =
      new SavedStateCreator(8);

  public final IndexedMap states;

  public ExtendableSavedState(Parcelable superState) {
    super(superState);
    this.states = new IndexedMap();
  }

  public ExtendableSavedState(Parcel source, ClassLoader loader) {
    super(source, loader);
    // The count sizes both arrays, so keys[i] and states[i] line up by index.
    int size = source.readInt();
    String[] keys = new String[size];
    source.readStringArray(keys);
    Bundle[] states = new Bundle[size];
    source.readTypedArray(states, Bundle.CREATOR);
    // Presize the map for the incoming entries.
    IndexedMap map = new IndexedMap(0);
    // An empty map shares the empty arrays; otherwise storage is allocated for exactly size
    // entries before any put.
    if (size == 0) {
      map.hashes = EmptyArrays.EMPTY_HASHES;
      map.entries = EmptyArrays.EMPTY_ENTRIES;
    } else {
      map.allocArrays(size);
    }
    // Count starts at 0 so the puts below bring it back up to the number of entries read.
    map.size = 0;
    this.states = map;
    for (int i = 0; i < size; i++) {
      this.states.put(keys[i], states[i]);
    }
  }

  @Override
  public String toString() {
    return "ExtendableSavedState{"
        + Integer.toHexString(System.identityHashCode(this))
        + " states="
        + states
        + "}";
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    int size = states.size;
    dest.writeInt(size);
    String[] keys = new String[size];
    Bundle[] states = new Bundle[size];
    // keyAt and valueAt walk the map by index, keeping keys and bundles paired for the reader.
    for (int i = 0; i < size; i++) {
      keys[i] = (String) this.states.keyAt(i);
      states[i] = (Bundle) this.states.valueAt(i);
    }
    dest.writeStringArray(keys);
    dest.writeTypedArray(states, 0);
  }
}
