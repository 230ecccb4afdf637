/*
 * Binds the header holder's only field, topicDescTxt, to the view with id txt_topic_desc, cast to
 * its declared type; unbind nulls it again.
 */
package com.garvinex.deer.topiccontent.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class TopicContentAdapter$HeaderViewHolder$$ViewBinder<T extends TopicContentAdapter.HeaderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.txt_topic_desc, "field 'topicDescTxt'");
    target.topicDescTxt = finder.castView(view, R.id.txt_topic_desc, "field 'topicDescTxt'");
  }

  @Override public void unbind(T target) {
    target.topicDescTxt = null;
  }
}
