package com.gs.sdk.plugin;

import android.app.Activity;

import com.gs.sdk.plugin.api.ISpecialInterface;
import com.gs.sdk.utils.LogUtils;

import java.util.Map;

/**
 * 特殊功能模块的调用
 */
public class GSSpecialInterface {

    private static GSSpecialInterface instance;
    private ISpecialInterface specialInterface;

    public static synchronized GSSpecialInterface getInstance() {
        if (instance == null) {
            instance = new GSSpecialInterface();
        }
        return instance;
    }

    public void setSpecialInterface(ISpecialInterface specialInterface) {
        this.specialInterface = specialInterface;
    }

    public void callSpecailFunc(Activity activity, String function, Map<String, Object> developParams) {
        if (specialInterface == null) {
            LogUtils.e("没有特殊功能模块：" + function);
            return;
        }
        specialInterface.callSpecailFunc(activity, function, developParams);
    }
}
