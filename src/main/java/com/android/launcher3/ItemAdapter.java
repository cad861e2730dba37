package com.android.launcher3;

public final class ItemAdapter extends BaseItemAdapter {
  public final ItemList source;
  
  public ItemAdapter(ItemList paramItemList) {
    this.source = paramItemList;
    super(paramItemList, null);
  }
  
  @Override
  public final Object getItem(int paramInt) {
    // An index outside items throws ArrayIndexOutOfBoundsException.
    return this.source.items[paramInt];
  }
}
