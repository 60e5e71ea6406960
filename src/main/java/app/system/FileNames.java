/*
 * Prefixes a dot, which hides the file from normal listings on Unix-style storage.
 */
package app.system;

/** Names of the app's files on shared storage. */
public final class FileNames {
    private FileNames() {
    }

    /** A hidden file named after the given name, for example ".user.status". */
    public static String toFileName(String name) {
        return "." + name;
    }
}
