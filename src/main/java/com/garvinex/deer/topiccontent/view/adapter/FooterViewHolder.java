/*
 * Holds the bare footer row view; the adapter binds no data to it.
 */
package com.garvinex.deer.topiccontent.view.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

class FooterViewHolder extends RecyclerView.ViewHolder {
    public FooterViewHolder(View itemView) {
        super(itemView);
    }
}
