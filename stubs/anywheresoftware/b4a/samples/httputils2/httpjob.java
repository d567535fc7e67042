// Stand-in for HttpUtils2's HttpJob: downloads a link over HTTP on its own thread, then raises
// jobdone(job) on the module that asked.
package anywheresoftware.b4a.samples.httputils2;

import android.graphics.BitmapFactory;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.drawable.CanvasWrapper;
import anywheresoftware.b4a.objects.streams.File;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class httpjob {
    public String _jobname = "";
    public boolean _success;
    public String _errormessage = "";
    private Object target;
    private byte[] data;

    public String _initialize(BA ba, String name, Object target) {
        this._jobname = name;
        this.target = target;
        return "";
    }

    public String _download(final String link) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(link).openConnection();
                    InputStream in = connection.getInputStream();
                    data = in.readAllBytes();
                    in.close();
                    _success = true;
                } catch (Exception e) {
                    _success = false;
                    _errormessage = e.toString();
                }
                BA.handler.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            BA.ofModule(BA.moduleClass(target)).raiseEvent(httpjob.this, "jobdone", httpjob.this);
                        } catch (ClassNotFoundException e) {
                            throw new RuntimeException(e);
                        }
                    }
                });
            }
        }).start();
        return "";
    }

    public String _getstring() {
        return new String(data, StandardCharsets.UTF_8);
    }

    public File.InputStreamWrapper _getinputstream() {
        File.InputStreamWrapper in = new File.InputStreamWrapper();
        in.setObject(new ByteArrayInputStream(data));
        return in;
    }

    public CanvasWrapper.BitmapWrapper _getbitmap() {
        CanvasWrapper.BitmapWrapper bitmap = new CanvasWrapper.BitmapWrapper();
        bitmap.setObject(BitmapFactory.decodeByteArray(data, 0, data.length));
        return bitmap;
    }
}
