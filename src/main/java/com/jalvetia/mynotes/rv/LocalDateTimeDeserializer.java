/*
 * Turns a JSON string such as 2024-05-01T09:30:15 back into a LocalDateTime. Text that
 * LocalDateTime.parse rejects is rethrown as Gson's JsonParseException, with the parse error kept
 * as its cause.
 */
package com.jalvetia.mynotes.rv;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.time.LocalDateTime;
import java.time.format.DateTimeParseException;

/**
 * Reads a date of the backup file from ISO-8601 text.
 */
public final class LocalDateTimeDeserializer implements JsonDeserializer<LocalDateTime> {
    @Override
    public LocalDateTime deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        try {
            return LocalDateTime.parse(json.getAsString());
        } catch (DateTimeParseException e) {
            throw new JsonParseException(e);
        }
    }
}
