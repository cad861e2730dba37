package com.android.launcher3;

public class FloatTypeAdapter extends TypeAdapter {
  public FloatTypeAdapter(ValueConverter paramValueConverter) {}
  
  @Override
  public Object read(JsonReader paramJsonReader) {
    Float f;
    if (paramJsonReader.peek() == JsonToken.NULL) {
      paramJsonReader.nextNull();
      f = null;
    } else {
      // Read as a double, then narrowed; values beyond float range become infinity.
      f = Float.valueOf((float)paramJsonReader.nextDouble());
    } 
    return f;
  }
  
  @Override
  public void write(JsonWriter paramJsonWriter, Object paramObject) {
    Number number = (Number)paramObject;
    if (number == null) {
      paramJsonWriter.nullValue();
    } else {
      // The float value passes checkFloat, then the original Number is written unchanged.
      ValueConverter.checkFloat(number.floatValue());
      paramJsonWriter.value(number);
    } 
  }
}
