// Plain stand-in for the Lottie animation view (a renderer): a tinted view that shows and hides; it checks that
// its animation file is there but plays nothing.
package ir.hitexroid.lottie;

import android.content.Context;
import android.view.View;

import anywheresoftware.b4a.objects.ViewWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.FileNotFoundException;

public class Mellalix_LottieAnimationView extends ViewWrapper<View> {

    @Override
    protected View createView(Context context) {
        return new View(context);
    }

    public void SetAnimation(String dir, String fileName) throws FileNotFoundException {
        if (!File.Exists(dir, fileName))
            throw new FileNotFoundException(fileName);
    }

    public void SetLoop(boolean loop) {
    }

    public void PlayAnimation() {
    }

    public void CancelAnimation() {
    }
}
