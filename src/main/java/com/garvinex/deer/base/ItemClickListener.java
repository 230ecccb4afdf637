/*
 * Callback for a tapped list item, given its view, data item and adapter position.
 */
package com.garvinex.deer.base;

import android.view.View;

public interface ItemClickListener<T> {
    void onItemClick(View view, T item, int position);
}
