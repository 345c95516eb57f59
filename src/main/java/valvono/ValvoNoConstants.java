/*
 * Holds a String.format pattern for a directory path, made of two arguments around scanned_doc and
 * joined with the platform's file separator.
 */
package valvono;

import java.io.File;

public class ValvoNoConstants {

    public static final String DOC_PATH_FORMAT = "%1s" + File.separator + "scanned_doc" +
            File.separator + "%2s" + File.separator;
}
