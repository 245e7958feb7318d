/*
 * Translates ad event codes into wrapper results by writing into the caller's eventParams map.
 * Every call sets "wrapper" to "ad", and each known code also sets a GSWrapperCode under "code"
 * and either "preLoad" or "show" under "method". Unknown codes leave only the "wrapper" entry. Two
 * of the failure events also show a long toast through the SDK context.
 */
package com.fenletix.advertising.control.wrapper;

import android.widget.Toast;

import com.gs.sdk.FENLETIX;
import com.gs.sdk.plugin.wrapper.processor.WrapperMethodProcessor;
import com.gs.sdk.wrapper.GSWrapperCode;
import com.fenletix.advertising.control.utils.AdUtils;
import com.fenletix.core.util.log.GSLogger;

import java.util.Map;

public class AdControlProcessor implements WrapperMethodProcessor {

    private String TAG = "FENLETIX-Ad-ControlProce";

    @Override
    public void processCode(int preAction, int eventCode, Map<String, Object> eventParams) {



        // Load failures and show failures share one error code, chosen by whether the app id is
        // configured: 10032 when it is, and 10035 when it is empty or "-1".
        int code = AdUtils.isTopOn() ? 10032 : 10035;

        // The failure pair takes the code chosen above, so it can differ between calls, while the
        // load, show, close, timeout, click and finish codes are fixed at 1 to 6.
        GSWrapperCode AD_SHOW_FAILED = GSWrapperCode.create(code,"显示广告失败");
        GSWrapperCode AD_LOAD_FAILED = GSWrapperCode.create(code,"加载广告失败");
        GSWrapperCode AD_LOAD_SUCCESS = GSWrapperCode.create(1,"广告加载成功");
        GSWrapperCode AD_SHOW_SUCCESS = GSWrapperCode.create(2,"广告开始展示");
        GSWrapperCode AD_SHOW_CLOSED = GSWrapperCode.create(3,"广告关闭");
        GSWrapperCode AD_SHOW_TIMEOUT = GSWrapperCode.create(4,"广告加载超时");
        GSWrapperCode AD_CLICKED = GSWrapperCode.create(5,"点击广告");
        GSWrapperCode AD_SHOW_FINISH = GSWrapperCode.create(6,"广告播放完成");


        GSLogger.d(TAG, "processCode: "+eventCode);

        // eventParams must be mutable, and these puts overwrite any earlier values under the same
        // keys.
        eventParams.put("wrapper", "ad");
        // Most outcomes accept two event codes; for example, 57 and 1 both give AD_LOAD_SUCCESS
        // with method "preLoad".
        switch (eventCode) {
            case 0:
            case 62:
                // Event codes 0 and 62 report the shared GSWrapperCode.SUCCESS instead of one of
                // the codes built above.
                eventParams.put("code", GSWrapperCode.SUCCESS);
                eventParams.put("method", "show");
                GSLogger.d(TAG, "processCode: ADS_REWARD");
                break;
            case 1:
            case 57:
                eventParams.put("code", AD_LOAD_SUCCESS);
                eventParams.put("method", "preLoad");
                GSLogger.d(TAG, "processCode: LOAD_ADS_SUCCESS");
                break;
            case 2:
            case 58:
                eventParams.put("code", AD_SHOW_SUCCESS);
                eventParams.put("method", "show");
                GSLogger.d(TAG, "processCode: SHOW_ADS_SUCCESS");
                break;
            case 3:
            case -5:
                eventParams.put("code", AD_SHOW_CLOSED);
                eventParams.put("method", "show");
                GSLogger.d(TAG, "processCode: AD_SHOW_CLOSEED");
                break;
            case -57:
                eventParams.put("code", AD_LOAD_FAILED);
                eventParams.put("method", "preLoad");
                GSLogger.d(TAG, "processCode: LOAD_ADS_FAILED");
                break;
            case 4:
                eventParams.put("code", AD_SHOW_TIMEOUT);
                eventParams.put("method", "show");
                // Toast.makeText needs a thread with a Looper, so timeout events must arrive on
                // such a thread.
                Toast.makeText(FENLETIX.getInstance().getContext(),"广告加载失败，请稍后重试",Toast.LENGTH_LONG).show();
                GSLogger.d(TAG, "processCode: AD_SHOW_TIMEOUT");
                break;
            case -58:
                eventParams.put("code", AD_SHOW_FAILED);
                eventParams.put("method", "show");
                GSLogger.d(TAG, "processCode: SHOW_ADS_FAILED");
                Toast.makeText(FENLETIX.getInstance().getContext(),"广告加载失败，请稍后重试",Toast.LENGTH_LONG).show();
                break;
            // Event -59 reports the same show failure as -58 but shows no toast.
            case -59:
                eventParams.put("code", AD_SHOW_FAILED);
                eventParams.put("method", "show");
                GSLogger.d(TAG, "processCode: SHOW_ADS_NO_NET");
                break;
            case 5:
                eventParams.put("code", AD_CLICKED);
                eventParams.put("method", "show");
                GSLogger.d(TAG, "processCode: AD_CLICKED");
                break;
            case 6:
                eventParams.put("code", AD_SHOW_FINISH);
                eventParams.put("method", "show");
                GSLogger.d(TAG, "processCode: AD_SHOW_FINISH");
                break;
            default: {
                break;
            }
        }
        GSLogger.d(TAG, eventParams.toString());
    }
}
