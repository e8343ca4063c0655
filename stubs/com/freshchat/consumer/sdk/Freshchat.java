package com.freshchat.consumer.sdk;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Stand-in for the support-chat service: it holds the user and the sent messages in memory, and
 * as no agent answers, every held message is unread. Properties and message texts are logged.
 */
public class Freshchat {

    private static Freshchat instance;

    private FreshchatUser user = new FreshchatUser();
    private final List<FreshchatMessage> messages = new ArrayList<>();

    public static synchronized Freshchat getInstance(Context context) {
        if (instance == null)
            instance = new Freshchat();
        return instance;
    }

    public void getUnreadCountAsync(UnreadCountCallback callback) {
        getUnreadCountAsync(callback, null);
    }

    /**
     * Answers at once, always with STATUS_SUCCESS, counting sent messages with a listed tag (all
     * if tags is null); the real SDK counts unread messages from its server.
     */
    public void getUnreadCountAsync(UnreadCountCallback callback, List<String> tags) {
        int count = 0;
        for (FreshchatMessage message : messages)
            if (tags == null || tags.contains(message.tag))
                count++;
        callback.onResult(FreshchatCallbackStatus.STATUS_SUCCESS, count);
    }

    /**
     * restoreId is ignored here; the real SDK restores the user's conversations with it.
     */
    public void identifyUser(String externalId, String restoreId) {
        user.externalId = externalId;
    }

    public static void resetUser(Context context) {
        Freshchat freshchat = getInstance(context);
        freshchat.user = new FreshchatUser();
        freshchat.messages.clear();
    }

    public static void showConversations(Context context) {
        context.startActivity(new Intent("conversations"));
    }

    public static void showConversations(Context context, ConversationOptions options) {
        context.startActivity(new Intent("conversations")
                .putStringArrayListExtra("tags", new ArrayList<>(options.tags))
                .putExtra("title", options.title));
    }

    public static void sendMessage(Context context, FreshchatMessage message) {
        getInstance(context).messages.add(message);
        Log.i("Freshchat", "message [" + message.tag + "] " + message.message);
    }

    public FreshchatUser getUser() {
        return user;
    }

    public void setUser(FreshchatUser user) {
        this.user = user;
    }

    public void setUserProperties(Map<String, String> properties) {
        Log.i("Freshchat", "properties " + properties);
    }
}
