package envdata;

import android.content.pm.PackageInfo;

/**
 * An app whose apk EnvReportTask parsed: where it lies and what its manifest declares.
 */
public class ScannedApp {
    public String sourceDir;
    public PackageInfo packageInfo;
}
