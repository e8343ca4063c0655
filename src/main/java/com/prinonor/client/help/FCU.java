/*
 * Exposes static entry points that drive the Freshchat SDK: reading the unread message count,
 * identifying or resetting the user, opening conversations, sending a message, and setting user
 * details and properties. Each method takes the shared Context from AppContextHolder and passes it
 * to the SDK, so the holder must already hold a context. JSON strings from script are parsed into
 * Java lists or maps before the SDK call. The unread count arrives asynchronously and is forwarded
 * to script through NU.exeFunc as a fresh_chat_unread callback.
 */
package com.prinonor.client.help;

import android.content.Context;

import com.freshchat.consumer.sdk.ConversationOptions;
import com.freshchat.consumer.sdk.Freshchat;
import com.freshchat.consumer.sdk.FreshchatCallbackStatus;
import com.freshchat.consumer.sdk.FreshchatMessage;
import com.freshchat.consumer.sdk.FreshchatUser;
import com.freshchat.consumer.sdk.UnreadCountCallback;
import com.freshchat.consumer.sdk.exception.MethodNotAllowedException;
import com.prinonor.client.AppContextHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FCU {

    /**
     * When given, tags must be the text of a JSON array, and each element is turned into a string
     * with toString, so ["vip",2] becomes the list vip and 2. With null tags the overall unread
     * count is requested; otherwise the count is limited to the listed tags. Malformed JSON throws
     * JSONException before any SDK call is made.
     */
    public static void GUC(String tags) throws JSONException {
        Context context = AppContextHolder.getInstance().getContext();
        if (tags == null) {
            Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int count) {
                    // Only the count is read, not the status argument, so a count of 3 reaches
                    // script as cc.ni.onJavaCallback('fresh_chat_unread','3').
                    NU.exeFunc(String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%d')", "fresh_chat_unread", count));
                }
            });
        } else {
            JSONArray jsonArray = new JSONArray(tags);
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++)
                strings.add(jsonArray.get(i).toString());

            Freshchat.getInstance(context).getUnreadCountAsync(new UnreadCountCallback() {
                @Override
                public void onResult(FreshchatCallbackStatus freshchatCallbackStatus, int count) {
                    NU.exeFunc(String.format(Locale.getDefault(), "cc.ni.onJavaCallback('%s','%d')",
                            "fresh_chat_unread", count));
                }
            }, strings);
        }
    }

    /**
     * Passes the alias as the first argument and null as the second to identifyUser.
     */
    public static void IU(String alias) throws MethodNotAllowedException {
        Context context = AppContextHolder.getInstance().getContext();
        Freshchat.getInstance(context).identifyUser(alias, null);
    }

    public static void RUI() {
        Context context = AppContextHolder.getInstance().getContext();
        Freshchat.resetUser(context);
    }

    /**
     * When not null, options must be a JSON object with a tags array and a title string;
     * getJSONArray and getString throw JSONException if either key is missing. A null options
     * string opens the conversation list without a tag filter.
     */
    public static void SC(String options) throws JSONException {
        Context context = AppContextHolder.getInstance().getContext();
        if (options == null)
            Freshchat.showConversations(context);
        else {
            JSONObject jsonObject = new JSONObject(options);
            JSONArray jsonArray = jsonObject.getJSONArray("tags");
            List<String> strings = new ArrayList<>();
            for (int i = 0; i < jsonArray.length(); i++)
                strings.add(jsonArray.get(i).toString());
            Freshchat.showConversations(context, new ConversationOptions().filterByTags(strings, jsonObject.getString("title")));
        }
    }

    public static void SM(String tag, String message) {
        Context context = AppContextHolder.getInstance().getContext();
        Freshchat.sendMessage(context, new FreshchatMessage().setTag(tag).setMessage(message));
    }

    /**
     * Reads the current SDK user, overwrites its first name, email and phone, then writes it back,
     * so fields not set here keep their earlier values. The phone is always stored with the fixed
     * code "+91" as the first argument and mobile as given.
     */
    public static void SUI(String name, String email, String mobile) throws MethodNotAllowedException {
        Context context = AppContextHolder.getInstance().getContext();
        FreshchatUser freshchatUser = Freshchat.getInstance(context).getUser();
        freshchatUser.setFirstName(name);
        freshchatUser.setEmail(email);
        freshchatUser.setPhone("+91", mobile);
        Freshchat.getInstance(context).setUser(freshchatUser);
    }

    /**
     * Properties must be a JSON object. Each value is converted with getString, so {"level":5}
     * stores the string "5" under level.
     */
    public static void SUP(String properties) throws MethodNotAllowedException, JSONException {
        Context context = AppContextHolder.getInstance().getContext();
        JSONObject jsonObject = new JSONObject(properties);
        Map<String, String> meta = new HashMap<>();
        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            String key = iterator.next();
            meta.put(key, jsonObject.getString(key));
        }
        Freshchat.getInstance(context).setUserProperties(meta);
    }
}
