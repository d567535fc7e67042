/*
 * Runs an Android service that turns a push message's custom JSON content into an action: a
 * message file plus an activity launch, an icon and banner download, or opening a link in a chosen
 * app. The broadcast receiver forwards intents to the service, and onStartCommand routes them
 * through handleStart to the service_start routine. That routine passes the message to
 * _handlecustomcontent, which calls _handlejsonmessage, which dispatches on the "code" field.
 * Every branch shares the static process globals (_jsonmap, _link, _code, _packagename, the wake
 * state and the reusable intent), so each new message overwrites the previous one's state. The
 * wake lock taken in _handlejsonmessage is released on each branch's completion path.
 */
package com.selriro.ir;

import android.app.Notification;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.NotificationWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.collections.JSONParser;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.phone.PackageManagerWrapper;
import anywheresoftware.b4a.phone.Phone;
import anywheresoftware.b4a.samples.httputils2.httpjob;
import anywheresoftware.b4a.samples.httputils2.httputils2service;
import anywheresoftware.b4j.object.JavaObject;

import java.lang.reflect.Method;
import java.util.Arrays;

import smdeveloper.util.activityfinishutil;

public class pushejsonservice extends Service {

	static pushejsonservice mostCurrent;
    public static BA processBA;
    public static String _packagename="",_link="",_code="";
    public static Map _jsonmap=null;
    public static Phone.PhoneWakeState _wakestate = null;
    public static JavaObject _intentobject = null;
    public static String[] _tele_yab=null;
    public static IntentWrapper _launchintent = null;
    public static httpjob _httpjob = null;
    public static CanvasWrapper.BitmapWrapper _iconbitmap=null;
    public static CanvasWrapper.BitmapWrapper _bannerbitmap=null;
	public Common __c = null;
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
	public variables _variables = null;
	public tasks _tasks = null;
	public pushactivity _pushactivity = null;
	public download_service _download_service = null;
	/**
	 * Wraps the received broadcast inside the "b4a_internal_intent" extra of an explicit intent
	 * and starts this service with it, so the service sees the original intent when it starts.
	 */
	public static class pushejsonservice_BR extends BroadcastReceiver {

		@Override
        public void onReceive(Context context, Intent intent) {
			BA.LogInfo("** Receiver (pushejsonservice) OnReceive **");
            android.content.Intent in = new android.content.Intent(context, pushejsonservice.class);
            if (intent != null)
                in.putExtra("b4a_internal_intent", intent);
            ServiceHelper.StarterHelper.startServiceFromReceiver (context, in, false, BA.class);
		}

	}
    @Override
	public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        // Process-wide setup runs only on the first creation in a process; later creations reuse
        // processBA and only rebind the ServiceHelper and the service reference.
        if (processBA == null) {
		    processBA = new BA(this, null, null, "com.selriro.ir", "com.selriro.ir.pushejsonservice");
            
            if (BA.isShellModeRuntimeCheck(processBA)) {
                processBA.raiseEvent2(null, true, "SHELL", false);
            }
		    try {
                // Calls main.initializeProcessGlobals through reflection so that the globals of
                // every module are set before any event runs; a failure here aborts creation with
                // a RuntimeException.
                Class.forName(BA.applicationContext.getPackageName() + ".main").getMethod("initializeProcessGlobals").invoke(null, null);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
            // Fills processBA.htSubs with this class's routines, which handleStart later looks up
            // by name.
            processBA.loadHtSubs(this.getClass());
            ServiceHelper.init();
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        
        if (BA.isShellModeRuntimeCheck(processBA)) {
			processBA.raiseEvent2(null, true, "CREATE", true, "com.selriro.ir.pushejsonservice", processBA, _service, anywheresoftware.b4a.keywords.Common.Density);
		}
        // When the starter helper cannot run service_create now, nothing is raised here;
        // onStartCommand raises it later inside the deferred runnable, just before handleStart.
        if (!ServiceHelper.StarterHelper.startFromServiceCreate(processBA, false)) {
			
		} else {
            processBA.setActivityPaused(false);
            BA.LogInfo("*** Service (pushejsonservice) Create ***");
            processBA.raiseEvent(null, "service_create");
        }
        processBA.runHook("oncreate", this, null);
	}
		@Override
	public void onStart(android.content.Intent intent, int startId) {
		onStartCommand(intent, 0, 0);
    }
    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
    	
    	// If the starter helper accepts the runnable, it calls handleStart; otherwise
    	// service_create and handleStart are queued together so that creation still comes before
    	// the first start.
    	if (!ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                handleStart(intent);
            }}))
        {
			
			ServiceHelper.StarterHelper.addWaitForLayout (new Runnable() {
				@Override
				public void run() {
					processBA.setActivityPaused(false);
                    BA.LogInfo("** Service (pushejsonservice) Create **");
                    processBA.raiseEvent(null, "service_create");
					handleStart(intent);
					ServiceHelper.StarterHelper.removeWaitForLayout();
				}
			});
            
        }
        processBA.runHook("onstartcommand", this, new Object[] {intent, flags, startId});
		// START_NOT_STICKY means the system does not restart the service on its own after killing
		// it; only a new broadcast or start request brings it back.
		return Service.START_NOT_STICKY;
    }
    @Override
    public void onTaskRemoved(android.content.Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
        
    }
    private void handleStart(android.content.Intent intent) {
    	BA.LogInfo("** Service (pushejsonservice) Start **");
    	// The start event takes the starting intent only when the service_start routine declares a
    	// parameter, so both signatures work.
    	Method startEvent = processBA.htSubs.get("service_start");
    	if (startEvent != null) {
    		if (startEvent.getParameterTypes().length > 0) {
                IntentWrapper iw = ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA);
    			processBA.raiseEvent(null, "service_start", iw);
    		}
    		else {
    			processBA.raiseEvent(null, "service_start");
    		}
    	}
    }
    
	@Override
	public void onDestroy() {
        super.onDestroy();
        BA.LogInfo("** Service (pushejsonservice) Destroy **");
		processBA.raiseEvent(null, "service_destroy");
        processBA.service = null;
		mostCurrent = null;
		processBA.setActivityPaused(true);
        processBA.runHook("ondestroy", this, null);
	}

@Override
 public IBinder onBind(android.content.Intent intent) {
	return null;
}
/**
 * Returns the class itself, which is the form that StartService, httpjob and the activity helpers
 * expect as a target.
 */
public static Class<?> getObject() {
		return pushejsonservice.class;
	}
    private ServiceHelper _service;
/**
 * When main is paused and registered with activityfinishutil, it is finished first, so the
 * pushactivity started next stands alone.
 */
public static String  _activity_finish() throws Exception{
if (Common.IsPaused(processBA,mostCurrent._main.getObject()) && mostCurrent._activityfinishutil._containsactivity(processBA,mostCurrent._main.getObject())) {
mostCurrent._activityfinishutil._finish(processBA,mostCurrent._main.getObject());
 };
Common.StartActivity(processBA,(Object)(mostCurrent._pushactivity.getObject()));
return "";
}
public static String  _writemessageandfinish() throws Exception{
// The wake lock is released before the file write, so it is freed even if the write or the
// activity launch throws.
_wakestate.ReleaseKeepAlive();
// msg.txt holds the fields shown by pushactivity, separated by "<b>"
File.WriteString(File.getDirInternal(),"msg.txt",BA.ObjectToString(_jsonmap.Get((Object)("title")))+"<b>"+BA.ObjectToString(_jsonmap.Get((Object)("desc")))+"<b>"+_link+"<b>"+BA.ObjectToString(_jsonmap.Get((Object)("textbtn"))));
_activity_finish();
return "";
}
public static boolean  _check_package_name() throws Exception{
PackageManagerWrapper _pm = new PackageManagerWrapper();
// Does a linear search of the installed package list for _packagename and returns true when it is
// found at any index.
return _pm.GetInstalledPackages().IndexOf((Object)(_packagename))!=-1;
}
/**
 * Code "1" path: when the advertised package is already installed, nothing is shown and only the
 * wake lock is released; otherwise the logo download starts, and _jobdone continues the chain.
 */
public static String  _dialog_mostaqim() throws Exception{
_packagename = BA.ObjectToString(_jsonmap.Get((Object)("package")));
if (_check_package_name()) { 
_wakestate.ReleaseKeepAlive();
 }else {
_httpjob._initialize(processBA,"httpIcon",pushejsonservice.getObject());
_httpjob._download(BA.ObjectToString(_jsonmap.Get((Object)("logo"))));
 };
return "";
}
/**
 * Receives results for both download stages of the code "1" path. An "httpIcon" result either
 * starts the "httpBanner" download with the same shared httpjob or, when "baner" is empty, writes
 * the message without a banner. Any failure inside is logged, and the wake lock release at the end
 * runs on every call.
 */
public static String  _jobdone(httpjob _job) throws Exception{
if (_job._success) { 
Common.Log("jobbbbb"+_job._getstring());
try {
if (_job._jobname.equals("httpIcon")) { 
_iconbitmap = _job._getbitmap();
if ((_jsonmap.Get((Object)("baner"))).equals("") == false) { 
_httpjob._initialize(processBA,"httpBanner",pushejsonservice.getObject());
_httpjob._download(BA.ObjectToString(_jsonmap.Get((Object)("baner"))));
 }else {
// A null banner bitmap marks a message that has no banner image.
_bannerbitmap.setObject((Bitmap)(Common.Null));
_writemessageandfinish();
 };
 }else if(_job._jobname.equals("httpBanner")) { 
_bannerbitmap = _job._getbitmap();
_writemessageandfinish();
 };
 } 
       catch (Exception e) {
			processBA.setLastException(e);Common.Log(BA.ObjectToString(Common.LastException(processBA)));
 };
 };
_wakestate.ReleaseKeepAlive();
return "";
}
public static void  _json_mostaqim() throws Exception{
// The resumable sub is created with a null parent; its parent fields are all static, so access
// through the null reference still reaches the class globals.
ResumableSub_json_mostaqim rsub = new ResumableSub_json_mostaqim(null);
rsub.resume(processBA, null);
}
public static String  _handlecustomcontent(IntentWrapper _startingintent) throws Exception{
String _str = "";
// A missing extra leaves _str empty, and an empty string skips JSON handling entirely.
if (_startingintent.HasExtra("custom_content")) { 
_str = BA.ObjectToString(_startingintent.GetExtra("custom_content"));
 };
Common.Log(_str);
if ((_str).equals("") == false) { 
_handlejsonmessage(_str);};
return "";
}
/**
 * Sets the target package on the shared launch intent through _intentobject, which wraps
 * _launchintent. If the first call throws, the same call is tried once more, and a second failure
 * propagates to the caller.
 */
public static String  _package_name(String _packagenams) throws Exception{
try {
_intentobject.RunMethod("setPackage",new Object[]{(Object)(_packagenams)});
 } 
       catch (Exception e) {
			processBA.setLastException(e);
_intentobject.RunMethod("setPackage",new Object[]{(Object)(_packagenams)});
 };
return "";
}
public static String  _process_globals() throws Exception{
_packagename = "";
_link = "";
_code = "";
_jsonmap = new Map();
_wakestate = new Phone.PhoneWakeState();
_intentobject = new JavaObject();
// The 54 slots are pre-filled with empty strings, so any index that _telegram_package never
// assigns holds "" rather than null.
_tele_yab = new String[(int) (54)];
Arrays.fill(_tele_yab,"");
_launchintent = new IntentWrapper();
_httpjob = new httpjob();
_iconbitmap = new CanvasWrapper.BitmapWrapper();
_bannerbitmap = new CanvasWrapper.BitmapWrapper();
return "";
}
public static String  _handlejsonmessage(String _str) throws Exception{
Common.Log(_str);
try {
// A paused pushactivity from an earlier message is finished first, so the next launch shows only
// the new message.
if (Common.IsPaused(processBA,mostCurrent._pushactivity.getObject()) && mostCurrent._activityfinishutil._containsactivity(processBA,mostCurrent._pushactivity.getObject())) {
mostCurrent._activityfinishutil._finish(processBA,mostCurrent._pushactivity.getObject());
 };
_wakestate.KeepAlive(processBA,Common.True);
JSONParser _parser = new JSONParser();
_parser.Initialize(_str);
// Parsing replaces the whole shared _jsonmap, so fields from an earlier message never mix with
// this one.
_jsonmap = _parser.NextObject();
_code = BA.ObjectToString(_jsonmap.Get((Object)("code")));
_link = BA.ObjectToString(_jsonmap.Get((Object)("link")));
Common.Log(_code);
Common.Log(_link);
// Dispatch: "1" goes through the icon and banner download, "tapsell" writes a three-field file
// (strName, desc, strButton) and shows pushactivity at once, "tapsell-banner" shows pushactivity
// without writing the file, and "2" or "3" opens the link.
if ((_code).equals("1")) { 
_dialog_mostaqim();
 }else if((_code).equals("tapsell")) { 
File.WriteString(File.getDirInternal(),"msg.txt",BA.ObjectToString(_jsonmap.Get((Object)("strName")))+"<b>"+BA.ObjectToString(_jsonmap.Get((Object)("desc")))+"<b>"+BA.ObjectToString(_jsonmap.Get((Object)("strButton"))));
_wakestate.ReleaseKeepAlive();
_activity_finish();
 }else if((_code).equals("tapsell-banner")) { 
_wakestate.ReleaseKeepAlive();
_activity_finish();
 }else if((_code).equals("2") || (_code).equals("3")) { 
_json_mostaqim();
 };
} 
       catch (Exception e) {
			processBA.setLastException(e);
// Any exception during parsing or dispatch releases the wake lock, so a malformed message does not
// keep the device awake.
_wakestate.ReleaseKeepAlive();
 };
return "";
}
public static String  _service_create() throws Exception{
NotificationWrapper _n = null;
// The notification built here becomes the automatic foreground notification, which is used while
// the service runs in the foreground during a start.
_n = mostCurrent._variables._createnotification(processBA,"","","icon","");
mostCurrent._service.AutomaticForegroundNotification = (Notification)(_n.getObject());
return "";
}
public static void  _service_start(final IntentWrapper _startingintent) throws Exception{
ResumableSub_Service_Start rsub = new ResumableSub_Service_Start(null,_startingintent);
rsub.resume(processBA, null);
}
/**
 * Runs as a state machine: state 1 checks the action, state 3 handles the content, and state 4
 * sleeps 0 ms so that queued work runs before state 5 stops the automatic foreground mode.
 */
public static class ResumableSub_Service_Start extends BA.ResumableSub {
public ResumableSub_Service_Start(pushejsonservice parent,IntentWrapper _startingintent) {
this.parent = parent;
this._startingintent = _startingintent;
}
pushejsonservice parent;
IntentWrapper _startingintent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
                case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// only C2DM push messages carry custom content
switch (BA.switchObjectToInt(_startingintent.getAction(),"com.google.android.c2dm.intent.RECEIVE")) {
// Index 0 means the action equals the one listed string; any other action skips state 3 and goes
// straight to the stop step.
case 0:
this.state = 3;
break;
}
if (true) break;

case 3:
this.state = 4;
_handlecustomcontent(_startingintent);
 if (true) break;

case 4:
this.state = -1;
// Resumption comes back through resume with state 5 after the message queue has been processed.
Common.Sleep(processBA,this,(int) (0));
this.state = 5;
return;
case 5:
this.state = -1;
// mostCurrent is static, so this reaches the live service even though parent is null.
parent.mostCurrent._service.StopAutomaticForeground();
if (true) break;

            }
        }
    }
}
public static String  _telegram_package() throws Exception{
// Index 22 is never assigned, so that slot keeps the empty string set by _process_globals.
_tele_yab[(int) (0)] = "org.telegram.plus";
_tele_yab[(int) (1)] = "com.pinkgramc.fayzM";
_tele_yab[(int) (2)] = "org.telegram.messenger";
_tele_yab[(int) (3)] = "ir.rrgc.telegram";
_tele_yab[(int) (4)] = "ir.felegram";
_tele_yab[(int) (5)] = "ir.teletalk.app";
_tele_yab[(int) (6)] = "ir.sampledev.mytelegram";
_tele_yab[(int) (7)] = "org.telegram.sampleeng.messenger";
_tele_yab[(int) (8)] = "org.telegram.igram";
_tele_yab[(int) (9)] = "ir.ahoura.messenger";
_tele_yab[(int) (10)] = "com.shaltouk.mytelegram";
_tele_yab[(int) (11)] = "ir.ilmili.telegraph";
_tele_yab[(int) (12)] = "ir.pishroid.telehgram";
_tele_yab[(int) (13)] = "com.goldengram";
_tele_yab[(int) (14)] = "com.telegram.hame.sampleuser";
_tele_yab[(int) (15)] = "ir.amatis.vistagram";
_tele_yab[(int) (16)] = "org.mygram";
_tele_yab[(int) (17)] = "org.securetelegram.messenger";
_tele_yab[(int) (18)] = "com.mihan.mihangram";
_tele_yab[(int) (19)] = "com.telepersian.behdadsystem";
_tele_yab[(int) (20)] = "com.negaheno.mrtelegram";
_tele_yab[(int) (21)] = "com.telegram.messenger";
_tele_yab[(int) (23)] = "ir.samaanak.purpletg";
_tele_yab[(int) (24)] = "com.ongram";
_tele_yab[(int) (25)] = "com.parmik.mytelegram";
_tele_yab[(int) (26)] = "life.telegram.messenger";
_tele_yab[(int) (27)] = "com.baranak.turbogramf";
_tele_yab[(int) (28)] = "com.baranak.tsupergram";
_tele_yab[(int) (29)] = "com.negahetazehco.cafetelegram";
_tele_yab[(int) (30)] = "ir.javan.messenger";
_tele_yab[(int) (31)] = "org.sampleauthor.messenger";
_tele_yab[(int) (32)] = "com.baranak.turbogram";
_tele_yab[(int) (33)] = "org.ir.talaeii";
_tele_yab[(int) (34)] = "org.vidogram.messenger";
_tele_yab[(int) (35)] = "com.parsitelg.telegram";
_tele_yab[(int) (36)] = "ir.android.telegram.post";
_tele_yab[(int) (37)] = "telegram.plus";
_tele_yab[(int) (38)] = "com.eightgroup.torbo_geram";
_tele_yab[(int) (39)] = "org.khalkhaloka.messenger";
_tele_yab[(int) (40)] = "com.groohan.telegrampronew";
_tele_yab[(int) (41)] = "com.goftagram.telegram";
_tele_yab[(int) (42)] = "com.Dorgram";
_tele_yab[(int) (43)] = "com.bartarinhagp.telenashenas";
_tele_yab[(int) (44)] = "org.kral.gram";
_tele_yab[(int) (45)] = "com.farishsoft.phono";
_tele_yab[(int) (46)] = "sampledevhp.mytelegram";
_tele_yab[(int) (47)] = "ir.zinutech.android.persiangram";
_tele_yab[(int) (48)] = "org.sampleauthor.messengerpay";
_tele_yab[(int) (49)] = "com.hanista.mobogram";
_tele_yab[(int) (50)] = "com.hanista.mobogram.three";
_tele_yab[(int) (51)] = "com.hanista.mobogram.two";
_tele_yab[(int) (52)] = "ir.talayenaaab.teleg";
_tele_yab[(int) (53)] = "ir.persianfox.messenger";
return "";
}
/**
 * State machine for codes "2" and "3": code "3" goes to a browser, and any other code builds a
 * VIEW intent for _link and picks the target app by substring. Every branch finishes in state 48,
 * which releases the wake lock.
 */
public static class ResumableSub_json_mostaqim extends BA.ResumableSub {
public ResumableSub_json_mostaqim(pushejsonservice parent) {
this.parent = parent;
}
int limit10;
int step10;
Phone.PhoneIntents _po = null;
int _j = 0;
pushejsonservice parent;

@Override
public void resume(BA ba, Object[] result) throws Exception{

        while (true) {
            switch (state) {
                case -1:
return;
                case 0:
this.state = 1;
if (true) break;

case 1:
this.state = 4;
// Only "3" reaches the browser; this sub is entered only for "2" or "3", so every other path here
// serves "2".
if ((parent._code).equals("3")) { 
this.state = 3;
}if (true) break;

case 3:
this.state = 48;
_po = new Phone.PhoneIntents();
Common.StartActivity(processBA,(Object)(_po.OpenBrowser(parent._link)));
// the browser handles code 3; only the wake lock is released after it
if (true) break;

case 4:
this.state = 5;
_launchintent.Initialize("android.intent.action.VIEW",parent._link);
// _intentobject now wraps the same intent object, so setPackage calls from _package_name change
// the intent that StartActivity launches.
parent._intentobject.setObject((java.lang.Object)(parent._launchintent.getObject()));
if (true) break;

case 5:
// pick the app that should open the link
this.state = 48;
if (parent._link.contains("//telegram.me") || parent._link.contains("//t.me") || parent._link.contains("tg://join")) { 
this.state = 7;
}else if (parent._link.contains("bazaar:") || parent._link.contains("cafebazaar.ir")) { 
this.state = 17;
}else if (parent._link.contains("myket")) { 
this.state = 23;
}else if (parent._link.contains("iranapps")) { 
this.state = 29;
}else if (parent._link.contains("market") || parent._link.contains("play.google.com")) { 
this.state = 35;
}else if (parent._link.contains(".apk") || parent._link.contains(".mp3") || parent._link.contains(".mp4")) { 
this.state = 41;
}else {
// No matching substring: the VIEW intent is started without a package, so the system picks the
// handler.
this.state = 47;
}if (true) break;

case 47:
this.state = 48;
Common.StartActivity(processBA,(Object)(parent._launchintent.getObject()));
 if (true) break;

case 48:
this.state = -1;
parent._wakestate.ReleaseKeepAlive();
if (true) break;

case 7:
this.state = 8;
_telegram_package();
if (true) break;

case 8:
// first installed Telegram client opens the link
this.state = 15;
step10 = 1;
// With 54 entries, limit10 is 53, so _j runs from 0 to 53 inclusive.
limit10 = (int) (parent._tele_yab.length-1);
_j = (int) (0) ;
this.state = 49;
if (true) break;

case 49:
this.state = 15;
if ((step10 > 0 && _j <= limit10) || (step10 < 0 && _j >= limit10)) this.state = 10;
if (true) break;

case 50:
this.state = 49;
_j = ((int)(0 + _j + step10)) ;
if (true) break;

case 10:
this.state = 11;
parent._packagename = parent._tele_yab[_j];
if (true) break;

case 11:
this.state = 14;
if (_check_package_name()) { 
this.state = 13;
}if (true) break;

case 13:
this.state = 14;
_package_name(parent._packagename);
Common.StartActivity(processBA,(Object)(parent._launchintent.getObject()));
// Jumping to 15 ends the loop after the first installed match, so only one client is launched; if
// nothing matches, the loop falls through to 15 without launching anything.
this.state = 15;
if (true) break;

case 14:
this.state = 50;
if (true) break;

case 15:
this.state = 48;
 if (true) break;

case 17:
this.state = 18;
parent._packagename = BA.ObjectToString(parent._jsonmap.Get((Object)("package")));
if (true) break;

case 18:
this.state = 21;
// In this and the next three store branches, an already installed "package" leads straight to the
// exit with no launch; only a missing package sends the link to the branch's fixed store package.
if (_check_package_name()) { 
this.state = 21;
}else {
this.state = 20;
}if (true) break;

case 20:
this.state = 21;
_package_name("com.farsitel.bazaar");
Common.StartActivity(processBA,(Object)(parent._launchintent.getObject()));
 if (true) break;

case 21:
this.state = 48;
 if (true) break;

case 23:
this.state = 24;
parent._packagename = BA.ObjectToString(parent._jsonmap.Get((Object)("package")));
if (true) break;

case 24:
this.state = 27;
if (_check_package_name()) { 
this.state = 27;
}else {
this.state = 26;
}if (true) break;

case 26:
this.state = 27;
_package_name("ir.mservices.market");
Common.StartActivity(processBA,(Object)(parent._launchintent.getObject()));
 if (true) break;

case 27:
this.state = 48;
 if (true) break;

case 29:
this.state = 30;
parent._packagename = BA.ObjectToString(parent._jsonmap.Get((Object)("package")));
if (true) break;

case 30:
this.state = 33;
if (_check_package_name()) { 
this.state = 33;
}else {
this.state = 32;
}if (true) break;

case 32:
this.state = 33;
_package_name("ir.tgbs.android.iranapp");
Common.StartActivity(processBA,(Object)(parent._launchintent.getObject()));
 if (true) break;

case 33:
this.state = 48;
 if (true) break;

case 35:
this.state = 36;
parent._packagename = BA.ObjectToString(parent._jsonmap.Get((Object)("package")));
if (true) break;

case 36:
this.state = 39;
if (_check_package_name()) { 
this.state = 39;
}else {
this.state = 38;
}if (true) break;

case 38:
this.state = 39;
_package_name("com.android.vending");
Common.StartActivity(processBA,(Object)(parent._launchintent.getObject()));
 if (true) break;

case 39:
this.state = 48;
 if (true) break;

case 41:
this.state = 42;
parent._packagename = BA.ObjectToString(parent._jsonmap.Get((Object)("package")));
if (true) break;

case 42:
this.state = 45;
if (_check_package_name()) { 
this.state = 45;
}else {
this.state = 44;
}if (true) break;

case 44:
this.state = 45;
// When the package is missing, a four-field message is written with the fixed words "title", "msg"
// and "no" around _link, in the same "<b>" layout used by _writemessageandfinish.
File.WriteString(File.getDirInternal(),"msg.txt","title<b>msg<b>"+parent._link+"<b>no");
// Suspends for 75 ms and resumes in state 51, which starts download_service after the file write.
Common.Sleep(processBA,this,(int) (75));
this.state = 51;
return;
case 51:
this.state = 45;
Common.StartService(processBA,(Object)(parent.mostCurrent._download_service.getObject()));
 if (true) break;

case 45:
this.state = 48;
 if (true) break;

            }
        }
    }
}
}
