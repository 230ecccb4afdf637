/*
 * Shows the presenter's photo list in a pager under a toolbar that is titled by page number and
 * carries a delete icon. Whenever the activity finishes, it hands the possibly shortened list
 * back. The presenter holds both the items and the current position, which the page and delete
 * listeners update.
 */
package com.garvinex.deer.gallery.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.widget.ImageView;

import butterknife.Bind;

import com.garvinex.deer.R;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.PresenterActivity;
import com.garvinex.deer.gallery.presenter.PhotoPreviewPresenter;
import com.garvinex.deer.gallery.view.adapter.PreviewPictureAdapter;

public class PreviewPictureActivity extends PresenterActivity implements PreviewView {
    PreviewPictureAdapter pagerAdapter;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.view_pager)
    ViewPager mViewPager;
    @Bind(R.id.del_img)
    ImageView mDelImageView;

    /**
     * Titles the page as a 1-based position out of the item count, e.g. position 0 of 3 items
     * passes 1 and 3 to select_photos; nothing is set without an action bar.
     */
    final void updateTitle() {
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(getString(R.string.select_photos,
                    ((PhotoPreviewPresenter) getPresenter()).getPosition() + 1,
                    ((PhotoPreviewPresenter) getPresenter()).getItems().size()));
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.preview_picture_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return createPreviewPresenter(context);
    }

    /**
     * Hook for subclasses to supply another PhotoPreviewPresenter; createPresenter only forwards
     * to it.
     */
    protected PhotoPreviewPresenter createPreviewPresenter(Context context) {
        return new PhotoPreviewPresenter(context);
    }

    @Override
    protected void initAdapter() {
        // Must run before initViews, which hands pagerAdapter to the pager.
        pagerAdapter = new PreviewPictureAdapter(getContext(), ((PhotoPreviewPresenter) getPresenter()).getItems());
    }

    @Override
    protected void initViews() {
        mToolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(true);
            actionBar.setHomeButtonEnabled(true);
        }
        updateTitle();

        mViewPager.setAdapter(pagerAdapter);
    }

    @Override
    protected void initListeners() {
        mToolBar.setNavigationOnClickListener(new PreviewFinishListener(this));
        mViewPager.addOnPageChangeListener(new PreviewPageListener(this));
        mDelImageView.setOnClickListener(new PreviewDeleteListener(this));
        // Set after the page listener is added, so moving off page 0 fires onPageSelected, which
        // stores the position and retitles.
        mViewPager.setCurrentItem(((PhotoPreviewPresenter) getPresenter()).getPosition());
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // The toolbar arrow, close() and the delete listener on an empty list all end here, so
        // each returns the current items under extra_models with RESULT_OK.
        intent.putExtra("extra_models", ((PhotoPreviewPresenter) getPresenter()).getItems());
        setResult(RESULT_OK, intent);
        super.finish();
    }

    @Override
    public void close() {
        finish();
    }
}
