/*
 * Robolectric tests of the FCU methods against the in-memory chat stub. start() calls
 * Freshchat.resetUser because the stub's instance is static and would otherwise carry users and
 * messages from one test into the next. Results are read from the stub's user string, its log, the
 * activities it starts, or NUTest.script.
 */
package com.prinonor.client.help;

import static com.prinonor.client.help.NUTest.script;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.freshchat.consumer.sdk.Freshchat;
import com.prinonor.client.AppActivity;

import org.json.JSONException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class FCUTest {

    private AppActivity activity;

    @Before
    public void start() {
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
        Freshchat.resetUser(activity);
    }

    private String user() {
        return Freshchat.getInstance(activity).getUser().toString();
    }

    /**
     * With messages tagged a and b, no list is expected to count both ('2'), and ["a","c"] only a
     * ('1'). That second count is read as script(2) because scripts pile up within a test. "a" is
     * not a JSON array, so JSONException is expected.
     */
    @Test
    public void unreadCountByTags() throws Exception {
        FCU.SM("a", "one");
        FCU.SM("b", "two");
        FCU.GUC(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','2')", script(1));
        FCU.GUC("[\"a\",\"c\"]");
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','1')", script(2));
        assertThrows(JSONException.class, () -> FCU.GUC("a"));
    }

    /**
     * SUI is expected to keep the id that IU set, and "+91 98765" is the stub's join of country
     * code and number.
     */
    @Test
    public void identifyThenSetUser() throws Exception {
        FCU.IU("id-1");
        assertEquals("id-1 null null null", user());
        FCU.SUI("Ann", "ann@mail.test", "98765");
        assertEquals("id-1 Ann ann@mail.test +91 98765", user());
    }

    @Test
    public void propertiesAsText() throws Exception {
        FCU.SUP("{\"level\":10}");
        assertEquals("properties {level=10}", ShadowLog.getLogsForTag("Freshchat").get(0).msg);
    }

    @Test
    public void resetForgetsAll() throws Exception {
        FCU.IU("id-1");
        FCU.SM("a", "one");
        FCU.RUI();
        assertEquals("null null null null", user());
        FCU.GUC(null);
        assertEquals("cc.ni.onJavaCallback('fresh_chat_unread','0')", script(1));
    }

    /**
     * getNextStartedActivity consumes each intent, so the final null shows that the failing call
     * with empty tags started nothing.
     */
    @Test
    public void showConversations() throws Exception {
        FCU.SC(null);
        assertEquals("#Intent;action=conversations;end", shadowOf(activity).getNextStartedActivity().toUri(0));
        FCU.SC("{\"tags\":[\"a\"],\"title\":\"Help\"}");
        var filtered = shadowOf(activity).getNextStartedActivity();
        assertEquals("[a] Help", filtered.getStringArrayListExtra("tags") + " " + filtered.getStringExtra("title"));
        assertThrows(JSONException.class, () -> FCU.SC("{\"tags\":[]}"));
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
