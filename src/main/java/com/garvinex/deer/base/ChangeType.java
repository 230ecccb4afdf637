/*
 * Kinds of list change a ListView receives through onItemsChanged.
 */
package com.garvinex.deer.base;

public enum ChangeType {
    ItemChanged, ItemInsert, ItemRemoved, ItemMoved,
    ItemRangeChanged, ItemRangeInsert, ItemRangeRemoved,
    DataSetChanged
}
