// Stands in for the compat library's per-view registry that the code touches before setting a listener.
package compat;

import java.util.WeakHashMap;

public final class ViewRegistry {
    public static final WeakHashMap map = new WeakHashMap();
}
