package com.cybevex.p.ui.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.cybevex.p.BaseAppTest;
import com.cybevex.p.R;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;



/** The feedback, about and contact screens that My opens. */
public class MyPagesTest extends BaseAppTest {

    @Test
    public void feedbackRefusesEmptyFieldsThenReachesTheServer() throws Exception {
        login();
        FeedbackActivity feedback = open(FeedbackActivity.class, new Intent(app, FeedbackActivity.class));
        EditText content = feedback.findViewById(R.id.e_value);
        EditText contact = feedback.findViewById(R.id.number_value);
        assertEquals("zhangsan", contact.getText().toString());

        feedback.findViewById(R.id.button_submit).performClick();
        assertEquals(feedback.getString(R.string.input_feedback_content_empty_tip), ShadowToast.getTextOfLatestToast());
        Thread.sleep(350); // the button lets one click through every 300 ms
        content.setText("离线地图加载慢");
        contact.setText("");
        feedback.findViewById(R.id.button_submit).performClick();
        assertEquals(feedback.getString(R.string.input_feedback_contact_empty_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(serverTable("feedbacks").isEmpty());

        Thread.sleep(350);
        contact.setText("13800000000");
        feedback.findViewById(R.id.button_submit).performClick();
        waitUntil("the screen closed", feedback::isFinishing);
        JsonObject sent = serverTable("feedbacks").get(0);
        assertEquals("离线地图加载慢", sent.get("content").getAsString());
        assertEquals("13800000000", sent.get("userName").getAsString());
        assertEquals(101, sent.get("userId").getAsLong());
        assertEquals(20566, sent.get("groupId").getAsLong());
    }

    @Test
    public void aboutShowsTheVersion() {
        AboutActivity about = open(AboutActivity.class, new Intent(app, AboutActivity.class));
        assertEquals("v1.0", ((TextView) about.findViewById(R.id.tv_version)).getText().toString());
    }

    @Test
    public void contactOpensTheWebMailAndPhone() {
        ContactUsActivity contact = open(ContactUsActivity.class, new Intent(app, ContactUsActivity.class));
        contact.findViewById(R.id.rl_offical).performClick();
        Intent web = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("http://www.company.example/", web.getDataString());

        shadowOf(Looper.getMainLooper()).idle(); // ButterKnife takes one click per frame
        contact.findViewById(R.id.rl_contactus).performClick();
        Intent mail = shadowOf(contact).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:service@company.example", mail.getDataString());

        shadowOf(Looper.getMainLooper()).idle();
        contact.findViewById(R.id.rl_tel).performClick();
        Intent call = shadowOf(contact).getNextStartedActivity();
        assertEquals(Intent.ACTION_CALL, call.getAction());
        assertEquals("tel:55501234", call.getDataString());
    }
}
