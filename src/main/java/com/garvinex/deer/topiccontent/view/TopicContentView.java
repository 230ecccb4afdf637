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
     * 显示加载中...
     */
    void showLoading();

    /**
     * 隐藏加载中...
     */
    void hideLoading();

    /**
     * 显示话题数据为空，没有文章数据
     */
    void showEmpty();

    /**
     * 显示请求失败
     */
    void showError();

    /**
     * 显示举报成功
     */
    void showPublishSuccess();

    /**
     * Takes the size before the change and the number of items inserted.
     */
    void onRangeChanged(int oldSize, int insertCount);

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
     * 从保存的状态数据中恢复界面状态
     *
     * @param savedInstanceState 保存的状态数据
     */
    void restoreState(Bundle savedInstanceState);
}
