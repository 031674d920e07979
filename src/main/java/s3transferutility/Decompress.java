/*
 * Reads a zip file entry by entry and writes each file under the target folder at the entry's
 * relative path, creating folders as needed. Any IOException is logged and ends the extraction,
 * and the files written so far stay in place.
 */
package s3transferutility;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Extracts every entry of a zip file under a folder, keeping the entries' relative paths.
 */
public class Decompress {
    private String zip;
    private String location;

    public Decompress(String zip, String location) {
        this.zip = zip;
        this.location = location;
    }

    public void unzip() {
        try (ZipInputStream in = new ZipInputStream(new FileInputStream(zip))) {
            byte[] buffer = new byte[8192];
            ZipEntry entry;
            // After getNextEntry, reading returns -1 at the end of the current entry, not at the
            // end of the archive, so the inner loop copies exactly one file.
            while ((entry = in.getNextEntry()) != null) {
                File target = new File(location, entry.getName());
                if (entry.isDirectory()) {
                    target.mkdirs();
                    continue;
                }
                // A zip need not hold directory entries, so the parent folders of each file are
                // created before it is written.
                target.getParentFile().mkdirs();
                try (OutputStream out = new FileOutputStream(target)) {
                    int read;
                    while ((read = in.read(buffer)) != -1) {
                        out.write(buffer, 0, read);
                    }
                }
            }
        } catch (IOException e) {
            Log.e("Decompress", "unzip " + zip, e);
        }
    }
}
