/*
 * Adapter that looks items up by position directly in the array of the ItemList it was built with.
 */
package com.android.launcher3;

public final class ItemAdapter extends BaseItemAdapter {
  public final ItemList source;
  
  public ItemAdapter(ItemList paramItemList) {
    super(paramItemList, null);
    this.source = paramItemList;
  }
  
  @Override
  public final Object getItem(int paramInt) {
    // An out-of-range position throws ArrayIndexOutOfBoundsException.
    return this.source.items[paramInt];
  }
}
