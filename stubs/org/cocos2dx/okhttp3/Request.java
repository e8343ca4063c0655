package org.cocos2dx.okhttp3;

/** Stand-in for the engine's OkHttp, handing on to okhttp3.Request. */
public final class Request {

    final okhttp3.Request request;

    Request(okhttp3.Request request) {
        this.request = request;
    }

    /**
     * Offers only header, url and post, fewer methods than OkHttp's Request.Builder.
     */
    public static class Builder {

        private final okhttp3.Request.Builder builder = new okhttp3.Request.Builder();

        public Builder header(String name, String value) {
            builder.header(name, value);
            return this;
        }

        public Builder url(String url) {
            builder.url(url);
            return this;
        }

        public Builder post(RequestBody body) {
            builder.post(body.body);
            return this;
        }

        public Request build() {
            return new Request(builder.build());
        }
    }
}
