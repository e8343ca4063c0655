package org.cocos2dx.okhttp3;

/** Stand-in for the engine's OkHttp, handing on to okhttp3.MediaType. */
public final class MediaType {

    final okhttp3.MediaType mediaType;

    MediaType(okhttp3.MediaType mediaType) {
        this.mediaType = mediaType;
    }

    public static MediaType parse(String string) {
        return new MediaType(okhttp3.MediaType.parse(string));
    }
}
