/*
 * Closes the hosting activity when clicked; the fragment sets it as its toolbar's navigation click
 * handler.
 */
package com.garvinex.deer.lab.view;

import android.view.View;

class BackClickListener implements View.OnClickListener {

    final LastLabTopicContentFragment fragment;

    BackClickListener(LastLabTopicContentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.getActivity().finish();
    }
}
