/*
 * Gson adapter that turns JSON strings in the pattern MMM d, yyyy into java.sql.Date values and
 * back, with JSON null passing through as null both ways. FACTORY hands out a new adapter only
 * when the requested raw type is exactly java.sql.Date. For any other type it returns null, so
 * Gson goes on to other factories, and neither java.util.Date nor subclasses are matched.
 */
package com.android.launcher3;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.TypeAdapterFactory;
import com.google.gson.reflect.TypeToken;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public final class DateTypeAdapter extends TypeAdapter {
    public static final TypeAdapterFactory FACTORY = new TypeAdapterFactory() {
        @Override
        public <T> TypeAdapter<T> create(Gson gson, TypeToken<T> typeToken) {
            if (typeToken.getRawType() == Date.class) {
                return (TypeAdapter<T>) new DateTypeAdapter();
            }
            return null;
        }
    };
    /**
     * SimpleDateFormat built from a pattern alone uses the default locale, so month abbreviations
     * are read and written in that locale.
     */
    public final DateFormat dateFormat = new SimpleDateFormat(FORMAT_MONTH_DAY_YEAR);

    private static final String FORMAT_MONTH_DAY_YEAR = "MMM d, yyyy";

    // The shared DateFormat is not thread-safe, so parsing and formatting are synchronized.
    @Override
    public Object read(JsonReader jsonReader) throws IOException {
        synchronized (this) {
            if (jsonReader.peek() == JsonToken.NULL) {
                jsonReader.nextNull();
                return null;
            }
            try {
                // The parser yields a java.util.Date, so its millisecond time is used to build the
                // java.sql.Date this adapter returns.
                return new Date(dateFormat.parse(jsonReader.nextString()).getTime());
            } catch (ParseException e) {
                throw new JsonSyntaxException(e);
            }
        }
    }

    @Override
    public void write(JsonWriter jsonWriter, Object value) throws IOException {
        Date date2 = (Date) value;
        synchronized (this) {
            // A null value writes JSON null, matching how read returns null for a NULL token.
            String date3 = date2 == null ? null : dateFormat.format(date2);
            jsonWriter.value(date3);
        }
    }
}
