package com.freshchat.consumer.sdk;

import java.util.List;

/** Stand-in for the support-chat service's conversation filter. */
public class ConversationOptions {

    List<String> tags;
    String title;

    public ConversationOptions filterByTags(List<String> tags, String title) {
        this.tags = tags;
        this.title = title;
        return this;
    }
}
