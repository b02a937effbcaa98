// Stands in for Gson's insertion-ordered tree map: hands on to LinkedTreeMap.
package com.google.gson.internal;

import java.util.AbstractMap;
import java.util.Map;
import java.util.Set;

public final class l_2 extends AbstractMap<Object, Object> {
    private final LinkedTreeMap<Object, Object> map;

    public l_2(boolean allowNullValues) {
        map = new LinkedTreeMap<>(allowNullValues);
    }

    @Override
    public Object put(Object key, Object value) {
        return map.put(key, value);
    }

    @Override
    public Set<Map.Entry<Object, Object>> entrySet() {
        return map.entrySet();
    }
}
