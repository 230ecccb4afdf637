/*
 * Looks up the preview ViewPager and the page-number label inside a ContentHeaderHolder's row and
 * assigns them to the holder. unbind nulls both so the holder no longer references the views.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentCommentAdapter$ContentHeaderHolder$$ViewBinder<T extends ContentCommentAdapter.ContentHeaderHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // A missing id or a view of the wrong type makes binding fail at once instead of leaving
        // the field null.
        target.viewPager = finder.castView(finder.findRequiredView(source, R.id.view_pager, "field 'viewPager'"), R.id.view_pager, "field 'viewPager'");
        target.pageNumTxt = finder.castView(finder.findRequiredView(source, R.id.page_num_txt, "field 'pageNumTxt'"), R.id.page_num_txt, "field 'pageNumTxt'");
    }

    @Override
    public void unbind(T target) {
        target.viewPager = null;
        target.pageNumTxt = null;
    }
}
