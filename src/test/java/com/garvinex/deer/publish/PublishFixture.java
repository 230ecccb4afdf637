/*
 * Sets up the publish tests. startServer installs the TLS provider, seeds the local API server and
 * stores the sign-in, and it must run before topic(), openEditor or any server call. openEditor
 * builds the editor, checks that it asks the picker for photos at once, and answers with generated
 * JPEGs, so each test starts with a filled grid. fetch reads served files back so uploads can be
 * checked.
 */
package com.garvinex.deer.publish;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.gallery.TestPhotos;
import com.garvinex.deer.gallery.model.PhotoItem;
import com.garvinex.deer.gallery.view.SelectImageActivity;
import com.garvinex.deer.publish.view.ArticleEditActivity;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.util.LoginSettings;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** Server seed, sign-in and the editor opened the way the app opens it (test helper). */
final class PublishFixture {

    /**
     * Seeds one user with id 1 and one topic with id 10. The tests' /users/1 article counts and
     * the expected topic id 10 come from this seed.
     */
    static final String SEED = "{\"users\":[{\"id\":1,\"username\":\"小鹿\",\"avatar_url\":\"a1_120x120.png\",\"sign\":\"\"}],"
            + "\"topics\":[{\"id\":10,\"title\":\"好物推荐\",\"description\":\"分享你的好物\",\"type\":\"normal\","
            + "\"hint\":\"\",\"tags\":[],\"image_url\":\"t10_600x400.jpg\",\"big_image_url\":\"t10b_1080x720.jpg\","
            + "\"recommend_image_url\":\"t10r_1080x540.jpg\",\"digest\":\"\",\"publish_at\":1700000000000}]}";

    private PublishFixture() {
    }

    static void startServer(boolean signedIn) {
        OkHttpTls.install();
        ApiTestServer.start(SEED);
        // With signedIn false, user 1's JSON is not stored. PublishTagsTest relies on this for its
        // failing first post.
        LoginSettings.setLoginUserInfo(signedIn ? ApiTestServer.userJson(1) : "");
    }

    static Topic topic() {
        // Built from the server's copy, so its fields match the seed exactly.
        return Topic.fromJson(ApiTestServer.get("/topics/10?user_id=1"));
    }

    static ArrayList<PhotoItem> photos(int count) {
        ArrayList<PhotoItem> items = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each photo is a real 120x90 JPEG named pick0.jpg, pick1.jpg and so on. A count of 0
            // gives an empty list.
            items.add(TestPhotos.item(TestPhotos.jpeg("pick" + i + ".jpg", 120, 90)));
        }
        return items;
    }

    /**
     * Opens the editor as the topic screen does (Topic under "extra_model"; null: as the "+" tab does);
     * the picker opens at once and returns the photos.
     */
    static ActivityController<ArticleEditActivity> openEditor(Topic topic, int photoCount) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ArticleEditActivity.class);
        if (topic != null) {
            intent.putExtra("extra_model", topic);
        }
        return openEditor(intent, photoCount);
    }

    /** The editor built from the intent a screen of the app started. */
    static ActivityController<ArticleEditActivity> openEditor(Intent intent, int photoCount) {
        // Fails fast when the app's screen started something other than the editor.
        assertEquals(ArticleEditActivity.class.getName(), intent.getComponent().getClassName());
        ActivityController<ArticleEditActivity> controller = Robolectric.buildActivity(ArticleEditActivity.class, intent).setup();
        // During setup the editor starts the picker for a result, with 0 photos already chosen.
        Intent picker = shadowOf(controller.get()).getNextStartedActivityForResult().intent;
        assertEquals(SelectImageActivity.class.getName(), picker.getComponent().getClassName());
        assertEquals(0, picker.getIntExtra("extra_have_selected_picture_num", -1));
        shadowOf(controller.get()).receiveResult(picker, Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra("extra_models", photos(photoCount)));
        // Idling runs the grid update posted for the returned photos before the controller is
        // handed back. Callers keep the controller to drive the lifecycle further.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** GET of an absolute URL: the bytes the server serves. */
    static byte[] fetch(String url) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        // Any status other than 200 fails the test before the body is read.
        assertEquals(200, connection.getResponseCode());
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            // Copies in 4096-byte chunks until read returns -1 at end of stream.
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
        }
        return bytes.toByteArray();
    }
}
