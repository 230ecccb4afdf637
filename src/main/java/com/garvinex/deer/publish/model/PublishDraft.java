package com.garvinex.deer.publish.model;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Fields of one article for publishing. The rating stays null unless a positive value was set.
 */
public class PublishDraft {

    private long id;
    private String topicName;
    private String title;
    private String content;
    private String rating;
    private String link;
    private String source;
    /**
     * Keeps at most two fraction digits and drops trailing zeros, e.g. 3.14159 becomes "3.14" and
     * 3.0 becomes "3".
     */
    private DecimalFormat ratioFormat = new DecimalFormat(".##");

    public PublishDraft(){

    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    public String getTopicName() {
        return topicName;
    }

    /**
     * Zero, negative, empty or unparseable input leaves the previous rating as it was.
     */
    public void setRating(String ratingStr) {
        if (!TextUtils.isEmpty(ratingStr)) {
            try {
                // 小数最多保留小数点后2位
                if (ratingStr.contains(".")) {
                    double ratingDouble = Double.parseDouble(ratingStr);
                    if (ratingDouble > 0) {
                        this.rating = ratioFormat.format(ratingDouble);
                    }
                } else {
                    int rating = Integer.parseInt(ratingStr);
                    if (rating > 0) {
                        // Whole numbers are stored as typed, e.g. "8".
                        this.rating = ratingStr;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public String getRating() {
        return this.rating;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public String getLink() {
        return link;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }
}
