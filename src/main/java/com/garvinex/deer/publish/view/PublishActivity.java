/*
 * Screen for adding price, brand and custom tags to an article before publishing. The base
 * activity calls its hooks to build the presenter, views and listeners. The listener classes in
 * this package work on the activity's package-level fields. The presenter drives the upload dialog
 * and the outcome through the PublishView methods. The tag button widens through an animation
 * before the custom tag field takes its place.
 */
package com.garvinex.deer.publish.view;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.text.InputFilter;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;

import butterknife.Bind;

import com.facebook.drawee.view.SimpleDraweeView;
import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.text.MaxLengthInputFilter;
import com.garvinex.deer.util.ToastUtils;
import com.garvinex.deer.custom.view.UploadDialog;
import com.garvinex.deer.publish.presenter.ArticlePublishPresenter;
import com.garvinex.deer.topiccontent.model.TopicDetail;

public class PublishActivity extends BasePresenterActivity implements PublishView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.btn_publish)
    Button mPublishBtn;

    @Bind(R.id.edt_tag_price)
    EditText mPriceEdt;

    @Bind(R.id.edt_tag_brand)
    EditText mBrandEdt;

    @Bind(R.id.edt_tag_custom)
    EditText mCustomTagEdt;

    @Bind(R.id.btn_tag)
    ImageButton mTagBtn;

    @Bind(R.id.img_cover)
    SimpleDraweeView mCoverImg;

    /**
     * Created on first showUploadDialog and reused after that; it stays null until then.
     */
    private UploadDialog progressDialog;

    /**
     * Set when the tag input animation starts, so the tag button cannot start it twice.
     */
    boolean tagInputShown = false;

    @Override
    protected int getLayoutId() {
        return R.layout.publish_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return createPublishPresenter(context);
    }

    @Override
    public void updateUploadProgress(int progress) {
        if (progressDialog != null && progressDialog.isShowing()) {
            // Reaching 100 animates over 200 ms, and any other step over 600 ms.
            progressDialog.animateProgress(progress, progress == 100 ? 200L : 600L);
        }
    }

    @Override
    public void onPublishSuccess(final TopicDetail model) {
        ToastUtils.showToast(getContext(), R.string.publish_success);
        if (progressDialog != null) {
            // The dialog jumps to full before it closes.
            progressDialog.setProgress(100);
        }
        // Posted to the handler, so closing the dialog and finishing happen after this call
        // returns.
        getHandler().post(new PublishSuccessRunnable(this, model));
    }

    @Override
    public void onPublishError(String message) {
        // The dialog closes before the error message is shown.
        dismissUploadDialog();
        ToastUtils.showToast(getContext(), message);
    }

    /**
     * Presenter factory that subclasses can override.
     */
    protected ArticlePublishPresenter createPublishPresenter(Context context) {
        return new ArticlePublishPresenter(context);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViews() {
        mToolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_tag);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            // The up arrow is shown while the title text stays hidden.
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Tapping the cover hides the keyboard.
        mCoverImg.setOnClickListener(new PublishHideKeyboardListener(this));
        // Deferred until layout because the cover load needs the image view's measured size.
        runAfterLayout(new PublishCoverLoadRunnable(this));
    }

    void showKeyboard(EditText editText) {
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Flag 0 asks for the keyboard with no extra options.
        imm.showSoftInput(editText, 0);
    }

    @Override
    protected void initListeners() {
        mToolBar.setNavigationOnClickListener(new PublishCloseClickListener(this));

        mPublishBtn.setOnClickListener(new PublishSubmitClickListener(this));

        mTagBtn.setOnClickListener(new PublishTagClickListener(this));

        // Brand is limited to 9 and custom tags to 12, counted by MaxLengthInputFilter.
        mBrandEdt.setFilters(new InputFilter[]{new MaxLengthInputFilter(9)});
        mCustomTagEdt.setFilters(new InputFilter[]{new MaxLengthInputFilter(12)});
    }

    @Override
    public void showUploadDialog() {
        if (progressDialog == null) {
            progressDialog = new UploadDialog(getContext());
            progressDialog.setTitle(R.string.uploading);
            // The back key cancels the upload through UploadCancelListener. A touch outside the
            // dialog does not.
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.setOnCancelListener(new UploadCancelListener(this));
        }
        // Resets progress each time, so a reused dialog does not start at the last value.
        progressDialog.setProgress(0);
        progressDialog.show();
    }

    public void dismissUploadDialog() {
        // Safe to call when the dialog was never created or is already hidden.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * Widens the tag button from its initial width to its minimum width. On end, the button is
     * swapped for the custom tag field.
     */
    final void animateTagInputIn() {
        int initWidth = AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.input_tag_init_width_px));
        int minWidth = AutoUtils.scaleValue(getResources().getDimensionPixelOffset(R.dimen.input_tag_min_width_px));
        // The animator runs from 0 to the width difference, and the update listener adds the
        // initial width back. With initWidth 80 and minWidth 200, the values go from 0 to 120 and
        // the width from 80 to 200.
        ValueAnimator widthAnimator = ValueAnimator.ofInt(0, minWidth - initWidth);
        widthAnimator.addUpdateListener(new TagWidthUpdateListener(this, initWidth));

        AnimatorSet setAnimator = new AnimatorSet();
        setAnimator.playTogether(widthAnimator);
        setAnimator.setInterpolator(new AccelerateDecelerateInterpolator());
        // Uses the platform's short animation duration.
        setAnimator.setDuration(getResources().getInteger(android.R.integer.config_shortAnimTime));
        setAnimator.addListener(new TagAnimationListener(this));
        setAnimator.start();
    }

}
