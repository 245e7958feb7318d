package com.gs.sdk.wrapper;

import java.util.HashMap;
import java.util.Map;

/**
 * 返回给游戏的错误码/结果码
 */
public class GSWrapperCode {

    private static final Map<Integer, String> MESSAGES = new HashMap<Integer, String>();

    static {
        MESSAGES.put(1, "登录失败");
        MESSAGES.put(2, "支付成功");
        MESSAGES.put(3, "支付失败");
        MESSAGES.put(4, "登出成功");
        MESSAGES.put(6, "切换账号成功");
        MESSAGES.put(8, "退出游戏成功");
        MESSAGES.put(18, "初始化成功");
        MESSAGES.put(19, "初始化失败");
        MESSAGES.put(29, "隐私协议被同意");
        MESSAGES.put(42, "引继码密码参数有误");
        MESSAGES.put(80, "推送权限状态");
        MESSAGES.put(111, "登录取消");
        MESSAGES.put(311, "支付取消");
        MESSAGES.put(511, "切换账号取消");
        MESSAGES.put(911, "退出游戏取消");
        MESSAGES.put(9999, "功能不被支持");
        MESSAGES.put(20000, "显示支付对话框");
    }

    /** 成功（code 0） */
    public static final GSWrapperCode SUCCESS = new GSWrapperCode(0, "成功");

    public final int code;
    public final String message;

    private GSWrapperCode(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public static GSWrapperCode create(int code, String message) {
        return new GSWrapperCode(code, message);
    }

    /**
     * 结果码对应的代码：0 为 SUCCESS，其余带已知说明
     */
    public static GSWrapperCode valueOf(int code) {
        if (code == SUCCESS.code) {
            return SUCCESS;
        }
        String message = MESSAGES.get(code);
        return new GSWrapperCode(code, message == null ? "结果码 " + code : message);
    }
}
