/*
 * Represents one notification parsed from server JSON and carries it between Android components as
 * a Parcelable. fromJson builds an entry only for the four accepted type strings, and listFromJson
 * drops rejected entries, so parsed lists hold no nulls. Nested user, comment and article objects
 * are parsed by their own classes, and the time is turned into display text at parse time.
 * writeToParcel and the Parcel constructor must keep the same field order, because Parcel reads
 * are positional.
 */
package com.garvinex.deer.notification.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.garvinex.deer.util.DateFormatter;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.topiccontent.model.TopicDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class NotificationMessage implements Parcelable {

  private long messageId;
  private String type;
  private LoginUser sourceUser;
  private CommentModel comment;
  private TopicDetail article;
  private String content;
  private String linkUrl;
  private boolean read = false;
  /**
   * Holds display text from DateFormatter, not a raw timestamp, so the parcel also carries the
   * formatted string.
   */
  private String time;

  public NotificationMessage() {

  }

  /**
   * Reads in exactly the order writeToParcel writes; reordering one without the other shifts every
   * later read onto the wrong field.
   */
  protected NotificationMessage(Parcel in) {
    messageId = in.readLong();
    type = in.readString();
    sourceUser = in.readParcelable(LoginUser.class.getClassLoader());
    comment = in.readParcelable(CommentModel.class.getClassLoader());
    article = in.readParcelable(TopicDetail.class.getClassLoader());
    content = in.readString();
    linkUrl = in.readString();
    read = in.readByte() != 0;
    time = in.readString();
  }

  public void setMessageId(long messageId) {
    this.messageId = messageId;
  }

  public void setComment(CommentModel comment) {
    this.comment = comment;
  }

  public void setSourceUser(LoginUser sourceUser) {
    this.sourceUser = sourceUser;
  }

  public void setArticle(TopicDetail article) {
    this.article = article;
  }

  public void setType(String type) {
    this.type = type;
  }

  public void setRead(boolean read) {
    this.read = read;
  }

  public LoginUser getSourceUser() {
    return sourceUser;
  }


  public String getType() {
    return type;
  }

  public void setContent(String content) {
    this.content = content;
  }

  public CommentModel getComment() {
    return comment;
  }

  public void setLinkUrl(String linkUrl) {
    this.linkUrl = linkUrl;
  }

  public TopicDetail getArticle() {
    return article;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public String getContent() {
    return content;
  }

  public String getLinkUrl() {
    return linkUrl;
  }

  public boolean isRead() {
    return read;
  }

  public String getTime() {
    return time;
  }

  /**
   * Returns null for a null object or a type outside the accepted four. Missing fields fall back
   * to optString's empty string and optLong's 0, so only the type decides whether an entry exists:
   * {"type":"system"} yields an entry with id 0 and empty content.
   */
  public static NotificationMessage fromJson(JSONObject json) {
    if (json != null) {
      String type = json.optString("type");

      if (isValidType(type)) {
        NotificationMessage message = new NotificationMessage();
        message.setMessageId(json.optLong("id"));
        message.setType(type);
        message.setContent(json.optString("content"));
        message.setLinkUrl(json.optString("link_url"));
        message.setSourceUser(LoginUser.fromJson(json.optJSONObject("source_user")));
        message.setComment(CommentModel.parse(json.optJSONObject("comment")));
        message.setArticle(TopicDetail.parse(json.optJSONObject("article")));
        // Any nonzero is_read counts as read; a missing key gives 0, so the entry stays unread.
        message.setRead(json.optInt("is_read") != 0);
        message.setTime(DateFormatter.formatTime(json.optLong("time")));
        return message;
      }
    }

    return null;
  }

  /**
   * Never returns null: a null array gives an empty list, and because rejected elements are
   * skipped, result indexes may not match array indexes.
   */
  public static List<NotificationMessage> listFromJson(JSONArray jsonArray) {
    List<NotificationMessage> messages = new ArrayList<>();

    if (jsonArray != null) {
      for (int i = 0; i < jsonArray.length(); i++) {
        NotificationMessage message = fromJson(jsonArray.optJSONObject(i));
        if (message != null) {
          messages.add(message);
        }
      }
    }

    return messages;
  }

  /**
   * Matches exactly four type strings; the empty string optString returns for a missing key is
   * rejected.
   */
  public static boolean isValidType(String type) {
    return type.equals("comment_article") || type.equals("up_article") || type.equals("reply_comment") || type.equals("system");
  }

  @Override
  public int describeContents() {
    return 0;
  }

  @Override
  public void writeToParcel(Parcel dest, int flags) {
    dest.writeLong(messageId);
    dest.writeString(type);
    dest.writeParcelable(sourceUser, 0);
    dest.writeParcelable(comment, 0);
    dest.writeParcelable(article, 0);
    dest.writeString(content);
    dest.writeString(linkUrl);
    // Written as a single byte, 1 for read and 0 otherwise, matching readByte() != 0 in the Parcel
    // constructor.
    dest.writeByte((byte) (read ? 1 : 0));
    dest.writeString(time);
  }

  public static final Parcelable.Creator<NotificationMessage> CREATOR = new NotificationMessageCreator();
}
