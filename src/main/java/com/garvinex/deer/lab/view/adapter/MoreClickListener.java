/*
 * Opens the adapter's shared more popup for one row: each tap installs a MorePopupListener bound
 * to this row and the tapped view, shows delete only when the logged-in user wrote the item, then
 * anchors the popup at the tapped view.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class MoreClickListener implements View.OnClickListener {

    final LabTopicContentAdapter adapter;
    final TopicDetail item;
    final int position;

    MoreClickListener(LabTopicContentAdapter adapter, TopicDetail item, int position) {
        this.adapter = adapter;
        this.item = item;
        this.position = position;
    }

    @Override
    public void onClick(final View v) {
        // Replaced on each tap so popup actions refer to this item, position and view.
        adapter.popup.setListener(new MorePopupListener(this, v));
        // true when the logged-in user is the author of this item
        if (LoginSettings.hasLoginUser() && item.getAuthor() != null && LoginSettings.getLoginUser().getUserId() == item.getAuthor().getUserId()) {
            adapter.popup.setDeleteVisible(true);
        } else {
            adapter.popup.setDeleteVisible(false);
        }
        // Both the callback and the owner flag are set before the popup is shown.
        adapter.popup.showAtAnchor(v);
    }
}
