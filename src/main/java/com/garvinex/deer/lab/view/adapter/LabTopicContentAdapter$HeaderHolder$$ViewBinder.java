/*
 * Binds and releases the six views of a LabTopicContentAdapter header row: bind looks each id up
 * in the given source view and stores it in the matching HeaderHolder field, and unbind sets the
 * same six fields back to null.
 */
package com.garvinex.deer.lab.view.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.garvinex.deer.R;

public class LabTopicContentAdapter$HeaderHolder$$ViewBinder<T extends LabTopicContentAdapter.HeaderHolder>
        implements ButterKnife.ViewBinder<T> {
    /**
     * Every lookup is required, so if an id is missing from the header layout, or its view cannot
     * be cast to the field's type, ButterKnife throws with a message carrying the quoted field
     * name.
     */
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.topic_title, "field 'topicTitleTxt'");
        target.topicTitleTxt = finder.castView(view, R.id.topic_title, "field 'topicTitleTxt'");
        view = finder.findRequiredView(source, R.id.followed_txt, "field 'followTxt'");
        target.followTxt = finder.castView(view, R.id.followed_txt, "field 'followTxt'");
        view = finder.findRequiredView(source, R.id.btn_follow, "field 'followBtn'");
        target.followBtn = finder.castView(view, R.id.btn_follow, "field 'followBtn'");

        view = finder.findRequiredView(source, R.id.publish_date_box, "field 'publishDateBox'");
        target.publishDateBox = finder.castView(view, R.id.publish_date_box, "field 'publishDateBox'");
        view = finder.findRequiredView(source, R.id.txt_publish_date, "field 'publishDateTxt'");
        target.publishDateTxt = finder.castView(view, R.id.txt_publish_date, "field " +
                "'publishDateTxt'");
        view = finder.findRequiredView(source, R.id.txt_publish_time, "field 'publishTimeTxt'");
        target.publishTimeTxt = finder.castView(view, R.id.txt_publish_time, "field " +
                "'publishTimeTxt'");
    }

    /**
     * Only the holder's references are cleared; no call is made on the views themselves.
     */
    @Override
    public void unbind(T target) {
        target.topicTitleTxt = null;
        target.followTxt = null;
        target.followBtn = null;

        target.publishDateBox = null;
        target.publishDateTxt = null;
        target.publishTimeTxt = null;
    }
}
