/*
 * Records a value in the caller's bundle and returns a fresh StringBuilder that holds only the
 * code prefix, ready for the caller to append the rest.
 */
package common.text;

import android.os.Bundle;

/** Small text-building helpers. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    /**
     * Puts the key and value into the bundle and starts the report text with the error code, for
     * example "SA1: ".
     */
    public static StringBuilder startMessage(Bundle bundle, String key, String value, String code) {
        bundle.putString(key, value);
        return new StringBuilder(code).append(": ");
    }
}
