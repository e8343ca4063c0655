package com.freshchat.consumer.sdk.exception;

/** Stand-in for the support-chat service's refusal of a user change. */
public class MethodNotAllowedException extends Exception {
}
