// Stand-in for the Mellalix_Intent library: an explicit intent for a module, with extras.
package ir.b4a.hitexroid.mellalix_intent;

import android.content.Intent;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

import java.io.Serializable;

public class Mellalix_Intent extends AbsObjectWrapper<Intent> {

    public Mellalix_Intent Initialize2(Class<?> module) {
        setObject(new Intent(BA.applicationContext, module));
        return this;
    }

    public Mellalix_Intent PutExtra(String name, Object value) {
        getObject().putExtra(name, (Serializable) value);
        return this;
    }
}
