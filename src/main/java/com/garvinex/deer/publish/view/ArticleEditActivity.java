/*
 * Screen for writing an article, with a title, content, a link field and a four-column grid of
 * selected pictures, backed by a PublishPresenter. It opens the image picker as soon as it is
 * created, enables the next button once title and content are filled and more than one image is
 * selected, and on click passes the title, content and link text to submitArticle. The presenter
 * drives the upload dialog through showUploadDialog and showUploadProgress, and ends through
 * showMessage, setResultIntent or onPublishSuccess. The isPublishing flag keeps a second click
 * from starting another submit until a cancel or a message clears it.
 */
package com.garvinex.deer.publish.view;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Bind;

import com.garvinex.autolayout.utils.AutoUtils;
import com.garvinex.deer.R;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.base.GridSpacingDecoration;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.custom.view.PopupDialog;
import com.garvinex.deer.custom.view.UploadDialog;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.PreviewPictureDialog;
import com.garvinex.deer.publish.presenter.PublishPresenter;
import com.garvinex.deer.publish.view.adapter.PicturesAdapter;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.ToastUtils;
import com.garvinex.deer.text.MaxLengthInputFilter;
import com.drarivo.ui.view.ZMScrollView;

public class ArticleEditActivity extends BasePresenterActivity implements ArticleEditView {

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;
    @Bind(R.id.scroll_view)
    ZMScrollView mScrollView;
    @Bind(R.id.txt_copy_link_tips)
    EditText mCopyLinkTipsEdt;
    @Bind(R.id.edt_title)
    EditText mTitleEdt;
    @Bind(R.id.edt_content)
    EditText mContentEdt;
    @Bind(R.id.rcv_pics)
    RecyclerView mPicturesRcv;
    @Bind(R.id.btn_next_step)
    Button mNextStepBtn;

    /**
     * Shows the presenter's selected-image list, handed over in initAdapter.
     */
    PicturesAdapter picturesAdapter;

    /**
     * Replaced with a new dialog on each image tap, built from a copy of the selected images.
     */
    PreviewPictureDialog galleryView;
    private UploadDialog uploadDialog;

    /**
     * Each detector watches single taps on one edit field; see onSingleTapUp below.
     */
    GestureDetector titleGestureDetector;
    GestureDetector contentGestureDetector;

    /**
     * Reused by getGlobalVisibleRect on every tap instead of allocating new rectangles.
     */
    Rect titleBounds = new Rect();
    Rect contentBounds = new Rect();

    /**
     * Running sum of the dy values from the scroll listener.
     */
    int scrollY = 0;
    /**
     * True from a next-button click until the upload dialog is cancelled or showMessage runs;
     * while it is set, clicks are ignored.
     */
    boolean isPublishing;

    /**
     * createPresenter delegates here, so a subclass can supply a different PublishPresenter.
     */
    protected PublishPresenter createPublishPresenter(Context context) {
        return new PublishPresenter(context);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_edit_activity;
    }

    @Override
    protected void initAdapter() {
        picturesAdapter = new PicturesAdapter(getContext(), ((PublishPresenter) getPresenter()).getSelectedImages());
    }

    @Override
    protected void initViews() {

        mToolBar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.recommend_detail);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // Four columns; itemSize below divides the screen width by the same 4, so 1080 px gives
        // 270 px items.
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), 4);
        mPicturesRcv.setLayoutManager(layoutManager);
        GridSpacingDecoration itemDecoration = new GridSpacingDecoration(AutoUtils.scaleValue(8));
        mPicturesRcv.addItemDecoration(itemDecoration);
        mPicturesRcv.setAdapter(picturesAdapter);

        int itemSize = getResources().getDisplayMetrics().widthPixels / 4;
        picturesAdapter.setItemSize(itemSize);

        // Posted so it runs after layout, when a grid child exists whose height
        // updatePicturesHeight can read.
        postRunnable(new Runnable() {
            @Override
            public void run() {
                updatePicturesHeight();
            }
        });
    }

    @Override
    protected void initListeners() {

        mToolBar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        picturesAdapter.setClickListener(new PicturesAdapter.OnGalleryItemClickListener() {

            @Override
            public void onDeleteClick(int position, PhotoItem model) {
                ((PublishPresenter) getPresenter()).removeSelectedImage(model);
            }

            @Override
            public void onImageClick(int position, PhotoItem model) {
                galleryView = new PreviewPictureDialog(getContext(), ((PublishPresenter) getPresenter()).getSelectedImagesCopy(), position);
                galleryView.show();
            }

            @Override
            public void onAddClick(int position, View view, PhotoItem model) {
                openImagePicker();
            }
        });

        // Caps the title at 30 through MaxLengthInputFilter; afterTextChanged re-checks the next
        // button on each edit.
        mTitleEdt.setFilters(new InputFilter[]{new MaxLengthInputFilter(30)});
        mTitleEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton(mTitleEdt.getText(), mContentEdt.getText());
            }
        });

        titleGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                // Acts only when the field is shorter than two lines of text and the tap lies
                // below the bottom of the field's visible part. Example: getBottom 400, visible
                // bottom 900 and raw tap y 950 scroll to 400 + 900 − 950 = 350.
                if (mTitleEdt.getHeight() < 2 * mTitleEdt.getLineHeight()) {
                    mTitleEdt.getGlobalVisibleRect(titleBounds);

                    if (titleBounds.bottom < e.getRawY()) {
                        mScrollView.smoothScrollTo(0, (int) (mTitleEdt.getBottom() + titleBounds.bottom - e.getRawY()));
                    }
                }
                // Returning false leaves the tap unconsumed by the detector.
                return false;
            }
        });

        contentGestureDetector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            public boolean onSingleTapUp(MotionEvent e) {
                if (mContentEdt.getHeight() < 2 * mContentEdt.getLineHeight()) {
                    mContentEdt.getGlobalVisibleRect(contentBounds);

                    if (contentBounds.bottom < e.getRawY()) {
                        mScrollView.smoothScrollTo(0, (int) (mContentEdt.getBottom() + contentBounds.bottom - e.getRawY()));
                    }
                }

                return false;
            }
        });

        mTitleEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // The touch is fed to the detector, but false is returned so the EditText still
                // handles it normally.
                titleGestureDetector.onTouchEvent(event);
                return false;
            }
        });
        mContentEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                contentGestureDetector.onTouchEvent(event);
                return false;
            }
        });

        mContentEdt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                updateNextButton(mTitleEdt.getText(), mContentEdt.getText());
            }
        });

        mNextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Blocks a second submit while one is running; the dialog's cancel listener and
                // showMessage clear the flag.
                if (!isPublishing) {
                    isPublishing = true;
                    ((PublishPresenter) getPresenter()).submitArticle(mTitleEdt.getText().toString(),
                            mContentEdt.getText().toString(), mCopyLinkTipsEdt.getText().toString());
                }
            }
        });

        // The link field takes no keyboard input and swallows touches until the first tap, which
        // makes it a URL field and starts the clipboard check (showCoverImage fills it).
        mCopyLinkTipsEdt.setInputType(InputType.TYPE_NULL);
        mCopyLinkTipsEdt.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // A new ArticleEditCopyLinkTouchListener is built for each touch event, so it
                // carries no state from one event to the next.
                return new ArticleEditCopyLinkTouchListener(ArticleEditActivity.this).onTouch(v, event);
            }
        });

        mScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Any touch on the scroll view drops focus from the focused field; returning false
                // lets the scroll view still scroll.
                View view = getCurrentFocus();
                if (view != null) {
                    view.clearFocus();
                }
                return false;
            }
        });

        mScrollView.setOnScrollListener(new ZMScrollView.OnScrollListener() {
            @Override
            public void onScroll(int direction, int dy, int currentScrolledY) {
                scrollY += dy;
            }
        });
    }

    @Override
    public void showUploadDialog() {

        // The dialog is built once and reused, and each show resets its progress to 0.
        if (uploadDialog == null) {
            uploadDialog = new UploadDialog(getContext());
            uploadDialog.setTitle(R.string.uploading);
            // Back cancels the dialog, which cancels the upload and allows another submit; touches
            // outside it do not.
            uploadDialog.setCancelable(true);
            uploadDialog.setCanceledOnTouchOutside(false);
            uploadDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
                @Override
                public void onCancel(DialogInterface dialog) {
                    ((PublishPresenter) getPresenter()).cancelUpload();
                    isPublishing = false;
                }
            });
        }

        uploadDialog.setProgress(0);
        uploadDialog.show();
    }

    public void dismissUploadDialog() {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            uploadDialog.dismiss();
        }
    }

    @Override
    public void showUploadProgress(int progress) {
        if (uploadDialog != null && uploadDialog.isShowing()) {
            // The step to 100 animates in 200 ms and other steps in 600 ms; nothing happens when
            // the dialog is not showing.
            uploadDialog.animateProgress(progress, (progress == 100) ? 200L : 600L);
        }
    }


    /**
     * Returns true when it shows the confirm dialog, so onBackPressed does not finish and the
     * positive listener handles leaving. The dialog appears when either field has text or more
     * than one image is selected.
     */
    private boolean confirmDiscard() {

        boolean discard = false;
        if (hasInput() || ((PublishPresenter) getPresenter()).getSelectedImages().size() > 1) {
            PopupDialog confirmDialog = new PopupDialog(getContext());
            confirmDialog.setMessage(R.string.cancel_publish);
            confirmDialog.setPositiveListener(new ArticleEditDismissClickListener(this, confirmDialog));
            confirmDialog.show();

            discard = true;
        }

        return discard;
    }

    /**
     * Changes the button only when its state must flip: it enables when both texts are filled and
     * more than one image is selected, and disables only when a text becomes empty, so the image
     * count is checked just for enabling.
     */
    private void updateNextButton(CharSequence title, CharSequence content) {
        if (!mNextStepBtn.isEnabled() && !TextUtils.isEmpty(content) && !TextUtils.isEmpty(title)
                && ((PublishPresenter) getPresenter()).getSelectedImages().size() > 1) {
            mNextStepBtn.setTextColor(getResources().getColor(R.color.black));
            mNextStepBtn.setEnabled(true);
        } else if (mNextStepBtn.isEnabled() && (TextUtils.isEmpty(content) || TextUtils.isEmpty(title))) {
            mNextStepBtn.setTextColor(getResources().getColor(R.color.black_45_alpha));
            mNextStepBtn.setEnabled(false);
        }
    }

    private boolean hasInput() {
        return !TextUtils.isEmpty(mTitleEdt.getText()) || !TextUtils.isEmpty(mContentEdt.getText());
    }

    @Override
    public void onError(Throwable e, boolean pullToRefresh) {

    }

    @Override
    protected Presenter createPresenter(Context context) {
        return createPublishPresenter(context);
    }

    @Override
    public void showLoading(boolean show) {

    }

    /**
     * Closes the upload dialog and clears isPublishing so the user can submit again, then shows
     * the message as a toast.
     */
    @Override
    public void showMessage(String message) {
        dismissUploadDialog();
        isPublishing = false;
        ToastUtils.showToast(getContext(), message);
    }

    @Override
    public void setResultIntent(Intent intent) {
        // A null intent finishes without setting a result.
        if (intent != null) {
            setResult(RESULT_OK, intent);
        }

        finish();
    }

    @Override
    public void showCoverImage(Uri uri) {
        mCopyLinkTipsEdt.setText(uri.toString());
    }

    @Override
    public Uri getCoverUri() {
        // An empty link field gives null; any other text is parsed as a Uri without checking its
        // form.
        return TextUtils.isEmpty(mCopyLinkTipsEdt.getText()) ? null : Uri.parse(mCopyLinkTipsEdt.getText().toString());
    }

    @Override
    public void onItemsChanged(ChangeType changeType, int positionStart, int itemCount) {
        // Only a full data-set change refreshes the grid, resizes it and re-checks the next
        // button; other change types are ignored.
        switch (changeType) {
            case DataSetChanged:
                picturesAdapter.refresh();

                updatePicturesHeight();

                //update button when select
                updateNextButton(mTitleEdt.getText(), mContentEdt.getText());
                break;
        }
    }

    @Override
    public void onBackPressed() {
        if (!confirmDiscard()) {
            super.onBackPressed();
        }
    }

    final void openImagePicker() {
        Intent intent = ((PublishPresenter) getPresenter()).createSelectImageIntent();
        // Request code 10 marks the picker's result.
        startActivityForResult(intent, 10);
    }

    @Override
    public void onPublishSuccess(TopicDetail topicDetail) {

        ToastUtils.showToast(getContext(), R.string.publish_success);

        if (uploadDialog != null) {
            // Sets 100 directly, without the animation that showUploadProgress uses.
            uploadDialog.setProgress(100);
        }

        // Posted so the toast and final progress are issued before ArticleEditSuccessRunnable runs.
        getHandler().post(new ArticleEditSuccessRunnable(this, topicDetail));
    }

    /**
     * Sizes the grid to fit all rows: rows is the item count divided by 4 and rounded up, and
     * height = rows × child height + (rows − 1) gaps of scaleValue(8) + top and bottom padding.
     * Example: 6 items with 270 px children give 2 rows, so 540 + one gap + padding.
     */
    final void updatePicturesHeight() {
        if (mPicturesRcv != null) {
            if (mPicturesRcv.getChildCount() > 0) {
                int childHeight = mPicturesRcv.getChildAt(0).getHeight();
                int rows = picturesAdapter.getItemCount() / 4;
                if (picturesAdapter.getItemCount() % 4 != 0) {
                    rows++;
                }
                int height = rows * childHeight + (rows -
                        1) * AutoUtils.scaleValue(8) + mPicturesRcv.getPaddingTop() + mPicturesRcv.getPaddingBottom();

                mPicturesRcv.getLayoutParams().height = height;
            } else if (picturesAdapter.getItemCount() > 0) {
                mPicturesRcv.post(new Runnable() {
                    @Override
                    public void run() {
                        picturesAdapter.notifyDataSetChanged();
                    }
                });
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The picker opens right away, before the user has typed anything.
        openImagePicker();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // On pause, whichever field has focus loses it.
        View view = getCurrentFocus();
        if (view != null) {
            view.clearFocus();
        }
    }
}
