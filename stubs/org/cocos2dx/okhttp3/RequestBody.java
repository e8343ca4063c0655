package org.cocos2dx.okhttp3;

import java.io.File;

/** Stand-in for the engine's OkHttp, handing on to okhttp3.RequestBody. */
public class RequestBody {

    final okhttp3.RequestBody body;

    RequestBody(okhttp3.RequestBody body) {
        this.body = body;
    }

    public static RequestBody create(MediaType contentType, File file) {
        return new RequestBody(okhttp3.RequestBody.create(contentType.mediaType, file));
    }
}
