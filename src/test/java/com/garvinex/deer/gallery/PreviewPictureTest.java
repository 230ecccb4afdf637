/*
 * Checks the picture preview given three photos and a start position. It titles itself with
 * position and total, and deleting the shown photo updates that title. Backing out returns the
 * remaining photos with RESULT_OK. The photos come from TestPhotos as 64 by 48 JPEGs named v0.jpg
 * to v2.jpg.
 */
package com.garvinex.deer.gallery;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.garvinex.deer.R;
import com.garvinex.deer.ZuiApplication;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.PreviewPictureActivity;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZuiApplication.class)
public class PreviewPictureTest {

    @Test
    public void deleteAndCloseReturnTheRest() {
        ArrayList<PhotoItem> items = new ArrayList<>();
        for (int i = 0; i < 3; i++) {
            items.add(TestPhotos.item(TestPhotos.jpeg("v" + i + ".jpg", 64, 48)));
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewPictureActivity.class)
                .putParcelableArrayListExtra("extra_models", items)
                .putExtra("extra_position", 1);
        PreviewPictureActivity activity = Robolectric.buildActivity(PreviewPictureActivity.class, intent).setup().get();
        assertEquals("2/3", activity.getSupportActionBar().getTitle().toString());

        activity.findViewById(R.id.del_img).performClick();
        // Deleting v1 leaves the view on the second slot, now v2, so the title reads 2/2.
        assertEquals("2/2", activity.getSupportActionBar().getTitle().toString());
        // Backing out delivers the result read below.
        activity.onBackPressed();

        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        ArrayList<PhotoItem> rest = shadowOf(activity).getResultIntent().getParcelableArrayListExtra("extra_models");
        assertEquals(2, rest.size());
        // The remaining photos keep their order, v0 then v2, so the second is v2.jpg.
        assertEquals("v2.jpg", rest.get(1).getUri().getLastPathSegment());
    }
}
