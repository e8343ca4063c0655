package org.cocos2dx.okhttp3;

/** Stand-in for the engine's OkHttp, handing on to okhttp3.Response. */
public final class Response {

    private final okhttp3.Response response;

    Response(okhttp3.Response response) {
        this.response = response;
    }

    public boolean isSuccessful() {
        return response.isSuccessful();
    }

    /**
     * Returns okhttp3's ResponseBody, not the engine package's own type.
     */
    public okhttp3.ResponseBody body() {
        return response.body();
    }

    @Override
    public String toString() {
        return response.toString();
    }
}
