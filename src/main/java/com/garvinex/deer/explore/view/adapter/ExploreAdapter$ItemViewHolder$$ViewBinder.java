/*
 * Binds the six views of a content card holder by ID into its fields. Every lookup is required and
 * each view is cast to its field's type. A layout that lacks an ID or uses a different view class
 * therefore fails while ItemViewHolder is constructed, before any data is bound.
 */
package com.garvinex.deer.explore.view.adapter;

import android.support.v7.widget.CardView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.deer.R;
import com.garvinex.deer.custom.view.ZMLoveImageView;

public class ExploreAdapter$ItemViewHolder$$ViewBinder<T extends ExploreAdapter.ItemViewHolder> implements ViewBinder<T> {
  public void bind(final Finder finder, final T target, Object source) {
    View view;
    // cardView is the card that ExploreAdapter wires to its gesture detector on each bind.
    view = finder.findRequiredView(source, R.id.card_view, "field 'cardView'");
    target.cardView = (CardView) finder.castView(view, R.id.card_view, "field 'cardView'");
    view = finder.findRequiredView(source, R.id.img_cover, "field 'coverImg'");
    target.coverImg = (SimpleDraweeView) finder.castView(view, R.id.img_cover, "field 'coverImg'");
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatarImg'");
    target.avatarImg = (SimpleDraweeView) finder.castView(view, R.id.img_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.txt_desc, "field 'descTxt'");
    target.descTxt = (TextView) finder.castView(view, R.id.txt_desc, "field 'descTxt'");
    view = finder.findRequiredView(source, R.id.img_up, "field 'upImg'");
    target.upImg = (ZMLoveImageView) finder.castView(view, R.id.img_up, "field 'upImg'");
    // For a deleted item the tips card is shown in place of cardView, at the adapter's item width.
    view = finder.findRequiredView(source, R.id.card_view_up_tips, "field 'upTipsCardView'");
    target.upTipsCardView = (CardView) finder.castView(view, R.id.card_view_up_tips, "field 'upTipsCardView'");
  }

  /**
   * Clears every field set in bind, so the holder keeps no views after unbind.
   */
  public void unbind(T target) {
    target.cardView = null;
    target.coverImg = null;
    target.avatarImg = null;
    target.descTxt = null;
    target.upImg = null;
    target.upTipsCardView = null;
  }
}
