/*
 * Binds a PreviewHolder's card container and cover image. That holder is a plain object, so source
 * is whatever page view was passed to its constructor.
 */
package com.garvinex.deer.contentdetail.view.adapter;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.garvinex.deer.R;

public class ContentCommentAdapter$PreviewHolder$$ViewBinder<T extends ContentCommentAdapter.PreviewHolder> implements ViewBinder<T> {
    @Override
    public void bind(Finder finder, T target, Object source) {
        // Both views are required, so a page layout missing either id fails as soon as the holder
        // is built.
        target.coverCardView = finder.castView(finder.findRequiredView(source, R.id.cover_card_view, "field 'coverCardView'"), R.id.cover_card_view, "field 'coverCardView'");
        target.coverImg = finder.castView(finder.findRequiredView(source, R.id.img_cover, "field 'coverImg'"), R.id.img_cover, "field 'coverImg'");
    }

    @Override
    public void unbind(T target) {
        target.coverCardView = null;
        target.coverImg = null;
    }
}
