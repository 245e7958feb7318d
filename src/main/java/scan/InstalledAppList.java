package scan;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import envdata.PackageEntry;

import java.util.ArrayList;
import java.util.List;

/**
 * The installed apps of the last scan, and their names: all of them, and the system ones.
 */
public class InstalledAppList {
    public final Context context;
    public List<ApplicationInfo> installedApps = new ArrayList<ApplicationInfo>();
    public final ArrayList<PackageEntry> allPackages = new ArrayList<PackageEntry>();
    public final ArrayList<PackageEntry> systemPackages = new ArrayList<PackageEntry>();

    public InstalledAppList(Context context) {
        this.context = context;
    }
}
