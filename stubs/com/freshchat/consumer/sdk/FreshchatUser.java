package com.freshchat.consumer.sdk;

/** Stand-in for the support-chat service's user. */
public class FreshchatUser {

    String externalId;
    private String firstName;
    private String email;
    private String phone;

    public FreshchatUser setFirstName(String firstName) {
        this.firstName = firstName;
        return this;
    }

    public FreshchatUser setEmail(String email) {
        this.email = email;
        return this;
    }

    /**
     * Joins both values into one field; the real class keeps them apart.
     */
    public FreshchatUser setPhone(String countryCode, String phone) {
        this.phone = countryCode + " " + phone;
        return this;
    }

    @Override
    public String toString() {
        return externalId + " " + firstName + " " + email + " " + phone;
    }
}
