package org.devio.takephoto.b;

/** Stand-in for the photo library's compress options; compressing is not rebuilt. */
public class c {

    public static class a_2 {

        public a_2 a(int a) {
            return this;
        }

        public a_2 b(int b) {
            return this;
        }

        public a_2 c(int c) {
            return this;
        }

        public c a() {
            return new c();
        }
    }
}
