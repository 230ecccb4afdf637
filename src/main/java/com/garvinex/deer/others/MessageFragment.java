/*
 * Fragment that inflates other_fragment and, in initViews, writes its own simple class name,
 * MessageFragment, into the bound txt_page text view; its listener and data steps do nothing.
 */
package com.garvinex.deer.others;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.deer.R;
import com.garvinex.deer.fragment.BaseFragment;

public class MessageFragment extends BaseFragment {

    @Bind(R.id.txt_page)
    TextView mTextView;

    @Override
    protected int getLayoutId() {
        return R.layout.other_fragment;
    }

    @Override
    protected void initViews(View rootView, Bundle savedInstanceState) {
        mTextView.setText(this.getClass().getSimpleName());
    }

    @Override
    protected void initListeners(View rootView) {

    }

    @Override
    protected void initData() {

    }

}
