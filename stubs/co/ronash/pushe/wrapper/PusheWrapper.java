// Plain stand-in for the Pushe push service: there is no push server here (a push arrives as the
// com.google.android.c2dm.intent.RECEIVE broadcast); its notification channels are real.
package co.ronash.pushe.wrapper;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;

import anywheresoftware.b4a.BA;

public class PusheWrapper {

    public void initialize(BA ba) {
        BA.LogInfo("Pushe started (no push server)");
    }

    public void createNotificationChannel(BA ba, String id, String name, String description, int importance,
            boolean enableLights, boolean enableVibration, boolean showBadge, int lightColor, long[] vibrationPattern) {
        NotificationChannel channel = new NotificationChannel(id, name, importance);
        channel.setDescription(description);
        channel.enableLights(enableLights);
        channel.setShowBadge(showBadge);
        channel.setLightColor(lightColor);
        // a pattern (null here) switches vibration on or off by itself, so the asked-for switch comes after it
        channel.setVibrationPattern(vibrationPattern);
        channel.enableVibration(enableVibration);
        ((NotificationManager) ba.context.getSystemService(Context.NOTIFICATION_SERVICE))
                .createNotificationChannel(channel);
    }
}
