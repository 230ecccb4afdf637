/*
 * Handles a tap on an article's link area by logging an analytics event and then opening the
 * links. A single link opens directly in WebViewActivity, and two or more open a LinkChooserDialog
 * so the user can pick one.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.content.Intent;
import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.custom.view.LinkChooserDialog;
import com.garvinex.deer.others.WebViewActivity;

class ArticleLinkClickListener implements View.OnClickListener {
    final ArticleCommentAdapter adapter;

    ArticleLinkClickListener(ArticleCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the links are checked, so it is counted even when the list is
        // null or empty and nothing opens.
        AnalyticsUtils.onEvent("click_link_from_detail");
        if (adapter.content.getLinks() != null && !adapter.content.getLinks().isEmpty()) {
            if (adapter.content.getLinks().size() == 1) {
                Intent webIntent = new Intent(adapter.context, WebViewActivity.class);
                webIntent.putExtra("URL", adapter.content.getLinks().get(0).getLinkUrl());
                // NEW_TASK lets startActivity run even when adapter.context is not an Activity.
                webIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                adapter.context.startActivity(webIntent);
            } else {
                LinkChooserDialog linkChooser = new LinkChooserDialog(adapter.context, adapter.content
                        .getLinks());
                linkChooser.show();
            }
        }
    }
}
