/*
 * Keeps the discover screen's state: a recommends list for the pager and a paged topic list with
 * its page, hasMore and loading flags. refresh starts the recommends request and then page 1.
 * Results arrive on the main thread through the small action classes. Those actions call back
 * onRecommendsLoaded, onPageLoaded or onLoadError, which update the lists and tell the view what
 * changed, if a view is attached.
 */
package com.garvinex.deer.discover.presenter;

import android.content.Context;
import android.os.Bundle;

import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.discover.view.DiscoverView;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.LoginSettings;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

/**
 * Recommended topics for the pager (the explore topics) and the paged topic list below it.
 */
public class DiscoverPresenter extends BasePresenter<DiscoverView> {
    /**
     * The lists are handed out by reference, so adapters see every change made here.
     */
    private List<Topic> topics = new ArrayList<Topic>();
    private List<Topic> recommends = new ArrayList<Topic>();
    /**
     * Last page loaded successfully, starting at 0, so loadMore before any load requests page 1.
     */
    private int page;
    private boolean hasMore = false;
    /**
     * Allows only one page request in flight. A refresh during a loadMore fetches the recommends
     * but skips page 1.
     */
    private boolean loading = false;

    public DiscoverPresenter(Context context) {
        super(context);
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public List<Topic> getRecommends() {
        return recommends;
    }

    public boolean hasMoreData() {
        return hasMore;
    }

    public boolean isLoading() {
        return loading;
    }

    public void refresh() {
        addSubscription(RestfulRequestHolder.getInstance(getContext())
                .queryExploreTopics()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(RecommendsLoadAction.create(this), PageErrorAction.create(this, 0)));
        // The recommends request and page 1 run in parallel, and either may finish first.
        loadPage(1);
    }

    public void loadMore() {
        loadPage(page + 1);
    }

    private void loadPage(int requestedPage) {
        if (loading) {
            return;
        }
        loading = true;
        // The spinner is turned on only for page 1.
        if (requestedPage == 1 && isViewAttached()) {
            getView().setRefreshing(true);
        }
        // Requests 30 topics per page for the logged-in user's id.
        addSubscription(RestfulRequestHolder.getInstance(getContext())
                .queryTopics(LoginSettings.getLoginUser().getUserId(), requestedPage, 30)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageLoadAction.create(this, requestedPage), PageErrorAction.create(this, requestedPage)));
    }

    void onRecommendsLoaded(JSONObject json) {
        recommends.clear();
        // The recommends list is replaced, not appended, on every refresh.
        recommends.addAll(Topic.listFromJson(json.optJSONArray("topics")));
        if (isViewAttached()) {
            getView().updateIndicator();
        }
    }

    void onPageLoaded(int requestedPage, JSONObject json) {
        loading = false;
        page = requestedPage;
        // A missing or zero "has_next" gives no more pages.
        hasMore = json.optInt("has_next") != 0;
        List<Topic> data = Topic.listFromJson(json.optJSONArray("topics"));
        // Page 1 replaces the whole list. Later pages append and report only the inserted range.
        // Example: with 60 topics loaded, a page of 30 is reported as an insert at 60 with count
        // 30.
        if (requestedPage == 1) {
            topics.clear();
            topics.addAll(data);
            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.DataSetChanged, 0, 0);
            }
        } else {
            int start = topics.size();
            topics.addAll(data);
            if (isViewAttached()) {
                getView().onDataChanged(ChangeType.ItemRangeInsert, start, data.size());
            }
        }
    }

    /**
     * Page 0 is the recommends request, which leaves the paging state alone.
     */
    void onLoadError(int requestedPage, Throwable throwable) {
        // Only a failed page request frees the loading flag, so a later loadMore can retry.
        if (requestedPage > 0) {
            loading = false;
        }
        if (isViewAttached()) {
            // isFirstPage is true only for a failed page 1; a failed recommends request reports
            // false.
            getView().onError(throwable, requestedPage == 1);
        }
    }

    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {
    }
}
