// Stand-in for the Douyin OpenSDK's DouYinOpenConfig (the Douyin SDK isn't served).
package com.bytedance.sdk.open.douyin;

public class DouYinOpenConfig {
    public final String clientKey;

    public DouYinOpenConfig(String clientKey) {
        this.clientKey = clientKey;
    }
}
