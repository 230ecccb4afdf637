/*
 * Pages the articles returned by getLikedArticles for a chosen user into a presenter-held list,
 * and reports list changes to the attached LikedView. onRestoreState must run first to choose
 * whose articles are shown. loadPage uses the loading flag to block overlapping requests and sends
 * that user's id, the page, a page size of 30 and the logged-in user's id. It stores has_next,
 * parses the articles array, and on the main thread replaces the list for page 1 or appends to it
 * for later pages. onActivityResult applies edits made on another screen: it removes a deleted
 * article, or copies like and comment counts into the held item and posts it on the bus.
 */
package com.garvinex.deer.personal.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.TopicModel;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.personal.view.LikedView;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class LikedArticlesPresenter extends BasePresenter<LikedView> {

    private boolean loading;

    /**
     * Exposed by getArticles and edited in place both by loading and by onActivityResult, so
     * positions reported to the view are indexes into this list.
     */
    private List<TopicDetail> articles = new ArrayList<>();

    private LoginUser user;

    /**
     * Last successfully loaded page, 0 before any load; loadNextPage requests page + 1, and a
     * failed load leaves it unchanged.
     */
    private int page;

    /**
     * Taken from the has_next integer of each response; non-zero means more pages.
     */
    private boolean hasNext = false;

    private boolean selfPage = false;

    public LikedArticlesPresenter(Context context) {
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

        // Two ids go out: the profile's user, and the logged-in user read again from LoginSettings
        // on every request.
        addSubscription(RestfulRequestHolder.getInstance(getContext())
                .getLikedArticles(user.getUserId(),
                        page,
                        30,
                        LoginSettings.getLoginUser().getUserId())
                .doOnNext(json -> {
                    // Set before parsing, on the thread the response arrives on, so it changes
                    // even if the articles array is empty.
                    hasNext = json.optInt("has_next") != 0;
                })
                .map(json -> parseArticles(json))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(articles -> onPageLoaded(page, articles),
                        error -> handleError(page, error),
                        this::onRequestFinished));
    }

    private static List<TopicDetail> parseArticles(JSONObject response) {
        return TopicDetail.parseList(response.optJSONArray("articles"));
    }

    /**
     * Runs only on success; after onError RxJava skips onCompleted, so handleError resets the flag
     * too.
     */
    private void onRequestFinished() {
        loading = false;
    }

    private void handleError(int page, Throwable error) {
        loading = false;
        if (isViewAttached()) {
            // The flag passed with the error is true only when the failed request was the first
            // page.
            getView().onError(error, page == 1);
            getView().setEmptyState(articles.size() == 0);
        }
    }

    private void onPageLoaded(int page, List<TopicDetail> articles) {
        handleArticles(page, articles);
    }


    private void handleArticles(int page, List<TopicDetail> articles) {

        // Stored before the list changes, so loadNextPage continues from this page.
        this.page = page;
        if (page == 1) {
            this.articles.clear();
            this.articles.addAll(articles);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
                getView().setEmptyState(this.articles.size() == 0);

            }
        } else {
            // Example: 60 articles held and 30 arrive for page 3, so the view is told 30 items
            // were inserted at 60.
            int oldCount = this.articles.size();
            this.articles.addAll(articles);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemRangeInsert, oldCount, articles.size());
                getView().setEmptyState(this.articles.size() == 0);
            }
        }
    }


    @Override
    public void onRestoreState(Bundle arguments, Bundle savedState) {
        // Null arguments, or any from_type except other_personal_center, count as the user's own
        // page.
        selfPage = resolveSelf(arguments);
        if (selfPage) {
            if (LoginSettings.hasLoginUser()) {
                user = LoginSettings.getLoginUser();
            }
        } else {
            // On another user's page the user comes from extra_model; if it is absent, loadPage
            // does nothing beyond stopping the first-page loading indicator.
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

    public List<TopicDetail> getArticles() {
        return articles;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasNext() {
        return hasNext;
    }

    /**
     * Only checks that a user with an id of 0 or more is set; hasNext and loading are left to the
     * caller.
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


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {
            // Only request code 30 is handled; other codes get just the base class handling.
            case 30:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    TopicDetail articleDetail = data.getParcelableExtra("extra_model");
                    // A missing extra_position falls back to 0.
                    int position = data.getIntExtra("extra_position", 0);
                    ActionType actionType = (ActionType) data.getSerializableExtra("extra_action");

                    if (actionType == ActionType.DELETE) {
                        // The position is checked against the current size and the ids are
                        // compared before the list is touched, so a result for a row that has
                        // since moved or been replaced by a refresh is ignored.
                        if (position < articles.size()) {
                            TopicDetail articleDetail4Del = articles.get(position);
                            if (articleDetail4Del.getId() == articleDetail.getId()) {
                                articles.remove(position);
                                if (isViewAttached()) {
                                    // The removed row is identified by its position alone; the
                                    // count argument is 0.
                                    getView().onItemsChanged(ChangeType.ItemRemoved, position, 0);
                                }
                            }
                        }
                    } else {
                        if (position < articles.size()) {
                            TopicDetail articleDetail4Update = articles.get(position);
                            if (articleDetail4Update.getId() == articleDetail.getId()) {
                                // Only the like flag, like count and comment count are copied; the
                                // other fields of the held item stay as loaded.
                                articleDetail4Update.setUped(articleDetail.isUped());
                                articleDetail4Update.setUpUserNum(articleDetail.getUpUserNum());
                                articleDetail4Update.setCommentNum(articleDetail.getCommentNum());
                                if (isViewAttached()) {
                                    getView().onItemsChanged(ChangeType.ItemChanged, position, 0);
                                }
                                // The updated held item, not the returned one, is wrapped and
                                // posted on the bus, even when no view is attached.
                                BusProvider.getBus().post(new TopicModel(articleDetail4Update));
                            }
                        }
                    }
                }
                break;
        }
    }
}
