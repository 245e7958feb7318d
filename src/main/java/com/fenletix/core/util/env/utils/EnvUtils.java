package com.fenletix.core.util.env.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.Settings;

import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.pool.EnvPool;
import com.fenletix.core.util.env.utils.callback.RefreshCallback;
import com.fenletix.core.util.pack.PackUtils;
import com.fenletix.core.util.sp.SpUtils;

import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/**
 * 采集设备与应用环境参数，存入 EnvPool
 */
public class EnvUtils {

    private static final String ENV_SP = "gsenv_sp";

    private static class SingletonHolder {
        private static final EnvUtils INSTANCE = new EnvUtils();
    }

    public static EnvUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public String getStringFromEnv(String key, String def) {
        return EnvPool.getInstance().getStringEnv(key, def);
    }

    public void setEnvInfo(String key, String value) {
        EnvPool.getInstance().setEnvInfo(key, value);
    }

    /**
     * 当前推广渠道号：sdk_params.json 的 cpsId
     */
    public String getCurrentCpsID(Context context) {
        String cpsid = getStringFromEnv("cpsid", "");
        if (cpsid.isEmpty()) {
            cpsid = PackUtils.getInstance().getConfig().getString("cpsId");
            cpsid = cpsid == null ? "" : cpsid;
            setEnvInfo("cpsid", cpsid);
        }
        return cpsid;
    }

    /**
     * 重新采集环境参数，完成后回调
     */
    public void refreshEnvInfo(Context context, RefreshCallback callback) {
        if (context == null) {
            context = GSUtils.getInstance().getApplication();
        }
        if (context != null) {
            collect(context.getApplicationContext());
        }
        if (callback != null) {
            callback.onSuccess();
        }
    }

    private void collect(Context context) {
        // 设备id：首次生成后保存，进程内不变
        String deviceId = SpUtils.getInstance().getString(context, ENV_SP, "device_id", "");
        if (deviceId.isEmpty()) {
            deviceId = getStringFromEnv("device_id", "");
        }
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString().replace("-", "");
        }
        if (!deviceId.equals(SpUtils.getInstance().getString(context, ENV_SP, "device_id", ""))) {
            SpUtils.getInstance().saveStringWithCommit(context, ENV_SP, "device_id", deviceId);
        }
        setEnvInfo("device_id", deviceId);
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        setEnvInfo("android_id", androidId == null ? "" : androidId);
        setEnvInfo("app_package_name", context.getPackageName());
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            setEnvInfo("app_version", info.versionName == null ? "" : info.versionName);
            setEnvInfo("app_version_code", String.valueOf(info.versionCode));
            setEnvInfo("installation_time", String.valueOf(info.firstInstallTime));
        } catch (Exception e) {
            setEnvInfo("app_version", "");
            setEnvInfo("app_version_code", "");
        }
        setEnvInfo("os_type", "android");
        setEnvInfo("os_version", Build.VERSION.RELEASE);
        setEnvInfo("system_version", String.valueOf(Build.VERSION.SDK_INT));
        setEnvInfo("device_model", Build.MODEL);
        setEnvInfo("build_brand", Build.BRAND);
        setEnvInfo("factory", Build.MANUFACTURER);
        setEnvInfo("build_id", Build.ID);
        setEnvInfo("kern_update_time", String.valueOf(Build.TIME));
        setEnvInfo("language", Locale.getDefault().getLanguage());
        setEnvInfo("country", Locale.getDefault().getCountry());
        setEnvInfo("timezone", TimeZone.getDefault().getID());
        try {
            ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            ActivityManager.MemoryInfo memInfo = new ActivityManager.MemoryInfo();
            am.getMemoryInfo(memInfo);
            setEnvInfo("memory_total", String.valueOf(memInfo.totalMem));
        } catch (Exception e) {
            setEnvInfo("memory_total", "");
        }
        try {
            StatFs statFs = new StatFs(Environment.getDataDirectory().getPath());
            setEnvInfo("mobile_storage_total", String.valueOf(statFs.getTotalBytes()));
        } catch (Exception e) {
            setEnvInfo("mobile_storage_total", "");
        }
        setEnvInfo("is_emulator", "0");
        setEnvInfo("root", "0");
        setEnvInfo("vpn", "0");
        getCurrentCpsID(context);
        String coneid = SpUtils.getInstance().getString(context, "oneId", "coneid", "");
        if (!coneid.isEmpty()) {
            setEnvInfo("coneid", coneid);
        }
        String soneid = SpUtils.getInstance().getString(context, "oneId", "soneid", "");
        if (!soneid.isEmpty()) {
            setEnvInfo("soneid", soneid);
        }
    }
}
