// Stand-in for the NotificationBuilder library over Android's Notification.Builder.
package barxdroid.NotificationBuilder;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class NotificationBuilder extends AbsObjectWrapper<Notification.Builder> {
    private int defaults;

    public void Initialize(BA ba) {
        setObject(new Notification.Builder(ba.context));
    }

    private void flag(int value, boolean on) {
        defaults = on ? defaults | value : defaults & ~value;
        getObject().setDefaults(defaults);
    }

    public void setDefaultSound(boolean value) {
        flag(Notification.DEFAULT_SOUND, value);
    }

    public void setDefaultVibrate(boolean value) {
        flag(Notification.DEFAULT_VIBRATE, value);
    }

    public void setDefaultLight(boolean value) {
        flag(Notification.DEFAULT_LIGHTS, value);
    }

    public void setOnGoingEvent(boolean value) {
        getObject().setOngoing(value);
    }

    public void setAutoCancel(boolean value) {
        getObject().setAutoCancel(value);
    }

    public void setContentTitle(String title) {
        getObject().setContentTitle(title);
    }

    public void setContentText(String text) {
        getObject().setContentText(text);
    }

    public void setSmallIcon(String name) {
        getObject().setSmallIcon(BA.applicationContext.getResources().getIdentifier(name, "drawable", BA.packageName));
    }

    /** The module's activity opens when the notification is tapped; "" opens none. */
    public void setActivity(BA ba, Object module) throws ClassNotFoundException {
        if (!"".equals(module))
            getObject().setContentIntent(PendingIntent.getActivity(ba.context, 0,
                    new Intent(ba.context, BA.moduleClass(module)), PendingIntent.FLAG_IMMUTABLE));
    }

    public Notification GetNotification(BA ba) {
        return getObject().build();
    }
}
