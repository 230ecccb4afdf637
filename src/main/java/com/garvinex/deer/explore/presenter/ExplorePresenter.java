/*
 * Keeps the explore feed's state: at most one topic shown ahead of paged articles, an optional ad
 * entry and like counts. loadPage builds an Rx chain from the request helper and the one-method
 * classes in this package. Page 1 zips the topic and article requests, later pages load articles
 * only, and results arrive on the main thread through onPageLoaded, onLoadError or onLoadFinished.
 * Either of the last two must clear loading, or every later loadPage returns early.
 */
package com.garvinex.deer.explore.presenter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.base.ChangeType;
import com.garvinex.deer.bus.BusProvider;
import com.garvinex.deer.model.TopicModel;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.util.LoginSettings;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.explore.view.ExploreView;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.restful.RestfulRequestHolder;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class ExplorePresenter extends BasePresenter<ExploreView> {
    /**
     * Holds at most one topic, since setTopic clears the list before adding; offsetFor counts
     * these rows.
     */
    private List<Topic> topics = new ArrayList<Topic>();
    /**
     * Indexes here are the ones the view and activity results use, before offsetFor adds the topic
     * rows.
     */
    private List<TopicDetail> articles = new ArrayList<TopicDetail>();
    private int page;//The actual page loaded
    /**
     * filterPage runs after parseHasNext in the chain, so its value is the one kept.
     */
    private boolean hasNext = false;
    /**
     * Set by loadPage and cleared by onLoadError or onLoadFinished.
     */
    private boolean loading = false;
    /**
     * Counts pages left empty after removing duplicates; only page 1 resets it, a non-empty page
     * does not.
     */
    private int emptyCount = 0;
    private int maxEmptyCount = 2;
    private TopicDetail adArticle;
    /**
     * Article index where the ad goes on page 1; values of 0 or below disable it, and a page 1
     * with fewer articles goes without it.
     */
    private int adPosition = -1;

    public ExplorePresenter(Context context) {
        super(context);
    }

    public List<Topic> getTopics() {
        return topics;
    }

    public List<TopicDetail> getArticles() {
        return articles;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean hasNextPage() {
        return hasNext;
    }

    public Observable<Topic> loadTopics() {
        return RestfulRequestHolder.getInstance(getContext())
                .queryExploreTopics()
                .map(TopicsParseFunc.getInstance())
                .map(FirstTopicFunc.getInstance());
    }

    static Topic firstTopic(List<Topic> data) {
        return ((data != null && (!data.isEmpty())) ? data.get(0) : null);
    }

    public void refresh() {
        loadPage(1);
    }

    public void loadNextPage() {
        loadPage(page + 1);
    }

    /**
     * The request sends only the user id; page only decides how filterPage treats the result.
     */
    public Observable<List<TopicDetail>> loadArticles(int page) {
        return RestfulRequestHolder.getInstance(getContext())
                .getRandomArticles(LoginSettings.getLoginUser().getUserId())
                .doOnNext(HasNextAction.create(this))
                .map(ArticlesParseFunc.getInstance())
                .map(PageFilterFunc.create(this, page));
    }

    /**
     * Zip step for page 1: stores the topic and passes the articles through unchanged.
     */
    List<TopicDetail> attachTopic(Topic topic, List<TopicDetail> data) {
        setTopic(topic);
        return data;
    }

    private void setTopic(Topic topic) {
        topics.clear();
        if (topic != null) {
            topics.add(topic);
        }
    }

    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {
    }

    /**
     * Clears loading here because onLoadFinished does not run after an error; a failed later page
     * keeps the list already shown.
     */
    void onLoadError(int page, Throwable t) {
        loading = false;
        if (isViewAttached()) {
            getView().onError(t, page == 1);
            getView().showEmptyView(articles.size() == 0);
        }
    }

    void onLoadFinished() {
        loading = false;
    }

    /**
     * Records page so that loadNextPage continues from it. Example: adPosition 3 with 10 articles
     * puts the ad at index 3, giving 11 entries; with 2 articles the ad is left out.
     */
    private void onArticlesLoaded(int page, List<TopicDetail> data) {
        this.page = page;
        if (page == 1) {
            articles.clear();
            articles.addAll(data);
            if (adArticle != null && adPosition > 0 && adPosition <= articles.size())
                articles.add(adPosition, adArticle);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.DataSetChanged, 0, 0);
                getView().showEmptyView(articles.size() == 0);
            }
        } else {
            int offset = articles.size();
            articles.addAll(data);
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemRangeInsert,
                        offset, data.size());
                getView().showEmptyView(articles.size() == 0);
            }
        }
    }

    /**
     * With one topic row, article 3 is view position 4.
     */
    public int offsetFor(int offset) {
        return topics.size() + offset;
    }

    static void ignoreResponse(JSONObject response) {
    }

    static List<TopicDetail> parseArticles(JSONObject json) {
        // optJSONArray gives null when the key is missing.
        return TopicDetail.parseList(json.optJSONArray("articles"));
    }

    /**
     * Changes the passed list in place, before observeOn. Page 1 resets emptyCount and allows a
     * next page only if it is non-empty; later pages drop articles already held, matched by
     * equals.
     */
    List<TopicDetail> filterPage(int page, List<TopicDetail> articles) {
        if (page == 1) {
            emptyCount = 0;
            hasNext = articles.size() != 0;
        } else {
            for (int i = 0; i < articles.size(); i++) {
                if (this.articles.contains(articles.get(i))) {
                    articles.remove(i);
                    i--;
                }
            }
            // Only the first page 2 after a splash start counts, because the flag is cleared here.
            // The stored counter rises by one, and a footer entry goes first when it reaches 1, 2
            // or 5. like() moves the counter to 6 or more, which ends these footers.
            if (page == 2 && LoginSettings.isStartFromSplash()) {
                LoginSettings.setStartFromSplash(false);
                int loadMoreCount = LoginSettings.getExploreLoadMoreCount();
                loadMoreCount++;
                LoginSettings.setExploreLoadMoreCount(loadMoreCount);
                if(loadMoreCount == 1 || loadMoreCount == 2 || loadMoreCount == 5){
                    articles.add(0, createFooterArticle());
                }
            }

            //去重后为空的页数达到上限时不再加载
            if (articles.size() == 0) {
                emptyCount++;
            }
            // With maxEmptyCount 2, the first empty page leaves paging on and the second turns
            // hasNext false. A page holding only the footer entry is not empty.
            hasNext = emptyCount < maxEmptyCount;
        }
        return articles;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Code 30 brings an article back from its detail screen; code 21 carries an ExploreAction
        // to replay.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 30) {
                if (data != null) {
                    TopicDetail article = data.getParcelableExtra("extra_model");
                    // An article index, not counting topic rows; 0 when missing.
                    int position = data.getIntExtra("extra_position", 0);
                    ActionType action = (ActionType) data.getSerializableExtra("extra_action");
                    if (action == ActionType.DELETE) {
                        // The id check makes a stale position remove nothing.
                        if (position < articles.size()) {
                            TopicDetail current = articles.get(position);
                            if (current.getId() == article.getId()) {
                                articles.remove(position);
                                if (isViewAttached()) {
                                    // The view adds the topic rows in front.
                                    getView().onItemsChanged(ChangeType.ItemRemoved,
                                            position, 0);
                                }
                            }
                        }
                    } else {
                        // Other actions copy the like state and counts onto the held article in
                        // place.
                        if (position < articles.size()) {
                            TopicDetail current = articles.get(position);
                            if (current.getId() == article.getId()) {
                                current.setUped(article.isUped());
                                current.setUpUserNum(article.getUpUserNum());
                                current.setCommentNum(article.getCommentNum());
                            }
                        }
                    }
                }
            } else if (requestCode == 21) {
                if (data != null) {
                    handleAction(data);
                }
            }
        }
    }

    /**
     * Reads the same keys that like() puts in its login bundle.
     */
    private void handleAction(Intent intent) {
        ExploreAction action = (ExploreAction) intent.getSerializableExtra("extra_action");
        switch (action) {
            case LIKE:
                TopicDetail article = intent.getParcelableExtra("extra_model");
                like(article);
                break;
            default:
                break;
        }
    }

    /**
     * Every call moves the load-more counter to at least 6: 2 becomes 6, and 7 becomes 8. An
     * article that is not visible or is already liked gets no further change.
     */
    public void like(TopicDetail article){
        int loadMoreCount = LoginSettings.getExploreLoadMoreCount();
        if(loadMoreCount >= 5){
            loadMoreCount++;
            LoginSettings.setExploreLoadMoreCount(loadMoreCount);
        } else {
            LoginSettings.setExploreLoadMoreCount(6);
        }

        if (article.isVisible()) {
            if (!article.isUped()) {
                LoginUser loginUser = LoginSettings.getLoginUser();
                /* Check user login state */
                if (!loginUser.isLoggedIn()) {
                    Bundle requestData = new Bundle();
                    requestData.putSerializable("extra_action", ExploreAction.LIKE);
                    requestData.putParcelable("extra_model", article);
                    getView().startLoginActivity(requestData);
                } else {
                    // Optimistic update: the count and flag change first, and LikeErrorAction
                    // undoes them if the request fails.
                    article.setUpUserNum(article.getUpUserNum() + 1);
                    article.setUped(true);
                    int index = articles.indexOf(article);
                    updateArticleAt(article, index);
                    addSubscription(RestfulRequestHolder.getInstance(getContext())
                            .like(article.getId(), loginUser.getUserId())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(IgnoreResponseAction.getInstance(),
                                    LikeErrorAction.create(this, article)));
                }
            }
        }
    }

    /**
     * indexOf finds the held copy by equals.
     */
    void onLikeError(TopicDetail article, Throwable t) {
        article.setUpUserNum(article.getUpUserNum() - 1);
        article.setUped(false);
        int position = articles.indexOf(article);
        updateArticleAt(article, position);
    }

    /**
     * Copies onto the held element, which may be a different object equal to article, such as one
     * from an intent; index -1 does nothing. A liked article is also marked top.
     */
    private void updateArticleAt(TopicDetail article, int index) {
        if (index >= 0) {
            TopicDetail current = articles.get(index);
            current.setUped(article.isUped());
            current.setUpUserNum(article.getUpUserNum());
            if (current.isUped()) {
                current.setTop(true);
            }
            if (isViewAttached()) {
                getView().onItemsChanged(ChangeType.ItemChanged, index, 0);
            }
            BusProvider.getBus().post(new TopicModel(current));
        }
    }

    void onPageLoaded(int page, List<TopicDetail> data) {
        onArticlesLoaded(page, data);
    }

    /**
     * A missing has_next reads as 0.
     */
    void parseHasNext(JSONObject response) {
        hasNext = response.optInt("has_next") != 0;
    }

    static List<Topic> parseTopics(JSONObject json) {
        return Topic.listFromJson(json.optJSONArray("topics"));
    }

    /**
     * Runs on each loadPage. A missing or non-numeric position throws NumberFormatException and
     * clears both ad fields. A position of 0 or below keeps any earlier adArticle, which
     * onArticlesLoaded then skips. The web address goes in the summary field.
     */
    public void loadAdConfig(){
        MobclickAgent.updateOnlineConfig(getContext());
        String adString = MobclickAgent.getConfigParams(getContext(), "explore_activity_ad_position");
        try{
            adPosition = Integer.parseInt(adString);
            if(adPosition > 0){
                String adTitle = MobclickAgent.getConfigParams(getContext(), "explore_activity_ad_title");
                String adDesc = MobclickAgent.getConfigParams(getContext(), "explore_activity_ad_desc");
                String adImgString = MobclickAgent.getConfigParams(getContext(), "explore_activity_ad_img");
                String adWebUrl = MobclickAgent.getConfigParams(getContext(), "explore_activity_ad_web_rul");
                adArticle = new TopicDetail();
                adArticle.setTitle(adTitle);
                adArticle.setContent(adDesc);
                adArticle.setHidden(true);
                ImageInfo cover = ImageInfo.parseFromName(adImgString);
                adArticle.setCover(cover);
                adArticle.setSummary(adWebUrl);
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
            adPosition = -1;
            adArticle = null;
        }
    }

    /**
     * Marked only by the deleted flag; filterPage places it first on page 2.
     */
    public TopicDetail createFooterArticle() {
        TopicDetail article = new TopicDetail();
        article.setDeleted(true);
        return article;
    }

    /**
     * A call made while loading only shows the page 1 spinner and returns. On page 1, zip emits
     * once both requests succeed, and an error in either reaches onLoadError.
     */
    public void loadPage(int page) {
        loadAdConfig();
        if (loading) {
            if (page == 1) {
                if (isViewAttached()) {
                    getView().showLoading(true);
                }
            }
            return;
        }
        loading = true;
        if (page == 1) {
            if (isViewAttached()) {
                getView().showLoading(true);
            }
        }
        Observable<List<TopicDetail>> observable;
        if (page == 1) {
            observable = Observable.zip(loadTopics(), loadArticles(page),
                    TopicArticlesZipFunc.create(this));
        } else {
            observable = loadArticles(page);
        }
        addSubscription(observable.observeOn(AndroidSchedulers.mainThread())
                .subscribe(PageLoadAction.create(this, page),
                        PageErrorAction.create(this, page),
                        LoadFinishedAction.create(this)));
    }
}
