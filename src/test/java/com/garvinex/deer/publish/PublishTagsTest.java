/*
 * Tests the tag screen that finishes a post. It is opened directly with the extras the test
 * supplies: photos, topic id, title, content and link. Its tag fields are filled and checked
 * against their limits, and publishing is tried first signed out, then signed in. The stored
 * article is read back from the local server to check that every field reached it, including the
 * topic and both images.
 */
package com.garvinex.deer.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.ZuiApplication;
import com.garvinex.deer.publish.view.PublishActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.util.LoginSettings;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZuiApplication.class)
public class PublishTagsTest {

    private static EditText edit(Activity activity, int id) {
        return (EditText) activity.findViewById(id);
    }

    @Test
    public void tagScreenPublishesItsTagsAndRetriesAfterAFailedPost() throws Exception {
        PublishFixture.startServer(false);   // signed out: the article request fails the first time
        // The topic id goes in as a long under extra_id. At the end, the stored article's topic id
        // is checked to be 10.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PublishActivity.class)
                .putParcelableArrayListExtra("extra_models", PublishFixture.photos(2))
                .putExtra("extra_id", 10L)
                .putExtra("extra_title", "一双好鞋")
                .putExtra("extra_content", "穿了三个月")
                .putExtra("extra_link", "https://shop.example/item/1");
        PublishActivity activity = Robolectric.buildActivity(PublishActivity.class, intent).setup().get();

        // 3.14159 comes back from the server as 3.14, within 0.0001, so only two decimals survive.
        edit(activity, R.id.edt_tag_price).setText("3.14159");
        edit(activity, R.id.edt_tag_brand).setText("一二三四五六七八九十");
        // A 10-character brand keeps its first 9.
        assertEquals("一二三四五六七八九", edit(activity, R.id.edt_tag_brand).getText().toString());
        assertEquals(View.GONE, edit(activity, R.id.edt_tag_custom).getVisibility());
        activity.findViewById(R.id.btn_tag).performClick();
        // Advances the main looper's clock by a second so delayed work from the tap runs. The tag
        // button then hides and the custom field shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.GONE, activity.findViewById(R.id.btn_tag).getVisibility());
        assertEquals(View.VISIBLE, edit(activity, R.id.edt_tag_custom).getVisibility());
        edit(activity, R.id.edt_tag_custom).setText("一二三四五六七八九十一二三四");
        // 14 characters go in and 12 are kept.
        assertEquals(12, edit(activity, R.id.edt_tag_custom).getText().length());
        edit(activity, R.id.edt_tag_custom).setText("跑鞋");

        activity.findViewById(R.id.btn_publish).performClick();
        ApiTestServer.settle();
        // The failed post toasts, dismisses the dialog and leaves the screen open, so the button
        // can be tapped again.
        assertEquals("发布失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(activity.isFinishing());

        // Signed in, a second tap posts the images already uploaded.
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
        activity.findViewById(R.id.btn_publish).performClick();
        ApiTestServer.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        TopicDetail result = shadowOf(activity).getResultIntent().getParcelableExtra("extra_model");
        JSONObject stored = ApiTestServer.get("/articles/" + result.getId() + "?user_id=1");
        // The server copy holds the trimmed price and brand, the custom tag as other_desc, and the
        // link from the intent.
        assertEquals(3.14, stored.getDouble("price"), 0.0001);
        assertEquals("一二三四五六七八九", stored.getString("brand"));
        assertEquals("跑鞋", stored.getString("other_desc"));
        assertEquals("https://shop.example/item/1", stored.getString("link_url"));
        assertEquals(10, stored.getJSONObject("topic").getLong("id"));
        assertEquals(2, stored.getJSONArray("images").length());
    }
}
