/*
 * Holds shared helpers as static methods in a code module with no instance of its own.
 * _createnotification builds an ongoing, silent notification that does not auto-cancel. On SDK 21
 * and above it uses NotificationBuilder, and on SDK 26 and above it also registers a
 * low-importance channel and binds the builder to it. Below SDK 21 it falls back to
 * NotificationWrapper. _loadvariables registers seven Pushe notification channels.
 */
package com.selriro.ir;

import android.app.NotificationManager;
import android.graphics.Color;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.B4AApplication;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import barxdroid.NotificationBuilder.NotificationBuilder;

import co.ronash.pushe.wrapper.PusheWrapper;

import smdeveloper.util.activityfinishutil;

public class variables {
	private static variables mostCurrent = new variables();

public anywheresoftware.b4a.keywords.Common __c = null;
public httputils2service _httputils2service = null;
public activityfinishutil _activityfinishutil = null;
public main _main = null;
public updatedialog _updatedialog = null;
public gallery _gallery = null;
public show _show = null;
public starter _starter = null;
public cropview _cropview = null;
public masks _masks = null;
public textonpic _textonpic = null;
public tasks _tasks = null;
public pushactivity _pushactivity = null;
public pushejsonservice _pushejsonservice = null;
public download_service _download_service = null;
/**
 * A code module exposes no backing object, so this always throws.
 */
public static Object  getObject()
{
throw new RuntimeException("Code module does not support this method.");
}
/**
 * Returns a notification whose title and body come from the arguments, whose small icon is named
 * by _iconname, and whose tap target is _module. The caller is left to show it.
 */
public static NotificationWrapper  _createnotification(BA _ba,String _title,String _body,String _iconname,Object _module) throws Exception{
NotificationWrapper _notification1 = null;
NotificationBuilder _notificationbuilder = null;
JavaObject _mycontext = null;
JavaObject _mynotificationmanager = null;
JavaObject _notificationchannel = null;
JavaObject _builderobject = null;
Phone _p = null;
_p = new Phone();
if (_p.getSdkVersion()>=21) { 
_notificationbuilder = new NotificationBuilder();
// The expression `_ba.processBA==null ? _ba : _ba.processBA`, repeated throughout, passes the
// process-level BA when one exists and otherwise passes _ba itself.
_notificationbuilder.Initialize(_ba.processBA==null ? _ba : _ba.processBA);
_notificationbuilder.setDefaultSound(false);
_notificationbuilder.setDefaultVibrate(false);
_notificationbuilder.setOnGoingEvent(true);
_notificationbuilder.setContentTitle(_title);
_notificationbuilder.setContentText(_body);
_notificationbuilder.setActivity(_ba.processBA==null ? _ba : _ba.processBA,_module);
_notificationbuilder.setSmallIcon(_iconname);
_notificationbuilder.setAutoCancel(false);
_notificationbuilder.setDefaultLight(false);
if (_p.getSdkVersion()>=26) { 
// Android 8+ needs a notification channel for the builder
_mycontext = new JavaObject();
_mycontext.InitializeContext(_ba.processBA==null ? _ba : _ba.processBA);
_mynotificationmanager = new JavaObject();
// The manager is first bound statically so that the IMPORTANCE_LOW constant can be read. It is
// then rebound on the line that calls setObject.
_mynotificationmanager.InitializeStatic("android.app.NotificationManager");
_notificationchannel = new JavaObject();
_notificationchannel.InitializeNewInstance("android.app.NotificationChannel",new Object[]{(Object)("MyChannelId1"),(Object)(B4AApplication.getLabelName()),_mynotificationmanager.GetField("IMPORTANCE_LOW")});
_notificationchannel.RunMethod("enableVibration",new Object[]{(Object)(false)});
_notificationchannel.RunMethod("enableLights",new Object[]{(Object)(false)});
_notificationchannel.RunMethod("setShowBadge",new Object[]{(Object)(false)});
// The wrapper now holds the system notification service instance, which is required before
// createNotificationChannel can be called on it.
_mynotificationmanager.setObject(_mycontext.RunMethod("getSystemService",new Object[]{(Object)("notification")}));
_mynotificationmanager.RunMethod("createNotificationChannel",new Object[]{_notificationchannel.getObject()});
_builderobject = new JavaObject();
// The builder's underlying object is wrapped so setChannelId can be called by reflection. The id
// must equal the one used to create the channel above.
_builderobject.setObject(_notificationbuilder.getObject());
_builderobject.RunMethod("setChannelId",new Object[]{(Object)("MyChannelId1")});
 };
// Built only after the channel id is set, so on SDK 26 and above the notification carries that
// channel.
_notification1 = (NotificationWrapper)(AbsObjectWrapper.ConvertToWrapper(new NotificationWrapper(),_notificationbuilder.GetNotification(_ba.processBA==null ? _ba : _ba.processBA)));
 }else {
_notification1 = new NotificationWrapper();
// The pre-21 path repeats the same flags: no sound, vibration or light, ongoing, and no
// auto-cancel.
_notification1.Initialize2(NotificationManager.IMPORTANCE_LOW);
_notification1.setSound(false);
_notification1.setVibrate(false);
_notification1.setLight(false);
_notification1.setAutoCancel(false);
_notification1.setOnGoingEvent(true);
_notification1.setInsistent(false);
_notification1.setIcon(_iconname);
_notification1.SetInfoNew(_ba.processBA==null ? _ba : _ba.processBA,BA.ObjectToCharSequence(_title),BA.ObjectToCharSequence(_body),_module);
 };
return _notification1;
}
public static String  _process_globals() throws Exception{
return "";
}
public static String  _loadvariables(BA _ba) throws Exception{
// Registering channels is the only work done when variables load.
_createpushenotificationchannels(_ba);
return "";
}
public static String  _createpushenotificationchannels(BA _ba) throws Exception{
PusheWrapper _pu = null;
_pu = new PusheWrapper();
_pu.initialize(_ba.processBA==null ? _ba : _ba.processBA);
Common.Log("pu.initialize()");
// The arguments are the channel id, name, description, importance, three flags, a colour and a
// null vibration pattern. Ids "1" to "7" are distinct, and importance ranges from LOW to MAX
// across them.
_pu.createNotificationChannel(_ba.processBA==null ? _ba : _ba.processBA,"1","chanel1","sadeh",NotificationManager.IMPORTANCE_HIGH,false,false,false,0,(long[])(Common.Null));
_pu.createNotificationChannel(_ba.processBA==null ? _ba : _ba.processBA,"2","chanel2","Sfhe Roshan",NotificationManager.IMPORTANCE_DEFAULT,true,false,false,Color.RED,(long[])(Common.Null));
_pu.createNotificationChannel(_ba.processBA==null ? _ba : _ba.processBA,"3","chanel3","Safhe Roshan & Vibre",NotificationManager.IMPORTANCE_LOW,true,true,false,Color.GREEN,(long[])(Common.Null));
_pu.createNotificationChannel(_ba.processBA==null ? _ba : _ba.processBA,"4","chanel4","Sadeh Ba LED blue",NotificationManager.IMPORTANCE_HIGH,false,false,false,Color.BLUE,(long[])(Common.Null));
_pu.createNotificationChannel(_ba.processBA==null ? _ba : _ba.processBA,"5","chanel5","Sade Ba LED Green",NotificationManager.IMPORTANCE_DEFAULT,false,false,false,Color.GREEN,(long[])(Common.Null));
_pu.createNotificationChannel(_ba.processBA==null ? _ba : _ba.processBA,"6","chanel6","Sade2 Ba LED red",NotificationManager.IMPORTANCE_DEFAULT,false,false,false,0,(long[])(Common.Null));
_pu.createNotificationChannel(_ba.processBA==null ? _ba : _ba.processBA,"7","chanel7","for update notif",NotificationManager.IMPORTANCE_MAX,false,false,false,0,(long[])(Common.Null));
return "";
}
}
