/*
 * Drives an article detail screen: it holds the article (topic) and a paged list of its comments,
 * and sends the requests for comments, likes and deletions. Changes reach the view only while one
 * is attached. Each request is an Rx chain whose results are delivered on the main thread to small
 * callback classes of this package. Likes and unlikes change the topic before the request is sent,
 * and onLikeFailed or onUnlikeFailed undo that if it fails. Topic updates, added or removed
 * comments, like changes and article deletion end in prepareResult, which rebuilds the bundle the
 * caller reads through getResultBundle. Loaded comment pages do not rebuild it.
 */
package com.garvinex.deer.contentdetail.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.view.ArticleDetailView;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class ContentDetailPresenter extends BasePresenter<ArticleDetailView> {

    /**
     * Comments loaded so far, in display order. Page 1 replaces the contents, later pages append,
     * and a newly written comment is inserted at index 0. The list object itself is final, so
     * getComments always hands out this same list.
     */
    private final List<CommentModel> comments = new ArrayList<>();
    /**
     * The article shown. loadComments, queryArticle and prepareResult dereference it, so it must
     * be set by onRestoreState or setTopic before they run.
     */
    private TopicDetail topic;
    /**
     * Set from each comment response's "has_next" field before that response is parsed; false
     * until the first page arrives.
     */
    private boolean hasNext = false;
    /**
     * Guards loadComments against overlapping requests; in this class it is cleared only by
     * onLoadFailed or resetLoading.
     */
    private boolean loading = false;
    /**
     * Last page that was applied successfully. loadMore asks for page + 1, so a page that failed
     * is requested again on the next call.
     */
    private int page;
    /**
     * Position restored from saved state and put back unchanged into the result bundle.
     */
    private int position;
    private boolean fromPush;
    private boolean fromExplore = false;
    /**
     * Rebuilt from scratch by each prepareResult call; null until the first one.
     */
    private Bundle resultBundle;

    public ContentDetailPresenter(Context context) {
        super(context);
    }

    static void ignoreJsonResponse(JSONObject json) {
    }

    /**
     * Replaces the held topic with a freshly queried one. The result bundle is rebuilt afterwards
     * so it carries the new topic with the current first comments.
     */
    void setTopic(TopicDetail topic) {
        this.topic = topic;
        if (isViewAttached()) {
            getView().showTopicContent(this.topic);
        }
        prepareResult(ActionType.UPDATE);
    }

    static void ignoreResponse(JSONObject response) {
    }

    static List<CommentModel> parseComments(JSONObject response) {
        // A response without a "comments" array makes optJSONArray return null, which is passed on
        // to CommentModel.parseList as is.
        return CommentModel.parseList(response.optJSONArray("comments"));
    }

    final void updateHasNext(JSONObject response) {
        // optInt yields 0 when the key is absent or not numeric, so a missing flag means no next
        // page. Any non-zero value, such as 1, means there is one.
        hasNext = response.optInt("has_next") != 0;
    }

    /**
     * Clears the loading guard so a retry can start. The second argument to onError is true only
     * for page 1, and the existing list is kept, so the empty state reflects what was loaded
     * before.
     */
    void onLoadFailed(int pageNum, Throwable error) {
        loading = false;
        if (isViewAttached()) {
            getView().onError(error, pageNum == 1);
            getView().showEmpty(comments.size() == 0);
        }
    }

    void onCommentsLoaded(int page, List<CommentModel> newComments) {
        applyComments(page, newComments);
    }

    /**
     * Records page as the last one applied. Page 1 replaces everything and reports a full data
     * change. Later pages append and report the inserted range: for example, 30 loaded plus 12 new
     * gives ItemRangeInsert at 30 for 12 items. The loading flag is left as it is.
     */
    private void applyComments(int page, List<CommentModel> newComments) {
        this.page = page;
        if (page == 1) {
            comments.clear();
            comments.addAll(newComments);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
                // The empty flag is set only while the list is empty.
                getView().showEmpty(comments.size() == 0);
            }
        } else {
            int oldSize = comments.size();
            comments.addAll(newComments);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemRangeInsert, oldSize, newComments.size());
                getView().showEmpty(comments.size() == 0);
            }
        }
    }

    /**
     * Ends the in-flight state so the next loadComments call can send a request.
     */
    final void resetLoading() {
        loading = false;
    }

    /**
     * Requests one page of 30 comments unless a request is already running; page 1 also shows the
     * loading indicator.
     */
    public void loadComments(int page) {
        if (!loading) {
            loading = true;
            if (page == 1 && isViewAttached()) {
                getView().showLoading(true);
            }

            // has_next is read from the raw response in doOnNext before map turns it into a
            // comment list. Results are then handled on the main thread, with the page number
            // bound into the success and error callbacks.
            addSubscription(RestfulRequestHolder.getInstance(getContext())
                    .getComments(topic.getId(), page, 30)
                    .doOnNext(HasNextAction.create(this))
                    .map(CommentParseFunc.getInstance())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentsLoadedAction.create(this, page),
                            CommentsErrorAction.create(this, page), RefreshCompleteAction.create(this)));
        } else {
            // A refresh asked for during a running load sends nothing; the view is only told the
            // refresh has finished so its indicator stops.
            if (page == 1) {
                if (isViewAttached()) {
                    getView().onRefreshFinished(true);
                }
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only RESULT_OK results with request code 21 or 22 are handled; any other code or result
        // is ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                // Code 21 replays an action stored in the returned intent's extras, read under the
                // same keys that clickComment and toggleLike put in the login bundle.
                case 21:
                    if (data != null) {
                        handleIntentAction(data);
                    }
                    break;
                // Code 22 carries a new comment. It goes to the top of the list, the topic count
                // rises by one (for example 7 to 8), and the view gets an ItemInsert at index 0.
                case 22:
                    if (data != null) {
                        CommentModel comment = data.getParcelableExtra("extra_model");
                        if (comment != null) {
                            if (topic != null) {
                                topic.setCommentNum(1 + topic.getCommentNum());
                            }
                            comments.add(0, comment);
                            prepareResult(ActionType.UPDATE);
                            if (isViewAttached()) {
                                getView().onItemsChanged(ChangeType.ItemInsert, 0, 0);
                                getView().showEmpty(comments.size() == 0);
                            }
                        }
                    }
                    break;
            }
        }
    }

    @Override
    public void onRestoreState(Bundle savedState, Bundle persistentState) {
        // Registers on the event bus here and unregisters in onDestroy, so these two calls must
        // stay paired.
        BusProvider.register(this);
        // Without saved state the restored fields keep their defaults and topic stays null.
        if (savedState != null) {
            topic = savedState.getParcelable("extra_model");
            position = savedState.getInt("extra_position");
            fromPush = savedState.getBoolean("extra_from_push");
            // Defaults to false when the key is missing.
            fromExplore = savedState.getBoolean("extra_from_explore", false);
            if (topic != null && isViewAttached()) {
                getView().showTopicContent(topic);
            }
        }
    }

    private void handleIntentAction(Intent data) {
        ActionType actionType = (ActionType) data.getSerializableExtra("extra_action");
        switch (actionType) {
            case COMMENT:
                CommentModel comment = data.getParcelableExtra("extra_model");
                int[] positionInScreen = data.getIntArrayExtra("extra_position_in_screen");
                // clickComment gets a null view because this path has no clicked view to pass.
                clickComment(comment, null, positionInScreen);
                break;
            case LIKE:
                // This local topic from the extras shadows the field. toggleLike changes it, and
                // syncTopicState then copies its liked state onto the field.
                TopicDetail topic = data.getParcelableExtra("extra_model");
                toggleLike(topic);
                break;
        }
    }

    /**
     * Does nothing without a logged-in user. On success CommentDeletedAction removes this same
     * comment object, and errors go to a no-op.
     */
    public void deleteComment(final CommentModel commentModel) {
        if (LoginSettings.hasLoginUser()) {
            LoginUser loginUser = LoginSettings.getLoginUser();

            addSubscription(RestfulRequestHolder.getInstance(getContext())
                    .deleteComment(commentModel.getId(), loginUser.getUserId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CommentDeletedAction.create(this, commentModel),
                            IgnoreDeleteErrorAction.getInstance()));
        }
    }

    /**
     * Finds the comment by its index in the list, removes it while it is listed, decrements the
     * topic's comment count and rebuilds the result bundle.
     */
    void removeComment(CommentModel commentModel, JSONObject response) {
        // The count is lowered whether or not a view is attached. The list lookup uses equals
        // through indexOf, and a comment that is not found (index -1) removes nothing.
        if (topic != null) {
            topic.setCommentNum(topic.getCommentNum() - 1);
        }
        if (isViewAttached()) {
            int index = comments.indexOf(commentModel);
            if (index >= 0) {
                comments.remove(index);
                getView().onItemsChanged(ChangeType.ItemRemoved, index, 0);
            }
            getView().showEmpty(comments.size() == 0);
        }
        prepareResult(ActionType.UPDATE);
    }

    /**
     * With a logged-out user, opens login with the action saved in a bundle. With a logged-in
     * user, an own comment opens the comment dialog; anything else opens the add-comment screen
     * with the article id and, if given, the comment. A logged-in user with no topic gets nothing.
     */
    public void clickComment(CommentModel comment, View view, int[] positionInScreen) {
        final LoginUser loginUser = LoginSettings.getLoginUser();
        if (!loginUser.isLoggedIn()) {
            Bundle bundle = new Bundle();
            bundle.putSerializable("extra_action", ActionType.COMMENT);
            bundle.putParcelable("extra_model", comment);
            bundle.putIntArray("extra_position_in_screen", positionInScreen);
            if (isViewAttached()) {
                getView().startLogin(bundle);
            }
        } else {
            if (topic != null) {
                // Ownership is decided by comparing the author's user id with the logged-in user's
                // id; a null comment or author counts as not own.
                if (comment != null && comment.getAuthor() != null
                        && comment.getAuthor().getUserId() == loginUser.getUserId()) {
                    if (isViewAttached()) {
                        getView().showCommentDialog(comment, view, positionInScreen);
                    }
                } else {
                    if (isViewAttached()) {
                        Bundle bundle = new Bundle();
                        bundle.putLong("extra_article_id", topic.getId());
                        if (comment != null) {
                            bundle.putParcelable("extra_comment_model", comment);
                        }

                        getView().startAddComment(bundle);
                    }
                }
            }
        }
    }

    /**
     * Copies the liked flag and like count from the given topic onto the held one. The current
     * user is then put at the front of the up users list when liked, and removed when not.
     * contains and remove rely on LoginUser equality, so the user is never added twice. Afterwards
     * the result is rebuilt and an attached view is updated.
     */
    private void syncTopicState(TopicDetail topic) {
        this.topic.setUped(topic.isUped());
        this.topic.setUpUserNum(topic.getUpUserNum());
        if (this.topic.isUped()) {
            if (!this.topic.getUpUsers().contains(LoginSettings.getLoginUser())) {
                this.topic.getUpUsers().add(0, LoginSettings.getLoginUser());
            }
        } else {
            if (this.topic.getUpUsers().contains(LoginSettings.getLoginUser())) {
                this.topic.getUpUsers().remove(LoginSettings.getLoginUser());
            }
        }
        prepareResult(ActionType.UPDATE);
        if (isViewAttached()) {
            getView().updateTopicContent(this.topic);
        }
    }

    /**
     * Undoes the optimistic like from toggleLike, for example 5 back to 4 with the liked flag off,
     * then resyncs the held topic.
     */
    void onLikeFailed(TopicDetail topic, Throwable error) {
        topic.setUpUserNum(topic.getUpUserNum() - 1);
        topic.setUped(false);
        syncTopicState(topic);
    }

    public void toggleLike(TopicDetail topic) {
        if (topic != null) {
            LoginUser loginUser = LoginSettings.getLoginUser();
            if (!loginUser.isLoggedIn()) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("extra_action", ActionType.LIKE);
                bundle.putParcelable("extra_model", topic);
                getView().startLogin(bundle);
            } else {
                // An already liked topic is unliked instead, which makes this method a toggle.
                if (topic.isUped()) {
                    unlikeTopic(topic);
                } else {
                    // Optimistic update before the request: the count goes up by one at once (for
                    // example 4 to 5), and TopicLikeErrorAction reverses it if the request fails.
                    topic.setUpUserNum(topic.getUpUserNum() + 1);
                    topic.setUped(true);
                    syncTopicState(topic);
                    addSubscription(RestfulRequestHolder.getInstance(getContext())
                            .like(topic.getId(), loginUser.getUserId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(IgnoreJsonResponseAction.getInstance(), TopicLikeErrorAction.create(this, topic)));
                }
            }
        }
    }

    /**
     * Reverses unlikeTopic's optimistic change when its request fails, for example 4 back to 5
     * with the liked flag on.
     */
    void onUnlikeFailed(TopicDetail topic, Throwable error) {
        topic.setUpUserNum(topic.getUpUserNum() + 1);
        topic.setUped(true);
        syncTopicState(topic);
    }

    public void unlikeTopic(TopicDetail topic) {
        // Only acts for a liked topic and a logged-in user; unlike toggleLike, a logged-out user
        // is not sent to login.
        if (topic != null && topic.isUped()) {
            LoginUser loginUser = LoginSettings.getLoginUser();
            if (loginUser.isLoggedIn()) {
                topic.setUpUserNum(topic.getUpUserNum() - 1);
                topic.setUped(false);
                syncTopicState(topic);

                addSubscription(RestfulRequestHolder.getInstance(getContext())
                        .unLike(topic.getId(), loginUser.getUserId())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(IgnoreResponseAction.getInstance(), TopicUnlikeErrorAction.create(this, topic)));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    public void deleteTopic(TopicDetail topic) {
        // Needs a logged-in user. On success onArticleDeleted marks the result as DELETE; failures
        // go to a no-op.
        if (LoginSettings.hasLoginUser()) {
            LoginUser loginUser = LoginSettings.getLoginUser();
            addSubscription(RestfulRequestHolder.getInstance(getContext())
                    .deleteArticle(topic.getId(), loginUser.getUserId())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ArticleDeletedAction.create(this), IgnoreArticleDeleteErrorAction.getInstance()));
        }
    }

    void onArticleDeleted(JSONObject ignoreJson) {
        prepareResult(ActionType.DELETE);
        if (isViewAttached()) {
            getView().refreshData();
        }
    }

    // Stores the topic with at most its first three comments as the result for the caller
    private void prepareResult(ActionType action) {
        // Needs a non-null topic. The topic's own comment list is reused when present, otherwise a
        // new one is set. Either way it ends up with the first min(3, size) comments: for example,
        // 5 loaded gives indexes 0 to 2, and 2 loaded gives both.
        resultBundle = new Bundle();
        if (topic.getComments() != null) {
            topic.getComments().clear();
            if (comments != null) {
                if (comments.size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        topic.getComments().add(comments.get(i));
                    }
                } else {
                    topic.getComments().addAll(comments);
                }
            }
        } else {
            ArrayList<CommentModel> newComments = new ArrayList<>();
            if (comments != null) {
                if (comments.size() >= 3) {
                    for (int i = 0; i < 3; i++) {
                        newComments.add(comments.get(i));
                    }
                } else {
                    newComments.addAll(comments);
                }
            }
            topic.setComments(newComments);
        }

        // The keys match those read by onRestoreState ("extra_model", "extra_position") and
        // handleIntentAction ("extra_action").
        resultBundle.putParcelable("extra_model", topic);
        resultBundle.putInt("extra_position", position);
        resultBundle.putSerializable("extra_action", action);
    }

    public List<CommentModel> getComments() {
        return comments;
    }

    public TopicDetail getTopic() {
        return topic;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isHasNext() {
        return hasNext;
    }

    /**
     * Fetches the article again for the current user and hands it to setTopic. Query errors go to
     * a no-op, so the held topic stays as it was.
     */
    public void queryArticle() {
        final LoginUser loginUser = LoginSettings.getLoginUser();
        addSubscription(RestfulRequestHolder.getInstance(getContext()).queryArticle(topic.getId(), loginUser.getUserId())
                .map(TopicParseFunc.getInstance())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(ArticleQueryAction.create(this), IgnoreQueryErrorAction.getInstance()));
    }

    static void ignoreQueryError(Throwable error) {
    }

    static void ignoreArticleDeleteError(Throwable error) {
    }

    static void ignoreDeleteError(Throwable error) {
    }

    public void refresh() {
        loadComments(1);
    }

    /**
     * Asks for the page after the last applied one; while a load runs, loadComments drops the
     * call.
     */
    public void loadMore() {
        loadComments(page + 1);
    }

    public Bundle getResultBundle() {
        return resultBundle;
    }

    public boolean isFromPush() {
        return fromPush;
    }

    public boolean isFromExternal() {
        // True when the screen was opened from explore or from a push, as restored in
        // onRestoreState.
        return fromExplore || fromPush;
    }
}
