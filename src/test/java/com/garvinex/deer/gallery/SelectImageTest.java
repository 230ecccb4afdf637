/*
 * Robolectric tests of the image picker. Each test first fills the fake MediaStore through
 * TestPhotos, then opens SelectImageActivity with start(), which waits until the grid has loaded.
 * It taps grid or album cells through click() and checks the album label, the done button text,
 * toasts and the result intent. The tests show that the pick limit is nine minus the count passed
 * in the extra. They also show that a photo taken from the camera cell is added to the grid and
 * checked.
 */
package com.garvinex.deer.gallery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.garvinex.deer.R;
import com.garvinex.deer.ZuiApplication;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.SelectImageActivity;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZuiApplication.class)
public class SelectImageTest {

    /**
     * alreadySelected is the number of photos already chosen elsewhere, and it lowers the limit.
     * The photos load in the background, so the wait needs both adapter items and laid-out
     * children; without laid-out children, click() would find no view holder.
     */
    private SelectImageActivity start(int alreadySelected) throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), SelectImageActivity.class)
                .putExtra("extra_have_selected_picture_num", alreadySelected);
        final SelectImageActivity activity = Robolectric.buildActivity(SelectImageActivity.class, intent).setup().get();
        TestPhotos.waitFor(() -> grid(activity).getAdapter().getItemCount() > 0
                && grid(activity).getChildCount() > 0);
        return activity;
    }

    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.photo_recycle_view);
    }

    /**
     * scrollToPosition only requests a layout. Idling the main looper runs that layout so a holder
     * exists for the position. findViewHolderForAdapterPosition returns null for rows that are not
     * laid out, and performClick would then throw.
     */
    private static void click(RecyclerView list, int position) {
        list.scrollToPosition(position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(position).itemView.performClick();
    }

    @Test
    public void albumsSwitchAndUpToNineCheckedAreReturned() throws Exception {
        // The array alternates album name and file, 20 entries for 10 photos. p0 to p6 go into the
        // first album and p7 to p9 into the second, so the second album holds 3 photos and the
        // all-photos list holds 10.
        Object[] rows = new Object[20];
        for (int i = 0; i < 10; i++) {
            rows[2 * i] = i < 7 ? "相机" : "截图";
            rows[2 * i + 1] = TestPhotos.jpeg("p" + i + ".jpg", 64, 48);
        }
        TestPhotos.mediaStore(rows);
        final SelectImageActivity activity = start(0);
        TextView album = (TextView) activity.findViewById(R.id.photo_album_txt);
        TextView done = (TextView) activity.findViewById(R.id.finish_txt);
        assertEquals("所有图片", album.getText().toString());
        assertEquals(10, grid(activity).getAdapter().getItemCount());
        assertFalse(done.isEnabled());

        // Switch to the second album, then back to "all".
        final RecyclerView albums = (RecyclerView) activity.findViewById(R.id.album_recycle_view);
        album.performClick();
        // The album list holds 3 entries: the all-photos entry plus the two albums. Index 2 is
        // therefore the second album.
        TestPhotos.waitFor(() -> albums.getVisibility() == View.VISIBLE && albums.getChildCount() == 3);
        click(albums, 2);
        assertEquals("截图", album.getText().toString());
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        album.performClick();
        TestPhotos.waitFor(() -> albums.getVisibility() == View.VISIBLE);
        click(albums, 0);
        assertEquals(10, grid(activity).getAdapter().getItemCount());

        // Nine checks pass, the tenth is refused with a toast.
        for (int i = 0; i < 10; i++) {
            click(grid(activity), i);
        }
        assertEquals("最多只能选择9张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(9/9)", done.getText().toString());
        // Unchecking one frees a place.
        click(grid(activity), 0);
        assertEquals("完成(8/9)", done.getText().toString());

        done.performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PhotoItem> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_models");
        assertEquals(8, picked.size());
        assertTrue(picked.get(0).getUri().getPath().endsWith("p1.jpg"));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void limitCountsPhotosAlreadyInTheEditor() throws Exception {
        // With 8 photos already in the editor, the limit here is 9 - 8 = 1. The first tap checks
        // a.jpg and the second tap raises the toast.
        TestPhotos.mediaStore("相机", TestPhotos.jpeg("a.jpg", 64, 48), "相机", TestPhotos.jpeg("b.jpg", 64, 48));
        SelectImageActivity activity = start(8);
        click(grid(activity), 0);
        click(grid(activity), 1);
        assertEquals("最多只能选择1张照片", ShadowToast.getTextOfLatestToast());
        assertEquals("完成(1/1)", ((TextView) activity.findViewById(R.id.finish_txt)).getText().toString());
    }

    @Test
    public void takenPhotoIsCheckedFirst() throws Exception {
        // Registering a ResolveInfo for ACTION_IMAGE_CAPTURE lets the package manager resolve the
        // capture intent. With it, the grid holds 2 cells: the camera cell and old.jpg.
        ResolveInfo camera = new ResolveInfo();
        camera.activityInfo = new ActivityInfo();
        camera.activityInfo.packageName = "com.example.camera";
        camera.activityInfo.name = "Camera";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), camera);
        TestPhotos.mediaStore("相机", TestPhotos.jpeg("old.jpg", 64, 48));
        SelectImageActivity activity = start(0);
        // The camera cell comes first in "all".
        assertEquals(2, grid(activity).getAdapter().getItemCount());
        click(grid(activity), 0);

        Intent capture = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // Android 15 turns the file:// output into a MediaStore Uri for the same file.
        assertTrue(capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT) instanceof Uri);
        // TestPhotos.scanned holds the path the activity passed to the provider's call() for the
        // capture output. Writing a real JPEG there stands for the camera saving the shot before
        // the result arrives.
        File shot = new File(TestPhotos.scanned);
        TestPhotos.jpeg(shot, 80, 60);
        // receiveResult delivers the result to the activity. Idling the looper then runs whatever
        // the activity posts to reload the grid.
        shadowOf(activity).receiveResult(capture, Activity.RESULT_OK, new Intent());
        shadowOf(android.os.Looper.getMainLooper()).idle();

        // The grid now holds 3 cells: the camera cell, old.jpg and the new shot. The result holds
        // only the shot, so the taken photo is checked without any tap.
        assertEquals(3, grid(activity).getAdapter().getItemCount());
        activity.findViewById(R.id.finish_txt).performClick();
        ArrayList<PhotoItem> picked = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_models");
        assertEquals(1, picked.size());
        assertEquals(shot.getPath(), picked.get(0).getUri().getPath());
    }
}
