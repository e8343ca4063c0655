package org.cocos2dx.okhttp3;

import java.io.IOException;

/** Stand-in for the engine's OkHttp, handing on to okhttp3.Call. */
public final class Call {

    private final okhttp3.Call call;

    Call(okhttp3.Call call) {
        this.call = call;
    }

    public Response execute() throws IOException {
        return new Response(call.execute());
    }
}
