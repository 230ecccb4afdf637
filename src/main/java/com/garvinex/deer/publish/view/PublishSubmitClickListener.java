/*
 * Records an analytics event, then sends the trimmed price, brand and custom tag text to the
 * presenter's submit. Nothing is validated here, and empty strings are passed as they are.
 */
package com.garvinex.deer.publish.view;

import android.view.View;

import com.garvinex.deer.util.AnalyticsUtils;
import com.garvinex.deer.publish.presenter.ArticlePublishPresenter;

class PublishSubmitClickListener implements View.OnClickListener {
    final PublishActivity activity;

    PublishSubmitClickListener(PublishActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        AnalyticsUtils.onEvent("click_publish_from_publish_page");

        String price = activity.mPriceEdt.getText().toString().trim();
        String brand = activity.mBrandEdt.getText().toString().trim();
        String customTags = activity.mCustomTagEdt.getText().toString().trim();
        ((ArticlePublishPresenter) activity.getPresenter()).submit(price, brand, customTags);
    }
}
