package app.system;

import java.io.BufferedReader;
import java.io.InputStreamReader;

/** Runs one shell command and gives its exit code and output. */
public final class ShellUtils {
    private ShellUtils() {
    }

    public static class ShellResult {
        public int code;
        public String output;
    }

    public static ShellResult exec(String command, boolean root) {
        ShellResult result = new ShellResult();
        result.code = -1;
        try {
            Process process = Runtime.getRuntime().exec(new String[]{root ? "su" : "sh", "-c", command});
            StringBuilder out = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(process.getInputStream()))) {
                for (String line; (line = reader.readLine()) != null; ) {
                    if (out.length() > 0) out.append('\n');
                    out.append(line);
                }
            }
            result.code = process.waitFor();
            result.output = out.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
