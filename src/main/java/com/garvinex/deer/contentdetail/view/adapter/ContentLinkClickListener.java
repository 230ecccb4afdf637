/*
 * Handles a tap on a topic's link area by logging an analytics event and then opening the links
 * from adapter.topicDetail, read at click time. A single link opens in WebViewActivity under the
 * "URL" extra, two or more open a LinkChooserDialog, and a null or empty list opens nothing.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.custom.view.LinkChooserDialog;
import com.garvinex.deer.others.WebViewActivity;

class ContentLinkClickListener implements View.OnClickListener {
    final ContentCommentAdapter adapter;

    ContentLinkClickListener(ContentCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_link_from_detail");
        if (adapter.topicDetail.getLinks() != null && !adapter.topicDetail.getLinks().isEmpty()) {
            if (adapter.topicDetail.getLinks().size() == 1) {
                Intent webIntent = new Intent(adapter.context, WebViewActivity.class);
                webIntent.putExtra("URL", adapter.topicDetail.getLinks().get(0).getLinkUrl());
                // NEW_TASK lets startActivity run even when adapter.context is not an Activity.
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(webIntent);
            } else {
                LinkChooserDialog linkChooser = new LinkChooserDialog(adapter.context, adapter.topicDetail
                        .getLinks());
                linkChooser.show();
            }
        }
    }
}
