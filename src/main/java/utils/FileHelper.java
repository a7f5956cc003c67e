/*
 * Reads a whole file into memory in one go and decodes it as UTF-8, turning every I/O failure, a
 * missing file included, into an empty string.
 */
package utils;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * File reads for the theme folders.
 */
public final class FileHelper {
    private FileHelper() {
    }

    /** The whole file as UTF-8 text, or "" when it cannot be read. */
    public static String readText(File file) {
        try {
            // Malformed UTF-8 bytes become replacement characters rather than an error, as new
            // String does.
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return "";
        }
    }
}
