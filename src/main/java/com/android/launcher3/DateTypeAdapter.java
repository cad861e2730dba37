package com.android.launcher3;

import java.sql.Date;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public final class DateTypeAdapter extends JsonValueAdapter {
    public static final JsonAdapterFactory FACTORY = new JsonAdapterFactory() {
        @Override
        public <T> JsonValueAdapter<T> create(JsonMapper gson, TypeDescriptor<T> typeToken) {
            if (typeToken.rawType == Date.class) {
                return (JsonValueAdapter<T>) new DateTypeAdapter();
            }
            return null;
        }
    };
    public final DateFormat dateFormat = new SimpleDateFormat(FORMAT_MONTH_DAY_YEAR);

    private static final String FORMAT_MONTH_DAY_YEAR = "MMM d, yyyy";

    // The shared DateFormat is not thread-safe, so parsing and formatting are synchronized.
    @Override
    public Object read(JsonInput jsonReader) {
        synchronized (this) {
            if (jsonReader.peek() == JsonTokenKind.NULL) {
                jsonReader.readNull();
                return null;
            }
            try {
                return new Date(dateFormat.parse(jsonReader.readString()).getTime());
            } catch (ParseException e) {
                throw new JsonFormatException(e);
            }
        }
    }

    @Override
    public void write(JsonOutput jsonWriter, Object value) {
        Date date2 = (Date) value;
        synchronized (this) {
            String date3 = date2 == null ? null : dateFormat.format(date2);
            jsonWriter.writeString(date3);
        }
    }
}
