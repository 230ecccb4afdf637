package com.garvinex.deer.topiccontent.view;

import android.os.Bundle;

import com.garvinex.deer.base.ListView;
import com.garvinex.deer.topics.model.Tag;
import com.garvinex.deer.topics.model.Topic;

import java.util.List;

/**
 * Screen contract for a topic's article list, topic info, tags and follow button.
 */
public interface TopicContentView extends ListView {

    /**
     * 话题加载完成，刷新话题信息
     */
    void onTopicLoaded();

    /**
     * 打开文章编辑页
     */
    void openArticleEditor();

    /**
     * 显示话题数据为空，没有文章数据
     */
    void showEmpty();

    /**
     * 显示当前登录用户
     */
    void showLoginUser();

    /**
     * 显示举报成功
     */
    void showReportSuccess();

    /**
     * Takes the topic's follower count and article count.
     */
    void showCounts(int followUserNum, int articleNum);

    /**
     * 显示话题信息
     *
     * @param topic 需要显示的话题信息
     */
    void showTopic(Topic topic);

    /**
     * 显示话题标签
     *
     * @param tags 标签列表
     */
    void showTags(List<Tag> tags);

    /**
     * 设置关注按钮状态
     *
     * @param followed 是否关注
     */
    void setFollowState(boolean followed);

    /**
     * 打开登录页，登录后重放参数中的操作
     *
     * @param args 登录后要重放的操作数据
     */
    void startLogin(Bundle args);
}
