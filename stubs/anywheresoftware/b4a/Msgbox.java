// Stand-in for the B4A runtime's Msgbox: the message box shown by Common.Msgbox, closed when its activity pauses.
package anywheresoftware.b4a;

import android.app.Dialog;

public class Msgbox {
    public static boolean isDismissing;
    public static Dialog visible;

    public static void dismiss(boolean fromPause) {
        if (visible != null)
            visible.dismiss();
        visible = null;
    }
}
