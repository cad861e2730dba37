/*
 * Groups a list of ItemInfo entries under an ItemSource, with a mutable label that starts as null.
 */
package com.android.launcher3;

import java.util.ArrayList;

public class NamedItemList {
  public final ArrayList<ItemInfo> items;
  
  public String label;
  
  public final ItemSource source;
  
  public NamedItemList(ItemSource paramItemSource, ArrayList<ItemInfo> paramArrayList) {
    this.source = paramItemSource;
    this.items = paramArrayList;
  }
  
  @Override
  public String toString() {
    // Prints the source name and item count, so a source named apps with three items prints
    // apps:3.
    return this.source.name + ":" + this.items.size();
  }
}
