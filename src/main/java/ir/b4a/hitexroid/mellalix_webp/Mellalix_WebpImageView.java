/*
 * Provides a B4A ImageView wrapper that can be created in code or by the designer and displays
 * WebP images. _initialize creates the native ImageView and attaches click and long-click
 * listeners, but only for event subs that exist. Each ImageWebp variant gets bytes from a file, a
 * stream or the caller, decodes them with WebPDecoder.NativeBytesToBitmap and sets the result as
 * the view's bitmap. Every method after _initialize calls getObject, so _initialize must run
 * first.
 */
package ir.b4a.hitexroid.mellalix_webp;

import android.view.View;
import android.widget.ImageView;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.CustomViewWrapper;
import anywheresoftware.b4a.objects.ImageViewWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;

import me.everything.webp.WebPDecoder;

@BA.Version(1.0f)
@BA.ShortName("Mellalix_WebpImageView")
@BA.Author("Example Author")
@BA.ActivityObject
public class Mellalix_WebpImageView extends ImageViewWrapper implements Common.DesignerCustomView{
    
    /**
     * Lower-case prefix that is combined with "_click" or "_longclick" to name the event subs.
     */
    @BA.Hide
    private String EventName;
    
    @BA.Hide
    public BA ba;
    
    public void Initialize(BA ba, String EventName){
        // No parent view group is needed when the view is created from code, so null is passed.
        _initialize(ba, null, EventName);
    }
    
    @BA.Hide
    public void _initialize(BA ba_, Object vg, String EventNAME){
        ba = ba_;
        // Lower-casing with BA.cul makes names such as "Img" + "_click" match the lower-case sub
        // names that subExists and raiseEvent use.
        EventName = EventNAME.toLowerCase(BA.cul);
        setObject(new ImageView(ba.context));
        setListeners();
    }
    
    private void setListeners(){
        // Subs are checked once, at initialization. A sub added later gets no listener, and a view
        // without one keeps its default click behaviour.
        if(ba.subExists(EventName + "_click")){
            getObject().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View p1){
                        ba.raiseEvent(getObject(), EventName + "_click");
                     }
                });
        }
        if(ba.subExists(EventName + "_longclick")){
            getObject().setOnLongClickListener(new View.OnLongClickListener() {
                    @Override
                    public boolean onLongClick(View p1){
                        ba.raiseEvent(getObject(), EventName + "_longclick");
                        // Returning true consumes the long press, so Android does not also deliver
                        // a click.
                        return true;
                    }
                });
        }
    }
    
    public void ImageWebp(String Directory, String FileName) throws IOException{
        // The stream is closed on leaving the block, including when decoding throws.
        try (InputStream in = File.OpenInput(Directory, FileName).getObject()) {
            getObject().setImageBitmap(WebPDecoder.NativeBytesToBitmap(WebPDecoder.streamToBytes(in)).getObject());
        }
    }
    
    public void ImageWebp2(String DirectoryAndFileName) throws IOException{
        // split the full path into directory and "/name" at the last slash
        String name = DirectoryAndFileName.substring(DirectoryAndFileName.lastIndexOf("/"));
        ImageWebp(DirectoryAndFileName.replace(name,""),name);
    }
    
    public void ImageWebp3(File.InputStreamWrapper iw) throws IOException{
        getObject().setImageBitmap(WebPDecoder.NativeBytesToBitmap(WebPDecoder.streamToBytes(iw.getObject())).getObject());
    }
    
    public void ImageWebp4(byte[] bytes) throws IOException{
        getObject().setImageBitmap(WebPDecoder.NativeBytesToBitmap(bytes).getObject());
    }
    
    @Override
    public void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props){
        // The ImageView built in _initialize takes the designer base panel's place in the layout.
        CustomViewWrapper.replaceBaseWithView2(base, getObject());
    }
}
