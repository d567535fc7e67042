// Stand-in for the B4A ContentResolver library over Android's ContentResolver.
package anywheresoftware.b4a.objects;

import android.net.Uri;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.sql.SQL;

public class ContentResolverWrapper {

    public static class UriWrapper extends AbsObjectWrapper<Uri> {
        public void Parse(String uri) {
            setObject(Uri.parse(uri));
        }
    }

    /**
     * EventName is ignored here; the library keeps it for its asynchronous query events.
     */
    public void Initialize(String eventName) {
    }

    public SQL.CursorWrapper Query(UriWrapper uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder) {
        SQL.CursorWrapper cursor = new SQL.CursorWrapper();
        cursor.setObject(BA.applicationContext.getContentResolver().query(uri.getObject(), projection,
                selection.length() == 0 ? null : selection, selectionArgs,
                sortOrder.length() == 0 ? null : sortOrder));
        return cursor;
    }
}
