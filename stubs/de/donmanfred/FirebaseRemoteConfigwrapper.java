// Plain stand-in for Firebase Remote Config: there is no Firebase server here, so a fetch reads the values
// that a local file, remote_config_server.json in the internal folder, holds in its place (none when it is
// missing) and raises <event>_onFetchComplete(success) after the current event. activateFetched keeps them,
// like Firebase, in a file (remote_config_active.json) that later starts read; defaults fill the rest.
package de.donmanfred;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.Map;
import anywheresoftware.b4a.objects.streams.File;

import org.json.JSONObject;

public class FirebaseRemoteConfigwrapper {
    private static final String SERVER = "remote_config_server.json", ACTIVE = "remote_config_active.json";
    private final Map.MyMap defaults = new Map.MyMap();
    private String fetched;
    private BA ba;
    private String eventName;

    public static class FirebaseRemoteConfigSettingsBuilder {
        public FirebaseRemoteConfigSettingsBuilder Initialize() {
            return this;
        }

        public void setDeveloperModeEnabled(boolean enabled) {
        }

        public FirebaseRemoteConfigSettingsBuilder build() {
            return this;
        }
    }

    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
    }

    public void setConfigSettings(FirebaseRemoteConfigSettingsBuilder settings) {
    }

    public void setDefaults(Map values) {
        defaults.putAll(values.getObject());
    }

    /** Defaults from an XML resource; 0 names none. */
    public void setDefaults3(int resourceId) {
    }

    public void fetch2(long cacheExpirationSeconds) {
        BA.handler.post(new Runnable() {
            @Override
            public void run() {
                boolean success = true;
                try {
                    String dir = File.getDirInternal();
                    fetched = File.Exists(dir, SERVER) ? File.ReadString(dir, SERVER) : "{}";
                    new JSONObject(fetched);
                } catch (Exception e) {
                    success = false;
                }
                ba.raiseEvent(FirebaseRemoteConfigwrapper.this, eventName + "_onfetchcomplete", success);
            }
        });
    }

    public boolean activateFetched() throws Exception {
        if (fetched == null)
            return false;
        File.WriteString(File.getDirInternal(), ACTIVE, fetched);
        return true;
    }

    public String getString(String key) throws Exception {
        String dir = File.getDirInternal();
        JSONObject active = new JSONObject(File.Exists(dir, ACTIVE) ? File.ReadString(dir, ACTIVE) : "{}");
        Object value = active.has(key) ? active.get(key) : defaults.get(key);
        return value == null ? "" : String.valueOf(value);
    }

    public long getLong(String key) throws Exception {
        String value = getString(key);
        return value.length() == 0 ? 0 : (long) BA.ObjectToNumber(value);
    }
}
