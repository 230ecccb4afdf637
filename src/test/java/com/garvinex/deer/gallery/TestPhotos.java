/*
 * Fixture shared by the gallery tests that writes real JPEG files and lists them through a
 * ContentProvider registered under the MediaStore authority. mediaStore() fills the static ROWS
 * list and registers Media, and Media.query builds its cursor from ROWS at query time. Because of
 * this, mediaStore() must run before the activity starts loading. Media.call stores its argument
 * in the static scanned field, which tests read after a camera capture. waitFor pumps the main
 * looper so that background loads and animations can finish.
 */
package com.garvinex.deer.gallery;

import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.provider.MediaStore;

import com.garvinex.deer.gallery.model.PhotoItem;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Real JPEG files and a MediaStore provider listing them (test helper). */
public final class TestPhotos {

    /** Rows of the fake MediaStore: bucket id, image id, bucket name, path, width, height. */
    static final List<Object[]> ROWS = new ArrayList<>();
    /** The last path handed to MediaStore.scanFile. */
    public static String scanned;

    private TestPhotos() {
    }

    /** Writes a w x h JPEG into the app's files dir. */
    public static File jpeg(String name, int width, int height) {
        // The file goes into the files directory of the Robolectric application, under the given
        // name.
        return jpeg(new File(RuntimeEnvironment.getApplication().getFilesDir(), name), width, height);
    }

    public static File jpeg(File file, int width, int height) {
        // Each pixel is a gradient: red grows with x, green grows with y, and blue stays at 0x40.
        // For example, at x = 32 in a 64-wide image, red is 32 * 255 / 64 = 127.
        BufferedImage image = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                image.setRGB(x, y, (x * 255 / width) << 16 | (y * 255 / height) << 8 | 0x40);
            }
        }
        try {
            ImageIO.write(image, "jpg", file);
        } catch (IOException e) {
            // The IOException is wrapped in an unchecked exception, so this method and its callers
            // declare no checked exception.
            throw new UncheckedIOException(e);
        }
        return file;
    }

    public static PhotoItem item(File file) {
        PhotoItem item = new PhotoItem();
        item.setUri(Uri.fromFile(file));
        return item;
    }

    /** Registers the provider for the "media" authority and lists the given album/file pairs in it. */
    public static void mediaStore(Object... albumAndFile) {
        // ROWS is static, so it is cleared to keep rows from an earlier test out of this one.
        // Arguments must come in album/file pairs; an odd count throws at albumAndFile[i + 1].
        ROWS.clear();
        for (int i = 0; i < albumAndFile.length; i += 2) {
            String album = (String) albumAndFile[i];
            File file = (File) albumAndFile[i + 1];
            // The bucket id is the hash of the album name, so equal names share one bucket. The
            // image id is i + 1, giving 1, 3, 5 and so on. Width and height are always listed as
            // 64 x 48, whatever size the JPEG really has.
            ROWS.add(new Object[]{(long) album.hashCode(), (long) i + 1, album, file.getPath(), 64, 48});
        }
        Robolectric.setupContentProvider(Media.class, MediaStore.AUTHORITY);
    }

    /** Idles the main looper until the condition holds (background loaders, animations). */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        // The loop runs at most 100 rounds of idle plus a 30 ms sleep, about 3 seconds in all. It
        // never fails on timeout: it simply returns, and the caller's assertions report the
        // problem. The final idle runs any work posted after the condition became true.
        for (int i = 0; i < 100 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(30);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static class Media extends ContentProvider {
        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String sort) {
            // The cursor's columns are exactly the requested projection. Any URI other than the
            // external images URI gets an empty cursor with those columns.
            MatrixCursor cursor = new MatrixCursor(projection);
            if (!uri.equals(MediaStore.Images.Media.EXTERNAL_CONTENT_URI)) {
                return cursor;
            }
            for (Object[] row : ROWS) {
                Object[] values = new Object[projection.length];
                for (int i = 0; i < projection.length; i++) {
                    String column = projection[i];
                    // Each column is matched by name. Any column not listed here, including
                    // WIDTH's neighbour HEIGHT, gets row[5].
                    values[i] = column.equals(MediaStore.Images.Media.BUCKET_ID) ? row[0]
                            : column.equals(MediaStore.Images.Media._ID) ? row[1]
                            : column.equals(MediaStore.Images.Media.BUCKET_DISPLAY_NAME) ? row[2]
                            : column.equals(MediaStore.Images.Media.DATA) ? row[3]
                            : column.equals(MediaStore.Images.Media.WIDTH) ? row[4] : row[5];
                }
                cursor.addRow(values);
            }
            return cursor;
        }

        /** MediaStore.scanFile, which Android 15 calls for a file:// camera output. */
        @Override
        public Bundle call(String method, String arg, Bundle extras) {
            // Whatever file path arrives, the same fixed content Uri is returned under
            // EXTRA_STREAM, and the path is kept in scanned.
            scanned = arg;
            Bundle out = new Bundle();
            out.putParcelable(Intent.EXTRA_STREAM, Uri.parse("content://media/external/images/media/99"));
            return out;
        }

        @Override
        public String getType(Uri uri) {
            // The type and write operations do nothing; the tests only query this provider and
            // call it.
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }
}
