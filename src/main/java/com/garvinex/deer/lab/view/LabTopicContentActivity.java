/*
 * Hosts a lab topic screen. It puts a LastLabTopicContentFragment into R.id.frame and passes on
 * the Topic it received under "extra_model". Its presenter is a LabTopicPresenter created through
 * an overridable factory method.
 */
package com.garvinex.deer.lab.view;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;

import com.garvinex.deer.R;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.lab.topiccontent.LabTopicPresenter;
import com.garvinex.deer.topics.model.Topic;

public class LabTopicContentActivity extends BasePresenterActivity {


    @Override
    protected int getLayoutId() {
        return R.layout.lab_topic_content_activity;
    }

    @Override
    protected void initViews() {

    }

    @Override
    protected void initListeners() {

    }

    @Override
    protected void initFragment() {
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        LastLabTopicContentFragment fragment = new LastLabTopicContentFragment();

        // Passed on under the same key the fragment reads from its arguments. A missing extra is
        // passed on as null.
        Topic topic=getIntent().getParcelableExtra("extra_model");

        Bundle bundle=new Bundle();
        bundle.putParcelable("extra_model",topic);

        fragment.setArguments(bundle);
        transaction.add(R.id.frame,fragment);
        transaction.commit();

    }

    @Override
    protected Presenter createPresenter(Context context) {
        // Delegates to createLabPresenter so a subclass can return another LabTopicPresenter with
        // the same signature.
        return createLabPresenter(context);

    }

    protected LabTopicPresenter createLabPresenter(Context context){
        return new LabTopicPresenter(context);
    }
}
