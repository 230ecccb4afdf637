/*
 * Loads a lab topic's articles page by page from the REST layer and sends the results, errors and
 * loading state to its view. loadPage builds one Rx chain: HasNextAction records pagination,
 * ArticlesMapFunc parses, and ArticlesAction, ErrorAction and FinishLoadingAction call back into
 * the package-private methods here on the main thread. The inherited loading, hasNext and page
 * fields are shared by those callbacks. The presenter is on the event bus from state restore until
 * destroy, so it can reload after a login.
 */
package com.garvinex.deer.lab.topiccontent;

import android.content.Context;
import android.os.Bundle;

import com.squareup.otto.Subscribe;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.EmptyModel;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topiccontent.presenter.TopicContentPresenter;

import java.util.List;

import org.json.JSONObject;

import rx.android.schedulers.AndroidSchedulers;

public class LabTopicContentPresenter extends TopicContentPresenter {


    public LabTopicContentPresenter(Context context) {
        super(context);
    }

    static List<TopicDetail> parseArticles(JSONObject res) {
        // A response with no "articles" key gives a null array to parseList.
        return TopicDetail.parseList(res.optJSONArray("articles"));
    }


    final void resetLoading() {
        loading = false;
    }

    final void readHasNext(JSONObject result) {
        // A missing key reads as 0, so hasNext is false. For example, "has_next":1 gives true.
        hasNext = result.optInt("has_next") != 0;
    }

    final void onArticlesLoaded(int currentPage, List<TopicDetail> articles) {
        // page advances only on success, so a failed page can be asked for again.
        page = currentPage;
        showArticles(currentPage, articles);
    }

    void handleLoadError(int currentPage, Throwable err) {
        loading = false;
        // hasNext is forced true so another loadPage call can retry after the failure.
        hasNext = true;
        getView().onError(err, currentPage == 1);
    }


    @Override
    protected void loadPage(final int currentPage) {
        // While a request is in flight, further calls are dropped instead of queued.
        if (!loading) {
            loading = true;
            // The full loading indicator is shown only for the first page.
            if (currentPage == 1 && isViewAttached()) {
                getView().showLoading(true);
            }
            // Asks for 30 articles per page for the logged-in user. The JSON steps run off the
            // main thread, and all callbacks run on the main thread.
            addSubscription(
                    RestfulRequestHolder.getInstance(getContext())
                            .queryLabTopicContents(topic.getId(), LoginSettings.getLoginUser().getUserId(), currentPage, 30)
                            .doOnNext(HasNextAction.of(this))
                            .map(ArticlesMapFunc.getInstance())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ArticlesAction.of(this, currentPage), ErrorAction.of(this,currentPage), FinishLoadingAction.of(this))
            );
        }
    }

    @Override
    public void onRestoreState(Bundle savedInstanceState, Bundle persistentState) {
        super.onRestoreState(savedInstanceState, persistentState);
        // Registration here is needed for the @Subscribe onUserLogin to be called. onDestroy
        // undoes it.
        BusProvider.register(this);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        BusProvider.unregister(this);
    }

    @Subscribe
    @Override
    public void onUserLogin(EmptyModel model) {
        // Reloads the topic after a login, since the content depends on the user.
        loadTopic();
        if (getView() != null) {
            getView().showLoginUser();
        }
    }


}
