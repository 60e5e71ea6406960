package common.text;

import android.os.Bundle;

/** Small text-building helpers. */
public final class MessageBuilder {
    private MessageBuilder() {
    }

    public static StringBuilder newBuilder(String start) {
        return new StringBuilder(start);
    }

    public static String concat(String first, String second) {
        return first + second;
    }

    public static String concatInt(String text, int value) {
        return text + value;
    }

    public static StringBuilder concatBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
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
