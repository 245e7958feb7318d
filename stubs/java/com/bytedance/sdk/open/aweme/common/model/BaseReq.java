// Stand-in for the Douyin OpenSDK's BaseReq (the Douyin SDK isn't served).
package com.bytedance.sdk.open.aweme.common.model;

public abstract class BaseReq {
    public String callerLocalEntry;

    public abstract int getType();
}
