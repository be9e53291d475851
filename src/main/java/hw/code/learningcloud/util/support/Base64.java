/*
 * Reads a whole file into memory and returns it as one Base64 string with no line breaks.
 */
package hw.code.learningcloud.util.support;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;

/**
 * Base64 of a file's content, for upload as a form value.
 */
public class Base64 {

    public static String encodeBase64File(String path) throws Exception {
        File file = new File(path);
        byte[] bytes = new byte[(int) file.length()];
        DataInputStream in = new DataInputStream(new FileInputStream(file));
        try {
            // readFully fills the array or throws; the finally closes the stream either way.
            in.readFully(bytes);
        } finally {
            in.close();
        }
        return android.util.Base64.encodeToString(bytes, android.util.Base64.NO_WRAP);
    }
}
