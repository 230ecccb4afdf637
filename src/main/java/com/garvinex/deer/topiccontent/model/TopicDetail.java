/*
 * Builds a topic post from JSON, with the author, topic, images, product links, up users and
 * comments each parsed by their own class. It formats the price into a short string and uses the
 * cover as the only image when no images are given. As a `Parcelable`, the parcel constructor and
 * `writeToParcel` must keep one field order. Equality and hashing use only the id, and visibility
 * combines the hidden and deleted flags.
 */
package com.garvinex.deer.topiccontent.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.image.ImageInfo;
import com.garvinex.deer.login.model.LoginUser;
import com.garvinex.deer.topics.model.Topic;

public class TopicDetail implements Parcelable {

    private long id;
    private String title;
    private String content;
    private String link;
    private int upUserNum;
    private boolean uped;
    private LoginUser author;
    private Topic topic;
    private List<ImageInfo> images;
    private List<ProductLink> links;
    private String price;
    private String brand;
    private String otherDesc;
    private int commentNum;
    /**
     * `parse` never sets `hidden`, `summary`, `deleted` or `top`, so a parsed detail keeps false
     * or null in them until a setter runs.
     */
    private boolean hidden = false;
    private String summary;
    private long publishedAt;
    private ImageInfo cover;
    private List<CommentModel> comments;
    private List<LoginUser> upUsers;
    private boolean deleted = false; //是否已经被删除 true表示已删除

    private boolean top = false; //是否为置顶话题

    /**
     * Returns null only for a null object. Keys are read with org.json `opt*` methods, so a
     * missing key gives 0, false or an empty string instead of throwing. For price it gives NaN,
     * which `formatPrice` turns into an empty string.
     */
    public static TopicDetail parse(JSONObject jsonObject){
        if(jsonObject == null) return null;

        TopicDetail detail = new TopicDetail();
        detail.setId(jsonObject.optLong("id"));
        detail.setTitle(jsonObject.optString("title"));
        detail.setContent(jsonObject.optString("content"));
        detail.setLink(jsonObject.optString("link_url"));
        detail.setUpUserNum(jsonObject.optInt("up_user_num"));
        // `is_uped` arrives as an integer: any non-zero value sets `uped`, and a missing key reads
        // as 0, so false.
        detail.setUped(jsonObject.optInt("is_uped") != 0);
        detail.setAuthor(LoginUser.fromJson(jsonObject.optJSONObject("author")));
        detail.setTopic(Topic.fromJson(jsonObject.optJSONObject("topic")));
        // `images` is read as a string holding a JSON array of image names, not as a `JSONArray`,
        // and `parseImages` decodes it.
        detail.setImages(parseImages(jsonObject.optString("images")));
        detail.setPrice(formatPrice(jsonObject.optDouble("price")));
        detail.setBrand(jsonObject.optString("brand"));
        detail.setOtherDesc(jsonObject.optString("other_desc"));
        detail.setCommentNum(jsonObject.optInt("comment_num"));
        detail.setCover(ImageInfo.parseFromName(jsonObject.optString("image_url")));
        detail.setLinks(ProductLink.parseList(jsonObject.optJSONArray("links")));
        detail.setUpUsers(LoginUser.listFromJson(jsonObject.optJSONArray("up_users")));
        detail.setPublishedAt(jsonObject.optLong("publish_at"));
        detail.setComments(CommentModel.parseList(jsonObject.optJSONArray("comments")));

        // without images, fall back to the cover image
        if(detail.getImages() == null || detail.getImages().isEmpty()){
            // Example: a missing `images` key gives an empty list from `parseImages`, so a
            // non-null cover becomes the single image. A null cover leaves the list empty.
            if(detail.getCover() != null){
                if(detail.getImages() == null) {
                    List<ImageInfo> imageInfoList = new ArrayList<>();
                    imageInfoList.add(detail.getCover());
                    detail.setImages(imageInfoList);
                } else if(detail.getImages().isEmpty()) {
                    detail.getImages().add(detail.getCover());
                }
            }
        }
        return detail;
    }

    /**
     * Formats a price with at most two decimals and no trailing zeros, and 0 or a missing price
     * (NaN) gives an empty string. Examples: 12.0 becomes "12", 12.5 becomes "12.5", 3.25 becomes "3.25".
     */
    public static String formatPrice(double value){
        String price = "";
        if(value == 0 || Double.isNaN(value)) return price;

        // Rounds to at most two decimals under the US locale, so the separator is always a dot for
        // `parseDouble`. The pattern has no required integer digit, so 0.5 formats as ".5", which
        // `parseDouble` still reads.
        double formatValue = Double.parseDouble(new DecimalFormat(".##", DecimalFormatSymbols.getInstance(Locale.US)).format(value));
        // `cents` is the rounded value times 100, truncated to an int. The branches below test its
        // last two digits to choose how many decimals to print.
        int cents = (int)(formatValue * 100);
        // Trace for 12.5: `cents` is 1250 and its last digit is 0, so the else branch divides it
        // to 125. That last digit 5 is non-zero, so the result is "12" + "." + "5".
        if(cents % 10 > 0){
            price = String.valueOf(formatValue);
        } else {
            cents = cents / 10;

            if(cents % 10 > 0){
                price = cents / 10 + "." + cents % 10;
            } else {
                price = String.valueOf(cents / 10);
            }
        }

        return price;
    }

    /**
     * Entries that are not JSON objects get null from `optJSONObject`, so `parse` returns null and
     * they are skipped. A null array gives an empty list.
     */
    public static List<TopicDetail> parseList(JSONArray jsonArray){
        List<TopicDetail> topicDetails = new ArrayList<>();
        if(jsonArray == null) return topicDetails;

        for(int i = 0; i < jsonArray.length(); i++){
            JSONObject jsonObject = jsonArray.optJSONObject(i);
            TopicDetail topicDetail = parse(jsonObject);
            if(topicDetail != null){
                topicDetails.add(topicDetail);
            }
        }
        return topicDetails;
    }

    /**
     * An empty, missing or malformed string makes the `JSONArray` constructor throw, and the
     * exception is swallowed. The result is therefore never null, only empty or holding the images
     * read before the failure.
     */
    public static List<ImageInfo> parseImages(String string){
        List<ImageInfo> images = new ArrayList<>();
        try {
            JSONArray jsonArray = new JSONArray(string);
            for(int i = 0; i < jsonArray.length(); i++){
                String imageName = jsonArray.optString(i);
                ImageInfo imageInfo = ImageInfo.parseFromName(imageName);
                images.add(imageInfo);
            }
        } catch (Exception e){}

        return images;
    }

    public long getPublishedAt() {
        return publishedAt;
    }

    public void setUpUserNum(int upUserNum) {
        this.upUserNum = upUserNum;
    }

    public void setPublishedAt(long publishedAt) {
        this.publishedAt = publishedAt;
    }

    public void setCover(ImageInfo cover) {
        this.cover = cover;
    }

    public void setAuthor(LoginUser author) {
        this.author = author;
    }

    public void setTopic(Topic topic) {
        this.topic = topic;
    }

    public void setSummary(String summary) {
        this.summary = summary;
    }

    public void setComments(List<CommentModel> comments) {
        this.comments = comments;
    }

    public void setHidden(boolean hidden) {
        this.hidden = hidden;
    }

    public List<CommentModel> getComments() {
        return comments;
    }

    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    public void setId(long id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setImages(List<ImageInfo> images) {
        this.images = images;
    }

    public void setUped(boolean uped) {
        this.uped = uped;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setLinks(List<ProductLink> links) {
        this.links = links;
    }

    public void setTop(boolean top) {
        this.top = top;
    }

    public boolean isHidden() {
        return hidden;
    }

    public String getSummary() {
        return summary;
    }

    public void setUpUsers(List<LoginUser> upUsers) {
        this.upUsers = upUsers;
    }

    public void setLink(String link) {
        this.link = link;
    }

    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public long getId() {
        return id;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getTitle() {
        return title;
    }

    public void setBrand(String brand) {
        this.brand = brand;
    }

    public String getContent() {
        return content;
    }

    public void setOtherDesc(String otherDesc) {
        this.otherDesc = otherDesc;
    }

    public int getUpUserNum() {
        return upUserNum;
    }

    public boolean isUped() {
        return uped;
    }

    public LoginUser getAuthor() {
        return author;
    }

    public Topic getTopic() {
        return topic;
    }

    public List<ImageInfo> getImages() {
        return images;
    }

    public String getPrice() {
        return price;
    }

    public String getBrand() {
        return brand;
    }

    public String getOtherDesc() {
        return otherDesc;
    }

    public int getCommentNum() {
        return commentNum;
    }

    public List<ProductLink> getLinks() {
        return links;
    }

    public ImageInfo getCover() {
        return cover;
    }

    public List<LoginUser> getUpUsers() {
        return upUsers;
    }

    public TopicDetail() {
    }

    public boolean isTop() {
        return top;
    }

    public boolean isDeleted() {
        return deleted;
    }

    /**
     * `parse` leaves both flags false, so a freshly parsed detail is visible.
     */
    public boolean isVisible(){
        return !hidden && !deleted;
    }

    /**
     * Reads fields in exactly the order `writeToParcel` writes them. Booleans come back from
     * single bytes, non-zero meaning true, and lists are rebuilt through each element type's
     * `CREATOR`. A new field must go at the same position in both methods.
     */
    protected TopicDetail(Parcel in) {
        id = in.readLong();
        title = in.readString();
        content = in.readString();
        link = in.readString();
        upUserNum = in.readInt();
        uped = in.readByte() != 0;
        author = in.readParcelable(LoginUser.class.getClassLoader());
        topic = in.readParcelable(Topic.class.getClassLoader());
        images = in.createTypedArrayList(ImageInfo.CREATOR);
        links = in.createTypedArrayList(ProductLink.CREATOR);
        price = in.readString();
        brand = in.readString();
        otherDesc = in.readString();
        commentNum = in.readInt();
        cover = in.readParcelable(ImageInfo.class.getClassLoader());
        hidden = in.readByte() != 0;
        summary = in.readString();
        publishedAt = in.readLong();
        comments = in.createTypedArrayList(CommentModel.CREATOR);
        upUsers = in.createTypedArrayList(LoginUser.CREATOR);
        deleted = in.readByte() != 0;
        top = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        // Two details are equal whenever their ids match, whatever their other fields, so list
        // lookups and removals find a topic by id even after its counts change.
        return o instanceof TopicDetail && id == ((TopicDetail) o).getId();
    }

    @Override
    public int hashCode() {
        // Folds the 64-bit id into an int the way `Long.hashCode` does, so equal ids give equal
        // hashes, as `equals` requires.
        return (int) (id ^ (id >>> 32));
    }

    /**
     * Writes booleans as one byte (1 or 0) and nested parcelables with flags 0. This order is the
     * layout the parcel constructor reads back.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeLong(id);
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(link);
        dest.writeInt(upUserNum);
        dest.writeByte(uped ? (byte) 1 : (byte) 0);
        dest.writeParcelable(author, 0);
        dest.writeParcelable(topic, 0);
        dest.writeTypedList(images);
        dest.writeTypedList(links);
        dest.writeString(price);
        dest.writeString(brand);
        dest.writeString(otherDesc);
        dest.writeInt(commentNum);
        dest.writeParcelable(cover, 0);
        dest.writeByte(hidden ? (byte) 1 : (byte) 0);
        dest.writeString(summary);
        dest.writeLong(publishedAt);
        dest.writeTypedList(comments);
        dest.writeTypedList(upUsers);
        dest.writeByte(deleted ? (byte) 1 : (byte) 0);
        dest.writeByte(top ? (byte) 1 : (byte) 0);
    }

    /**
     * Android looks up this field by name when unparcelling, and `TopicDetailCreator` does the
     * construction.
     */
    public static final Creator<TopicDetail> CREATOR = new TopicDetailCreator();
}
