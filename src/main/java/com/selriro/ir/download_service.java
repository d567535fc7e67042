/*
 * Runs as a started service that fetches one file and stores it in the Download folder of external
 * storage. onCreate prepares the shared process context and raises service_create, which attaches
 * an automatic foreground notification. Each start command raises service_start, which reads the
 * link from msg.txt, keeps its last path segment in _filename and begins an HTTP download through
 * _job. When the job completes, _jobdone writes the body to disk or logs the error, then removes
 * the notification and stops the service.
 */
package com.selriro.ir;

import android.app.Service;
import android.os.IBinder;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.keywords.Common;
import anywheresoftware.b4a.objects.IntentWrapper;
import anywheresoftware.b4a.objects.ServiceHelper;
import anywheresoftware.b4a.objects.streams.File;
import anywheresoftware.b4a.samples.httputils2.httpjob;

import java.io.InputStream;
import java.io.OutputStream;

/**
 * Downloads the link that msg.txt holds (its third field) into the external Download folder under the
 * link's file name, with an ongoing notification, then stops.
 */
public class download_service extends Service {
    static download_service mostCurrent;
    public static BA processBA;
    private ServiceHelper _service;
    /**
     * _job and _filename are static, so the values set in _service_start are the ones read back in
     * _jobdone.
     */
    public static httpjob _job = null;
    public static String _filename = "";

    @Override
    public void onCreate() {
        super.onCreate();
        mostCurrent = this;
        if (processBA == null) {
            processBA = new BA(this, null, null, "com.selriro.ir", "com.selriro.ir.download_service");
            // main's process globals are initialised together with the first creation of this
            // service's context.
            main.initializeProcessGlobals();
            processBA.loadHtSubs(this.getClass());
        }
        _service = new ServiceHelper(this);
        processBA.service = this;
        processBA.setActivityPaused(false);
        processBA.raiseEvent(null, "service_create");
    }

    @Override
    public int onStartCommand(final android.content.Intent intent, int flags, int startId) {
        ServiceHelper.StarterHelper.onStartCommand(processBA, new Runnable() {
            @Override
            public void run() {
                processBA.raiseEvent(null, "service_start",
                        ServiceHelper.StarterHelper.handleStartIntent(intent, _service, processBA));
            }
        });
        // With START_NOT_STICKY, a service killed with its process is not recreated until a new
        // start intent arrives, so an interrupted download does not resume by itself.
        return Service.START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        processBA.service = null;
        mostCurrent = null;
    }

    @Override
    public IBinder onBind(android.content.Intent intent) {
        return null;
    }

    public static Class<?> getObject() {
        return download_service.class;
    }

    public static String _process_globals() throws Exception {
        _job = new httpjob();
        _filename = "";
        return "";
    }

    public static String _service_create() throws Exception {
        mostCurrent._service.AutomaticForegroundNotification = variables._createnotification(processBA,
                tasks._getstringbyname(processBA, "Download_Title"), "", "icon", "").getObject();
        return "";
    }

    public static String _service_start(IntentWrapper _startingintent) throws Exception {
        // The content is split on "<b>" and index 2 is the third field; a file with fewer than
        // three fields makes this index fail.
        String _link = File.ReadString(File.getDirInternal(), "msg.txt").split("<b>")[2];
        // Keeps everything after the last slash: a link ending in /dir/app.zip gives app.zip, and
        // with no slash lastIndexOf returns -1, so the whole link is kept.
        _filename = _link.substring(_link.lastIndexOf("/") + 1);
        // The job is named "download" and targets this module, so its completion comes back as
        // jobdone.
        _job._initialize(processBA, "download", download_service.getObject());
        _job._download(_link);
        return "";
    }

    public static String _jobdone(httpjob _j) throws Exception {
        if (_j._success) {
            // Creates Download under the external root if it is missing, before a file is opened
            // inside it.
            File.MakeDir(File.getDirRootExternal(), "Download");
            InputStream in = _j._getinputstream().getObject();
            // Append is false, so a download with the same name replaces the older file.
            OutputStream out = File.OpenOutput(File.getDirRootExternal(), "Download/" + _filename, false).getObject();
            // Copies the whole response body into the file; the output stream is closed right
            // after.
            in.transferTo(out);
            out.close();
        } else {
            Common.Log(_j._errormessage);
        }
        // Success and failure end the same way: the notification is removed and the service stops,
        // so each start serves one download.
        mostCurrent._service.StopAutomaticForeground();
        Common.StopService(processBA, "");
        return "";
    }
}
