/*
 * Measures total RAM and the total size of the system root partition, and getInfo writes the two
 * byte counts back to back as decimal digits. The external-files volume size is available
 * separately but is not included. Each measurement returns 0 instead of throwing.
 */
package app.device2;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Environment;
import android.os.StatFs;

import java.io.File;

/**
 * Total memory and storage sizes; the info string is total RAM followed by the root partition size.
 */
public final class StorageInfoProvider implements InfoProvider {
    public final Context context;

    public StorageInfoProvider(Context context) {
        this.context = context;
    }

    public static long rootTotalBytes() {
        try {
            StatFs stat = new StatFs(Environment.getRootDirectory().getAbsolutePath());
            return stat.getTotalBytes();
        } catch (Throwable t) {
            // Zero marks a failed read; in getInfo it shows up as a trailing "0".
            return 0L;
        }
    }

    public final long externalTotalBytes() {
        try {
            File ext = this.context.getExternalFilesDir(null);
            // The directory is null when shared storage is unavailable, and an unreadable
            // directory is also reported as size 0.
            if (ext != null && ext.canRead()) {
                StatFs stat = new StatFs(ext.getAbsolutePath());
                return stat.getTotalBytes();
            }
        } catch (Throwable t) {
        }
        return 0L;
    }

    public final long memoryTotalBytes() {
        try {
            ActivityManager actManager = (ActivityManager) this.context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            actManager.getMemoryInfo(memInfo);
            return memInfo.totalMem;
        } catch (Throwable t) {
            return 0L;
        }
    }

    @Override
    public final String getInfo() {
        // String.valueOf makes this string concatenation rather than long addition, so 4000 and
        // 3000 yield "40003000", not 7000.
        return String.valueOf(memoryTotalBytes()) + rootTotalBytes();
    }
}
