/*
 * Models one topic from the server: id, texts, counts, follow state, image URIs, tags and a
 * formatted publish date. fromJson turns one JSON object into a Topic, sizes the image URIs from
 * the screen width and takes the first tag as primary. listFromJson applies fromJson across an
 * array and drops entries that are not objects. The Parcel constructor and writeToParcel read and
 * write the fields in exactly the same order, so a Topic can travel in an Intent extra and be
 * rebuilt by TopicCreator.
 */
package com.garvinex.deer.topics.model;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.garvinex.deer.util.DateFormatter;
import com.garvinex.deer.util.AppContext;
import com.garvinex.deer.util.QiniuUtils;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Topic implements Parcelable {
    long id;
    String title;
    String description;
    Tag primaryTag;
    int articleNum;
    int followUserNum;
    boolean followed;

    /**
     * thumbnail, bigImage and recommendImage hold resized image URIs, or Uri.EMPTY when the JSON
     * had no URL. imageUri keeps the raw image_url.
     */
    Uri thumbnail;
    Uri bigImage;
    Uri recommendImage;
    String digest;
    String publishDate;
    Uri imageUri;

    /**
     * Starts empty. fromJson replaces it with the result of Tag.listFromJson, which is never null.
     */
    private List<Tag> tags = new ArrayList<>();

    String type;
    String hint;

    public Topic() {
    }

    /**
     * Mirrors writeToParcel field for field. followed comes last as one byte, and any nonzero byte
     * reads as true.
     */
    protected Topic(Parcel in) {
        id = in.readLong();
        title = in.readString();
        description = in.readString();
        primaryTag = in.readParcelable(Tag.class.getClassLoader());
        articleNum = in.readInt();
        followUserNum = in.readInt();
        thumbnail = in.readParcelable(Uri.class.getClassLoader());
        bigImage = in.readParcelable(Uri.class.getClassLoader());
        recommendImage = in.readParcelable(Uri.class.getClassLoader());
        imageUri = in.readParcelable(Uri.class.getClassLoader());
        tags = in.createTypedArrayList(Tag.CREATOR);
        digest = in.readString();
        publishDate = in.readString();
        type = in.readString();
        hint = in.readString();
        followed = in.readByte() != 0;
    }

    public static Topic fromJson(JSONObject json) {
        // A null object yields null, and listFromJson skips such results.
        if (json == null) {
            return null;
        }

        final Topic topic = new Topic();
        topic.setId(json.optLong("id"));
        topic.setTitle(json.optString("title"));
        topic.setDescription(json.optString("description"));
        topic.setArticleNum(json.optInt("article_num"));
        topic.setFollowUserNum(json.optInt("follow_user_num"));
        // is_followed is an integer flag: any nonzero value means followed, and a missing key
        // reads as 0, which gives false.
        topic.setFollowed(json.optInt("is_followed") != 0);
        topic.setType(json.optString("type"));
        topic.setHint(json.optString("hint"));
        topic.setTags(Tag.listFromJson(json.optJSONArray("tags")));
        // The first tag becomes primaryTag. With no tags it stays null.
        if (topic.getTags() != null && !topic.getTags().isEmpty()) {
            topic.setPrimaryTag(topic.getTags().get(0));
        }

        // One target size with a 4:3 ratio at two thirds of the screen width is used for all three
        // resized images. For example, a 1080-pixel-wide screen gives 720 by 540.
        int imageWidth = AppContext.getScreenWidth() * 2 / 3;
        int imageHeight = imageWidth * 3 / 4;

        String image_url = json.optString("image_url");
        // imageUri is set from the raw string even when it is empty. Only the resized variants
        // fall back to Uri.EMPTY.
        topic.setImageUri(Uri.parse(image_url));
        if (!TextUtils.isEmpty(image_url)) {
            topic.setThumbnail(QiniuUtils.getQiniuThumbnail(image_url, imageWidth, imageHeight));
        } else {
            topic.setThumbnail(Uri.EMPTY);
        }

        String big_image_url = json.optString("big_image_url");
        if (!TextUtils.isEmpty(big_image_url)) {
            topic.setBigImage(QiniuUtils.getQiniuThumbnail(big_image_url, imageWidth, imageHeight));
        } else {
            topic.setBigImage(Uri.EMPTY);
        }

        String recommend_img_url = json.optString("recommend_image_url");
        if (!TextUtils.isEmpty(recommend_img_url)) {
            topic.setRecommendImage(QiniuUtils.getQiniuThumbnail(recommend_img_url, imageWidth, imageHeight));
        } else {
            topic.setRecommendImage(Uri.EMPTY);
        }

        topic.setDigest(json.optString("digest"));

        // publish_at is passed to Date as milliseconds since the epoch. A missing key reads as 0
        // and formats as the epoch's date.
        long publishAt = json.optLong("publish_at");
        topic.setPublishDate(DateFormatter.format("yyyy年MM月dd日", new Date(publishAt)));

        return topic;
    }

    public static List<Topic> listFromJson(JSONArray array) {
        List<Topic> resultList = new ArrayList<>();

        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // optJSONObject returns null for entries that are not objects, and fromJson then
                // returns null, so a bad entry is dropped instead of failing the whole list.
                Topic topic = fromJson(array.optJSONObject(i));

                if (topic != null) {
                    resultList.add(topic);
                }

            }
        }

        return resultList;
    }

    public String getHint() {
        return hint;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setThumbnail(Uri thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setPrimaryTag(Tag primaryTag) {
        this.primaryTag = primaryTag;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public void setTags(List<Tag> tags) {
        this.tags = tags;
    }

    public void setFollowed(boolean followed) {
        this.followed = followed;
    }

    public void setFollowUserNum(int followUserNum) {
        this.followUserNum = followUserNum;
    }

    public void setBigImage(Uri bigImage) {
        this.bigImage = bigImage;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Comparing from the literal side makes a null type return false.
     */
    public boolean isExplore() {
        return "explore".equals(type);
    }

    public long getId() {
        return id;
    }

    public void setRecommendImage(Uri recommendImage) {
        this.recommendImage = recommendImage;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public void setImageUri(Uri imageUri) {
        this.imageUri = imageUri;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public int getArticleNum() {
        return articleNum;
    }

    public void setDigest(String digest) {
        this.digest = digest;
    }

    public int getFollowUserNum() {
        return followUserNum;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public Uri getThumbnail() {
        return thumbnail;
    }

    public Uri getBigImage() {
        return bigImage;
    }

    public Uri getRecommendImage() {
        return recommendImage;
    }

    public Uri getImageUri() {
        return imageUri;
    }

    public boolean isFollowed() {
        return followed;
    }

    public List<Tag> getTags() {
        return tags;
    }

    public String getDescription() {
        return description;
    }

    public String getDigest() {
        return digest;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must follow the read order of the Parcel constructor. tags goes through writeTypedList
        // so that createTypedArrayList can rebuild it with Tag.CREATOR.
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeParcelable(primaryTag, 0);
        dest.writeInt(articleNum);
        dest.writeInt(followUserNum);
        dest.writeParcelable(thumbnail, 0);
        dest.writeParcelable(bigImage, 0);
        dest.writeParcelable(recommendImage, 0);
        dest.writeParcelable(imageUri, 0);
        dest.writeTypedList(tags);
        dest.writeString(digest);
        dest.writeString(publishDate);
        dest.writeString(type);
        dest.writeString(hint);
        // followed is written as a byte, 1 for true and 0 for false, matching the readByte in the
        // constructor.
        dest.writeByte((byte) (followed ? 1 : 0));
    }

    public static final Creator<Topic> CREATOR = new TopicCreator();
}
