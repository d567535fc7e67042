/*
 * Decodes WebP images into B4A bitmap wrappers and encodes bitmaps back into WebP files. The file
 * and stream decode paths read the source into a byte array with WebPDecoder.streamToBytes and
 * pass it to BytesToBitmap, which calls the native decoder. WebpToDrawable wraps a decoded file in
 * a drawable with gravity. BitmapToWebp joins the path and delegates to BitmapToWebp2, which
 * writes with Android's WEBP compression.
 */
package ir.b4a.hitexroid.mellalix_webp;

import android.graphics.Bitmap;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.BitmapDrawable;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.objects.streams.File.InputStreamWrapper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import me.everything.webp.WebPDecoder;

@BA.ShortName("Mellalix_WebpDecoder")
public class Mellalix_WebpDecoder {
    
    @BA.ActivityObject
    public BitmapDrawable WebpToDrawable(BA ba, String directory, String filename, int gravity) throws IOException{
        BitmapDrawable bitmapdrawable = new BitmapDrawable();
        // Passing the activity's Resources lets the Android drawable scale the bitmap for the
        // screen density.
        android.graphics.drawable.BitmapDrawable bd = new android.graphics.drawable.BitmapDrawable(ba.context.getResources(), Mellalix_WebpDecoder.WebpToBitmap(directory, filename).getObject());
        bitmapdrawable.setObject(bd);
        bitmapdrawable.setGravity(gravity);
        return bitmapdrawable;
    }
    
    public static BitmapWrapper WebpToBitmap(String directory, String filename) throws IOException{
        // try-with-resources closes the file stream even when reading or decoding throws.
        try (InputStream in = File.OpenInput(directory, filename).getObject()) {
            return BytesToBitmap(WebPDecoder.streamToBytes(in));
        }
    }
    
    public static BitmapWrapper WebpToBitmap2(String directory_and_filename) throws IOException{
        // split the full path into directory and "/name" at the last slash
        String name = directory_and_filename.substring(directory_and_filename.lastIndexOf("/"));
        // For "/sdcard/pics/a.webp", name is "/a.webp" and the directory becomes "/sdcard/pics". A
        // path with no slash gives index -1, so substring throws StringIndexOutOfBoundsException.
        try (InputStream in = File.OpenInput(directory_and_filename.replace(name,""), name).getObject()) {
            return BytesToBitmap(WebPDecoder.streamToBytes(in));
        }
    }
    
    public static BitmapWrapper BytesToBitmap(byte[] data){
        return WebPDecoder.NativeBytesToBitmap(data);
    }
    
    public static BitmapWrapper InputStreamToBitmap(InputStreamWrapper iw) throws IOException{
        return BytesToBitmap(WebPDecoder.streamToBytes(iw.getObject()));
    }
    
    public boolean IsDeviceSupportsWebp(){
        return WebPDecoder.isWebPSupported();
    }
    
    public boolean BitmapToWebp(BitmapWrapper bitmap, String directory, String filename, int quality) throws IOException{
        return BitmapToWebp2(bitmap, File.Combine(directory, filename), quality);
    }
    
    public boolean BitmapToWebp2(BitmapWrapper bitmap, String outfile, int quality) throws IOException{
        String filename = outfile;
        // The check is case-sensitive: "out/pic" becomes "out/pic.webp", while "out/pic.WEBP"
        // becomes "out/pic.WEBP.webp".
        if(filename.endsWith(".webp")==false) filename += ".webp";
        FileOutputStream fos = new FileOutputStream(filename);
        // Bitmap.compress takes quality from 0 to 100 and returns false when encoding fails. The
        // result is passed back to the caller unchanged.
        boolean written = bitmap.getObject().compress(Bitmap.CompressFormat.WEBP, quality, fos);
        fos.close();
        return written;
    }
    
}
