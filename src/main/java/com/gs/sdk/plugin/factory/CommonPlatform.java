/*
 * Routes a method name string to the matching GSWrapperPlatform operation on one shared instance.
 * invoke tests the name against each known name in turn. Because the names all differ, at most one
 * branch runs, and params are passed on as given.
 */
package com.gs.sdk.plugin.factory;

import com.gs.sdk.plugin.manager.WrapperManager;
import com.gs.sdk.plugin.wrapper.GSWrapperPlatform;
import com.gs.sdk.utils.LogUtils;

import java.util.Map;

/**
 * @Description: 公共调用类
 */
public class CommonPlatform  extends GSWrapperPlatform implements WrapperManager {
    /**
     * volatile plus the second null check in getInstance ensure only one instance is built and
     * other threads see it fully set up.
     */
    private static volatile CommonPlatform instance;

    public static CommonPlatform getInstance() {
        if (instance == null) {
            synchronized (CommonPlatform.class) {
                if (instance == null) {
                    instance = new CommonPlatform();
                }
            }
        }
        return instance;
    }

    /**
     * method must not be null, since method.equals is called on it first. An unknown name falls
     * through every check and returns null.
     */
    @Override
    public Object invoke(String method, final Map<String, String> params) {
        LogUtils.d("CommonPlatform: " + method + "-->" + params);
        // login and openUserCenter use the no-argument form for null or empty params and the form
        // taking params otherwise; the two tests are complementary, so exactly one runs.
        if(method.equals("login")){
            if(params == null || params.isEmpty()){
                login();
            }
            if(params != null && !params.isEmpty()){
                login(params);
            }
        }

        if(method.equals("logout")){
            logout();
        }

        if(method.equals("exitApp")){
            exitApp();
        }

        if(method.equals("bindAccount")){
            bindAccount();
        }

        /** 切换账号 */
        if(method.equals("switchAccount")){
            switchAccount();
        }

        /** 用户中心 */
        if(method.equals("openUserCenter")){
            if(params == null || params.isEmpty()){
                openUserCenter();
            }
            if(params != null && !params.isEmpty()){
                openUserCenter(params);
            }
        }

        /** 删号 */
        if(method.equals("openDeleteAccount")){
            openDeleteAccount();
        }

        /** 生成邀请码 */
        if(method.equals("genCitationCode")){
            // These calls receive params unchecked, null included.
            genCitationCode(params);
        }

        /** 等级提升 */
        if(method.equals("levelUp")){
            levelUp(params);
        }

        /** 角色创建 */
        if(method.equals("createRole")){
            createRole(params);
        }

        /** 进入游戏 */
        if(method.equals("enterGame")){
            enterGame(params);
        }

        if(method.equals("pay")){
            pay(params);
        }

        if(method.equals("updateRole")){
            updateRole(params);
        }

        /** 商品详情查询 */
        if(method.equals("queryProductDetails")){
            queryProductDetails(params);
        }
        /** 获取用户账号信息 */
        if(method.equals("getAccountInfo")){
            getAccountInfo(params);
        }

        /** 设备信息 */
        if(method.equals("getDeviceInfo")){
            return getDeviceInfo(params);
        }

        // With getDeviceInfo, the only branches that return a value; every other method ends in null.
        if(method.equals("hasEvaluateEnable")){
            return hasEvaluateEnable();
        }
        if(method.equals("showEvaluate")){
            showEvaluate();
        }

        if(method.equals("restartApp")){
            restartApp();
        }

        return null;
    }
}
