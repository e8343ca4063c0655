package org.cocos2dx.okhttp3;

/** Stand-in for the engine's OkHttp, handing on to okhttp3.MultipartBody. */
public final class MultipartBody extends RequestBody {

    public static final MediaType FORM = new MediaType(okhttp3.MultipartBody.FORM);

    MultipartBody(okhttp3.MultipartBody body) {
        super(body);
    }

    /**
     * Offers only setType and the three-argument addFormDataPart, fewer methods than OkHttp's
     * MultipartBody.Builder.
     */
    public static final class Builder {

        private final okhttp3.MultipartBody.Builder builder = new okhttp3.MultipartBody.Builder();

        public Builder setType(MediaType type) {
            builder.setType(type.mediaType);
            return this;
        }

        public Builder addFormDataPart(String name, String filename, RequestBody body) {
            builder.addFormDataPart(name, filename, body.body);
            return this;
        }

        public MultipartBody build() {
            return new MultipartBody(builder.build());
        }
    }
}
