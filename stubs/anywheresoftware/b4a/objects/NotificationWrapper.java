// Stand-in for the B4A runtime's NotificationWrapper: a notification built from its settings.
package anywheresoftware.b4a.objects;

import android.app.Notification;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import barxdroid.NotificationBuilder.NotificationBuilder;

public class NotificationWrapper extends AbsObjectWrapper<Notification> {
    private final NotificationBuilder builder = new NotificationBuilder();

    /**
     * importanceLevel is ignored in this stub; B4A uses it to set the notification channel's
     * importance on newer Android versions.
     */
    public void Initialize2(int importanceLevel) {
        builder.setObject(new Notification.Builder(BA.applicationContext));
    }

    public void setSound(boolean value) {
        builder.setDefaultSound(value);
    }

    public void setVibrate(boolean value) {
        builder.setDefaultVibrate(value);
    }

    public void setLight(boolean value) {
        builder.setDefaultLight(value);
    }

    public void setAutoCancel(boolean value) {
        builder.setAutoCancel(value);
    }

    public void setOnGoingEvent(boolean value) {
        builder.setOnGoingEvent(value);
    }

    /**
     * This setting has no effect in this stub, while B4A's Insistent makes the sound repeat until
     * the user responds.
     */
    public void setInsistent(boolean value) {
    }

    public void setIcon(String name) {
        builder.setSmallIcon(name);
    }

    public void SetInfoNew(BA ba, CharSequence title, CharSequence body, Object activity) throws Exception {
        builder.setContentTitle(title.toString());
        builder.setContentText(body.toString());
        builder.setActivity(ba, activity);
        setObject(builder.GetNotification(ba));
    }
}
