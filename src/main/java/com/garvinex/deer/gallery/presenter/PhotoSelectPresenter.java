/*
 * Backs the photo picker. loadImages starts a loader whose callback calls handleImageData, which
 * turns the media store cursor into per-bucket albums plus an all-images album, adds thumbnails,
 * and rebuilds the selection. createCameraIntent fixes currentPhotoPath, and onActivityResult then
 * selects the new photo, adds it to the first album and starts a scan through MediaScanCallback.
 * The selection and the path survive recreation through the save and restore methods, and
 * onDestroy closes any open scanner.
 */
package com.garvinex.deer.gallery.presenter;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;

import com.garvinex.deer.R;
import com.garvinex.deer.base.BasePresenter;
import com.garvinex.deer.gallery.model.PhotoAlbum;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.SelectView;
import com.garvinex.deer.storage.StoragePaths;
import com.garvinex.deer.util.IntentUtils;
import com.garvinex.deer.util.LogUtil;
import com.garvinex.deer.util.StorageUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class PhotoSelectPresenter extends BasePresenter<SelectView> {

    /**
     * Refilled on each load; after a load, index 0 is always the all-images album.
     */
    private List<PhotoAlbum> albums = new ArrayList<>();
    /**
     * Starts as an empty album so getCurrentAlbum is not null before the first load.
     */
    private PhotoAlbum currentAlbum = new PhotoAlbum();
    private ArrayList<PhotoItem> selectedItems = new ArrayList<>(9);
    /**
     * File the camera was told to write; set by createSavePhotoPath, saved across recreation and
     * scanned after capture.
     */
    String currentPhotoPath = "";
    /**
     * Set false only when a camera result file exists. handleImageData sets it back to true once
     * it finds that photo, so the photo is singled out on one load only.
     */
    private boolean photoNotCaptured = true;
    /**
     * Caps the selection: 9 minus the count passed in the extras, e.g. 2 already chosen gives 7.
     */
    private int maxSelectable = 9;

    private final String currentPhotoPathKey = "save_instance_extra_current_save_photo";
    private final String selectedItemsKey = "save_instance_extra_selected_picture_model";

    public PhotoSelectPresenter(Context context) {
        super(context);
    }

    void handleImageData(Cursor cursor) {
        LogUtil.d("SelectImagePresenter","handleImageData");
        // LinkedHashMap keeps insertion order, so the all-images album under key -1 stays first,
        // and bucket albums follow in the order their first image appears.
        LinkedHashMap<Long, PhotoAlbum> albumsByBucket = new LinkedHashMap<Long, PhotoAlbum>();
        LinkedHashMap<Long, PhotoItem> itemsMap = new LinkedHashMap<Long, PhotoItem>();
        PhotoAlbum allAlbum = new PhotoAlbum();
        allAlbum.setBucketId(-1);
        allAlbum.setName(getContext().getString(R.string.all_img));
        albumsByBucket.put(-1L, allAlbum);
        PhotoItem currentItem = null;
        List<PhotoItem> newItems = new ArrayList<>();
        // A null or empty cursor still leaves albums holding just the all-images album.
        if(cursor != null && cursor.moveToFirst()){
            final int bucketIdIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_ID);
            final int imageIdIndex = cursor.getColumnIndex(MediaStore.Images.Media._ID);
            final int bucketNameIndex = cursor.getColumnIndex(MediaStore.Images.Media.BUCKET_DISPLAY_NAME);
            final int dataIndex = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            final int widthIndex = cursor.getColumnIndex(MediaStore.Images.Media.WIDTH);
            final int heightIndex = cursor.getColumnIndex(MediaStore.Images.Media.HEIGHT);
            do {
                long bucketId = cursor.getLong(bucketIdIndex);
                long imageId = cursor.getLong(imageIdIndex);
                String bucketName = cursor.getString(bucketNameIndex);
                String data = cursor.getString(dataIndex);
                int height = cursor.getInt(heightIndex);
                int width = cursor.getInt(widthIndex);
                File file = new File(data);
                // Rows whose file is missing or empty get no item, no album entry and no
                // thumbnail.
                if(!file.exists()|| file.length()<=0){
                    continue;
                }
                PhotoItem item = new PhotoItem();
                item.setBucketId(bucketId);
                item.setImageId(imageId);
                // When the store reports a zero dimension, only the file header is decoded to read
                // the size without loading pixels. If decoding fails, the out fields are -1.
                if(width == 0|| height == 0) {
                    BitmapFactory.Options opts = new BitmapFactory.Options();
                    opts.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(data, opts);
                    width = opts.outWidth;
                    height = opts.outHeight;
                }
                item.setWidth(width);
                item.setHeight(height);
                item.setUri(Uri.parse("file://" + data));
                itemsMap.put(imageId, item);
                // Once newItems reaches maxSelectable, later rows are neither checked for the
                // camera photo nor marked selected.
                if (newItems.size()<maxSelectable) {
                    // The new camera photo is held in currentItem instead of being added here, so
                    // it can go first after the loop.
                    if (data.equals(currentPhotoPath)&& !photoNotCaptured) {
                        currentItem = item;
                    }
                    else if (containsItem(item)) {
                        item.setSelected(true);
                        newItems.add(item);
                    }
                }
                PhotoAlbum album = albumsByBucket.get(bucketId);
                if(album == null){
                    album = new PhotoAlbum();
                    album.setBucketId(bucketId);
                    album.setName(bucketName);
                    albumsByBucket.put(bucketId, album);
                }
                // The same item object is shared by its bucket album and the all-images album.
                album.getItems().add(item);
                allAlbum.getItems().add(item);
            } while(cursor.moveToNext());
        }
        loadThumbnails(itemsMap);
        Set<Long> bucketIds = albumsByBucket.keySet();
        // Cleared and refilled in place, so a list taken earlier from getAlbums sees the new
        // contents.
        albums.clear();
        for (Long bucketId : bucketIds) {
            PhotoAlbum album = albumsByBucket.get(bucketId);
            // Counts are taken before the camera placeholder is inserted below, so it is not
            // counted.
            album.setImageCount(album.getItems().size());
            albums.add(album);
        }
        // Every load replaces any album chosen through setCurrentAlbum.
        currentAlbum = allAlbum;

        // Building the intent calls createSavePhotoPath, which overwrites currentPhotoPath with a
        // new name. The camera-photo match above has already used the earlier path.
        if(IntentUtils.isIntentAvailable(getContext(), createCameraIntent())){
            // add photo take step
            allAlbum.getItems().add(0, new PhotoItem());
        }
        // load from exist image
        selectedItems.clear();
        selectedItems.addAll(newItems);
        // The captured photo goes first only if room remains after the earlier choices. The flag
        // resets either way, so later loads treat it as an ordinary image.
        if (currentItem!=null&&!photoNotCaptured) {
            // load from saved camera file
            photoNotCaptured = true;
            if(selectedItems.size()<maxSelectable) {
                currentItem.setSelected(true);
                selectedItems.add(0, currentItem);
            }
        }
    }

    private void loadThumbnails(HashMap<Long,PhotoItem> itemsById){
        final ContentResolver resolver = getContext().getContentResolver();
        final String[] projection = { MediaStore.Images.Thumbnails.IMAGE_ID,MediaStore.Images.Thumbnails.DATA };
        final Cursor thumbnailCursor = resolver.query(MediaStore.Images.Thumbnails.EXTERNAL_CONTENT_URI,
                projection,null,null,null);

        if (thumbnailCursor != null && thumbnailCursor.moveToFirst()) {
            final int thumbnailImageIdIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.IMAGE_ID);
            final int thumbnailDataIndex = thumbnailCursor.getColumnIndex(MediaStore.Images.Thumbnails.DATA);
            do {
                final long imageID = thumbnailCursor.getLong(thumbnailImageIdIndex);
                final String thumbnailData = thumbnailCursor.getString(thumbnailDataIndex);
                PhotoItem item = itemsById.get(imageID);
                if(item!=null) {
                    item.setThumbnailUri(Uri.parse("file://" + thumbnailData));
                }
            }while(thumbnailCursor.moveToNext());
        }
        if (thumbnailCursor != null) {
            thumbnailCursor.close();
        }
    }

    /**
     * Compares URI strings one by one, so every selected item must have a URI.
     */
    private boolean containsItem(PhotoItem item){
        for(PhotoItem selectedItem :selectedItems){
            if(selectedItem.getUri().toString().equals(item.getUri().toString())){
                return true;
            }
        }
        return false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 291 is handled; other results go only to the superclass.
        if (requestCode == 291) {
            if (resultCode == Activity.RESULT_OK) {
                LogUtil.i("SelectImagePresenter", "mCurrentSavePhotoPath = " + currentPhotoPath);
                File cameraPhoto = new File(currentPhotoPath);
                // If the camera wrote no file, the result is ignored and the flag is left as it
                // was.
                if (cameraPhoto.exists()) {
                    photoNotCaptured = false;
                    PhotoItem item = new PhotoItem();
                    item.setUri(Uri.fromFile(cameraPhoto));
                    // The photo is selected only if there is room, but it is still added to the
                    // first album.
                    if (selectedItems.size()<maxSelectable) {
                        item.setSelected(true);
                        selectedItems.add(0, item);
                    }
                    if (!albums.isEmpty()) {
                        // Index 1 puts it just after the camera placeholder at index 0 of the
                        // all-images album.
                        albums.get(0).getItems().add(1, item);
                        if (getView() != null) {
                            getView().refresh();
                        }
                    }
                    // The application context keeps the connection from holding on to the screen's
                    // context.
                    scanner = new MediaScannerConnection(getContext().getApplicationContext(),
                            new MediaScanCallback(this));
                    scanner.connect();
                }
            }
        }
    }

    /**
     * initLoader with id 0 reuses an existing loader after recreation and delivers its last cursor
     * again.
     */
    public void loadImages(Activity activity) {
        String[] projection = { MediaStore.Images.Media.BUCKET_ID, MediaStore.Images.Media._ID, MediaStore.Images.Media.BUCKET_DISPLAY_NAME, MediaStore.Images.Media.DATA, MediaStore.Images.Media.WIDTH, MediaStore.Images.Media.HEIGHT };
        // init loader to load album data
        activity.getLoaderManager().initLoader(0, null, new ImageLoaderCallbacks(this, projection));
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        LogUtil.i("SelectImagePresenter", "onSaveInstance mCurrentSavePhotoPath =" + currentPhotoPath);
        // Saved so that a camera result arriving after recreation still finds its file and keeps
        // earlier choices.
        outState.putString(currentPhotoPathKey, currentPhotoPath);
        outState.putParcelableArrayList(selectedItemsKey, selectedItems);
    }

    @Override
    public void onRestoreState(Bundle extras, Bundle savedState) {
        if (extras != null) {
            List<PhotoItem> newItems = extras.getParcelableArrayList("extra_models");
            if (newItems != null && !newItems.isEmpty()) {
                selectedItems.clear();
                selectedItems.addAll(newItems);
            }
            // E.g. a count of 3 gives 6. A count above 9 makes the cap negative, so no row is
            // marked selected on load.
            maxSelectable = 9 - extras.getInt("extra_have_selected_picture_num",0);
        }
        if (savedState != null) {
            currentPhotoPath = savedState.getString(currentPhotoPathKey);
            ArrayList<PhotoItem> savedItems = savedState.getParcelableArrayList(selectedItemsKey);
            if (savedItems != null && !savedItems.isEmpty()) {
                // Appends to the list, so it adds to whatever extras already supplied.
                selectedItems.addAll(savedItems);
            }
        }
    }

    public void setCurrentAlbum(PhotoAlbum album) {
        this.currentAlbum = album;
    }

    /**
     * Shared with MediaScanCallback, which scans through it and clears it; it is set only while a
     * scan of a captured photo is pending.
     */
    MediaScannerConnection scanner;

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (scanner!=null) {
            if(scanner.isConnected()) {
                scanner.disconnect();
            }
            scanner = null;
        }
    }

    public List<PhotoAlbum> getAlbums() {
        return albums;
    }

    public ArrayList<PhotoItem> getSelectedItems() {
        return selectedItems;
    }

    public PhotoAlbum getCurrentAlbum() {
        return currentAlbum;
    }

    /**
     * Creates the image directory if needed and names the file after the current time in
     * milliseconds, e.g. 1000 ms gives 1000.jpg.
     */
    public String createSavePhotoPath(){
        String storagePath = StorageUtils.getStorageDir(getContext()) + File.separator+ StoragePaths.IMAGE_DIR;
        File storageFile = new File(storagePath);
        if(!storageFile.exists()){
            storageFile.mkdirs();
        }
        currentPhotoPath = storagePath + File.separator+System.currentTimeMillis()+".jpg";
        return currentPhotoPath;
    }

    /**
     * Each call resets currentPhotoPath, so the stored path is the one from the intent built last.
     */
    public Intent createCameraIntent() {
        Intent intent = new Intent();
        intent.setAction(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(new File(createSavePhotoPath())));
        return intent;
    }

    public int getMaxSelectable() {
        return maxSelectable;
    }
}
