// Stand-in for the AppCompat library's light toolbar: an android.widget.Toolbar that can be the action bar
// and raises <event>_MenuItemClick(item) and <event>_NavigationItemClick.
package de.amberhome.objects.appcompat;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.MenuItem;
import android.view.View;
import android.widget.Toolbar;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarLightWrapper extends ViewWrapper<Toolbar> {
    private BA ba;
    private String eventName;

    @Override
    public void Initialize(BA ba, String eventName) {
        this.ba = ba;
        this.eventName = eventName.toLowerCase(BA.cul);
        super.Initialize(ba, eventName);
    }

    @Override
    protected Toolbar createView(Context context) {
        // Uses the platform Toolbar and Activity.setActionBar, where the library uses the support
        // Toolbar and setSupportActionBar.
        return new Toolbar(context);
    }

    public void SetAsActionBar(BA ba) {
        ba.activity.setActionBar(getObject());
    }

    /** Set after SetAsActionBar, so that the toolbar's menu and navigation clicks come to this module. */
    public void InitMenuListener() {
        getObject().setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                ba.raiseEvent(getObject(), eventName + "_menuitemclick",
                        AbsObjectWrapper.ConvertToWrapper(new ACMenuItemWrapper(), item));
                return true;
            }
        });
        getObject().setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ba.raiseEvent(getObject(), eventName + "_navigationitemclick");
            }
        });
    }

    public void setTitle(CharSequence title) {
        getObject().setTitle(title);
    }

    public void setLogoBitmap(Bitmap logo) {
        getObject().setLogo(new BitmapDrawable(getObject().getResources(), logo));
    }
}
