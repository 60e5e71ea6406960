/*
 * Turns text into Base64 of its UTF-8 bytes and back, so decode(encode(s)) returns s.
 */
package lib.app.core;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/** The form in which the app keeps server data in its preferences: Base64 of the UTF-8 text. */
public class StringCodec {

    public String encode(String text) {
        // DEFAULT wraps long output in line breaks, and decode accepts them.
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.DEFAULT);
    }

    public String decode(String encoded) {
        return new String(Base64.decode(encoded, Base64.DEFAULT), StandardCharsets.UTF_8);
    }
}
