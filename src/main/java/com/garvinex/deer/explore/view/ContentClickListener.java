/*
 * Routes a tap on an explore content card to a web page or to the detail screen, depending on the
 * item's flags. The fragment is passed in so the listener can build intents from its context and
 * start activities through it; ExploreFragment registers an instance on its adapter in
 * initListeners.
 */
package com.garvinex.deer.explore.view;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.garvinex.deer.R;
import com.garvinex.deer.base.ItemClickListener;
import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.others.WebViewActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;

class ContentClickListener implements ItemClickListener<TopicDetail> {
    final ExploreFragment fragment;

    ContentClickListener(ExploreFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(View view, TopicDetail detail, int position) {
        switch (view.getId()) {
            case R.id.card_view:
                // A hidden item with a non-empty summary opens that summary as a URL in a web
                // view. Any other item falls through to the visible check, and an item that fails
                // both does nothing. Taps on views other than the card are ignored.
                if (detail.isHidden() && !TextUtils.isEmpty(detail.getSummary())) {
                    Intent intent = new Intent(fragment.getContext(), WebViewActivity.class);
                    intent.putExtra("URL", detail.getSummary());
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    fragment.startActivity(intent);
                } else if (detail.isVisible()) {
                    AnalyticsUtils.onEvent("click_explore_item");
                    Intent intent = new Intent(fragment.getActivity(), ContentDetailActivity.class);
                    intent.putExtra("extra_model", detail);
                    intent.putExtra("extra_position", position);
                    intent.putExtra("extra_from_explore", true);
                    // The detail screen is started for a result with request code 30, so its
                    // result comes back to this fragment; the position travels in the extras.
                    fragment.startActivityForResult(intent, 30);
                }
                break;
        }
    }
}
