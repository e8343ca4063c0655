package org.devio.takephoto.b;

/** Stand-in for the photo library's take options, which are not applied here. */
public class k {

    public static class a_2 {

        public a_2 a(boolean a) {
            return this;
        }

        public a_2 b(boolean b) {
            return this;
        }

        public k a() {
            return new k();
        }
    }
}
