/*
 * Loads a font file from the app's assets and applies it through Calligrapher to the current
 * activity, with AllFonts passed through unchanged.
 */
package velvobex.typeface;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;

import com.cali.Calligrapher;

import java.io.IOException;

@BA.Version(1.0f)
@BA.ShortName("Mellalix_TypeFace")
@BA.ActivityObject
public class Mellalix_TypeFace {
    
    public void Initialize(BA ba, String TypeFaceAssets, boolean AllFonts) throws IOException{
        Calligrapher calligrapher = new Calligrapher();
        calligrapher.setFont(ba.activity, TypefaceWrapper.LoadFromAssets(TypeFaceAssets), AllFonts);
    }
    
}
