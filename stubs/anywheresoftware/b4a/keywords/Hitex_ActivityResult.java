// Stand-in for the Hitex ActivityResult library: starts an activity for a result and raises
// <event>_onActivityResult(resultCode, data) when it comes back.
package anywheresoftware.b4a.keywords;

import android.app.Activity;
import android.content.Intent;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.IntentWrapper;

public class Hitex_ActivityResult {
    public final int RESULT_OK = Activity.RESULT_OK;
    public final int RESULT_CANCELED = Activity.RESULT_CANCELED;
    public final int RESULT_FIRST_USER = Activity.RESULT_FIRST_USER;

    public void StartActivityForResult(final BA ba, final String eventName, Intent intent) {
        ba.startActivityForResult(new BA.IOnActivityResult() {
            @Override
            public void ResultArrived(int resultCode, Intent data) {
                IntentWrapper wrapper = data == null ? null : new IntentWrapper();
                if (data != null)
                    wrapper.setObject(data);
                ba.raiseEvent(null, eventName.toLowerCase(BA.cul) + "_onactivityresult", resultCode, wrapper);
            }
        }, intent);
    }
}
