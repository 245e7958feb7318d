package com.fenletix.agreement.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.text.TextUtils;

import com.fenletix.agreement.modle.Agreement;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.common.ReflectUtils;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;
import com.gs.sdk.utils.ResourceUtils;
import com.gs.sdk.utils.Utils;
import com.alibaba.fastjson.JSON;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * 隐私协议工具类
 */
public class AgreementUtils {
    private static final String TAG = "AgreementUtils";
    /** 游戏主界面，GSAgreementActivity 同意后启动（application meta-data） */
    public static final String META_GAME_MAIN_ACTIVITY = "gs_game_main_activity";
    private static volatile AgreementUtils instance;

    public static AgreementUtils getInstance() {
        if (instance == null) {
            synchronized (AgreementUtils.class) {
                if (instance == null) {
                    instance = new AgreementUtils();
                }
            }
        }
        return instance;
    }

    /**
     * 弹窗的资源跟随当前语言（游戏切换语言后 Locale.getDefault 为最新的语言）
     */
    public void updateDeviceLanguageWithLastCode(Activity activity) {
        Resources resources = activity.getResources();
        Configuration configuration = resources.getConfiguration();
        configuration.setLocale(Locale.getDefault());
        resources.updateConfiguration(configuration, resources.getDisplayMetrics());
    }

    /**
     * 本地协议 assets/agreement.json；已同意过的服务端版本（local_agreement_version）作为本地版本，
     * 保存的服务端协议（server_agreement_data）就是该版本时，它就是本地协议
     */
    public Agreement readLocalAgreement(Context context) {
        Agreement agreement = null;
        try {
            agreement = JSON.parseObject(Utils.getAssetConfigs(context, "agreement.json"), Agreement.class);
        } catch (Exception e) {
            GSLogger.e(TAG, "读取本地协议失败：" + e.getMessage());
        }
        if (agreement == null) {
            agreement = new Agreement();
        }
        String acceptedVersion = SpUtils.getInstance().getString(context.getApplicationContext(), "airisdk_shared", "local_agreement_version", "");
        if (!TextUtils.isEmpty(acceptedVersion)) {
            Agreement server = JSON.parseObject(SpUtils.getInstance().getString(context.getApplicationContext(), "airisdk_shared", "server_agreement_data", ""), Agreement.class);
            if (server != null && acceptedVersion.equals(server.getServer_version())) {
                agreement = server;
            }
            agreement.setPrivacy_version(acceptedVersion);
        }
        return agreement;
    }

    /** 简体中文（中国大陆）用国内弹窗，其他语言用海外弹窗 */
    public boolean isChina() {
        Locale locale = Locale.getDefault();
        return "zh".equals(locale.getLanguage()) && "CN".equalsIgnoreCase(locale.getCountry());
    }

    /** 行为埋点，经 GSAction（反射，没有该插件时只打日志） */
    public void addActionInfo(String event, String msg) {
        GSLogger.d(TAG, "行为埋点：" + event + "，" + msg);
        try {
            Map<String, Object> actionMap = new HashMap<>();
            actionMap.put("$event_message", msg);
            ReflectUtils.reflect("com.gs.sdk.plugin.GSAction").method("getInstance").method("channelEvent", "base", event, actionMap);
        } catch (Throwable e) {
            GSLogger.d(TAG, "行为埋点失败：" + e.getMessage());
        }
    }

    /** 游戏主界面类名：application meta-data gs_game_main_activity */
    public String getGameMainActivity() {
        try {
            Context context = GSUtils.getInstance().getApplication();
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            if (info.metaData != null) {
                return info.metaData.getString(META_GAME_MAIN_ACTIVITY, "");
            }
        } catch (Exception e) {
            GSLogger.e(TAG, "获取游戏主界面失败：" + e.getMessage());
        }
        return "";
    }

    /** dimen 的 dp 值（调用方再转成 px） */
    public int getDimenDp(Context context, String name) {
        Resources resources = context.getResources();
        int id = ResourceUtils.getResourceID(context, "R.dimen." + name);
        if (id <= 0) {
            return 0;
        }
        return Math.round(resources.getDimension(id) / resources.getDisplayMetrics().density);
    }
}
