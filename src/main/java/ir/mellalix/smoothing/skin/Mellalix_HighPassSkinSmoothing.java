/*
 * Wraps a skin-smoothing engine for B4A. StoreBitmap must come first: it takes the object from
 * AmniXSkinSmooth.getInstance, stores the bitmap and calls initSdk. A Start method then applies an
 * effect. getGetBitmap, getGetBitmapAndFree and FreeBitmap each end the session with unInitSdk, so
 * the next effect needs StoreBitmap again.
 */
package ir.mellalix.smoothing.skin;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper.BitmapWrapper;

import com.amnix.skinsmoothness.AmniXSkinSmooth;

@BA.Version(1.0f)
@BA.ShortName("Mellalix_HighPassSkinSmoothing")
@BA.Author("Example Author")
@BA.ActivityObject
public class Mellalix_HighPassSkinSmoothing extends AbsObjectWrapper<AmniXSkinSmooth> {
    
    public Mellalix_HighPassSkinSmoothing() {
        // Initialize is empty, so the wrapper holds no object until StoreBitmap or the other
        // constructor sets one.
        Initialize();
    }
    public Mellalix_HighPassSkinSmoothing(AmniXSkinSmooth amnix) {
        setObject(amnix);
    }
    @BA.Hide
    public void Initialize(){
        
    }
    
    public void StoreBitmap(BitmapWrapper Bitmap, boolean RecycleOriginalBitmap){
        Initialize();
        setObject(AmniXSkinSmooth.getInstance());
        // The bitmap is stored before initSdk is called, and this order is kept on every call.
        getObject().storeBitmap(Bitmap.getObject(), RecycleOriginalBitmap);
        getObject().initSdk();
    }
    public void StartFullBeauty(float Smooth, float Whiteness){
        getObject().startFullBeauty(Smooth, Whiteness);
    }
    public void StartSkinSmoothness(float Smooth){
        getObject().startSkinSmoothness(Smooth);
    }
    public void StartSkinWhiteness(float Whiteness){
        getObject().startSkinWhiteness(Whiteness);
    }
    
    /**
     * B4A exposes getX methods as read-only properties, so this appears as GetBitmapAndFree.
     */
    public BitmapWrapper getGetBitmapAndFree(){
        BitmapWrapper bitmap = new BitmapWrapper();
        bitmap.setObject(getObject().getBitmapAndFree());
        getObject().unInitSdk();
        return bitmap;
    }
    
    public void FreeBitmap(){
        getObject().freeBitmap();
        getObject().unInitSdk();
    }
    /**
     * Unlike the bitmap getters, this calls onDestroy without calling unInitSdk.
     */
    public void onDestroy(){
        getObject().onDestroy();
    }
    public BitmapWrapper getGetBitmap(){
        BitmapWrapper bitmap = new BitmapWrapper();
        bitmap.setObject(getObject().getBitmap());
        getObject().unInitSdk();
        return bitmap;
    }
    
}
