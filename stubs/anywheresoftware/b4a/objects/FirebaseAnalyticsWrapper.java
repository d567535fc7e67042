// Plain stand-in for Firebase Analytics: there is no analytics service here, so nothing is sent.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.BA;

public class FirebaseAnalyticsWrapper {

    public void Initialize() {
        BA.LogInfo("Analytics started (nothing is sent)");
    }
}
