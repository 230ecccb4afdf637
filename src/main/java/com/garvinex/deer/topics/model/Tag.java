/*
 * Holds a tag with an id, a name and an integer value. It is built from server JSON and passed
 * between Android components as a Parcelable. fromJson fills one tag, listFromJson applies it to
 * each element of an array, and the parcel constructor and writeToParcel move the three fields in
 * one fixed order.
 */
package com.garvinex.deer.topics.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Tag implements Parcelable {
    private int id;
    private String name;
    private int value;

    public Tag() {
    }

    /**
     * Reads the fields in the same order that writeToParcel writes them. Changing one method
     * without the other shifts every later field.
     */
    protected Tag(Parcel in) {
        id = in.readInt();
        name = in.readString();
        value = in.readInt();
    }

    public static Tag fromJson(JSONObject json) {
        Tag tag = new Tag();

        // Missing keys give 0 and an empty string. value is never read from JSON, so parsed tags
        // keep 0.
        tag.setId(json.optInt("id"));
        tag.setName(json.optString("name"));

        return tag;
    }

    public static List<Tag> listFromJson(JSONArray array) {
        List<Tag> tags = new ArrayList<>();

        // A null array gives an empty list. A JSONException stops the loop, and the tags parsed
        // before it are still returned.
        if (array != null) {
            try {
                for (int i = 0; i < array.length(); i++) {
                    tags.add(fromJson(array.getJSONObject(i)));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        return tags;
    }

    public String getName() {
        return name;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(name);
        dest.writeInt(value);
    }

    public static final Creator<Tag> CREATOR = new TagCreator();
}
