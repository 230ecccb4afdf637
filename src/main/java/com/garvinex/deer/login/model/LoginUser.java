/*
 * Holds a user's profile: id, name, avatar URL, sign, three counts and an optional Platform.
 * fromJson and listFromJson build instances from server JSON, while writeToParcel and the Parcel
 * constructor carry them between components in one shared field order. Equality and hash rest on
 * the user id alone, and a positive id counts as logged in.
 */
package com.garvinex.deer.login.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.drarivo.share.Platform;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class LoginUser implements Parcelable {

    /**
     * Travels through parcels as its enum ordinal, or -1 for null; no JSON key or setter here
     * assigns it.
     */
    private Platform platform;
    private int userId;
    private String username;
    private String avatarUrl;
    private int articleNum;
    private String sign;
    private int followTopicNum;
    private int upArticleNum;

    /**
     * Returns null for null input; absent keys give 0 for numbers and the empty string for text,
     * as optInt and optString do.
     */
    public static LoginUser fromJson(JSONObject json) {

        if (json == null) {
            return null;
        }

        LoginUser user = new LoginUser();
        user.setUserId(json.optInt("id"));
        user.setUsername(json.optString("username"));
        user.setAvatarUrl(json.optString("avatar_url"));
        user.setSign(json.optString("sign"));
        user.setArticleNum(json.optInt("article_num"));
        user.setFollowTopicNum(json.optInt("follow_topic_num"));
        user.setUpArticleNum(json.optInt("up_article_num"));

        return user;
    }

    /**
     * Never returns null: a null array gives an empty list, and entries that are not JSON objects
     * are dropped, since optJSONObject yields null and fromJson then returns null.
     */
    public static List<LoginUser> listFromJson(JSONArray jsonArray) {
        List<LoginUser> items = new ArrayList<LoginUser>();
        if (jsonArray != null) {
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject json = jsonArray.optJSONObject(i);
                LoginUser item = fromJson(json);

                if (item != null) {
                    items.add(item);
                }

            }
        }
        return items;
    }

    public LoginUser() {

    }

    /**
     * Must read fields in exactly the order writeToParcel writes them; sign comes before
     * articleNum in both, unlike the field declarations.
     */
    protected LoginUser(Parcel in) {
        int tmpPlatform = in.readInt();
        // -1 marks a null platform; any other value is an ordinal, so reordering Platform's
        // constants would change which constant an existing parcel restores.
        this.platform = tmpPlatform == -1 ? null : Platform.values()[tmpPlatform];
        this.userId = in.readInt();
        this.username = in.readString();
        this.avatarUrl = in.readString();
        this.sign = in.readString();
        this.articleNum = in.readInt();
        this.followTopicNum = in.readInt();
        this.upArticleNum = in.readInt();
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }

    public void setArticleNum(int articleNum) {
        this.articleNum = articleNum;
    }

    public void setAvatarUrl(String avatarUrl) {
        this.avatarUrl = avatarUrl;
    }

    public String getAvatarUrl() {
        return avatarUrl;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }

    public void setFollowTopicNum(int followTopicNum) {
        this.followTopicNum = followTopicNum;
    }

    public void setUpArticleNum(int upArticleNum) {
        this.upArticleNum = upArticleNum;
    }

    /**
     * Example: fromJson on an object without "id" gives userId 0, so this is false; an id of 7
     * makes it true.
     */
    public boolean isLoggedIn() {
        return userId > 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Adding a field means writing it here and reading it at the same position in the Parcel
     * constructor.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.platform == null ? -1 : this.platform.ordinal());
        dest.writeInt(this.userId);
        dest.writeString(this.username);
        dest.writeString(this.avatarUrl);
        dest.writeString(this.sign);
        dest.writeInt(this.articleNum);
        dest.writeInt(this.followTopicNum);
        dest.writeInt(this.upArticleNum);
    }

    public String getSign() {
        return sign;
    }

    /**
     * Android finds the creator through this public static field named CREATOR; LoginUserCreator
     * rebuilds instances via the Parcel constructor.
     */
    public static final Creator<LoginUser> CREATOR = new LoginUserCreator();

    @Override
    public boolean equals(Object o) {
        // Two users with the same id are equal even when names or counts differ, so sets and maps
        // keep one entry per id.
        return (o instanceof LoginUser) && this.getUserId() == ((LoginUser) o).getUserId();
    }

    @Override
    public int hashCode() {
        // Matches equals: equal ids always give equal hashes.
        return getUserId();
    }

    public int getArticleNum() {
        return articleNum;
    }

    public int getFollowTopicNum() {
        return followTopicNum;
    }

    public int getUpArticleNum() {
        return upArticleNum;
    }
}
