package com.gs.sdk.utils;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.gs.sdk.FENLETIX;

import java.lang.ref.WeakReference;

/**
 * 记录最上层的 Activity
 */
public class GSActivityUtils {

    private static WeakReference<Activity> topActivity;
    private static Application registeredApp;

    /**
     * 注册生命周期监听（FENLETIX 初始化时）
     */
    public static synchronized void register(Application application, Activity current) {
        if (current != null) {
            topActivity = new WeakReference<Activity>(current);
        }
        if (application == null || application == registeredApp) {
            return;
        }
        registeredApp = application;
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                topActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityStarted(Activity activity) {
            }

            @Override
            public void onActivityResumed(Activity activity) {
                topActivity = new WeakReference<Activity>(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (topActivity != null && topActivity.get() == activity) {
                    topActivity = null;
                }
            }
        });
    }

    /**
     * 当前显示的 Activity（游戏只调用 init(map, listener) 时）：记录的最上层 Activity，未记录时为进程中未暂停的 Activity
     */
    public static Activity getResumedActivity() {
        Activity recorded = topActivity == null ? null : topActivity.get();
        if (recorded != null) {
            return recorded;
        }
        try {
            Class<?> threadClass = Class.forName("android.app.ActivityThread");
            Object thread = threadClass.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field activitiesField = threadClass.getDeclaredField("mActivities");
            activitiesField.setAccessible(true);
            for (Object record : ((java.util.Map<?, ?>) activitiesField.get(thread)).values()) {
                java.lang.reflect.Field pausedField = record.getClass().getDeclaredField("paused");
                pausedField.setAccessible(true);
                if (!pausedField.getBoolean(record)) {
                    java.lang.reflect.Field activityField = record.getClass().getDeclaredField("activity");
                    activityField.setAccessible(true);
                    return (Activity) activityField.get(record);
                }
            }
        } catch (Exception e) {
            LogUtils.e("no resumed activity: " + e);
        }
        return null;
    }

    /**
     * 最上层 Activity，没有记录时为游戏 Activity
     */
    public static Activity getTopActivity() {
        Activity activity = topActivity == null ? null : topActivity.get();
        return activity != null ? activity : FENLETIX.getInstance().getContext();
    }

    public static void startActivity(String packageName, String className) {
        Context context = getTopActivity();
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(packageName, className));
        if (context == null) {
            context = FENLETIX.getInstance().getApp();
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }
}
