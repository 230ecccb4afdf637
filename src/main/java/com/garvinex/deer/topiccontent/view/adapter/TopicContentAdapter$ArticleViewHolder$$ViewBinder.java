/*
 * Fills the article row holder's view fields from a root view, and clears them again. bind looks
 * up each id with finder.findRequiredView, which reports the quoted field name when the id is
 * absent. castView then converts the found view to the field's declared type. unbind sets the same
 * fields back to null so the holder stops referencing those views.
 */
package com.garvinex.deer.topiccontent.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class TopicContentAdapter$ArticleViewHolder$$ViewBinder<T extends TopicContentAdapter.ArticleViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * A missing id stops the bind with an error naming the field, so a layout must contain every id
   * listed here.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_like_num, "field 'likeNumTxt'");
    target.likeNumTxt = finder.castView(view, R.id.txt_like_num, "field 'likeNumTxt'");
    view = finder.findRequiredView(source, R.id.img_article_cover, "field 'articleCoverImg'");
    target.articleCoverImg = finder.castView(view, R.id.img_article_cover, "field 'articleCoverImg'");
    view = finder.findRequiredView(source, R.id.txt_picture_count, "field 'pictureCountTxt'");
    target.pictureCountTxt = finder.castView(view, R.id.txt_picture_count, "field 'pictureCountTxt'");
    view = finder.findRequiredView(source, R.id.txt_title, "field 'titleTxt'");
    target.titleTxt = finder.castView(view, R.id.txt_title, "field 'titleTxt'");
    view = finder.findRequiredView(source, R.id.description_txt, "field 'descriptionTxt'");
    target.descriptionTxt = finder.castView(view, R.id.description_txt, "field 'descriptionTxt'");
    view = finder.findRequiredView(source, R.id.rl_user_info, "field 'userInfoLL'");
    // userInfoLL is declared as a plain View, so the found view is stored without a cast; tagLL
    // below is handled the same way.
    target.userInfoLL = view;
    view = finder.findRequiredView(source, R.id.img_avatar, "field 'avatarImg'");
    target.avatarImg = finder.castView(view, R.id.img_avatar, "field 'avatarImg'");
    view = finder.findRequiredView(source, R.id.txt_author, "field 'authorTxt'");
    target.authorTxt = finder.castView(view, R.id.txt_author, "field 'authorTxt'");
    view = finder.findRequiredView(source, R.id.ll_tag, "field 'tagLL'");
    target.tagLL = view;
    view = finder.findRequiredView(source, R.id.txt_price, "field 'priceTxt'");
    target.priceTxt = finder.castView(view, R.id.txt_price, "field 'priceTxt'");
    view = finder.findRequiredView(source, R.id.txt_brand, "field 'brandTxt'");
    target.brandTxt = finder.castView(view, R.id.txt_brand, "field 'brandTxt'");
    view = finder.findRequiredView(source, R.id.txt_other_desc, "field 'otherDescTxt'");
    target.otherDescTxt = finder.castView(view, R.id.txt_other_desc, "field 'otherDescTxt'");
  }

  /**
   * Clears each of the twelve fields bound above; using them again requires another call to bind.
   */
  @Override public void unbind(T target) {
    target.likeNumTxt = null;
    target.articleCoverImg = null;
    target.pictureCountTxt = null;
    target.titleTxt = null;
    target.descriptionTxt = null;
    target.userInfoLL = null;
    target.avatarImg = null;
    target.authorTxt = null;
    target.tagLL = null;
    target.priceTxt = null;
    target.brandTxt = null;
    target.otherDescTxt = null;
  }
}
