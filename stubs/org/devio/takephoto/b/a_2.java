package org.devio.takephoto.b;

/** Stand-in for the photo library's crop options; cropping is not rebuilt. */
public class a_2 {

    public static class a_3 {

        public a_3 a(int a) {
            return this;
        }

        public a_3 b(int b) {
            return this;
        }

        public a_3 a(boolean c) {
            return this;
        }

        public a_2 a() {
            return new a_2();
        }
    }
}
