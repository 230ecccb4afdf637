/*
 * Holds one comment read from JSON and moves it between screens as a Parcelable. parse builds a
 * comment and, recursively, the comment it answers, and parseList turns an array into a list.
 * writeToParcel and the Parcel constructor handle the fields in one fixed order, so they must
 * change together. Equality and hashing use only the id.
 */
package com.garvinex.deer.contentdetail.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import com.garvinex.deer.util.DateFormatter;
import com.garvinex.deer.login.model.LoginUser;

import org.json.JSONArray;
import org.json.JSONObject;

public class CommentModel implements Parcelable {

    private long      id;
    private String    content;
    private String    createdAt;
    private LoginUser author;
    /**
     * The comment this one replies to. It may have a parent of its own, so the chain can run
     * several levels deep.
     */
    private CommentModel parentComment;

    public CommentModel() {
    }

    public static final Creator<CommentModel> CREATOR = new CommentModelCreator();

    /**
     * Reads id, content, createdAt, author and parentComment, the order writeToParcel writes them.
     * A mismatch would shift every later field.
     */
    protected CommentModel(Parcel in) {
        id = in.readLong();
        content = in.readString();
        createdAt = in.readString();
        author = in.readParcelable(LoginUser.class.getClassLoader());
        parentComment = in.readParcelable(CommentModel.class.getClassLoader());
    }

    public static CommentModel parse(JSONObject object) {
        if (object == null) {
            return null;
        }
        CommentModel comment = new CommentModel();
        comment.setId(object.optLong("id"));
        comment.setContent(object.optString("content"));
        // created_at is read as a number (0 when absent) and stored already formatted as a string.
        comment.setCreatedAt(DateFormatter.format(object.optLong("created_at")));
        comment.setAuthor(LoginUser.fromJson(object.optJSONObject("author")));
        // Recurses on the parent object. The chain ends when parent_comment is missing, because
        // optJSONObject then gives null and parse returns null for it.
        comment.setParentComment(
            parse(object.optJSONObject("parent_comment")));
        return comment;
    }

    public static List<CommentModel> parseList(JSONArray array) {
        List<CommentModel> list = new ArrayList<>();
        if (array != null) {
            for (int i = 0; i < array.length(); i++) {
                // An entry that is not a JSON object comes back as null and is skipped, so the
                // list can be shorter than the array.
                CommentModel comment = parse(array.optJSONObject(i));
                if (comment != null) {
                    list.add(comment);
                }
            }
        }
        return list;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setParentComment(CommentModel parentComment) {
        this.parentComment = parentComment;
    }

    public void setAuthor(LoginUser author) {
        this.author = author;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContent() {
        return content;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public LoginUser getAuthor() {
        return author;
    }

    @Override
    public boolean equals(Object o) {
        // The id alone: a parcelled or reloaded copy equals the comment it was made from.
        return o instanceof CommentModel && id == ((CommentModel) o).getId();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low ones, in line with equals on id. For example, id
        // 4294967296 (1 << 32) gives 1.
        return (int) (id ^ (id >>> 32));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public CommentModel getParentComment() {
        return parentComment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(content);
        dest.writeString(createdAt);
        dest.writeParcelable(author, 0);
        dest.writeParcelable(parentComment, flags);
    }
}
