/*
 * Drives the feedback conversation and contact screens. Each test opens FeedbackActivity from an
 * explicit intent. send types into the input, clicks send and idles the main looper, so the reply
 * is listed before the list is read. The conversation is read from shared preferences, and both it
 * and the contact outlast the activity: a second screen built in the same test shows what the
 * first one saved.
 */
package com.garvinex.deer.feedback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.garvinex.deer.R;
import com.umeng.fb.model.DevReply;
import com.umeng.fb.model.Reply;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The feedback screens, opened as the topics tab opens them. */
@RunWith(RobolectricTestRunner.class)
public class FeedbackTest {

    private static FeedbackActivity openFeedback() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FeedbackActivity.class);
        return Robolectric.buildActivity(FeedbackActivity.class, intent).setup().get();
    }

    /** The reply input (its id is also the one of each row's content, so found beside the send button). */
    private static EditText input(FeedbackActivity activity) {
        // Relies on the input being the first child of the send button's parent.
        return (EditText) ((ViewGroup) activity.findViewById(R.id.umeng_fb_send).getParent()).getChildAt(0);
    }

    private static void send(FeedbackActivity activity, String text) {
        input(activity).setText(text);
        activity.findViewById(R.id.umeng_fb_send).performClick();
        // Idling the main looper lets the send finish before the caller reads the list or the
        // input.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void repliesAreSentListedAndKept() {
        // A developer reply already on the device (synced earlier) shows on the left.
        RuntimeEnvironment.getApplication().getSharedPreferences("umeng_feedback_conversations", Context.MODE_PRIVATE)
                .edit().putString("default", "[{\"type\":\"dev_reply\",\"content\":\"欢迎反馈\",\"created_at\":1700000000000,\"sent\":true}]")
                .commit();
        // The preferences are written before the screen opens, so the stored reply is loaded on
        // start.
        FeedbackActivity activity = openFeedback();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = (ListView) activity.findViewById(R.id.umeng_fb_reply_list);
        // Reply rows are the adapter count minus the header views; here there is one, the stored
        // developer reply.
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());

        // Text that is only spaces is not sent, so the count stays at 1.
        send(activity, "   ");
        assertEquals(1, list.getAdapter().getCount() - list.getHeaderViewsCount());

        send(activity, "  希望能加夜间模式  ");
        // Sending clears the input; the stored reply has its surrounding spaces trimmed.
        assertEquals("", input(activity).getText().toString());
        assertEquals(2, list.getAdapter().getCount() - list.getHeaderViewsCount());
        // Reply rows come after the header views, and the user's reply is the second.
        Reply mine = (Reply) list.getAdapter().getItem(list.getHeaderViewsCount() + 1);
        assertEquals("希望能加夜间模式", mine.getContent());

        TextView dev = row(activity, list, 0);
        TextView user = row(activity, list, 1);
        assertTrue(list.getAdapter().getItem(list.getHeaderViewsCount()) instanceof DevReply);
        assertEquals("欢迎反馈", dev.getText().toString());
        // Developer replies align to the left; the user's reply aligns to the right and has white
        // text.
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) dev.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_LEFT]);
        assertEquals(RelativeLayout.TRUE, ((RelativeLayout.LayoutParams) user.getLayoutParams()).getRules()[RelativeLayout.ALIGN_PARENT_RIGHT]);
        assertEquals(activity.getResources().getColor(android.R.color.white), user.getCurrentTextColor());

        // Kept on the device: the conversation is there when feedback is opened again.
        FeedbackActivity again = openFeedback();
        ListView list2 = (ListView) again.findViewById(R.id.umeng_fb_reply_list);
        // The reopened screen lists both replies.
        assertEquals(2, list2.getAdapter().getCount() - list2.getHeaderViewsCount());
    }

    private static TextView row(FeedbackActivity activity, ListView list, int position) {
        // Builds the row straight from the adapter with no recycled view, offset past the header
        // views.
        android.view.View row = list.getAdapter().getView(list.getHeaderViewsCount() + position, null, list);
        return (TextView) row.findViewById(R.id.umeng_fb_reply_content);
    }

    @Test
    public void copiesTheQqGroupNumber() {
        FeedbackActivity activity = openFeedback();
        activity.findViewById(R.id.copy_num_txt).performClick();
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clipboard holds the group number, and a toast confirms the copy.
        assertEquals("123456789", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("QQ 群号已复制", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void contactIsSavedAndShownAgain() {
        FeedbackActivity activity = openFeedback();
        activity.findViewById(R.id.umeng_fb_contact_text).performClick();
        Intent intent = shadowOf(activity).getNextStartedActivity();
        // Tapping the contact text opens the contact screen.
        assertEquals(FeedbackContactActivity.class.getName(), intent.getComponent().getClassName());

        FeedbackContactActivity contact = Robolectric.buildActivity(FeedbackContactActivity.class, intent).setup().get();
        ((EditText) contact.findViewById(R.id.umeng_fb_contact_info)).setText("QQ 10001");
        contact.findViewById(R.id.umeng_fb_save).performClick();
        // Saving finishes the contact screen.
        assertTrue(contact.isFinishing());

        // A new instance built from the same intent shows the saved contact, so it is kept beyond
        // the first screen.
        FeedbackContactActivity reopened = Robolectric.buildActivity(FeedbackContactActivity.class, intent).setup().get();
        assertEquals("QQ 10001", ((EditText) reopened.findViewById(R.id.umeng_fb_contact_info)).getText().toString());
    }
}
