package com.freshchat.consumer.sdk;

/** Stand-in for a message to the support-chat service. */
public class FreshchatMessage {

    String tag;
    String message;

    public FreshchatMessage setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public FreshchatMessage setMessage(String message) {
        this.message = message;
        return this;
    }
}
