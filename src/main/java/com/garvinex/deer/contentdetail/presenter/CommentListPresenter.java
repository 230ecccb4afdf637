/*
 * Loads an article's comments page by page and keeps them in one list for the attached
 * CommentView. loadComments starts a request whose chain records has_next, parses the page, and
 * then, on the main thread, replaces or appends through onPageResult or reports through
 * onLoadError. The loading flag stops requests from overlapping. The presenter also deletes
 * comments, adds ones returned by request 22, and replays a click saved before login, rebuilding a
 * result bundle with the updated topic after each change. onRestoreState must run first, because
 * it supplies topicModel and registers with the bus that onDestroy leaves.
 */
package com.garvinex.deer.contentdetail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.view.CommentView;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.LoginSettings;

public class CommentListPresenter extends BasePresenter<CommentView> {
    /**
     * Topic restored from the start state. Its id keys the page requests, and its comment count
     * and preview change along with the list.
     */
    private TopicDetail topicModel;
    private List<CommentModel> comments = new ArrayList<>();
    /**
     * Taken from the start state and only handed back in the result bundle.
     */
    private int position;
    private Bundle resultBundle;
    /**
     * Set from each page response's has_next before parsing. It stays false until a page arrives.
     */
    private boolean hasNext = false;
    private boolean fromPush;
    /**
     * Last page that loaded. It moves forward only on success, so loadNextPage after a failure
     * asks for the same page again.
     */
    private int currentPage;
    private boolean loading = false;

    public CommentListPresenter(Context context) {
        super(context);
    }

    void onLoadError(int page, Throwable throwable) {
        // Clearing is needed here because an Rx error ends the stream without onCompleted, so
        // FinishLoadingAction never runs.
        loading = false;
        if (isViewAttached()) {
            // The second argument tells the view whether it was the first page that failed.
            getView().onError(throwable, page == 1);
            getView().showEmpty(comments.size() == 0);
        }
    }

    private void onPageLoaded(int page, List<CommentModel> newComments) {
        currentPage = page;
        // Page 1 replaces the list and later pages append. For example, 30 loaded plus a page of
        // 12 gives ItemRangeInsert at 30 with count 12.
        if (page == 1) {
            comments.clear();
            comments.addAll(newComments);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
                getView().showEmpty(comments.size() == 0);
            }
        } else {
            int start = comments.size();
            comments.addAll(newComments);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemRangeInsert, start, newComments.size());
                getView().showEmpty(comments.size() == 0);
            }
        }
    }

    private void handleIntent(Intent intent) {
        // Replays an action that clickComment saved before login. Only COMMENT is acted on.
        ActionType action = (ActionType) intent.getSerializableExtra("extra_action");
        switch (action) {
            case COMMENT:
                CommentModel comment = intent.getParcelableExtra("extra_model");
                int[] location = intent.getIntArrayExtra("extra_position_in_screen");
                clickComment(comment, null, location);
                break;

            default:
                break;
        }
    }

    void removeComment(CommentModel model, JSONObject object) {
        if (topicModel != null) {
            // Keeps the topic's count in step before the result bundle is rebuilt.
            topicModel.setCommentNum(topicModel.getCommentNum() - 1);
        }
        if (isViewAttached()) {
            // indexOf matches on id, so a parcelled copy still finds the listed comment.
            int position = comments.indexOf(model);
            if (position >= 0) {
                comments.remove(position);
                getView().onItemsChanged(ChangeType.ItemRemoved, position, 0);
            }
            getView().showEmpty(comments.size() == 0);
        }
        prepareResult(ActionType.UPDATE);

    }

    // Copies up to the first three comments into the topic as its preview.
    private void prepareResult(ActionType action) {
        // For example, five comments put the first three into the preview, and two put both. An
        // existing preview list is cleared and refilled in place; otherwise a new list is set.
        resultBundle = new Bundle();
        if (topicModel.getComments() != null) {
            topicModel.getComments().clear();
            if (comments != null) {
                if (comments.size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        topicModel.getComments().add(comments.get(i));
                    }
                } else {
                    topicModel.getComments().addAll(comments);
                }
            }
        } else {
            List<CommentModel> comments = new ArrayList<>();
            if (this.comments != null) {
                if (this.comments.size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        comments.add(this.comments.get(i));
                    }
                } else {
                    comments.addAll(this.comments);
                }
            }
            topicModel.setComments(comments);
        }
        // Carries the topic, its list position and the action for whoever reads getResultBundle.
        resultBundle.putParcelable("extra_model", topicModel);
        resultBundle.putInt("extra_position", position);
        resultBundle.putSerializable("extra_action", action);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Request 21: if data came back, replay the action it carries, then have the view
                // refresh the avatar.
                case 21:
                    if (data != null) {
                        handleIntent(data);
                    }
                    if (isViewAttached()) {
                        getView().refreshAvatar();
                    }
                    break;

                // Request 22: a new comment came back. It goes to the top of the list, the count
                // rises by one, and the result bundle is rebuilt before the view hears of the
                // insert.
                case 22:
                    if (data != null) {
                        CommentModel commentModel = data.getParcelableExtra("extra_model");
                        if (null != commentModel) {
                            if (topicModel != null) {
                                topicModel.setCommentNum(topicModel.getCommentNum() + 1);
                            }
                            comments.add(0, commentModel);
                            prepareResult(ActionType.UPDATE);
                            if (isViewAttached()) {
                                getView().onItemsChanged(ChangeType.ItemInsert, 0, 0);
                                getView().showEmpty(comments.size() == 0);
                            }
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    }

    @Override
    public void onRestoreState(Bundle state, Bundle savedState) {
        // Registered here and unregistered in onDestroy, so the two must stay paired.
        BusProvider.register(this);
        if (state != null) {
            topicModel = state.getParcelable("extra_model");
            position = state.getInt("extra_position");
            fromPush = state.getBoolean("extra_from_push");
        }
    }

    public void deleteComment(CommentModel model) {
        // Does nothing when no user is logged in. On success, DeleteCommentSuccessAction calls
        // removeComment with this model.
        if (LoginSettings.hasLoginUser()) {
            LoginUser user = LoginSettings.getLoginUser();
            addSubscription(RestfulRequestHolder.getInstance(getContext()).deleteComment(model.getId(), user.getUserId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(DeleteCommentSuccessAction.create(this, model), DeleteCommentErrorAction.getInstance()));
        }
    }

    public void clickComment(CommentModel model, View itemView, int[] location) {
        LoginUser user = LoginSettings.getLoginUser();
        // When logged out, the click is saved under the keys handleIntent reads back, and the view
        // starts login.
        if (!user.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_action", ActionType.COMMENT);
            bundle.putParcelable("extra_model", model);
            bundle.putIntArray("extra_position_in_screen", location);
            if (isViewAttached()) {
                getView().startLogin(bundle);
            }
        } else if (topicModel != null) {
            // The user's own comment opens the comment dialog. Any other comment opens the
            // add-comment screen as a reply to it, and a null model opens it for a new comment.
            // Nothing happens while topicModel is null.
            if (model != null && model.getAuthor() != null
                    && model.getAuthor().getUserId() == user.getUserId()) {
                if (isViewAttached()) {
                    getView().showCommentDialog(model, itemView, location);
                }
            } else {
                if (isViewAttached()) {
                    Bundle bundle = new Bundle();
                    bundle.putLong("extra_article_id", topicModel.getId());
                    if (model != null) {
                        bundle.putParcelable("extra_comment_model", model);
                    }
                    getView().startAddComment(bundle);
                }
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    public List<CommentModel> getComments() {
        return comments;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasNextPage() {
        return hasNext;
    }

    public void loadFirstPage() {
        loadComments(1);
    }

    /**
     * For example, with currentPage 2 this requests page 3.
     */
    public void loadNextPage() {
        loadComments(currentPage + 1);
    }
    public void loadComments(int pageIndex) {
        // A request is already running. A page-1 call only ends the refresh indicator, and no
        // second request starts.
        if (loading) {
            if (pageIndex == 1 && isViewAttached()) {
                getView().onRefreshFinished(true);
            }
            return;
        }
        loading = true;
        if (pageIndex == 1 && isViewAttached()) {
            getView().showLoading(true);
        }
        // Uses a page size of 30. doOnNext reads has_next from the raw JSON before map replaces it
        // with the parsed list. Results, errors and completion arrive on the main thread.
        addSubscription(RestfulRequestHolder.getInstance(getContext()).getComments(topicModel.getId(), pageIndex, 30).doOnNext(CommentsNextAction.create(this))
                .map(CommentListParser.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CommentPageLoadedAction.create(this, pageIndex), CommentPageErrorAction.create(this, pageIndex), FinishLoadingAction.create(this)));
    }

    public Bundle getResultBundle() {
        return resultBundle;
    }

    final void onPageResult(int page, List<CommentModel> models) {
        onPageLoaded(page, models);
    }

    final void setHasNext(JSONObject json) {
        // A missing has_next reads as 0, meaning there is no next page.
        hasNext = json.optInt("has_next") != 0;
    }

    final void resetLoading() {
        loading = false;
    }

    static List<CommentModel> parseComments(JSONObject json) {
        // A missing "comments" array yields an empty list.
        return CommentModel.parseList(json.optJSONArray("comments"));
    }

    static void logError(Throwable throwable) {
    }
}
