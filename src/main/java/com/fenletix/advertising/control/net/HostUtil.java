/*
 * Reads host settings from the "mainBody" object of the SDK params and returns, per event name,
 * the matching entry under its "services" object. getHostParams keeps its result in a field, so
 * when "services" or the event is absent, the last object found (an empty one at first) is
 * returned.
 */
package com.fenletix.advertising.control.net;

import com.alibaba.fastjson.JSONObject;

public class HostUtil extends ParamsUtil {

    private JSONObject hostParams;
    private JSONObject servers;
    private JSONObject params;

    public HostUtil() {
        hostParams = getAssetObject("mainBody");
        servers = new JSONObject();
        params = new JSONObject();
    }

    public static HostUtil getInstance() {
        return HostUtil.SingletonHolder.instance;
    }

    public JSONObject getHostParams(String event){
        if (hostParams.containsKey(_HOST_SERVERS)) {
            servers = hostParams.getJSONObject(_HOST_SERVERS);
            if (servers!= null && servers.containsKey(event)){
                params = servers.getJSONObject(event);
                if (params == null){
                    params = new JSONObject();
                }
            }
        }
        return params;
    }

    private static class SingletonHolder {
        private static final HostUtil instance = new HostUtil();
    }


    public static final String _HOST_SERVERS = "services";
}
