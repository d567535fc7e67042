// Stand-in for the B4A RandomAccessFile library. Its encrypted objects can't be read without the hidden
// key, so this reads the plain form instead and decrypts nothing: a JSON document whose objects become
// Maps, arrays Lists, and objects with a "class" key that class with its public fields set.
package anywheresoftware.b4a.randomaccessfile;

import anywheresoftware.b4a.objects.collections.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;

public class RandomAccessFile {
    private java.io.RandomAccessFile file;
    public long CurrentPosition;

    public void Initialize(String dir, String fileName, boolean readOnly) throws Exception {
        file = new java.io.RandomAccessFile(new java.io.File(dir, fileName), readOnly ? "r" : "rw");
        CurrentPosition = 0;
    }

    public Object ReadEncryptedObject(String password, long position) throws Exception {
        byte[] data = new byte[(int) (file.length() - position)];
        file.seek(position);
        file.readFully(data);
        CurrentPosition = file.length();
        return convert(new JSONObject(new String(data, StandardCharsets.UTF_8)));
    }

    private static Object convert(Object value) throws Exception {
        if (value instanceof JSONArray) {
            ArrayList<Object> list = new ArrayList<Object>();
            for (int i = 0; i < ((JSONArray) value).length(); i++)
                list.add(convert(((JSONArray) value).get(i)));
            return list;
        }
        if (!(value instanceof JSONObject))
            return value;
        JSONObject o = (JSONObject) value;
        if (o.has("class")) {
            Object typed = Class.forName(o.getString("class")).getDeclaredConstructor().newInstance();
            for (Field f : typed.getClass().getFields()) {
                if (o.has(f.getName()))
                    f.set(typed, f.getType() == int.class ? o.getInt(f.getName()) : convert(o.get(f.getName())));
            }
            return typed;
        }
        Map.MyMap map = new Map.MyMap();
        for (Iterator<String> keys = o.keys(); keys.hasNext(); ) {
            String key = keys.next();
            map.put(key, convert(o.get(key)));
        }
        return map;
    }

    public void Close() throws Exception {
        file.close();
    }
}
