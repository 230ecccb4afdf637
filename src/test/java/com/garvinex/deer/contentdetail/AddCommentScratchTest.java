package com.garvinex.deer.contentdetail;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.garvinex.deer.ApiTestServer;
import com.garvinex.deer.R;
import com.garvinex.deer.contentdetail.model.CommentModel;
import com.garvinex.deer.contentdetail.view.AddCommentActivity;
import com.garvinex.deer.util.LoginSettings;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AddCommentScratchTest {
    @Test
    public void posts() throws Exception {
        JSONObject seed = new JSONObject();
        seed.put("users", new JSONArray().put(new JSONObject("{id:1,username:'小鹿',avatar_url:'u1_120x120.png'}"))
                .put(new JSONObject("{id:2,username:'阿青',avatar_url:'u2_120x120.png'}")));
        seed.put("topics", new JSONArray().put(new JSONObject("{id:10,title:'好物',type:'normal'}")));
        seed.put("articles", new JSONArray().put(new JSONObject("{id:100,topic_id:10,author_id:1,title:'t',content:'c',images:['a_640x480.jpg']}")));
        seed.put("comments", new JSONArray().put(new JSONObject("{id:1000,article_id:100,author_id:2,content:'好看！',parent_id:0,created_at:1700000200000}")));
        ApiTestServer.start(seed.toString());
        LoginSettings.setLoginUserInfo(ApiTestServer.userJson(1));
        JSONObject c = ApiTestServer.get("/articles/100/comments?page=1").getJSONArray("comments").getJSONObject(0);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCommentActivity.class);
        intent.putExtra("extra_article_id", 100L);
        intent.putExtra("extra_comment_model", CommentModel.parse(c));
        AddCommentActivity add = Robolectric.buildActivity(AddCommentActivity.class, intent).setup().get();
        assertEquals("回复", ((TextView) add.findViewById(R.id.btn_add_comment)).getText().toString());
        EditText f = (EditText) add.findViewById(R.id.edt_content);
        System.out.println("HINT " + f.getHint());
        f.setText("同意");
        add.findViewById(R.id.btn_add_comment).performClick();
        ApiTestServer.settle();
        assertTrue(add.isFinishing());
        System.out.println("RESULT " + ApiTestServer.get("/articles/100/comments?page=1"));
        CommentModel m = shadowOf(add).getResultIntent().getParcelableExtra("extra_model");
        System.out.println("MODEL " + m.getContent() + " " + m.getCreatedAt() + " " + m.getParentComment().getId());
    }
}
