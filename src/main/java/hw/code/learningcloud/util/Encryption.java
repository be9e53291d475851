/*
 * xor flips a file's leading bytes in place. Because XOR with the same key undoes itself,
 * encryptVideo and decryptVideo share it and differ only in how they guard on the ".cfg" marker.
 * encryptVideo acts only when the media file exists and no marker does, then creates the marker.
 * decryptVideo acts only when the marker exists, then deletes it. The public methods are
 * synchronized on the instance, so calls made through getInstance never interleave.
 */
package hw.code.learningcloud.util;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Obfuscates downloaded courseware in place: the first 8 KB are XORed with a fixed key, so the
 * file cannot be played or opened until it is decrypted. The state of each file is its config
 * file (path + ".cfg"): present while the file is encrypted. Both calls are safe to repeat.
 */
public class Encryption {
    /**
     * Only this many bytes from the start are changed; the rest of the file stays as downloaded.
     */
    private static final int LENGTH = 8 * 1024;
    /**
     * The key is applied cyclically: byte i is XORed with KEY[i % KEY.length].
     */
    private static final byte[] KEY = {0x17, 0x28, (byte) 0x9C, 0x11, (byte) 0x89, 0x12, 0x3B, (byte) 0xE8};
    private static Encryption instance;

    public static synchronized Encryption getInstance() {
        if (instance == null) {
            instance = new Encryption();
        }
        return instance;
    }

    public synchronized void encryptVideo(String path) {
        File config = config(path);
        // The marker guard stops a second encrypt from XORing twice, which would restore the plain
        // bytes while the marker still claimed the file was encrypted.
        if (new File(path).exists() && !config.exists()) {
            try {
                xor(path);
                config.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public synchronized void decryptVideo(String path) {
        File config = config(path);
        // Only the marker decides here; whether the media file exists is not checked.
        if (config.exists()) {
            try {
                xor(path);
                config.delete();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Forgets the state of a deleted or re-queued file.
     */
    public synchronized void deleteConfig(String path) {
        config(path).delete();
    }

    private File config(String path) {
        return new File(path + ".cfg");
    }

    private void xor(String path) throws IOException {
        RandomAccessFile file = new RandomAccessFile(path, "rw");
        try {
            // Files under 8 KB are handled whole: a 3000-byte file gets all 3000 bytes XORed, and
            // a 0-byte file gets none.
            byte[] data = new byte[(int) Math.min(LENGTH, file.length())];
            file.readFully(data);
            for (int i = 0; i < data.length; i++) {
                data[i] ^= KEY[i % KEY.length];
            }
            // readFully moved the file pointer past the block, so seek back to overwrite those
            // same bytes.
            file.seek(0);
            file.write(data);
        } finally {
            file.close();
        }
    }
}
