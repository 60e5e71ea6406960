/*
 * Scales a count by the largest power of 1024 not above it and prints the result with one decimal
 * in the US locale.
 */
package lib.app.core.util;

import java.util.Locale;

/** Byte counts as a short human-readable size, for example 1.5 MB. */
public final class TrafficFormatter {
    private TrafficFormatter() {
    }

    /** With {@code perSecond} the size is a rate, for example 1.5 MB/s. */
    public static String format(long bytes, boolean perSecond) {
        String unit = perSecond ? "/s" : "";
        if (bytes < 1024) return bytes + " B" + unit;
        int exponent = (int) (Math.log(bytes) / Math.log(1024));
        // For 1536 bytes the exponent is 1, which gives K and 1.5, so the result is "1.5 KB".
        String prefix = "KMGTPE".substring(exponent - 1, exponent);
        return String.format(Locale.US, "%.1f %sB%s", bytes / Math.pow(1024, exponent), prefix, unit);
    }
}
