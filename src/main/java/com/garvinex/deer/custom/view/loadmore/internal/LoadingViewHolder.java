/*
 * Holds the inflated loading row and the factory that made it; no child views are looked up.
 */
package com.garvinex.deer.custom.view.loadmore.internal;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class LoadingViewHolder extends RecyclerView.ViewHolder {
    final DefaultLoadingViewFactory factory;

    LoadingViewHolder(DefaultLoadingViewFactory factory, View itemView) {
        super(itemView);
        this.factory = factory;
    }
}
