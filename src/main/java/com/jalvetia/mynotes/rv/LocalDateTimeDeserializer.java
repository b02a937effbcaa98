package com.jalvetia.mynotes.rv;

/**
 * This class has no fields or methods, so it deserializes nothing.
 */
public final class LocalDateTimeDeserializer {}
