/*
 * Holds the article fields that are sent when publishing: topic id, link, title, content, price,
 * brand and extra description. All of them except price are plain setters and getters. setPrice
 * checks and normalizes its input before storing it. A decimal input is reformatted to at most two
 * fraction digits. A whole number is kept exactly as typed. The presenter fills the draft just
 * before the request and passes its getters' values to the publish call.
 */
package com.garvinex.deer.publish.model;

import android.text.TextUtils;

import java.text.DecimalFormat;

/**
 * Fields of one article for publishing. The price stays null unless a positive value was set.
 */
public class PublishDraft {

    private long topicId;
    private String linkUrl;
    private String title;
    private String content;
    private String price;
    private String brand;
    private String otherDesc;
    /**
     * Pattern with no required integer digits and at most two fraction digits, e.g. 3.456 formats
     * as 3.46 and 12.5 as 12.5.
     */
    private DecimalFormat priceFormat = new DecimalFormat(".##");

    public PublishDraft(){

    }

    public long getTopicId() {
        return topicId;
    }

    public void setTopicId(long topicId) {
        this.topicId = topicId;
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

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    /**
     * Zero, negative, empty or unparseable input leaves the previous price as it was.
     */
    public void setPrice(String priceStr) {
        // A null or empty string skips parsing and keeps the current price.
        if (!TextUtils.isEmpty(priceStr)) {
            try {
                // 小数最多保留小数点后2位
                if (priceStr.contains(".")) {
                    double priceDouble = Double.parseDouble(priceStr);
                    if (priceDouble > 0) {
                        this.price = priceFormat.format(priceDouble);
                    }
                } else {
                    // Input too large for an int, e.g. "99999999999", throws
                    // NumberFormatException; the catch below swallows it and keeps the old price.
                    int price = Integer.parseInt(priceStr);
                    if (price > 0) {
                        this.price = priceStr;
                    }
                }
            } catch (Exception e) {
            }
        }
    }

    public String getPrice() {
        return this.price;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getBrand() {
        return brand;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public String getOtherDesc() {
        return otherDesc;
    }
}
