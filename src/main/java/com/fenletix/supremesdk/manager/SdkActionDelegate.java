package com.fenletix.supremesdk.manager;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.fenletix.supremesdk.common.Logger;
import com.fenletix.supremesdk.common.SpUtils;
import com.fenletix.supremesdk.model.HistoryAccountModel;
import com.fenletix.supremesdk.model.LoginUserModel;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

/**
 * Login data to the cached user and the saved accounts (SP supreme_login_history, oldest first).
 */
public class SdkActionDelegate {
    private static final String SP_LOGIN_HISTORY = "supreme_login_history";

    /**
     * The server's message, or the code when the message is empty.
     */
    public static String showCodeOrMessage(String msg, int code) {
        if (TextUtils.isEmpty(msg)) {
            return "请求失败(" + code + ")";
        }
        return msg;
    }

    /**
     * The newest saved account that can log in by session key; null when there is none.
     */
    public static HistoryAccountModel getAutoHistoryModel(Context context) {
        List<HistoryAccountModel> list = getNewVersionHistory(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (!TextUtils.isEmpty(list.get(i).getAutoSessionKey())) {
                return list.get(i);
            }
        }
        return null;
    }

    /**
     * Saved accounts, the newest last; empty when none is saved.
     */
    public static List<HistoryAccountModel> getNewVersionHistory(Context context) {
        List<HistoryAccountModel> list = new ArrayList<>();
        if (context == null) {
            return list;
        }
        String json = SpUtils.getSpString(context, SP_LOGIN_HISTORY, "");
        if (TextUtils.isEmpty(json)) {
            return list;
        }
        try {
            List<HistoryAccountModel> saved = JSON.parseArray(json, HistoryAccountModel.class);
            if (saved != null) {
                list.addAll(saved);
            }
        } catch (Exception e) {
            Logger.showLogI("login history parse failed: " + e.getMessage());
        }
        return list;
    }

    /**
     * V1 login data (RealNameStatus, isAdult, userAge, tgt, ...).
     */
    public static void parseLoginDataToUserModel(JSONObject data, int loginType) {
        LoginUserModel model = SdkManager.getInstance().getLoginModel();
        model.setSndaId(data.optString("sndaId"));
        model.setTgt(data.optString("tgt"));
        model.setAutoLoginSessionKey(data.optString("autoLoginSessionKey"));
        model.setTicket(data.optString("ticket"));
        model.setToken(data.optString("token"));
        model.setUserAge(data.optInt("userAge", 20));
        model.setIsAdult(data.optInt("isAdult", 1));
        model.setRealNameStatus(data.optString("RealNameStatus", "1"));
        model.setAccountName(data.optString("account", data.optString("inputUserId")));
        model.setLoginType(loginType);
        model.setWelcomeBannerStatus(data.optInt("welcomeBannerStatus", 1));
    }

    /**
     * V2 login data: sndaId, account, loginType, autoLoginSessionKey, ticket, token, userAge,
     * realNameStatus, welcomeBannerStatus.
     */
    public static void parseLoginDataToUserModelV2(JSONObject data) {
        LoginUserModel model = SdkManager.getInstance().getLoginModel();
        model.setSndaId(data.optString("sndaId"));
        model.setAutoLoginSessionKey(data.optString("autoLoginSessionKey"));
        model.setTicket(data.optString("ticket"));
        model.setToken(data.optString("token"));
        int userAge = data.optInt("userAge", 20);
        model.setUserAge(userAge);
        model.setIsAdult(userAge >= 18 ? 1 : 0);
        model.setRealNameStatus(data.optString("realNameStatus", "1"));
        model.setAccountName(data.optString("account"));
        model.setLoginType(data.optInt("loginType", 2));
        model.setWelcomeBannerStatus(data.optInt("welcomeBannerStatus", 1));
    }

    /**
     * Puts the cached user last in the saved accounts (an older entry of the same user goes).
     */
    public static void saveLoginDataToLocal() {
        Context context = SdkManager.getInstance().getApplication();
        LoginUserModel user = SdkManager.getInstance().getLoginModel();
        if (context == null || TextUtils.isEmpty(user.getSndaId())) {
            return;
        }
        List<HistoryAccountModel> list = getNewVersionHistory(context);
        for (int i = list.size() - 1; i >= 0; i--) {
            if (user.getSndaId().equals(list.get(i).getSndaId())) {
                list.remove(i);
            }
        }
        HistoryAccountModel model = new HistoryAccountModel();
        model.setAccountName(user.getAccountName());
        model.setAutoSessionKey(user.getAutoLoginSessionKey());
        model.setSndaId(user.getSndaId());
        model.setType(user.getLoginType());
        model.setPassword("");
        list.add(model);
        SpUtils.setSpString(context, SP_LOGIN_HISTORY, JSON.toJSONString(list));
    }
}
