/*
 * Lets the user pick up to the presenter's maximum number of photos. A three-column grid shows the
 * current album, the toolbar's album label toggles a slide-down album list, and the finish label
 * returns the selection. The presenter owns the albums, the current album and the selected items.
 * The listener classes change these and this activity's package-visible views, then call back
 * updateFinishButton, showAlbum or hideAlbum.
 */
package com.garvinex.deer.gallery.view;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.GridSpacingDecoration;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.PresenterActivity;
import com.garvinex.deer.gallery.presenter.PhotoSelectPresenter;
import com.garvinex.deer.gallery.view.adapter.RecycleAlbumAdapter;
import com.garvinex.deer.gallery.view.adapter.RecycleGridImgAdapter;

public class SelectImageActivity extends PresenterActivity implements SelectView {
    /**
     * Package-visible so AlbumSelectListener and ImageGridListener can swap its images and redraw
     * changed cells.
     */
    RecycleGridImgAdapter photoAdapter;
    /**
     * Holds the latest show or hide animation, so the next call can cancel it while it is still
     * running.
     */
    private ObjectAnimator albumAnimator;
    private RecycleAlbumAdapter albumAdapter;
    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.photo_album_txt)
    TextView mPhotoAlbumTxt;
    @Bind(R.id.finish_txt)
    TextView mFinishTxt;
    @Bind(R.id.photo_recycle_view)
    RecyclerView mPhotoRecyclerView;
    @Bind(R.id.album_recycle_view)
    RecyclerView mAlbumRecyclerView;
    @Bind(R.id.view_group)
    ViewGroup mViewGroup;

    /**
     * Writes the selected count out of the maximum into the finish label, e.g. 3 and 9, and
     * disables the label at zero so an empty selection cannot be returned.
     */
    final void updateFinishButton() {
        int size = ((PhotoSelectPresenter) getPresenter()).getSelectedItems().size();
        mFinishTxt.setText(getString(R.string.finish_select_img, size,
                ((PhotoSelectPresenter) getPresenter()).getMaxSelectable()));
        if (size == 0) {
            mFinishTxt.setEnabled(false);
        } else {
            mFinishTxt.setEnabled(true);
        }
    }

    /**
     * Slides the album list down from one list-height above its place to translationY 0 over 300
     * ms.
     */
    final void showAlbum() {
        if (albumAnimator != null && albumAnimator.isRunning()) {
            // Cancelling a running hide also fires its end callback, which sets the list
            // INVISIBLE; the new animation's start then sets it VISIBLE again.
            albumAnimator.cancel();
        }
        // Puts the list at its starting offset at once, e.g. -600 for a list 600 px tall.
        mAlbumRecyclerView.setTranslationY(-mAlbumRecyclerView.getHeight());
        albumAnimator = ObjectAnimator.ofFloat(mAlbumRecyclerView, "translationY", -mAlbumRecyclerView.getHeight(), 0);
        albumAnimator.addListener(new AlbumShowListener(this));
        albumAnimator.setDuration(300);
        albumAnimator.start();
    }

    /**
     * Slides the list from 0 up by its height over 300 ms; it stays VISIBLE until
     * AlbumHideListener's end callback, so the toggle reads it as open until then.
     */
    final void hideAlbum() {
        if (albumAnimator != null && albumAnimator.isRunning()) {
            albumAnimator.cancel();
        }
        albumAnimator = ObjectAnimator.ofFloat(mAlbumRecyclerView, "translationY", 0, -mAlbumRecyclerView.getHeight());
        albumAnimator.setDuration(300);
        albumAnimator.addListener(new AlbumHideListener(this));
        albumAnimator.start();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.select_img_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return createSelectPresenter(context);
    }

    protected PhotoSelectPresenter createSelectPresenter(Context context) {
        return new PhotoSelectPresenter(context);
    }

    @Override
    protected void initAdapter() {
        // Both adapters take their data from the presenter before loadImages is called with this
        // activity; refresh is what pushes presenter data into them afterwards.
        photoAdapter = new RecycleGridImgAdapter(getContext(),
                ((PhotoSelectPresenter) getPresenter()).getCurrentAlbum().getItems());
        albumAdapter = new RecycleAlbumAdapter(getContext(), ((PhotoSelectPresenter) getPresenter()).getAlbums());
        ((PhotoSelectPresenter) getPresenter()).loadImages(this);
    }

    @Override
    protected void initViews() {
        mToolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setHomeButtonEnabled(true);
        }

        // Starts at 0 selected and disabled, matching what updateFinishButton shows for an empty
        // selection.
        mFinishTxt.setText(getString(R.string.finish_select_img, 0,
                ((PhotoSelectPresenter) getPresenter()).getMaxSelectable()));
        mFinishTxt.setEnabled(false);

        int spacing = AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.photo_grid_view_space_px));
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this, 3);
        mPhotoRecyclerView.setLayoutManager(gridLayoutManager);
        mPhotoRecyclerView.setAdapter(photoAdapter);
        // With no item animator, notifyItemChanged after a check redraws the cell without a change
        // animation.
        mPhotoRecyclerView.setItemAnimator(null);
        GridSpacingDecoration decoration = new GridSpacingDecoration(spacing);
        decoration.setIncludeTopEdge(true);
        mPhotoRecyclerView.addItemDecoration(decoration);

        mAlbumRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mAlbumRecyclerView.setAdapter(albumAdapter);
    }

    @Override
    protected void initListeners() {
        mToolBar.setNavigationOnClickListener(new SelectNavListener(this));
        mPhotoAlbumTxt.setOnClickListener(new AlbumToggleListener(this));
        albumAdapter.setItemClickListener(new AlbumSelectListener(this));
        photoAdapter.setListener(new ImageGridListener(this));
        mFinishTxt.setOnClickListener(new SelectDoneListener(this));
    }

    @Override
    public void refresh() {
        // Redraws the label, the album list and the grid from the presenter's current album, then
        // recounts the selection.
        mPhotoAlbumTxt.setText(((PhotoSelectPresenter) getPresenter()).getCurrentAlbum().getName());
        albumAdapter.notifyDataSetChanged();
        photoAdapter.setImages(((PhotoSelectPresenter) getPresenter()).getCurrentAlbum().getItems());
        updateFinishButton();
    }
}
