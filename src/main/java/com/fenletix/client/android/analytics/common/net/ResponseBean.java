package com.fenletix.client.android.analytics.common.net;

/**
 * 上报接口的返回结果，result 为 0 表示成功
 */
public class ResponseBean {

    private int result;
    private String msg;
    private long took;
    private String requestId;

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public long getTook() {
        return took;
    }

    public void setTook(long took) {
        this.took = took;
    }

    public String getRequestId() {
        return requestId;
    }

    public void setRequestId(String requestId) {
        this.requestId = requestId;
    }

    @Override
    public String toString() {
        return "ResponseBean{result=" + result + ", msg='" + msg + "', took=" + took + ", requestId='" + requestId + "'}";
    }
}
