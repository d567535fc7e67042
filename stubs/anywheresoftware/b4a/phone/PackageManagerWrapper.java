// Stand-in for the B4A Phone library's PackageManager.
package anywheresoftware.b4a.phone;

import android.content.pm.PackageInfo;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.collections.List;

public class PackageManagerWrapper {

    /** The names of the installed packages. */
    public List GetInstalledPackages() {
        List list = new List();
        list.Initialize();
        for (PackageInfo info : BA.applicationContext.getPackageManager().getInstalledPackages(0))
            list.Add(info.packageName);
        return list;
    }
}
