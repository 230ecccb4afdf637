/*
 * Screen where the user writes a comment or a reply, backed by a CommentPresenter. The base
 * class's hooks supply the layout, build the presenter, style the toolbar and attach listeners;
 * the click listener and text watcher each receive this activity. The presenter switches the
 * screen into reply mode, shows messages as toasts, or hands back the posted comment. That comment
 * goes to the caller as the activity result, and the screen closes.
 */
package com.garvinex.deer.contentdetail.view;

import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Bind;

import com.garvinex.deer.R;
import com.garvinex.deer.base.Presenter;
import com.garvinex.deer.base.activity.BasePresenterActivity;
import com.garvinex.deer.util.ToastUtils;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.presenter.CommentPresenter;

/**
 * Screen for writing a comment. The presenter reports back through showReplyTarget (switch to
 * reply mode), showComment (return the result) and showMessage.
 */
public class AddCommentActivity
        extends BasePresenterActivity<CommentPresenter>
        implements AddCommentView {

    @Bind(R.id.txt_title)
    TextView mTitleTxt;

    @Bind(R.id.tool_bar)
    Toolbar mToolBar;

    @Bind(R.id.edt_content)
    EditText mContentEdt;

    @Bind(R.id.btn_add_comment)
    TextView mAddCommentBtn;

    boolean isMultiLine = false;

    @Override
    protected int getLayoutId() {
        return R.layout.add_comment_activity;
    }

    @Override
    protected Presenter createPresenter(Context context) {
        return newPresenter(context);
    }

    /**
     * createPresenter delegates here so that a subclass can override this protected method to
     * supply a different CommentPresenter.
     */
    protected CommentPresenter newPresenter(Context context) {
        return new CommentPresenter(context);
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void setupToolbar() {
        setSupportActionBar(mToolBar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setTitle(R.string.add_comment_title);
            actionBar.setHomeAsUpIndicator(R.drawable.title_back_black_selector);
            actionBar.setDisplayHomeAsUpEnabled(true);
            // The support action bar's own title is hidden, so the title set above is not drawn by
            // the bar itself.
            actionBar.setDisplayShowTitleEnabled(false);
        }

        // SRC_IN keeps the shape and alpha of the button's background but paints it in the
        // white_80_alpha color.
        mAddCommentBtn.getBackground().setColorFilter(getResources().getColor(R.color.white_80_alpha), PorterDuff.Mode.SRC_IN);
    }

    @Override
    protected void initListeners() {
        mAddCommentBtn.setOnClickListener(new AddCommentClickListener(this));
        mContentEdt.addTextChangedListener(new AddCommentTextWatcher(this));
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        switch (id) {
            // The up arrow closes the screen; the call still falls through to super's result
            // below.
            case android.R.id.home:
                finish();
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void showReplyTarget(CommentModel comment) {
        // The button label changes even when the author is missing; the hint, which quotes the
        // target comment, is set only when an author exists.
        mAddCommentBtn.setText(getString(R.string.reply_comment_btn));
        if (comment.getAuthor() != null) {
            // With a username u1 and content "ok", the hint reads as the reply label directly
            // followed by "u1: ok", with no separator after the label.
            mContentEdt.setHint(getString(R.string.reply_comment_btn) + comment.getAuthor().getUsername() + ": " + comment.getContent());
        }
    }

    @Override
    public void showComment(CommentModel comment) {
        // Reusing the launching intent returns its original extras along with the comment. The
        // comment travels under "extra_model" with RESULT_OK, and finish closes the screen right
        // after.
        Intent intent = getIntent();
        intent.putExtra("extra_model", comment);
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showToast(getContext(), message);
    }
}
