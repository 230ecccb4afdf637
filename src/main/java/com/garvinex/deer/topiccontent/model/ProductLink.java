/*
 * Holds one product link of a topic (image URL, link URL, title, description and price, all
 * strings). `parse` builds one from a JSON object and `parseList` builds them from an array. It is
 * passed between Android components as a `Parcelable`: the parcel constructor reads the fields in
 * the order `writeToParcel` writes them, and `CREATOR` hands unparcelling to `ProductLinkCreator`.
 */
package com.garvinex.deer.topiccontent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class ProductLink implements Parcelable {

    private String imageUrl;
    private String linkUrl;
    private String title;
    private String description;
    private String price;

    /**
     * Expects a non-null object. A missing key leaves its field as the empty string that
     * `optString` returns, not null.
     */
    public static ProductLink parse(JSONObject object) {
        ProductLink link = new ProductLink();
        link.setImageUrl(object.optString("image_url"));
        link.setLinkUrl(object.optString("link_url"));
        link.setTitle(object.optString("title"));
        link.setDescription(object.optString("description"));
        link.setPrice(object.optString("price"));
        return link;
    }

    /**
     * Always returns a list, which is empty for a null array. If anything in the loop throws, the
     * stack trace is printed and the links read so far are returned.
     */
    public static List<ProductLink> parseList(JSONArray jsonArray){
        List<ProductLink> productLinks = new ArrayList<>();
        if(jsonArray == null) return productLinks;

        try {
            for (int i = 0; i < jsonArray.length(); i++) {
                // optJSONObject gives null for an entry that is not an object; such entries are
                // skipped and the later links are kept.
                JSONObject jsonObject = jsonArray.optJSONObject(i);
                if (jsonObject != null) productLinks.add(parse(jsonObject));
            }
        } catch (Exception e){
            e.printStackTrace();
        }
        return productLinks;
    }

    public ProductLink() {
    }

    /**
     * Must read the five strings in exactly the order `writeToParcel` writes them, or the fields
     * come back swapped.
     */
    protected ProductLink(Parcel in) {
        imageUrl = in.readString();
        linkUrl = in.readString();
        title = in.readString();
        description = in.readString();
        price = in.readString();
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public String getLinkUrl() {
        return linkUrl;
    }

    public void setLinkUrl(String linkUrl) {
        this.linkUrl = linkUrl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(imageUrl);
        dest.writeString(linkUrl);
        dest.writeString(title);
        dest.writeString(description);
        dest.writeString(price);
    }

    /**
     * Android finds this field by name to rebuild links from a parcel.
     */
    public static final Creator<ProductLink> CREATOR = new ProductLinkCreator();
}
