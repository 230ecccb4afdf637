/*
 * Pages the topics returned by getFocusedTopics for one user into a list held by the presenter,
 * and tells the attached FocusTopicView what changed. onRestoreState must run first to pick the
 * user. On the user's own page that is the logged-in user; when opened from another user's center
 * it is the parcelable in the arguments. loadPage uses the loading flag to block overlapping
 * requests and asks for 30 items per page. It records has_next, parses the topics array, then on
 * the main thread replaces the list for page 1 or appends to it for later pages. refresh and
 * loadNextPage drive it through the stored page number.
 */
package com.garvinex.deer.personal.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.personal.view.FocusTopicView;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topics.model.Topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class FocusedTopicsPresenter extends BasePresenter<FocusTopicView> {

    /**
     * Set from the start of a request until it completes or fails. While it is true, loadPage
     * returns without sending anything.
     */
    private boolean loading;

    /**
     * Returned to the view by getTopics and changed only in place (clear and addAll), so the view
     * keeps reading the same list object.
     */
    private List<Topic> topics = new ArrayList<>();


    private LoginUser user;

    /**
     * Last page that loaded successfully, 0 before any load, so loadNextPage then asks for page 1.
     * A failed request leaves it unchanged, so the next loadNextPage asks for the same page again.
     */
    private int page;

    private boolean hasNext = false;

    private boolean selfPage = false;

    public FocusedTopicsPresenter(Context context) {
        super(context);
        loading = false;
    }

    public void loadPage(final int page) {
        // Without a valid user, or while a request is running, the first page only updates the view
        if (user == null || user.getUserId() < 0 || loading) {
            if (page == 1 && isViewAttached()) {
                getView().stopLoading(true);
            }
            return;
        }
        loading = true;
        if (page == 1) {
            if (isViewAttached()) {
                getView().showLoading(true);
            }
        }

        addSubscription(RestfulRequestHolder.getInstance(getContext())
                .getFocusedTopics(user.getUserId(), page, 30)
                .doOnNext(json -> {
                    // Read before parsing, so the flag is updated even when the page holds no
                    // topics; any non-zero has_next means more pages.
                    hasNext = json.optInt("has_next") != 0;
                })
                .map(json -> parseTopics(json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(topics -> onPageLoaded(page, topics),
                        error -> handleError(page, error),
                        this::onRequestFinished));
    }

    private static List<Topic> parseTopics(JSONObject response) {
        return Topic.listFromJson(response.optJSONArray("topics"));
    }

    /**
     * Completion path only; after an error RxJava does not call onCompleted, so handleError clears
     * the flag itself.
     */
    private void onRequestFinished() {
        loading = false;
    }

    private void handleError(int page, Throwable error) {
        loading = false;
        if (isViewAttached()) {
            // The second argument tells the view whether the failed request was for the first
            // page.
            getView().onError(error, page == 1);
            getView().setEmptyState(topics.size() == 0);
        }
    }

    private void onPageLoaded(int page, List<Topic> topics) {
        handleTopics(page, topics);
    }


    private void handleTopics(int page, List<Topic> topics) {

        this.page = page;
        if (page == 1) {
            this.topics.clear();
            this.topics.addAll(topics);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyState(this.topics.size() == 0);

            }
        } else {
            // Example: with 30 topics held and 12 arriving for page 2, the view gets an insert at
            // 30 with count 12.
            int oldCount = this.topics.size();
            this.topics.addAll(topics);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemRangeInsert, oldCount, topics.size());
                getView().setEmptyState(this.topics.size() == 0);
            }
        }
    }


    @Override
    public void onRestoreState(Bundle arguments, Bundle savedState) {
        // Null arguments, or a from_type that is missing or anything other than
        // other_personal_center, mean the user's own page.
        selfPage = resolveSelf(arguments);
        if (selfPage) {
            if (LoginSettings.hasLoginUser()) {
                user = LoginSettings.getLoginUser();
            }
        } else {
            // If extra_model is absent the user stays null, and loadPage then only stops the
            // first-page loading indicator.
            user = arguments.getParcelable("extra_model");
        }
    }

    private boolean resolveSelf(Bundle args) {
        return args == null
                || !args.getString("from_type",
                "self_personal_center").equals("other_personal_center");
    }

    public boolean isSelfPage() {
        return selfPage;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasNext() {
        return hasNext;
    }

    /**
     * Checks only for a usable user id; hasNext and loading are not considered.
     */
    public boolean canLoadMore() {
        return user != null && user.getUserId() >= 0;
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(page + 1);
    }
}
