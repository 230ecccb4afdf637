/*
 * Scales each ViewPager page and slides its cover card sideways according to the page's scroll
 * offset. The centred page is full size, and pages beyond one step away shrink to
 * ContentCommentAdapter.MIN_SCALE.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.garvinex.deer.R;

public class CardPageTransformer implements ViewPager.PageTransformer {
    final ContentCommentAdapter adapter;

    public CardPageTransformer(ContentCommentAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void transformPage(View page, float position) {
        View cardView = page.findViewById(R.id.cover_card_view);
        // Half the gap between page width and card width, using integer division; a 400-wide page
        // and a 360-wide card give 20.
        int margin = (page.getWidth() - cardView.getWidth()) / 2;

        if (position < -1) {

            page.setScaleX(ContentCommentAdapter.MIN_SCALE);
            page.setScaleY(ContentCommentAdapter.MIN_SCALE);
            cardView.setTranslationX(margin * 2);

        } else if (position <= 0) {

            // From -1 to 0 the scale rises from 14/15 to 1, for example 0.96 at -0.6. The card
            // shift falls from 2*margin to margin, so it is 30 at -0.5 with a margin of 20.
            page.setScaleX(1 + position / 15);
            page.setScaleY(1 + position / 15);
            cardView.setTranslationX(margin * (1 - position));

        } else if (position <= 1) {

            // The scale mirrors the left side, and the shift keeps falling from margin to 0, so it
            // is 14 at 0.3 with a margin of 20.
            page.setScaleX(1 - position / 15);
            page.setScaleY(1 - position / 15);
            cardView.setTranslationX(margin * (1 - position));

        } else {

            page.setScaleX(ContentCommentAdapter.MIN_SCALE);
            page.setScaleY(ContentCommentAdapter.MIN_SCALE);
            cardView.setTranslationX(0);
        }
    }
}
