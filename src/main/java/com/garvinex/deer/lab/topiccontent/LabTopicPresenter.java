/*
 * Lab topic presenter with a generic BaseView. It adds nothing to BasePresenter except an empty
 * state restore.
 */
package com.garvinex.deer.lab.topiccontent;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.BaseView;

public class LabTopicPresenter extends BasePresenter<BaseView> {


    public LabTopicPresenter(Context context) {
        super(context);
    }

    /**
     * There is no state to restore.
     */
    @Override
    public void onRestoreState(Bundle savedInstanceState, Bundle persistentState) {

    }
}
