/*
 * Drives a paged list of topics for a TopicsView. refresh reloads page 1 together with the daily
 * tips, loadNextPage appends the following page, and both write into the shared topics list and
 * tell the view which items changed. One loading flag allows a single request at a time: it is set
 * when a request starts and cleared on completion or error by the small Rx action classes, which
 * forward each callback to a method here. Results are observed on the main thread before they
 * touch topics or the view. After a first-page load the list begins with an empty placeholder
 * Topic, so view positions run one ahead of server order.
 */
package com.garvinex.deer.topics.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.garvinex.deer.util.DateFormatter;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.topics.view.TopicsView;
import com.garvinex.deer.util.LoginSettings;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class TopicsPresenter extends BasePresenter<TopicsView> {

    /**
     * Backing list returned by getTopics. It is changed in place, never replaced, so the reference
     * the view holds stays current.
     */
    private List<Topic> topics = new ArrayList<>();
    private List<Topic> cachedTopics = new ArrayList<>();
    /**
     * Last page shown successfully. It is 0 until the first load, so the first loadNextPage asks
     * for page 1.
     */
    private int page;
    private boolean hasNext;

    /**
     * Guards refresh and loadPage: while it is true, both return without doing anything.
     */
    private boolean loading;
    private String content;
    private String author;

    public TopicsPresenter(final Context context) {
        super(context);
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState, Bundle persistentState) {

    }

    /**
     * Called through TopicsZipper once both refresh responses have arrived, upstream of observeOn,
     * so it runs before the switch to the main thread. Besides wrapping the topics in a map, it
     * keeps content and author from the tips response and saves the whole response and today's
     * formatted date through LoginSettings.
     */
    Map<String, List<Topic>> parseResponse(List<Topic> topics, JSONObject response) {
        final Map<String, List<Topic>> topicsData = new HashMap<>();
        topicsData.put(MAP_KEY_TOPICS, topics);

        content = response.optString("content");
        author = response.optString("author");

        LoginSettings.setDailyTips(response.toString());
        LoginSettings.setSavedDailyTipsTime(DateFormatter.formatDate(new Date()));

        return topicsData;
    }

    private void loadPage(final int page) {
        if (!loading) {
            loading = true;

            // Only the first page shows the loading indicator; later pages load without it.
            if (page == 1 && isViewAttached()) {
                getView().showLoading(true);
            }

            // Requests 30 topics per page for the logged-in user, and TopicsMapper turns each
            // response into topics. onCompleted clears loading; on failure onLoadError clears it
            // instead.
            addSubscription(RestfulRequestHolder.getInstance(getContext())
                    .queryTopics(LoginSettings.getLoginUser().getUserId(), page, 30)
                    .doOnNext(PageInfoAction.create(this))
                    .map(TopicsMapper.instance())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            PageLoadedAction.create(this, page),
                            PageErrorAction.create(this, page),
                            ClearLoadingFlagAction.create(this))
            );
        }
    }

    /**
     * page is left unchanged, so the next loadNextPage requests the same page again. For example,
     * with page 2 shown and page 3 failing, the retry asks for 3. Setting hasNext keeps isHasNext
     * reporting true so that retry stays possible.
     */
    void onLoadError(int page, Throwable throwable) {
        loading = false;
        hasNext = true;

        if (isViewAttached()) {
            getView().onError(throwable, page == 1);
        }
    }

    private void showTopics(int page, List<Topic> topics) {
        // Page 1 replaces everything: clear the list, put an empty Topic at index 0, add the
        // results, then have the view redraw the whole set.
        if (page == 1) {
            this.topics.clear();
            // empty first entry as a placeholder
            this.topics.add(new Topic());
            this.topics.addAll(topics);

            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
            }
        } else {
            // Later pages append, and pos is the old size. With 31 items (placeholder plus 30) and
            // 30 new ones, the view gets an insert at 31 with count 30.
            int pos = this.topics.size();
            this.topics.addAll(topics);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemRangeInsert, pos, topics.size());
            }
        }
    }

    public boolean isHasNext() {
        return hasNext;
    }

    public boolean isLoading() {
        return loading;
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public void refresh() {
        if (!loading) {
            loading = true;

            if (isViewAttached()) {
                getView().showLoading(true);
            }

            // Makes the same page-1, 30-item request as loadPage, but the response passes through
            // RefreshInfoAction and is mapped with RefreshTopicsMapper.
            Observable<List<Topic>> topics = RestfulRequestHolder
                    .getInstance(getContext()).queryTopics(LoginSettings.getLoginUser().getUserId(), 1, 30)
                    .doOnNext(RefreshInfoAction.create(this))
                    .map(RefreshTopicsMapper.instance());

            Observable<JSONObject> dailyTips = RestfulRequestHolder.getInstance(getContext()).queryDailyTips();

            // zip pairs the topics list with the daily-tips response, so nothing reaches
            // onDataLoaded until both arrive, and an error from either ends in onError.
            addSubscription(Observable.zip(topics, dailyTips, TopicsZipper.create(this))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(
                            DataLoadedAction.create(this),
                            ErrorHandlerAction.create(this),
                            ClearLoadingFlagOnZipAction.create(this)
                    )
            );
        }
    }

    static final String MAP_KEY_TOPICS = "map_key_topics";

    /**
     * Refresh failures are always reported as first-page errors. loading is cleared here because
     * onCompleted does not run after an error.
     */
    void onError(Throwable throwable) {
        loading = false;
        hasNext = true;
        if (isViewAttached()) {
            getView().onError(throwable, true);
        }
    }

    void onDataLoaded(Map<String, List<Topic>> datas) {

        List<Topic> topics = datas.get(MAP_KEY_TOPICS);

        // Refresh resets paging, so the next loadNextPage asks for page 2.
        page = 1;
        showTopics(1, topics);
    }

    final void onPageLoaded(int page, List<Topic> newTopics) {
        this.page = page;
        showTopics(page, newTopics);
    }

    static List<Topic> parseTopics(JSONObject response) {
        return Topic.listFromJson(response.optJSONArray("topics"));
    }

    /**
     * Any nonzero has_next means more pages remain; a missing key reads as 0 and stops paging.
     */
    final void readHasNext(JSONObject response) {
        hasNext = response.optInt("has_next") != 0;
    }

    static List<Topic> parseRefreshTopics(JSONObject response) {
        return Topic.listFromJson(response.optJSONArray("topics"));
    }

    final void readRefreshHasNext(JSONObject response) {
        hasNext = response.optInt("has_next") != 0;
    }

    final void clearLoadingFlag() {
        loading = false;
    }

    final void clearLoadingFlagAfterZip() {
        loading = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Result from a topic screen: its follow state is copied onto the item at
            // extra_position only if the ids match, so a shifted list never gets the state on the
            // wrong topic. The position counts the placeholder at index 0. Only the model changes;
            // the view is not notified here.
            if (requestCode == 10) {
                if (data != null) {
                    Topic topic = data.getParcelableExtra("extra_model");
                    int index = data.getIntExtra("extra_position", 0);
                    if (index < topics.size()) {
                        Topic t = topics.get(index);
                        if (t.getId() == topic.getId()) {
                            t.setFollowed(topic.isFollowed());
                        }
                    }
                }
            } else if (requestCode == 20) {
                if (isViewAttached()) {
                    getView().refreshView();
                }
            }
        }
    }

    public void loadNextPage() {
        // Before any load page is 0, so the first call fetches page 1; after a refresh it fetches
        // page 2.
        loadPage(page + 1);
    }
}
