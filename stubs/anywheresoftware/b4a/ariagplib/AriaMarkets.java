// Stand-in for the AriaMarkets library: opens the app's page in an Iranian app market or in any market app.
package anywheresoftware.b4a.ariagplib;

import android.content.Intent;
import android.net.Uri;

import anywheresoftware.b4a.BA;

public class AriaMarkets {

    private static void open(String uri, String market) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        if (market != null)
            intent.setPackage(market);
        BA.applicationContext.startActivity(intent);
    }

    public void Cafebazaar_SafheBarname(String packageName) {
        open("bazaar://details?id=" + packageName, "com.farsitel.bazaar");
    }

    public void Myket_SafheBarname(String packageName) {
        open("myket://details?id=" + packageName, "ir.mservices.market");
    }

    public void IranApps_SafheBarname(String packageName) {
        open("iranapps://app/" + packageName, "ir.tgbs.android.iranapp");
    }

    /** ParsHub and Cando pages open through any market app. */
    public void ParsHub_SafheBarname(String packageName) {
        AllMarkets_SafheBarname(packageName);
    }

    public void Cando_SafheBarname(String packageName) {
        AllMarkets_SafheBarname(packageName);
    }

    public void AllMarkets_SafheBarname(String packageName) {
        open("market://details?id=" + packageName, null);
    }
}
