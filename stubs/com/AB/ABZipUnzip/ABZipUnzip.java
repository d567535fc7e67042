// Stand-in for the ABZipUnzip library over java.util.zip.
package com.AB.ABZipUnzip;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class ABZipUnzip {

    public boolean ABUnzip(String zipFile, String targetDir) throws IOException {
        ZipInputStream in = new ZipInputStream(new FileInputStream(zipFile));
        for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
            File file = new File(targetDir, entry.getName());
            if (entry.isDirectory()) {
                file.mkdirs();
                continue;
            }
            file.getParentFile().mkdirs();
            OutputStream out = new FileOutputStream(file);
            in.transferTo(out);
            out.close();
        }
        in.close();
        return true;
    }
}
