package org.devio.takephoto.a;

import org.devio.takephoto.b.c;

/** Stand-in for the photo library's compress setting; compressing is not rebuilt. */
public class a_2 {

    public static a_2 a(c options) {
        return new a_2();
    }

    public void a(boolean b) {
    }
}
