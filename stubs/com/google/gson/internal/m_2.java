// Stands in for Gson's object constructor interface, whose construct() is b() here.
package com.google.gson.internal;

public interface m_2 extends ObjectConstructor<Object> {
    Object b();

    @Override
    default Object construct() {
        return b();
    }
}
