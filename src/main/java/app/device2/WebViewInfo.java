/*
 * Reports the active WebView provider's package and version, joined as "package / version" and
 * also logged.
 */
package app.device2;

import android.content.pm.PackageInfo;
import android.os.Build;
import android.util.Log;
import android.webkit.WebView;

/**
 * Package name and version name of the current WebView implementation.
 */
public abstract class WebViewInfo implements InfoProvider {

    public static String webViewPackage() {
        String vc="";
        String pc="";
        // API 26 is Android 8.0, where getCurrentWebViewPackage was added. Below that, or when
        // there is no provider, the result is " / " with both parts empty.
        if (Build.VERSION.SDK_INT >= 26) {
            PackageInfo wp=WebView.getCurrentWebViewPackage();
            if (wp != null) {
                vc=wp.versionName;
                pc=wp.packageName;
            }
        }
        Log.d("fpdebug",pc+" / "+vc);
        return pc+" / "+vc;
    }

}
