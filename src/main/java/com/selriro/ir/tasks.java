/*
 * Static helper routines for the app's screens, each called with the caller's BA context. They
 * open other apps through view intents (Telegram chats and channels, store pages, email), set the
 * layout direction and navigation bar colour, apply a typeface across a view tree, and start a
 * media scan. Most intent launchers call _overrideactivitytransition right after StartActivity so
 * the zoom animations apply to that launch. _rate_application, _safhe_barnameh and
 * _safhe_tosedahandeh fall back twice: first the Play Store app, then any handler of the same URI,
 * then the market helper held by main. _opentelegramjoinchat and _check_telegram share the static
 * _txt_telegram, which the first writes before each call to the second.
 */
package com.selriro.ir;

import anywheresoftware.b4a.BA;

public class tasks {
private static tasks mostCurrent = new tasks();
/**
 * Package name currently under test: written by _opentelegramjoinchat and read by _check_telegram,
 * so after a join call it holds the last candidate tried.
 */
public static String _txt_telegram = "";
/**
 * Filled by _process_globals; it stays null until that runs, as the link fields below stay empty.
 */
public static anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typeface = null;
public static String _bazzar_link = "";
public static String _myket_link = "";
public static String _iranapps_link = "";
public static String _play_store_link = "";
public anywheresoftware.b4a.keywords.Common __c = null;
public anywheresoftware.b4a.samples.httputils2.httputils2service _httputils2service = null;
public smdeveloper.util.activityfinishutil _activityfinishutil = null;
public com.selriro.ir.main _main = null;
public com.selriro.ir.updatedialog _updatedialog = null;
public com.selriro.ir.gallery _gallery = null;
public com.selriro.ir.show _show = null;
public com.selriro.ir.starter _starter = null;
public com.selriro.ir.cropview _cropview = null;
public com.selriro.ir.masks _masks = null;
public com.selriro.ir.textonpic _textonpic = null;
public com.selriro.ir.variables _variables = null;
public com.selriro.ir.pushactivity _pushactivity = null;
public com.selriro.ir.pushejsonservice _pushejsonservice = null;
public com.selriro.ir.download_service _download_service = null;
/**
 * Returns true when the package named in _txt_telegram is installed, using a linear scan that
 * stops at the first equal entry, so callers must set _txt_telegram first. An empty package list
 * gives a limit of -1, so the loop is skipped and false is returned.
 */
public static boolean  _check_telegram(anywheresoftware.b4a.BA _ba) throws Exception{
boolean _installed = false;
anywheresoftware.b4a.phone.PackageManagerWrapper _pm = null;
anywheresoftware.b4a.objects.collections.List _installedlist = null;
int _i = 0;
_pm = new anywheresoftware.b4a.phone.PackageManagerWrapper();
_installedlist = _pm.GetInstalledPackages();
final int _limit = (int) (_installedlist.getSize()-1);
for (_i = 0; _i <= _limit; _i++) {
if (_installedlist.Get(_i).equals((Object)(_txt_telegram))) { 
_installed = anywheresoftware.b4a.keywords.Common.True;
break;
 }
 }
return _installed;
}
/**
 * Forces one view to left-to-right layout. On API 16 and below, where View.setLayoutDirection does
 * not exist, the view is left unchanged; the SDK level is read through reflection.
 */
public static String  _setviewltrlayout(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.ConcreteViewWrapper _view) throws Exception{
anywheresoftware.b4j.object.JavaObject _v = null;
anywheresoftware.b4j.object.JavaObject _vw = null;
_v = new anywheresoftware.b4j.object.JavaObject();
_vw = new anywheresoftware.b4j.object.JavaObject();
_vw.InitializeStatic("android.view.View");
// SDK_INT above 16 means API 17 or later, the first level with layout direction.
if (anywheresoftware.b4a.BA.ObjectToNumber(_v.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT"))>16) { 
_v.setObject(_view.getObject());
_v.RunMethod("setLayoutDirection",new Object[]{_vw.GetField("LAYOUT_DIRECTION_LTR")});
 };
return "";
}
/**
 * Uses the same version check, but switches the whole window to right-to-left by setting the
 * direction on the decor view of the activity behind the BA. Child views inherit it unless they
 * set their own direction.
 */
public static String  _setrtllayout(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4j.object.JavaObject _v = null;
anywheresoftware.b4j.object.JavaObject _vw = null;
_v = new anywheresoftware.b4j.object.JavaObject();
_vw = new anywheresoftware.b4j.object.JavaObject();
_vw.InitializeStatic("android.view.View");
if (anywheresoftware.b4a.BA.ObjectToNumber(_v.InitializeStatic("android.os.Build$VERSION").GetField("SDK_INT"))>16) { 
_v.InitializeContext(_ba.processBA!=null ? _ba.processBA : _ba).RunMethodJO("getWindow",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethodJO("getDecorView",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethod("setLayoutDirection",new Object[]{_vw.GetField("LAYOUT_DIRECTION_RTL")});
 };
return "";
}
/**
 * Looks up a string resource by its name at run time: getIdentifier resolves the name in the app's
 * own package to an id, then getString reads that id. An unknown name yields id 0, which getString
 * rejects by throwing, and that exception reaches the caller.
 */
public static String  _getstringbyname(anywheresoftware.b4a.BA _ba,String _string) throws Exception{
anywheresoftware.b4j.object.JavaObject _res = null;
_res = new anywheresoftware.b4j.object.JavaObject();
_res.setObject(_res.InitializeStatic("anywheresoftware.b4a.BA").GetFieldJO("applicationContext").RunMethod("getResources",(Object[]) anywheresoftware.b4a.keywords.Common.Null));
return BA.ObjectToString(_res.RunMethod("getString",new Object[]{_res.RunMethod("getIdentifier",new Object[]{_string,"string",anywheresoftware.b4a.keywords.Common.Application.getPackageName()})}));
}
public static String  _opentelegramjoinchat(anywheresoftware.b4a.BA _ba,String _invitehash) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _telegraminviter = null;
anywheresoftware.b4j.object.JavaObject _objintent = null;
String _invitelink = "";
int _i = 0;
try {
_telegraminviter = new anywheresoftware.b4a.objects.IntentWrapper();
// The https join link also opens in a browser, so the intent stays usable when none of the listed
// clients is installed.
_invitelink = "https://telegram.me/joinchat/"+_invitehash;
_telegraminviter.Initialize("android.intent.action.VIEW",_invitelink);
_objintent = new anywheresoftware.b4j.object.JavaObject();
// The JavaObject wraps the same Intent instance, so setPackage can be called on it directly.
_objintent.setObject((java.lang.Object)(_telegraminviter.getObject()));
// Telegram clients, tried in order; the first installed one gets the intent
String[] _txt_telegram_all = new String[]{"org.telegram.messenger","com.hanista.mobogram","ir.persianfox.messenger","org.telegram.plus","com.hanista.mobogram.two","ir.felegram","ir.teletalk.app","ir.johndoe.mytelegram","","com.hanista.mobogram.three","org.telegram.engjanedoe.messenger","org.telegram.igram","ir.ahoura.messenger","com.shaltouk.mytelegram","ir.ilmili.telegraph","ir.pishroid.telehgram","com.goldengram","com.telegram.hame.mohamad","ir.amatis.vistagram","org.mygram","org.securetelegram.messenger","com.mihan.mihangram","com.telepersian.behdadsystem","com.negaheno.mrtelegram","com.telegram.messenger","ir.samaanak.purpletg","com.ongram","com.parmik.mytelegram","life.telegram.messenger","com.baranak.turbogramf","com.baranak.tsupergram","","ir.javan.messenger","org.richardroe.messenger","com.baranak.turbogram","","org.vidogram.messenger","com.parsitelg.telegram","ir.android.telegram.post","telegram.plus","com.eightgroup.torbo_geram","org.khalkhaloka.messenger","com.groohan.telegrampronew","com.goftagram.telegram","com.Dorgram","com.bartarinhagp.telenashenas","org.kral.gram","com.farishsoft.phono","ir.talayenaaab.teleg","","ir.zinutech.android.persiangram","org.richardroe.messengerpay"};
final int _limit = (int) (_txt_telegram_all.length-1);
// Each pass stores a candidate in _txt_telegram before _check_telegram reads it. Entries that are
// not installed are skipped, and the first installed one is pinned as the intent's package, which
// ends the loop. If none matches, the intent has no package and the system picks any app that
// handles the link.
for (_i = 0; _i <= _limit; _i++) {
_txt_telegram = _txt_telegram_all[_i];
if (_check_telegram(_ba)==anywheresoftware.b4a.keywords.Common.False) { 
continue;
 }
try {
// If the call with a String array fails, it is retried with an Object array that holds the same
// package name.
_objintent.RunMethod("setPackage",new String[]{_txt_telegram});
 } 
       catch (Exception e1) {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e1);
_objintent.RunMethod("setPackage",new Object[]{(Object)(_txt_telegram)});
 };
break;
 }
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_telegraminviter.getObject()));
// the chat is open: a failed transition must not open it again from the catch below
try { _overrideactivitytransition(_ba,"zoom_enter1","zoom_exit1"); } catch (Exception e2) { (_ba.processBA==null ? _ba : _ba.processBA).setLastException(e2); }
return "";
 } 
       catch (Exception e) {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e);
// Any failure above, such as no activity for the pinned package, leads here: the intent is built
// again from just the action and the link, then started.
_telegraminviter.Initialize("android.intent.action.VIEW",_invitelink);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA!=null ? _ba.processBA : _ba,(Object)(_telegraminviter.getObject()));
 };
return "";
}
/**
 * Ends the whole app when its running package name differs from _x. Only an exact, case-sensitive
 * match keeps it running.
 */
public static String  _package_name(anywheresoftware.b4a.BA _ba,String _x) throws Exception{
if (anywheresoftware.b4a.keywords.Common.Not(anywheresoftware.b4a.keywords.Common.Application.getPackageName().equals(_x))) { 
anywheresoftware.b4a.keywords.Common.ExitApplication();};
return "";
}
/**
 * Resets module state at process start. It clears _txt_telegram, loads the shared typeface from an
 * asset, and builds the four store links, each joining constant text around the app's package
 * name.
 */
public static String  _process_globals() throws Exception{
_txt_telegram = "";
_typeface = new anywheresoftware.b4a.keywords.constants.TypefaceWrapper();
_typeface.setObject((android.graphics.Typeface)(anywheresoftware.b4a.keywords.Common.Typeface.LoadFromAssets(BA.__b(new byte[]{}, 167401))));
_bazzar_link = BA.__b(new byte[]{}, 469576)+anywheresoftware.b4a.keywords.Common.Application.getPackageName()+BA.__b(new byte[]{}, 5939);
_myket_link = BA.__b(new byte[]{}, 937572)+anywheresoftware.b4a.keywords.Common.Application.getPackageName()+BA.__b(new byte[]{}, 759735);
_iranapps_link = BA.__b(new byte[]{}, 280420)+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
_play_store_link = BA.__b(new byte[]{}, 644029)+anywheresoftware.b4a.keywords.Common.Application.getPackageName();
return "";
}
/**
 * Opens this app's details page in a store. The intent is first restricted to the Play Store
 * package. If that start throws, the same market URI goes to any app registered for it. If that
 * also throws, the market helper in main takes the package name. The transition override runs
 * after whichever path succeeded.
 */
public static String  _rate_application(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _market_page_intent = null;
anywheresoftware.b4j.object.JavaObject _obj = null;
anywheresoftware.b4a.objects.IntentWrapper _gpage = null;
try {
_market_page_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_market_page_intent.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_obj = new anywheresoftware.b4j.object.JavaObject();
_obj.setObject((java.lang.Object)(_market_page_intent.getObject()));
// com.android.vending is the Play Store package, so only that app may take the intent. Without it,
// StartActivity throws and the catch takes over.
_obj.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_market_page_intent.getObject()));
 } 
       catch (Exception e) {
try {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogColor("Open_page_google_play_eror",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_gpage = new anywheresoftware.b4a.objects.IntentWrapper();
// Uses the same URI without setPackage, so any installed market app can respond.
_gpage.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_gpage.getObject()));
 } 
       catch (Exception e1) {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e1); 
main._ariamarkets.AllMarkets_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 };
 };
_overrideactivitytransition(_ba,"zoom_enter1","zoom_exit1");
return "";
}
public static String  _safhe_barnameh(anywheresoftware.b4a.BA _ba,String _packagename_app) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _market_page_intent = null;
anywheresoftware.b4j.object.JavaObject _obj = null;
anywheresoftware.b4a.objects.IntentWrapper _gpage = null;
try {
_market_page_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_market_page_intent.Initialize("android.intent.action.VIEW","market://details?id="+_packagename_app);
_obj = new anywheresoftware.b4j.object.JavaObject();
_obj.setObject((java.lang.Object)(_market_page_intent.getObject()));
_obj.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_market_page_intent.getObject()));
 } 
       catch (Exception e) {
try {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogColor("Open_page_google_play_eror",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_gpage = new anywheresoftware.b4a.objects.IntentWrapper();
_gpage.Initialize("android.intent.action.VIEW","market://details?id="+_packagename_app);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_gpage.getObject()));
 } 
       catch (Exception e1) {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e1); 
main._ariamarkets.AllMarkets_SafheBarname(_packagename_app);
 };
 };
_overrideactivitytransition(_ba,"zoom_enter1","zoom_exit1");
return "";
}
/**
 * Opens the developer page on the web store URL, first through the Play Store app and then through
 * any handler of the https link, such as a browser. The last fallback shows the market helper's
 * page for this app's own package, not a developer page.
 */
public static String  _safhe_tosedahandeh(anywheresoftware.b4a.BA _ba) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _market_page_intent = null;
anywheresoftware.b4j.object.JavaObject _obj = null;
anywheresoftware.b4a.objects.IntentWrapper _intent_dialog = null;
try {
_market_page_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_market_page_intent.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/developer?id=Example_dev");
_obj = new anywheresoftware.b4j.object.JavaObject();
_obj.setObject((java.lang.Object)(_market_page_intent.getObject()));
_obj.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_market_page_intent.getObject()));
 } 
       catch (Exception e) {
try {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e); 
_intent_dialog = new anywheresoftware.b4a.objects.IntentWrapper();
_intent_dialog.Initialize("android.intent.action.VIEW","https://play.google.com/store/apps/developer?id=Example_dev");
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_intent_dialog.getObject()));
 } 
       catch (Exception e1) {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e1); 
main._ariamarkets.AllMarkets_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 };
 };
_overrideactivitytransition(_ba,"zoom_enter1","zoom_exit1");
return "";
}
/**
 * Asks the media scanner to index one file, whose path is the folder and file name joined by
 * File.Combine. The null MIME type array lets the scanner infer the type, and the null listener
 * means there is no completion callback; scanFile returns before the scan finishes.
 */
public static String  _scanmediafile(anywheresoftware.b4a.BA _ba,String _masir,String _filename) throws Exception{
anywheresoftware.b4j.object.JavaObject _context = null;
String[] _paths = null;
anywheresoftware.b4j.object.JavaObject _msc = null;
anywheresoftware.b4a.keywords.Common.Log("masir="+_masir+"///filename="+_filename);
_context = new anywheresoftware.b4j.object.JavaObject();
_context.setObject((java.lang.Object)(_context.InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext")));
_paths = new String[(int) (1)];
_paths[(int) (0)] = anywheresoftware.b4a.keywords.Common.File.Combine(_masir,_filename);
_msc = new anywheresoftware.b4j.object.JavaObject();
_msc.InitializeStatic("android.media.MediaScannerConnection");
_msc.RunMethod("scanFile",new Object[]{(Object)(_context.getObject()),(Object)(_paths),anywheresoftware.b4a.keywords.Common.Null,anywheresoftware.b4a.keywords.Common.Null});
return "";
}
/**
 * Opens a mail composer addressed to _emailaddress with _subject. The body carries the app label,
 * version name, device manufacturer and model, one per line.
 */
public static String  _send_email(anywheresoftware.b4a.BA _ba,String _emailaddress,String _subject) throws Exception{
anywheresoftware.b4a.phone.Phone _phone1 = null;
String _manufacturer = "";
String _model = "";
anywheresoftware.b4a.objects.IntentWrapper _emailintent = null;
String _email_profil = "";
_phone1 = new anywheresoftware.b4a.phone.Phone();
// The two device lines get label prefixes before the try; _manufacturer is later reused to hold
// the whole body text.
_manufacturer = "\u062f\u0633\u062a\u06af\u0627\u0647\u200c : "+_phone1.getManufacturer();
_model = "\u0634\u0645\u0627\u0631\u0647 \u0645\u062f\u0644 : "+_phone1.getModel();
try {
_emailintent = new anywheresoftware.b4a.objects.IntentWrapper();
_manufacturer = "AppName :  "+anywheresoftware.b4a.keywords.Common.Application.getLabelName()+"\nVersion :  "+anywheresoftware.b4a.keywords.Common.Application.getVersionName()+"\n"+_manufacturer+"\n"+_model+"";
_email_profil = "mailto:"+_emailaddress;
// SENDTO with a mailto: URI limits the choice to email apps. When none exists, StartActivity
// throws and the catch shows the toast.
_emailintent.Initialize("android.intent.action.SENDTO",_email_profil);
_emailintent.PutExtra("android.intent.extra.SUBJECT",(Object)(_subject));
_emailintent.PutExtra("android.intent.extra.TEXT",(Object)(_manufacturer));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_emailintent.getObject()));
// the mail is open: a failed transition must not show the toast below
try { _overrideactivitytransition(_ba,"zoom_enter1","zoom_exit1"); } catch (Exception e2) { (_ba.processBA!=null ? _ba.processBA : _ba).setLastException(e2); }
 } 
       catch (Exception e) {
			(_ba.processBA!=null ? _ba.processBA : _ba).setLastException(e); 
anywheresoftware.b4a.keywords.Common.ToastMessageShow(BA.ObjectToCharSequence("No software to send email is installed on your device"),anywheresoftware.b4a.keywords.Common.False);
 };
return "";
}
/**
 * Applies named enter and exit animations to the activity behind the BA. overridePendingTransition
 * only affects the pending transition, which is why callers invoke this right after StartActivity.
 * BA.packageName locates this app's R class, and both names must be fields of its R$anim class.
 */
public static String  _overrideactivitytransition(anywheresoftware.b4a.BA _ba,String _enter,String _exit) throws Exception{
anywheresoftware.b4a.agraham.reflection.Reflection _refactivity = null;
String _packagename = "";
int _enteranim = 0;
int _exitanim = 0;
_refactivity = new anywheresoftware.b4a.agraham.reflection.Reflection();
_packagename = BA.ObjectToString(_refactivity.GetStaticField("anywheresoftware.b4a.BA","packageName"));
// Animation resource ids are looked up by name in the app's R class
_enteranim = (int)(BA.ObjectToNumber(_refactivity.GetStaticField(_packagename+".R$anim",_enter)));
_exitanim = (int)(BA.ObjectToNumber(_refactivity.GetStaticField(_packagename+".R$anim",_exit)));
_refactivity.Target = (Object)(_refactivity.GetActivity(_ba.processBA!=null ? _ba.processBA : _ba));
// The two parameter types are named explicitly so the method is matched on primitive ints.
_refactivity.RunMethod4("overridePendingTransition",new Object[]{(Object)(_enteranim),(Object)(_exitanim)},new String[]{"java.lang.int","java.lang.int"});
return "";
}
/**
 * Sets the window's navigation bar colour on API 21 and later (SDK_INT above 20), where
 * Window.setNavigationBarColor exists; older devices are left unchanged. _color is an ARGB int.
 */
public static String  _setnavigationbarcolor(anywheresoftware.b4a.BA _ba,int _color) throws Exception{
anywheresoftware.b4j.object.JavaObject _v = null;
_v = new anywheresoftware.b4j.object.JavaObject();
_v.InitializeStatic("android.os.Build$VERSION");
if (anywheresoftware.b4a.BA.ObjectToNumber(_v.GetField("SDK_INT"))>20) { 
_v.InitializeContext(_ba.processBA!=null ? _ba.processBA : _ba).RunMethodJO("getWindow",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethod("setNavigationBarColor",new Object[]{(Object)(_color)});
 };
return "";
}
/**
 * Builds a Configuration holding the locale parsed from _locale, then constructs a Resources
 * object from the app's assets, its current display metrics and that configuration.
 */
public static String  _setapplocale(anywheresoftware.b4a.BA _ba,String _locale) throws Exception{
anywheresoftware.b4j.object.JavaObject _c = null;
anywheresoftware.b4j.object.JavaObject _lc = null;
anywheresoftware.b4j.object.JavaObject _res = null;
anywheresoftware.b4j.object.JavaObject _b4acontext = null;
_c = new anywheresoftware.b4j.object.JavaObject();
_lc = new anywheresoftware.b4j.object.JavaObject();
_res = new anywheresoftware.b4j.object.JavaObject();
_b4acontext = new anywheresoftware.b4j.object.JavaObject();
_b4acontext.setObject((java.lang.Object)(_b4acontext.InitializeStatic("anywheresoftware.b4a.BA").GetField("applicationContext")));
_c.InitializeNewInstance("android.content.res.Configuration",(Object[]) anywheresoftware.b4a.keywords.Common.Null);
// The tag is lower-cased before parsing, so "FA" and "fa" give the same locale.
_lc.setObject(_lc.InitializeStatic("java.util.Locale").RunMethod("forLanguageTag",new Object[]{(Object)(_locale.toLowerCase())}));
_c.RunMethod("setLocale",new Object[]{_lc.getObject()});
_res.InitializeNewInstance("android.content.res.Resources",new Object[]{_b4acontext.RunMethod("getAssets",(Object[]) anywheresoftware.b4a.keywords.Common.Null),_b4acontext.RunMethodJO("getResources",(Object[]) anywheresoftware.b4a.keywords.Common.Null).RunMethod("getDisplayMetrics",(Object[]) anywheresoftware.b4a.keywords.Common.Null),_c.getObject()});
return "";
}
/**
 * Walks the panel's children depth first. Every TextView, which includes buttons and edit fields,
 * gets the typeface and the font size, and every other ViewGroup is walked the same way.
 */
public static String  _applytypefacetopanel(anywheresoftware.b4a.BA _ba,anywheresoftware.b4a.objects.PanelWrapper _panel,anywheresoftware.b4a.keywords.constants.TypefaceWrapper _typefacename,float _fontsize) throws Exception{
anywheresoftware.b4a.objects.ConcreteViewWrapper _child = null;
int _i = 0;
anywheresoftware.b4a.objects.LabelWrapper _lbl = null;
_child = new anywheresoftware.b4a.objects.ConcreteViewWrapper();
final int _count = _panel.getSize();
for (_i = 0; _i < _count; _i++) {
_child.setObject((android.view.View)(_panel.Get(_i)));
// The TextView test comes first; a child that is neither a TextView nor a ViewGroup is left
// unchanged.
if (_child.getObjectOrNull() instanceof android.widget.TextView) { 
_lbl = new anywheresoftware.b4a.objects.LabelWrapper();
_lbl.setObject((android.widget.TextView)(_child.getObject()));
_lbl.setTypeface((android.graphics.Typeface)(_typefacename.getObject()));
_lbl.setTextSize(_fontsize);
 }else if (_child.getObjectOrNull() instanceof android.view.ViewGroup) { 
// Recurse into nested containers
_applytypefacetopanel(_ba,(anywheresoftware.b4a.objects.PanelWrapper)(anywheresoftware.b4a.AbsObjectWrapper.ConvertToWrapper(new anywheresoftware.b4a.objects.PanelWrapper(), (android.view.ViewGroup)(_child.getObject()))),_typefacename,_fontsize);
 };
 }
return "";
}
public static String  _opentelegramchannel(anywheresoftware.b4a.BA _ba,String _tagname) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _in = null;
_in = new anywheresoftware.b4a.objects.IntentWrapper();
_in.Initialize("android.intent.action.VIEW","tg://resolve?domain="+_tagname);
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_in.getObject()));
_overrideactivitytransition(_ba,"zoom_enter1","zoom_exit1");
return "";
}
/**
 * Opens the update page named by the remote-config string under main._fcm_name plus
 * "_update_Market". _marketname appears only in the log line.
 */
public static String  _openupdatemarket(anywheresoftware.b4a.BA _ba,String _marketname) throws Exception{
anywheresoftware.b4a.objects.IntentWrapper _market_page_intent = null;
anywheresoftware.b4j.object.JavaObject _objintent = null;
anywheresoftware.b4a.keywords.Common.Log("marketname ="+_marketname+"<<>>"+main._remoteconfig.getString(main._fcm_name+"_update_Market"));
// The market to open is chosen by remote config
Object _selectobj = (Object)(main._remoteconfig.getString(main._fcm_name+"_update_Market"));
// switchObjectToInt returns the index of the equal name in the list, so the second name gives 1,
// and -1 for any other value. An unlisted value reaches default and opens nothing.
switch (anywheresoftware.b4a.BA.switchObjectToInt(_selectobj,"Bazzar","Myket","Parshub","Iranapps","Kando","avvalmarket","narket","link","Play_Store")) {
case 0: {
anywheresoftware.b4a.keywords.Common.Log("Case = Bazzar");
main._ariamarkets.Cafebazaar_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 break; }
case 1: {
anywheresoftware.b4a.keywords.Common.Log("Case = Myket");
main._ariamarkets.Myket_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 break; }
case 2: {
main._ariamarkets.ParsHub_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 break; }
case 3: {
main._ariamarkets.IranApps_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 break; }
case 4: {
main._ariamarkets.Cando_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 break; }
case 5: {
_market_page_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_market_page_intent.Initialize("android.intent.action.VIEW","market://rate?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA!=null ? _ba.processBA : _ba,(Object)(_market_page_intent.getObject()));
 break; }
case 6: {
main._ariamarkets.AllMarkets_SafheBarname(anywheresoftware.b4a.keywords.Common.Application.getPackageName());
 break; }
case 7: {
_market_page_intent = new anywheresoftware.b4a.objects.IntentWrapper();
// Opens whatever URL remote config holds under main._fcm_name plus "_update_Link".
_market_page_intent.Initialize("android.intent.action.VIEW",main._remoteconfig.getString(main._fcm_name+"_update_Link"));
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA!=null ? _ba.processBA : _ba,(Object)(_market_page_intent.getObject()));
 break; }
case 8: {
// Tries the Play Store first; on failure, the same URI is started with no package set.
try {
_market_page_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_market_page_intent.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
_objintent = new anywheresoftware.b4j.object.JavaObject();
_objintent.setObject((java.lang.Object)(_market_page_intent.getObject()));
_objintent.RunMethod("setPackage",new Object[]{(Object)("com.android.vending")});
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA==null ? _ba : _ba.processBA,(Object)(_market_page_intent.getObject()));
 } 
       catch (Exception e) {
			(_ba.processBA==null ? _ba : _ba.processBA).setLastException(e); 
anywheresoftware.b4a.keywords.Common.LogColor("Open_page_google_play_eror",anywheresoftware.b4a.keywords.Common.Colors.Yellow);
_market_page_intent = new anywheresoftware.b4a.objects.IntentWrapper();
_market_page_intent.Initialize("android.intent.action.VIEW","market://details?id="+anywheresoftware.b4a.keywords.Common.Application.getPackageName());
anywheresoftware.b4a.keywords.Common.StartActivity(_ba.processBA!=null ? _ba.processBA : _ba,(Object)(_market_page_intent.getObject()));
 };
 break; }
default:
 break;
}
;
return "";
}
/**
 * A code module has no instance object, so this always throws.
 */
public static Object  getObject() {
throw new RuntimeException("Code module does not support this method.");}
}
