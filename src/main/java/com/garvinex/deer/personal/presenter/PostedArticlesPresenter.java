/*
 * Pages the articles returned by getPostedArticles for a chosen user into a presenter-held list,
 * and drives a LoadableListView with change and empty-state calls. onRestoreState must run first
 * to choose whose articles are shown. loadPage uses the loading flag to refuse a new request while
 * one is running, and sends the profile's id, the page, a size of 30 and the logged-in user's id.
 * Responses set hasNext, are parsed from the articles array and are applied on the main thread,
 * replacing the list for page 1 and appending otherwise. onActivityResult applies delete and count
 * changes made on a detail screen and posts updated items on the bus.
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
import com.garvinex.deer.personal.view.LoadableListView;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class PostedArticlesPresenter extends BasePresenter<LoadableListView> {

    /**
     * True while a request is in flight; cleared on completion or error, and while it is set
     * loadPage only returns.
     */
    private boolean loading;

    /**
     * Returned directly by getArticles; loading and onActivityResult change it in place, so view
     * positions map to indexes here.
     */
    private List<TopicDetail> articles = new ArrayList<>();

    private LoginUser user;

    /**
     * Page number of the last successful load, 0 at first, so the first loadNextPage asks for page
     * 1. A failure leaves it as it was, and the next call asks for the same page again.
     */
    private int page;

    private boolean hasNext = false;

    private boolean selfPage = false;

    public PostedArticlesPresenter(Context context) {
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

        // The logged-in user's id is read from LoginSettings at request time and sent alongside
        // the profile's id.
        addSubscription(RestfulRequestHolder.getInstance(getContext())
                .getPostedArticles(user.getUserId(),
                        page,
                        30,
                        LoginSettings.getLoginUser().getUserId())
                .doOnNext(json -> {
                    // Evaluated before the list is parsed; any non-zero has_next value means
                    // another page exists.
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
     * Success path only. On failure RxJava calls onError instead of onCompleted, so handleError
     * also clears the flag.
     */
    private void onRequestFinished() {
        loading = false;
    }

    private void handleError(int page, Throwable error) {
        loading = false;
        if (isViewAttached()) {
            // The view learns whether it was the first page that failed; the empty view then
            // follows the current list size.
            getView().onError(error, page == 1);
            getView().showEmptyView(articles.size() == 0);
        }
    }

    private void onPageLoaded(int page, List<TopicDetail> articles) {
        handleArticles(page, articles);
    }


    private void handleArticles(int page, List<TopicDetail> articles) {

        this.page = page;
        if (page == 1) {
            this.articles.clear();
            this.articles.addAll(articles);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
                getView().showEmptyView(this.articles.size() == 0);

            }
        } else {
            // Example: 30 held articles plus 7 new ones from page 2 give an insert reported at 30
            // with count 7.
            int oldCount = this.articles.size();
            this.articles.addAll(articles);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemRangeInsert, oldCount, articles.size());
                getView().showEmptyView(this.articles.size() == 0);
            }
        }
    }


    @Override
    public void onRestoreState(Bundle arguments, Bundle savedState) {
        // Own page when arguments are null or from_type is absent or differs from
        // other_personal_center.
        selfPage = resolveSelf(arguments);
        if (selfPage) {
            if (LoginSettings.hasLoginUser()) {
                user = LoginSettings.getLoginUser();
            }
        } else {
            // When extra_model is missing the user is null, and every later loadPage only stops
            // the first-page loading indicator.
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
     * True whenever a user with a non-negative id is set, whatever hasNext and loading say.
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
            // Request code 30 is the only case handled.
            case 30:
                if (Activity.RESULT_OK == resultCode && data != null) {
                    TopicDetail articleDetail = data.getParcelableExtra("extra_model");
                    // A result without extra_position is treated as position 0.
                    int position = data.getIntExtra("extra_position", 0);
                    ActionType actionType = (ActionType) data.getSerializableExtra("extra_action");

                    if (actionType == ActionType.DELETE) {
                        // Position must be within the current list and hold the same id, so
                        // results for rows shifted by a refresh or an earlier removal are ignored.
                        if (position < articles.size()) {
                            TopicDetail articleDetail4Del = articles.get(position);
                            if (articleDetail4Del.getId() == articleDetail.getId()) {
                                articles.remove(position);
                                if (isViewAttached()) {
                                    // Removal is reported by position, with a count of 0.
                                    getView().onItemsChanged(ChangeType.ItemRemoved, position, 0);
                                }
                            }
                        }
                    } else {
                        if (position < articles.size()) {
                            TopicDetail articleDetail4Update = articles.get(position);
                            if (articleDetail4Update.getId() == articleDetail.getId()) {
                                // Copies only the like flag, like count and comment count into the
                                // held item.
                                articleDetail4Update.setUped(articleDetail.isUped());
                                articleDetail4Update.setUpUserNum(articleDetail.getUpUserNum());
                                articleDetail4Update.setCommentNum(articleDetail.getCommentNum());
                                if (isViewAttached()) {
                                    getView().onItemsChanged(ChangeType.ItemChanged, position, 0);
                                }
                                // The held item, now updated, is posted as a TopicModel whether or
                                // not a view is attached.
                                BusProvider.getBus().post(new TopicModel(articleDetail4Update));
                            }
                        }
                    }
                }
                break;
        }
    }
}
