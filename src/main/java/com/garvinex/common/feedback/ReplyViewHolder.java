/*
 * Holds a reply row's date and content views and its adapter; only the adapter is set on
 * construction.
 */
package com.garvinex.common.feedback;

import android.widget.TextView;

/**
 * The views of one reply row, kept in the row's tag by ReplyAdapter.
 */
class ReplyViewHolder {

    final ReplyAdapter adapter;

    TextView dateView;
    TextView contentView;

    ReplyViewHolder(ReplyAdapter adapter) {
        this.adapter = adapter;
    }
}
