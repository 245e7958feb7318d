package com.fenletix.core.util;

import android.app.Application;
import android.content.Context;

import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.fenletix.core.util.env.utils.callback.RefreshCallback;

/**
 * 持有 Application，准备环境参数
 */
public class GSUtils {

    private Application application;

    private static class SingletonHolder {
        private static final GSUtils INSTANCE = new GSUtils();
    }

    public static GSUtils getInstance() {
        return SingletonHolder.INSTANCE;
    }

    /**
     * 未初始化时取当前进程的 Application
     */
    public Application getApplication() {
        if (application == null) {
            try {
                application = (Application) Class.forName("android.app.ActivityThread")
                        .getMethod("currentApplication").invoke(null);
            } catch (Exception e) {
                return null;
            }
        }
        return application;
    }

    /**
     * 记录 Application，刷新环境参数，完成后回调
     */
    public void initWithActivity(Context context, final EnvCallback callback) {
        if (context != null) {
            application = (Application) context.getApplicationContext();
        }
        EnvUtils.getInstance().refreshEnvInfo(context, new RefreshCallback() {
            @Override
            public void onSuccess() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }
}
