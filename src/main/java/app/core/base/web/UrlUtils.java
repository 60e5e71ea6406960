/*
 * Appends a query to a base address, choosing the separator by whether the base already has a
 * query.
 */
package app.core.base.web;

/** Builds the backend's request URLs. */
public final class UrlUtils {
    private UrlUtils() {
    }

    /** The base address with the query added, for example {@code <base>?m=param}. */
    public static String buildUrl(String base, String query) {
        // For example base "p?a=1" with query "b=2" gives "p?a=1&b=2".
        return base + (base.contains("?") ? "&" : "?") + query;
    }
}
