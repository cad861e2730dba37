/*
 * Declares a StateHolder2 that writes itself to a protobuf stream and exposes a count, a header, a
 * footer and layout bytes.
 */
package com.android.launcher3;

import com.google.protobuf.ByteString;
import com.google.protobuf.CodedOutputStream;

public interface LayoutInfo extends StateHolder2 {

  public void writeTo(CodedOutputStream output);

  public int getCount();

  public Duplicable getHeader();

  public Duplicable getFooter();

  public ByteString getLayout();
}
