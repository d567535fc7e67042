// Stand-in for the B4A runtime's Common keywords.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Message;
import android.os.MessageQueue;
import android.util.Log;
import android.widget.Toast;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.Msgbox;
import anywheresoftware.b4a.keywords.constants.TypefaceWrapper;
import anywheresoftware.b4a.objects.LabelWrapper;
import anywheresoftware.b4a.objects.PanelWrapper;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.util.Random;

public class Common {
    public static final boolean True = true, False = false;
    public static final Object Null = null;
    public static float Density = 1;
    public static final B4AApplication Application = new B4AApplication();
    public static final File File = null;
    public static final TypefaceWrapper Typeface = null;
    private static final Random random = new Random();

    public static class Colors {
        public static final int Yellow = 0xFFFFFF00;
    }

    public interface DesignerCustomView {
        void DesignerCreateView(PanelWrapper base, LabelWrapper lw, Map props);
    }

    public static boolean Not(boolean value) {
        return !value;
    }

    public static void Log(String text) {
        Log.i("B4A", text);
    }

    public static void LogColor(String text, int color) {
        // The color argument is ignored in this stub, unlike B4A, whose LogColor shows the text in
        // that color in the IDE log.
        Log.i("B4A", text);
    }

    public static int DipToCurrent(int length) {
        return (int) (Density * length);
    }

    public static int PerXToCurrent(float percentage, BA ba) {
        return (int) (ba.vg.getWidth() * percentage / 100);
    }

    public static int PerYToCurrent(float percentage, BA ba) {
        return (int) (ba.vg.getHeight() * percentage / 100);
    }

    public static int Rnd(int min, int max) {
        return min + random.nextInt(max - min);
    }

    public static Object Sender(BA ba) {
        return BA.getSender();
    }

    public static Exception LastException(BA ba) {
        return BA.getLastException();
    }

    public static void Sleep(final BA ba, final BA.ResumableSub sub, int milliseconds) {
        BA.handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                try {
                    sub.resume(ba, null);
                } catch (Exception e) {
                    throw e instanceof RuntimeException ? (RuntimeException) e : new RuntimeException(e);
                }
            }
        }, milliseconds);
    }

    public static CanvasWrapper.BitmapWrapper LoadBitmap(String dir, String fileName) throws IOException {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        InputStream in = File.OpenInput(dir, fileName).getObject();
        bitmap.setObject(BitmapFactory.decodeStream(in));
        in.close();
        return bitmap;
    }

    public static void ToastMessageShow(CharSequence message, boolean longDuration) {
        Toast.makeText(BA.applicationContext, message, longDuration ? Toast.LENGTH_LONG : Toast.LENGTH_SHORT).show();
    }

    /** Starts a module given by its class (getObject()), an Intent or a module name. */
    public static void StartActivity(BA ba, Object activity) throws ClassNotFoundException {
        Intent intent = activity instanceof Intent ? (Intent) activity
                : new Intent(BA.applicationContext, BA.moduleClass(activity));
        Activity current = ba.currentActivity();
        if (current != null) {
            current.startActivity(intent);
        } else {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            BA.applicationContext.startActivity(intent);
        }
    }

    public static void StartService(BA ba, Object service) throws ClassNotFoundException {
        BA.applicationContext.startService(service instanceof Intent ? (Intent) service
                : new Intent(BA.applicationContext, BA.moduleClass(service)));
    }

    /** Stops a service module; the app passes only "", the calling one. */
    public static void StopService(BA ba, Object service) {
        ba.service.stopSelf();
    }

    /** True unless the module's activity is showing. */
    public static boolean IsPaused(BA ba, Object module) throws ClassNotFoundException {
        BA moduleBA = BA.ofModule(BA.moduleClass(module));
        return moduleBA == null || moduleBA.isActivityPaused();
    }

    /** Ends the process the Android way. */
    public static void ExitApplication() {
        android.os.Process.killProcess(android.os.Process.myPid());
    }

    public static void Msgbox(CharSequence message, CharSequence title, BA ba) {
        Msgbox2(message, title, "OK", "", "", null, ba);
    }

    /**
     * A modal message box: runs the main queue until a button answers (DialogResponse POSITIVE -1,
     * CANCEL -3, NEGATIVE -2), or until nothing is left to run.
     */
    public static int Msgbox2(CharSequence message, CharSequence title, String positive, String cancel,
            String negative, Bitmap icon, BA ba) {
        final int[] answer = {DialogInterface.BUTTON_NEUTRAL};
        final boolean[] done = {false};
        DialogInterface.OnClickListener listener = new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                answer[0] = which;
                done[0] = true;
            }
        };
        AlertDialog.Builder builder = new AlertDialog.Builder(ba.currentActivity()).setMessage(message)
                .setTitle(title).setCancelable(false);
        if (icon != null)
            builder.setIcon(new BitmapDrawable(ba.context.getResources(), icon));
        if (positive.length() > 0)
            builder.setPositiveButton(positive, listener);
        if (cancel.length() > 0)
            builder.setNeutralButton(cancel, listener);
        if (negative.length() > 0)
            builder.setNegativeButton(negative, listener);
        AlertDialog dialog = builder.show();
        Msgbox.visible = dialog;
        try {
            MessageQueue queue = Looper.myQueue();
            Method next = MessageQueue.class.getDeclaredMethod("next");
            next.setAccessible(true);
            while (!done[0] && !queue.isIdle()) {
                Message m = (Message) next.invoke(queue);
                m.getTarget().dispatchMessage(m);
            }
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        dialog.dismiss();
        return answer[0];
    }
}
