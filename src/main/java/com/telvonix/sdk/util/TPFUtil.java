/*
 * Gives two small helpers: a membership test on a string array and reading a whole stream as UTF-8
 * text.
 */
package com.telvonix.sdk.util;

import java.io.InputStream;
import java.util.Arrays;
import java.util.Scanner;

public class TPFUtil {
    public static boolean contain(String[] values, String value) {
        // A linear search with equals, so a null value matches a null element.
        return Arrays.asList(values).contains(value);
    }

    public static String readText(InputStream in) {
        // The \A delimiter makes the whole stream a single token, and an empty stream has no
        // token, so it yields "". The Scanner is never closed here, so the caller keeps ownership
        // of the stream and closes it.
        Scanner scanner = new Scanner(in, "UTF-8").useDelimiter("\\A");
        return scanner.hasNext() ? scanner.next() : "";
    }
}
