/*
 * Drives the article editor under Robolectric against the local API test server. Each test seeds
 * the server and signs in through PublishFixture, then opens the editor with picker photos already
 * returned. It then works the editor's views and checks the screen, dialogs, toasts and what the
 * server stored. ApiTestServer.settle runs after every action that reaches the network, so
 * requests and their callbacks finish before the asserts. The main looper is idled after grid
 * edits so posted adapter updates land. Publishing is reached three ways: straight from the
 * fixture, from the topic screen's publish button, and from the main screen's third tab.
 */
package com.garvinex.deer.publish;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.ZuiApplication;
import com.garvinex.deer.custom.view.PopupDialog;
import com.garvinex.deer.custom.view.UploadDialog;
import com.garvinex.deer.gallery.view.PreviewPictureDialog;
import com.garvinex.deer.main.view.MainActivity;
import com.garvinex.deer.publish.view.ArticleEditActivity;
import com.garvinex.deer.topiccontent.model.TopicDetail;
import com.garvinex.deer.topics.model.Topic;
import com.garvinex.deer.topiccontent.presenter.TopicContentPresenter;
import com.garvinex.deer.topiccontent.view.TopicContentActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
@Config(application = ZuiApplication.class)
public class ArticleEditTest {

    /**
     * The photo grid. Its adapter holds one cell per picked photo plus a trailing add cell, so
     * item counts are always photos plus one.
     */
    private static RecyclerView grid(Activity activity) {
        return (RecyclerView) activity.findViewById(R.id.rcv_pics);
    }

    /**
     * Fills both fields. The tests show the next-step button is enabled only once both hold text.
     */
    private static void write(Activity activity, String title, String content) {
        ((EditText) activity.findViewById(R.id.edt_title)).setText(title);
        ((EditText) activity.findViewById(R.id.edt_content)).setText(content);
    }

    /**
     * Reads user 1's article count from the server, which is how the tests tell whether an article
     * post went through. It stays 0 after a cancelled or failed upload.
     */
    private static int articlesOfUser1() {
        return ApiTestServer.get("/users/1").optInt("article_num");
    }

    @Test
    public void gridAddsRemovesAndPreviewDeletes() {
        PublishFixture.startServer(true);
        ArticleEditActivity activity = PublishFixture.openEditor((Topic) null, 3).get();
        RecyclerView grid = grid(activity);
        assertEquals(4, grid.getAdapter().getItemCount());   // 3 photos and the add cell

        // Deleting position 0 of 3 photos leaves 2 photos plus the add cell, once the looper has
        // run the posted update.
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, grid.getAdapter().getItemCount());

        // The add cell opens the picker, counting the photos already there.
        grid.findViewHolderForAdapterPosition(2).itemView.performClick();
        // The picker is told that 2 photos are already chosen, which is the count left after the
        // delete above.
        assertEquals(2, shadowOf(activity).getNextStartedActivityForResult().intent
                .getIntExtra("extra_have_selected_picture_num", -1));

        // Preview the second photo, delete it, close: the grid keeps the other one.
        grid.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.img_picture).performClick();
        Dialog preview = ShadowDialog.getLatestDialog();
        assertTrue(preview instanceof PreviewPictureDialog);
        // The preview title reads position over total. After the delete, the remaining photo
        // becomes 1/1.
        assertEquals("2/2", ((TextView) preview.findViewById(R.id.title_txt)).getText().toString());
        preview.findViewById(R.id.del_img).performClick();
        assertEquals("1/1", ((TextView) preview.findViewById(R.id.title_txt)).getText().toString());
        preview.findViewById(R.id.back_arrow).performClick();
        // Idling lets the dismissal and the grid refresh run before the checks.
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(preview.isShowing());
        assertEquals(2, grid.getAdapter().getItemCount());
    }

    @Test
    public void titleTakesThirtyWideCharactersAndBackAsksFirst() {
        PublishFixture.startServer(true);
        ArticleEditActivity activity = PublishFixture.openEditor((Topic) null, 1).get();
        EditText title = (EditText) activity.findViewById(R.id.edt_title);
        // 35 wide characters are cut to 30, while 70 narrow ones below are cut to 60. A wide
        // character therefore counts as two narrow ones against the same limit.
        title.setText("一二三四五六七八九十一二三四五六七八九十一二三四五六七八九十一二三四五");
        assertEquals(30, title.getText().length());
        title.setText("abcdefghijabcdefghijabcdefghijabcdefghijabcdefghijabcdefghijabcdefghij");
        assertEquals(60, title.getText().length());

        // Back with input present does not finish but shows a confirm dialog. Cancel keeps the
        // editor open; only the confirm button on a second back finishes it.
        activity.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(confirm instanceof PopupDialog);
        assertFalse(activity.isFinishing());
        confirm.findViewById(R.id.btn_popup_cancel).performClick();
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_popup_confirm).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void copiedLinkIsOffered() {
        PublishFixture.startServer(true);
        ActivityController<ArticleEditActivity> controller = PublishFixture.openEditor((Topic) null, 1);
        ArticleEditActivity activity = controller.get();
        EditText link = (EditText) activity.findViewById(R.id.txt_copy_link_tips);
        long now = SystemClock.uptimeMillis();
        // A touch-up on the link field sets its hint. The event's down time and event time are
        // both now, at point 5,5.
        link.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 5, 5, 0));
        assertEquals("复制链接后回到这里，会自动粘贴", link.getHint().toString());

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://shop.example/item/1"));
        // Cycling through stop and restart makes the editor read the clipboard when it comes back.
        // It fills the empty link field without asking.
        controller.pause().stop().restart().start().resume();
        assertEquals("https://shop.example/item/1", link.getText().toString());

        // A second link asks before replacing the first.
        clipboard.setPrimaryClip(ClipData.newPlainText("", "https://shop.example/item/2"));
        controller.pause().stop().restart().start().resume();
        // With a link already present, the new clipboard text is applied only after the alert's
        // positive button.
        ShadowAlertDialog.getLatestAlertDialog().getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("https://shop.example/item/2", link.getText().toString());
    }

    @Test
    public void publishUploadsThroughQiniuAndReturnsTheArticle() throws Exception {
        PublishFixture.startServer(true);
        // From the topic screen's publish button.
        Intent topicIntent = new Intent(RuntimeEnvironment.getApplication(), TopicContentActivity.class)
                .putExtra("extra_model", PublishFixture.topic()).putExtra("extra_position", 0);
        // setup runs the topic screen to resumed, and settle lets it load before its publish
        // button is used.
        TopicContentActivity topicScreen = Robolectric.buildActivity(TopicContentActivity.class, topicIntent).setup().get();
        ApiTestServer.settle();
        topicScreen.findViewById(R.id.txt_publish).performClick();
        ShadowActivity.IntentForResult opened = shadowOf(topicScreen).getNextStartedActivityForResult();
        // 10 is the request code the topic screen starts the editor with. The result is routed
        // back on it at the end of the test.
        assertEquals(10, opened.requestCode);
        ArticleEditActivity activity = PublishFixture.openEditor(opened.intent, 2).get();
        Button next = (Button) activity.findViewById(R.id.btn_next_step);
        assertFalse(next.isEnabled());
        write(activity, "一双好鞋", "穿了三个月");
        assertTrue(next.isEnabled());

        next.performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof UploadDialog);
        // The upload dialog shows at once. settle then runs the photo uploads and the article
        // post.
        ApiTestServer.settle();

        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertTrue(activity.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        // The result intent carries the created article under extra_model, with the topic the
        // editor was opened for.
        TopicDetail article = shadowOf(activity).getResultIntent().getParcelableExtra("extra_model");
        assertEquals("一双好鞋", article.getTitle());
        assertEquals(10, article.getTopic().getId());

        JSONObject stored = ApiTestServer.get("/articles/" + article.getId() + "?user_id=1");
        JSONArray images = stored.getJSONArray("images");
        assertEquals(2, images.length());
        for (int i = 0; i < images.length(); i++) {
            String url = images.getString(i);
            // Each stored URL sits under deer.image.url plus article/pic/ and ends in _WxH.jpg,
            // with the photo's size in the name.
            assertTrue(url, url.startsWith(System.getProperty("deer.image.url") + "article/pic/"));
            assertTrue(url, url.matches(".*_\\d+x\\d+\\.jpg"));
            // The request adds a processing query asking for webp, yet JPEG start bytes are
            // expected back. So the local server must serve the stored upload unchanged.
            byte[] served = PublishFixture.fetch(url + "?imageMogr/v2/auto-orient/thumbnail/100x100/format/webp");
            assertTrue(served.length > 0);
            assertEquals((byte) 0xFF, served[0]);   // the JPEG the app uploaded
            assertEquals((byte) 0xD8, served[1]);
        }

        // The topic screen puts the new article on top.
        shadowOf(topicScreen).receiveResult(opened.intent, Activity.RESULT_OK, shadowOf(activity).getResultIntent());
        ApiTestServer.settle();
        assertEquals(article.getId(), ((TopicContentPresenter) topicScreen.getPresenter()).getArticles().get(0).getId());
    }

    @Test
    public void cancelStopsTheUploadAndSubmitResumes() {
        PublishFixture.startServer(true);
        // From the "+" tab.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((TabLayout) main.findViewById(R.id.tabs)).getTabAt(2).select();
        // Selecting tab index 2 starts the editor with a plain start, not for a result.
        ArticleEditActivity activity = PublishFixture.openEditor(shadowOf(main).getNextStartedActivity(), 1).get();
        write(activity, "标题", "内容");
        Button next = (Button) activity.findViewById(R.id.btn_next_step);
        next.performClick();
        ShadowDialog.getLatestDialog().cancel();   // the back key on the upload dialog
        // After the cancel, settling must leave no article, no toast and the editor open. The
        // upload is abandoned rather than finished in the background.
        ApiTestServer.settle();
        assertEquals(0, articlesOfUser1());
        assertFalse(activity.isFinishing());
        assertNull(ShadowToast.getTextOfLatestToast());

        // The same button starts over, and this time completes with the single photo.
        next.performClick();
        ApiTestServer.settle();
        assertEquals(1, articlesOfUser1());
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        TopicDetail article = shadowOf(activity).getResultIntent().getParcelableExtra("extra_model");
        assertEquals(1, article.getImages().size());
    }

    @Test
    public void articleWhosePhotoWasDeletedPostsItsText() {
        PublishFixture.startServer(true);
        ArticleEditActivity activity = PublishFixture.openEditor((Topic) null, 1).get();
        write(activity, "标题", "内容");
        // With its only photo removed, the article still posts and counts for user 1.
        grid(activity).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.img_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.btn_next_step).performClick();
        ApiTestServer.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, articlesOfUser1());
    }

    @Test
    public void failedUploadToastsAndTheButtonWorksAgain() {
        PublishFixture.startServer(true);
        ArticleEditActivity activity = PublishFixture.openEditor((Topic) null, 1).get();
        write(activity, "标题", "内容");
        Button next = (Button) activity.findViewById(R.id.btn_next_step);
        // The upload host is read from this system property. It is restored in finally so the
        // retry below and later tests reach the local server again.
        String uploadHost = System.getProperty("deer.qiniu.url");
        System.setProperty("deer.qiniu.url", "http://127.0.0.1:9");   // nothing listens there
        try {
            next.performClick();
            ApiTestServer.settle();
        } finally {
            System.setProperty("deer.qiniu.url", uploadHost);
        }
        // A failed upload toasts, hides the upload dialog and stores nothing. The button stays
        // usable for the retry.
        assertEquals("发布失败，请重试", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, articlesOfUser1());

        next.performClick();
        ApiTestServer.settle();
        assertEquals("发布成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, articlesOfUser1());
    }
}
