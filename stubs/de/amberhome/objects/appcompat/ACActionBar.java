// Stand-in for the AppCompat library's ActionBar wrapper over the activity's action bar.
package de.amberhome.objects.appcompat;

import anywheresoftware.b4a.BA;

public class ACActionBar {
    private BA ba;

    public void Initialize(BA ba) {
        this.ba = ba;
    }

    public void setShowUpIndicator(boolean show) {
        ba.activity.getActionBar().setDisplayHomeAsUpEnabled(show);
    }
}
