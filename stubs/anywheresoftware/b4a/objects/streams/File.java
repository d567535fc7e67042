// Stand-in for the B4A runtime's File: the assets ("AssetsDir"), the internal folder and external storage.
package anywheresoftware.b4a.objects.streams;

import android.os.Environment;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;

public class File {
    private static final String ASSETS = "AssetsDir";

    public static class InputStreamWrapper extends AbsObjectWrapper<InputStream> {
    }

    public static class OutputStreamWrapper extends AbsObjectWrapper<OutputStream> {
        public void Close() throws IOException {
            getObject().close();
        }
    }

    public static String getDirAssets() {
        return ASSETS;
    }

    public static String getDirInternal() {
        return BA.applicationContext.getFilesDir().getPath();
    }

    public static String getDirRootExternal() {
        return Environment.getExternalStorageDirectory().getPath();
    }

    public static String Combine(String dir, String fileName) {
        return new java.io.File(dir, fileName).getPath();
    }

    /** The asset path of dir/fileName when dir is the assets folder or below it, else null. */
    private static String asset(String dir, String fileName) {
        String path = Combine(dir, fileName);
        return path.startsWith(ASSETS + "/") ? path.substring(ASSETS.length() + 1) : null;
    }

    public static InputStreamWrapper OpenInput(String dir, String fileName) throws IOException {
        InputStreamWrapper in = new InputStreamWrapper();
        String asset = asset(dir, fileName);
        in.setObject(asset != null ? BA.applicationContext.getAssets().open(asset)
                : new FileInputStream(new java.io.File(dir, fileName)));
        return in;
    }

    public static OutputStreamWrapper OpenOutput(String dir, String fileName, boolean append) throws IOException {
        OutputStreamWrapper out = new OutputStreamWrapper();
        out.setObject(new FileOutputStream(new java.io.File(dir, fileName), append));
        return out;
    }

    public static boolean Exists(String dir, String fileName) {
        String asset = asset(dir, fileName);
        if (asset == null)
            return new java.io.File(dir, fileName).exists();
        try {
            BA.applicationContext.getAssets().open(asset).close();
            return true;
        } catch (IOException e) {
            return false;
        }
    }

    public static boolean IsDirectory(String dir, String fileName) {
        return new java.io.File(dir, fileName).isDirectory();
    }

    public static void MakeDir(String parent, String dir) {
        new java.io.File(parent, dir).mkdirs();
    }

    public static List ListFiles(String dir) {
        List list = new List();
        list.Initialize();
        // "AssetsDir" is no real folder here, so listing it gives an empty List, whereas B4A's own
        // File.ListFiles returns the asset names for File.DirAssets.
        String[] names = new java.io.File(dir).list();
        if (names != null)
            list.getObject().addAll(Arrays.asList(names));
        return list;
    }

    public static long LastModified(String dir, String fileName) {
        return new java.io.File(dir, fileName).lastModified();
    }

    public static void Copy(String dir1, String file1, String dir2, String file2) throws IOException {
        InputStream in = OpenInput(dir1, file1).getObject();
        OutputStream out = OpenOutput(dir2, file2, false).getObject();
        in.transferTo(out);
        in.close();
        out.close();
    }

    public static void WriteString(String dir, String fileName, String text) throws IOException {
        OutputStream out = OpenOutput(dir, fileName, false).getObject();
        out.write(text.getBytes(StandardCharsets.UTF_8));
        out.close();
    }

    public static String ReadString(String dir, String fileName) throws IOException {
        InputStream in = OpenInput(dir, fileName).getObject();
        String text = new String(in.readAllBytes(), StandardCharsets.UTF_8);
        in.close();
        return text;
    }
}
