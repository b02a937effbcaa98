package com.jalvetia.mynotes.rv;

/**
 * This class has no fields or methods, so it serializes nothing.
 */
public final class LocalDateTimeSerializer {}
