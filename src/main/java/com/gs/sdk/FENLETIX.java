package com.gs.sdk;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.GSUtils;
import com.fenletix.core.util.env.oneid.OneIdHelper;
import com.fenletix.core.util.env.utils.EnvUtils;
import com.fenletix.core.util.env.utils.callback.EnvCallback;
import com.fenletix.core.util.pack.PackUtils;
import com.gs.sdk.base.ISDKListener;
import com.gs.sdk.base.OnGSListener;
import com.gs.sdk.params.UTResult;
import com.gs.sdk.plugin.GSPay;
import com.gs.sdk.plugin.GSAgreement;
import com.gs.sdk.plugin.PluginFactory;
import com.gs.sdk.plugin.wrapper.GSWrapperAgreement;
import com.gs.sdk.plugin.wrapper.GSWrapperPush;
import com.gs.sdk.utils.GSActivityUtils;
import com.gs.sdk.utils.LogUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * 游戏调用的 SDK 入口
 */
public class FENLETIX extends FENLETIXReflection {

    private static volatile FENLETIX instance;

    private Activity mActivity;
    private Application mApp;
    private ISDKListener sdkListener;
    private UTResult utResult = new UTResult();

    public static FENLETIX getInstance() {
        if (instance == null) {
            synchronized (FENLETIX.class) {
                if (instance == null) {
                    instance = new FENLETIX();
                }
            }
        }
        return instance;
    }

    /**
     * 从游戏 Activity 初始化：保存 Activity/Application，准备环境参数，创建配置的插件，报告 method_init
     *
     * @param activity     游戏 Activity
     * @param init         初始化参数（getDevelopParams）
     * @param onGSListener 结果回调
     */
    public void init(Activity activity, Map<String, Object> init, OnGSListener onGSListener) {
        keepActivity(activity);
        start(init == null ? new HashMap<String, Object>() : init, onGSListener);
    }

    /**
     * 游戏 Activity 为当前显示的 Activity（没有时沿用之前给出的）
     */
    @Override
    public void init(Map<String, Object> init, OnGSListener onGSListener) {
        Activity resumed = GSActivityUtils.getResumedActivity();
        if (resumed != null) {
            keepActivity(resumed);
        }
        start(init, onGSListener);
    }

    private void keepActivity(Activity activity) {
        mActivity = activity;
        mApp = activity.getApplication();
        GSActivityUtils.register(mApp, activity);
    }

    private void start(Map<String, Object> init, OnGSListener onGSListener) {
        super.init(init, onGSListener);
        if (mActivity == null) {
            LogUtils.e("初始化失败：没有游戏 Activity");
            onFailListenerResult(19, "method_init", "初始化失败: 没有游戏 Activity");
            return;
        }
        GSUtils.getInstance().initWithActivity(mActivity, new EnvCallback() {
            @Override
            public void onSuccess() {
                LogUtils.d("环境参数：" + EnvUtils.getInstance().getStringFromEnv("device_id", ""));
            }
        });
        // 设备 OneID：本地 cOneID、服务端 sOneID；cOneID 单独上报一次
        OneIdHelper.getInstance().reportConeID(mApp);
        OneIdHelper.getInstance().initOneId();
        registerModules();
        initPlugins();
        isInitialization = true;
    }

    /**
     * 注册模块名和类（platform 由 CommonPlatform 处理）；统计模块打包时才注册
     */
    private void registerModules() {
        addWrapper("agreement", GSWrapperAgreement.class.getName());
        addWrapper("push", GSWrapperPush.class.getName());
        try {
            Class.forName(ANALYTICS_WRAPPER);
            addWrapper("analytics", ANALYTICS_WRAPPER);
        } catch (ClassNotFoundException e) {
            LogUtils.d("统计模块没有打包");
        }
    }

    private static final String ANALYTICS_WRAPPER = "com.gs.sdk.plugin.wrapper.GSWrapperAnalytics";

    /**
     * 创建配置的插件：广告插件、用户插件（其构造完成渠道初始化并报告 method_init），没有用户插件时由此报告
     */
    private void initPlugins() {
        PluginFactory.getInstance().reset();
        PluginFactory.getInstance().initPlugins(PluginFactory.TYPE_ANALYTICS);
        GSAgreement.getInstance().init();
        PluginFactory.getInstance().initPlugins(PluginFactory.TYPE_AD);
        PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_PAY);
        if (PluginFactory.getInstance().initPlugin(PluginFactory.TYPE_USER) == null) {
            onSuccessListenerResult(18, "method_init", "Initial Success");
        }
    }

    public Activity getContext() {
        return mActivity;
    }

    public Application getApp() {
        return mApp != null ? mApp : GSUtils.getInstance().getApplication();
    }

    public String getAppKey() {
        return PackUtils.getInstance().getAppKey();
    }

    public String getCommonAppId() {
        return PackUtils.getInstance().getCommonAppId();
    }

    public String getChannelStoreId() {
        return PackUtils.getInstance().getChannelId();
    }

    /**
     * 游戏的初始化参数
     */
    public Map<String, Object> getDevelopParams() {
        return getInitData();
    }

    public String getDeviceId() {
        return EnvUtils.getInstance().getStringFromEnv("device_id", "");
    }

    /**
     * coneid / soneid
     */
    public Map<String, String> getOneID() {
        Map<String, String> oneId = new HashMap<String, String>();
        oneId.put("coneid", EnvUtils.getInstance().getStringFromEnv("coneid", ""));
        oneId.put("soneid", EnvUtils.getInstance().getStringFromEnv("soneid", ""));
        return oneId;
    }

    public UTResult getUtResult() {
        return utResult;
    }

    public void updateUtResult(UTResult utResult) {
        this.utResult = utResult;
    }

    /**
     * 第二个结果监听器（渠道桥接用），FENLETIX 自身总是先收到
     */
    public void setSDKListener(ISDKListener sdkListener) {
        this.sdkListener = sdkListener;
    }

    public void runOnMainThread(Runnable runnable) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            runnable.run();
        } else {
            mainHandler.post(runnable);
        }
    }

    /**
     * 模块的成功结果：交给每个 ISDKListener（结果逐个处理，platformData 不被并发改写）；
     * 授权成功（method_auth_user 0）后报告登录成功
     */
    public synchronized void onSuccessListenerResult(int code, String cmd, Object message) {
        if ("method_pay".equals(cmd)) {
            GSPay.getInstance().stopWaitting();
        }
        onSuccess(code, cmd, message);
        ISDKListener listener = sdkListener;
        if (listener != null) {
            try {
                listener.onSuccess(code, cmd, message);
            } catch (Exception e) {
                LogUtils.e("结果监听器出错：" + printErrorInfo(e));
            }
        }
        if (code == 0 && "method_auth_user".equals(cmd)) {
            authUser(String.valueOf(message));
        }
    }

    /**
     * 模块的失败结果：交给每个 ISDKListener
     */
    public synchronized void onFailListenerResult(int code, String cmd, String message) {
        if ("method_pay".equals(cmd)) {
            GSPay.getInstance().stopWaitting();
        }
        onFaile(code, cmd, message);
        ISDKListener listener = sdkListener;
        if (listener != null) {
            try {
                listener.onFaile(code, cmd, message);
            } catch (Exception e) {
                LogUtils.e("结果监听器出错：" + printErrorInfo(e));
            }
        }
    }

    /**
     * 登录凭证（ticket、userAge、isAdult、realNameStatus，可带 userId）填入 UTResult，报告 platform/login
     */
    private void authUser(String message) {
        JSONObject login;
        try {
            login = JSON.parseObject(message);
        } catch (Exception e) {
            login = null;
        }
        if (login == null || login.getString("ticket") == null) {
            onFailListenerResult(1, "method_login", "登录凭证无效");
            return;
        }
        String ticket = login.getString("ticket");
        String userId = login.getString("userId");
        if (userId == null || userId.isEmpty()) {
            userId = ticket;
        }
        UTResult result = new UTResult();
        result.setUserId(userId);
        result.setSdkUserID(userId);
        result.setToken(ticket);
        result.setUserAge(login.getIntValue("userAge"));
        utResult = result;
        login.put("userId", userId);
        onSuccessListenerResult(0, "method_login", login.toJSONString());
    }
}
