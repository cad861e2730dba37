package com.android.launcher3;

/**
 * Exposes a layout with item count, header and footer.
 */
public interface LayoutInfo extends StateHolder2 {

  public void writeTo(ByteOutput output);

  public int getCount();

  public Duplicable getHeader();

  public Duplicable getFooter();

  public ByteString getLayout();
}
