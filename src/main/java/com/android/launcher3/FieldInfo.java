/*
 * Holds per-field data for Gson reflective binding: the reflected Field, its value adapter, the
 * Gson instance, its TypeToken, and nullable and required flags.
 */
package com.android.launcher3;

import java.lang.reflect.Field;
import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.internal.bind.ReflectiveTypeAdapterFactory;
import com.google.gson.reflect.TypeToken;

public class FieldInfo extends BoundField {
    public final Field javaField;
    public final boolean nullable;
    public final TypeAdapter typeAdapter;
    public final Gson valueConverter;
    public final TypeToken fieldHandler;
    public final boolean required;

    public FieldInfo(ReflectiveTypeAdapterFactory objectSchema, String fieldName, boolean fieldDeserialized, boolean fieldRequired, Field field, boolean nullable, TypeAdapter typeAdapter, Gson valueConverter, TypeToken fieldHandler, boolean required) {
        // The name and first two flags go to BoundField; the field, adapter, Gson, TypeToken and
        // last two flags are kept in the final fields below.
        super(fieldName, fieldDeserialized, fieldRequired);
        this.javaField = field;
        this.nullable = nullable;
        this.typeAdapter = typeAdapter;
        this.valueConverter = valueConverter;
        this.fieldHandler = fieldHandler;
        this.required = required;
    }
}
