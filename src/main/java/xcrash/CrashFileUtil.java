package xcrash;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

/**
 * File helpers of the crash and memory reports.
 */
public class CrashFileUtil {

    private CrashFileUtil() {
    }

    /**
     * @return the UTF-8 text of the file at path
     * @throws java.io.IOException when it cannot be read
     */
    public static String readText(String path) throws java.io.IOException {
        try (InputStream in = new FileInputStream(new File(path));
             ByteArrayOutputStream out = new ByteArrayOutputStream()) {
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            return new String(out.toByteArray(), StandardCharsets.UTF_8);
        }
    }
}
