/*
 * Wraps an agreement plugin and opens agreement web pages by type. init loads the plugin from the
 * plugin factory, or a simple default implementation if the factory returns none, and then asks it
 * to load its agreements. Most later calls first activate the component and then forward to that
 * plugin if it is set. openAgreementType works on its own: it reads agreement links from server
 * data cached in shared preferences, or from the bundled agreement.json, and stores them by id. It
 * then opens the chosen link in a browser with a lang parameter from getLanguage, or falls back to
 * showAgreement when no link is found.
 */
package com.gs.sdk.plugin;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.impl.SimpleDefaultAgreement;
import com.gs.sdk.net.GSPluginActivateUtils;
import com.gs.sdk.plugin.api.IAgreement;
import com.gs.sdk.utils.LogUtils;
import com.gs.sdk.utils.Utils;
import com.fenletix.core.util.GSUtils;
import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fenletix.core.util.log.GSLogger;
import com.fenletix.core.util.sp.SpUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Fun: 协议
 */
public class GSAgreement {
    /**
     * Created on the first getInstance call and returned on every later one.
     */
    private static GSAgreement instance;
    /**
     * Null until init runs; the forwarding methods check it through isPluginInited.
     */
    private IAgreement agreement;
    private boolean isPrivacy;
    /**
     * Filled by openAgreementType as id to url; entries from earlier calls stay, and a later entry
     * with the same id overwrites the old one.
     */
    private Map<String, String> userAgreement = new HashMap<>(1); //存储所有协议的集合
    //存储额外的自定义协议链接
    private List<String> customPrivacyAgreement = new ArrayList<>();
    /**
     * Preference key, in the "airisdk_shared" store, of the cached server agreement JSON.
     */
    private final String SERVER_AGREEMENT_DATA = "server_agreement_data"; //服务端返回的所有协议

    public static GSAgreement getInstance() {
        if (instance == null) {
            instance = new GSAgreement();
        }
        return instance;
    }

    public void init() {
        // The same plugin id 13 is passed to every activate call below; a null result means no
        // plugin, so the default implementation is used.
        agreement = (IAgreement) PluginFactory.getInstance().initPlugin(13);
        if(agreement == null){
            agreement = new SimpleDefaultAgreement();
        }
        // Runs only after agreement is set, because loadAgreement does nothing while it is null.
        loadAgreement();
    }

    /**
     * Returns false before init; after that, the plugin decides.
     */
    public boolean isSupport(String methodName){
        if (agreement == null){
            return false;
        }
         return agreement.isSupportMethod(methodName);
    }

    private void loadAgreement(){
        if(isPluginInited()){
            agreement.loadAgreement();
        }
    }

    /**
     * Logs a hint when no plugin is set; callers then skip their plugin call.
     */
    private boolean isPluginInited(){
        if(agreement == null){
            LogUtils.d("隐私协议功能没有实现，请检查【SDK平台】配置");
            return false;
        }
        return true;
    }

    public void openAgreement() {
        GSPluginActivateUtils.getInstance().activate(13, "隐私协议组件");
        if(isPluginInited()){
            agreement.openAgreement();
        }
    }

    public void showAgreement() {
        GSPluginActivateUtils.getInstance().activate(13, "隐私协议组件");
        if(isPluginInited()){
            agreement.showAgreement();
        }
    }

    public void setAgreementToDefault() {
        GSPluginActivateUtils.getInstance().activate(13, "隐私协议组件");
        if(isPluginInited()){
            agreement.setAgreementToDefault();
        }
    }

    /**
     * Reports true when no plugin is set.
     */
    public boolean getAgreementState() {
        GSPluginActivateUtils.getInstance().activate(13, "隐私协议组件");
        if(isPluginInited()){
            return agreement.getAgreementState();
        }
        return true;
    }

    public void delayInitSDK(){
        if(isPluginInited()){
            agreement.delayInitSDK();
        }
    }

    public void setPrivacy(boolean b) {
        isPrivacy = b;
    }

    public boolean getPrivacy() {
        return isPrivacy;
    }

    /**
     * 按类型跳转协议网页：1--用户协议 2--隐私政策 3--儿童个人信息协议 4--第三方信息共享清单 5及以上--自定义协议
     *
     * @param type 协议类型
     */
    public void openAgreementType(int type) {
        // Reset so custom indexes refer only to the data parsed in this call.
        customPrivacyAgreement = new ArrayList<>();
        String agreement = "";
        // Server data wins; an empty stored string falls back to the bundled asset.
        String smData = SpUtils.getInstance().getString(GSUtils.getInstance().getApplication().getApplicationContext(), "airisdk_shared", SERVER_AGREEMENT_DATA, "");
        if (!TextUtils.isEmpty(smData)) {
            LogUtils.d("服务端有新协议");
            agreement = smData;
        } else { //本地兜底数据
            agreement = Utils.getAssetConfigs(FENLETIX.getInstance().getContext(), "agreement.json");
        }
        //解析协议数据
        try {
            // Any parse error is caught and logged, and the lookup below then uses whatever
            // userAgreement already holds.
            JSONObject jsonObject = JSON.parseObject(agreement);
            if (jsonObject.containsKey("privacy_agreement")) {
                for (JSONObject obj : (Iterable<JSONObject>) (Iterable) jsonObject.getJSONArray("privacy_agreement")) {
                    String localId = obj.getString("id");
                    String localUrl = obj.getString("url");
                    userAgreement.put(localId, localUrl);
                    // Any non-empty id other than the four built-in ones counts as custom, and its
                    // url is appended in array order.
                    if(!TextUtils.isEmpty(localId) && !localId.equals("user_url") && !localId.equals("child_url") &&
                    !localId.equals("third_url") && !localId.equals("privacy_url")){
                        customPrivacyAgreement.add(localUrl);
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.e("解析协议失败：" + e.getMessage());
        }

        try {
            String url = "";
            if (type == 1) { //用户协议
                url = userAgreement.get("user_url");
            }else if(type == 2){ //隐私政策
                url = userAgreement.get("privacy_url");
            }else if(type == 3){ //儿童个人信息协议
                url = userAgreement.get("child_url");
            }else if(type == 4){ //第三方信息共享清单
                url = userAgreement.get("third_url");
            }else{ //自定义协议
                // Types above 4 index the custom list from zero: type 5 gives 0 and type 7 gives
                // 2. Type 0 gives -5, which, like any index past the end, leaves url empty.
                int index = type - 4 - 1;
                if(index >= 0 && index < customPrivacyAgreement.size()){
                    url = customPrivacyAgreement.get(index);
                }
            }
            // A missing id, a null url or a bad index all lead to the plugin's own agreement view
            // instead.
            if (TextUtils.isEmpty(url)) {
                showAgreement();
            } else {
                // A url that already holds "?" gets "&lang=en" appended; any other url gets
                // "?lang=en".
                url = url + (url.contains("?") ? "&lang=" : "?lang=")+ getLanguage();
                LogUtils.d("跳转网页至：" + url);
                Uri uri = Uri.parse(url);
                Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                // Any failure here, such as no activity able to view the url, is caught and only
                // logged.
                FENLETIX.getInstance().getContext().startActivity(intent);
            }
        } catch (Exception e) {
            LogUtils.d("跳转协议链接网页失败");
        }
    }

    /**
     * 获取当前应用的所属语言
     * @return zh-Hans--简体中文、zh-Hant--繁体中文、en--英文(默认)、id--印度尼西亚、ja--日语、ko--韩语、th--泰语
     */
    public String getLanguage() {
        //简体zh-Hans，繁体  zh-Hant，US en，韩国 ko，日本 ja, 印度尼西亚：id
        String country = Locale.getDefault().getCountry().toLowerCase();
        String nowLanguage = "";
        // Matches on the default locale's country, lowercased: "HK" becomes "hk" and gives
        // "zh-Hant", and an unlisted country such as "us" gives "en". The "ko" and "ja" cases are
        // matched as country values alongside "kr" and "jp".
        switch (country){
            case "cn":
                nowLanguage = "zh-Hans";
                break;
            case "tw":
            case "hk":
            case "mo":
                nowLanguage = "zh-Hant";
                break;
            case "id":
                nowLanguage = "id";
                break;
            case "th":
                nowLanguage = "th";
                break;
            case "ko":
            case "kr":
                nowLanguage = "ko";
                break;
            case "ja":
            case "jp": //日语
                nowLanguage = "ja";
                break;
            default:
                nowLanguage = "en";
                break;
        }

        GSLogger.d("LanguageUtil", "country: " + country + "---，language： " + nowLanguage);
        return nowLanguage;
    }
}
