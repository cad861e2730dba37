package com.android.launcher3;

import java.lang.reflect.Field;

public class FieldInfo extends ObjectSchema.FieldSchema {
    public final Field javaField;
    public final boolean nullable;
    public final TypeAdapter typeAdapter;
    public final ValueConverter valueConverter;
    public final FieldHandler fieldHandler;
    public final boolean required;

    public FieldInfo(ObjectSchema objectSchema, String fieldName, boolean fieldDeserialized, boolean fieldRequired, Field field, boolean nullable, TypeAdapter typeAdapter, ValueConverter valueConverter, FieldHandler fieldHandler, boolean required) {
        // fieldRequired goes to the base schema while required is stored here separately; the two
        // flags are independent and may differ.
        super(fieldName, fieldDeserialized, fieldRequired);
        this.javaField = field;
        this.nullable = nullable;
        this.typeAdapter = typeAdapter;
        this.valueConverter = valueConverter;
        this.fieldHandler = fieldHandler;
        this.required = required;
    }
}
