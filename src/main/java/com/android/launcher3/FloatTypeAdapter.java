/*
 * Gson adapter that reads and writes JSON numbers as Float values, with JSON null mapped to a null
 * value both ways.
 */
package com.android.launcher3;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;
import java.io.IOException;

public class FloatTypeAdapter extends TypeAdapter {
  /**
   * The Gson argument is not kept or used.
   */
  public FloatTypeAdapter(Gson paramValueConverter) {}
  
  @Override
  public Object read(JsonReader paramJsonReader) throws IOException {
    Float f;
    if (paramJsonReader.peek() == JsonToken.NULL) {
      paramJsonReader.nextNull();
      f = null;
    } else {
      // The number is read as a double and narrowed to float, so values beyond float range turn
      // infinite; 1e40 is read as Infinity.
      f = Float.valueOf((float)paramJsonReader.nextDouble());
    } 
    return f;
  }
  
  @Override
  public void write(JsonWriter paramJsonWriter, Object paramObject) throws IOException {
    Number number = (Number)paramObject;
    if (number == null) {
      paramJsonWriter.nullValue();
    } else {
      // The check runs on the float value widened to double, so NaN, infinities, and doubles too
      // large for float such as 1e40 raise IllegalArgumentException instead of being written.
      double value = number.floatValue();
      if (Double.isNaN(value) || Double.isInfinite(value)) {
        throw new IllegalArgumentException(value + " is not a valid double value as per JSON specification. To override this behavior, use GsonBuilder.serializeSpecialFloatingPointValues() method.");
      }
      paramJsonWriter.value(number);
    } 
  }
}
