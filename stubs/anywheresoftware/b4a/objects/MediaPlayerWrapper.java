// Stand-in for the B4A runtime's MediaPlayerWrapper over Android's MediaPlayer.
package anywheresoftware.b4a.objects;

import android.content.res.AssetFileDescriptor;
import android.media.MediaPlayer;

import anywheresoftware.b4a.BA;

import java.io.IOException;

public class MediaPlayerWrapper extends anywheresoftware.b4a.AbsObjectWrapper<MediaPlayer> {

    public void Initialize2(BA ba, String eventName) {
        setObject(new MediaPlayer());
    }

    /** Loads a file; the app loads only from the assets. */
    public void Load(String dir, String fileName) throws IOException {
        MediaPlayer player = getObject();
        player.reset();
        AssetFileDescriptor fd = BA.applicationContext.getAssets().openFd(fileName);
        player.setDataSource(fd.getFileDescriptor(), fd.getStartOffset(), fd.getLength());
        fd.close();
        player.prepare();
    }

    public void Play() {
        getObject().start();
    }
}
