/*
 * Checks that a logged-out like or comment tap starts login for result with the pending action in
 * its extras, and that an OK result replays that action. Each test opens a screen through
 * DetailFixture and captures the login intent. The shared login helper then asserts the target and
 * request code, signs user 3 in, feeds the result back and settles pending work. Only after that
 * does the test assert the replayed effect.
 */
package com.garvinex.deer.contentdetail;

import static com.garvinex.deer.contentdetail.DetailFixture.loginAs;
import static com.garvinex.deer.contentdetail.DetailFixture.open;
import static com.garvinex.deer.contentdetail.DetailFixture.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.Button;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.contentdetail.presenter.ActionType;
import com.garvinex.deer.contentdetail.view.AddCommentActivity;
import com.garvinex.deer.contentdetail.view.CommentActivity;
import com.garvinex.deer.contentdetail.view.ContentDetailActivity;
import com.garvinex.deer.login.view.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * Logged out, like and comment go to login (request 21) and are replayed on its result.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginGateTest {

    @Before
    public void setUp() throws Exception {
        // Runs before every test, so each test opens its screen and signs in against a freshly
        // started fixture.
        DetailFixture.start();
    }

    /** LoginActivity signs in and hands its own intent back. */
    private static void login(Activity screen, ShadowActivity.IntentForResult login) {
        assertEquals(LoginActivity.class.getName(), login.intent.getComponent().getClassName());
        assertEquals(21, login.requestCode);
        // Sign-in happens before the result is delivered so the replayed action is made as user 3,
        // the user the like test queries on the server.
        loginAs(3);
        // The result data is a copy of the login intent, so the extra_action extra recorded at the
        // tap comes back with it.
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, new Intent(login.intent));
        // Lets the replayed request and its callbacks finish before the caller asserts on counts
        // or started activities.
        settle();
    }

    @Test
    public void likeWhenLoggedOutIsReplayedAfterLogin() throws Exception {
        ContentDetailActivity detail = open(ContentDetailActivity.class, 100, 0, false);
        Button like = (Button) detail.findViewById(R.id.btn_like);
        like.performClick();
        ShadowActivity.IntentForResult login = shadowOf(detail).getNextStartedActivityForResult();
        assertEquals(ActionType.LIKE, login.intent.getSerializableExtra("extra_action"));
        // The count is still 1: the tap only started login and did not like the article.
        assertEquals("1", like.getText().toString());

        login(detail, login);
        // After the replay the like count goes from 1 to 2 and the button is marked selected.
        assertEquals("2", like.getText().toString());
        assertTrue(like.isSelected());
        assertEquals(1, ApiTestServer.get("/articles/100?user_id=3").getInt("is_uped"));
    }

    @Test
    public void commentWhenLoggedOutOpensTheEditorAfterLogin() throws Exception {
        CommentActivity comments = open(CommentActivity.class, 100, 0, false);
        comments.findViewById(R.id.txt_comment).performClick();
        ShadowActivity.IntentForResult login = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(ActionType.COMMENT, login.intent.getSerializableExtra("extra_action"));

        login(comments, login);
        // The replayed comment action starts the comment editor for result with request code 22,
        // carrying article id 100.
        ShadowActivity.IntentForResult editor = shadowOf(comments).getNextStartedActivityForResult();
        assertEquals(AddCommentActivity.class.getName(), editor.intent.getComponent().getClassName());
        assertEquals(22, editor.requestCode);
        assertEquals(100, editor.intent.getLongExtra("extra_article_id", 0));
    }
}
