package common;

/**
 * Settings of the risk part, shared by YkSafeUtils, the collector and the envelope
 * (InnerUtils.getProtoData). Empty by default: the proto setters refuse null.
 */
public class YkConfig {
    public static String appKey = "";
    public static String appSecret = "";
    public static String account = "";
    public static String deviceId = "";
    public static String token = "";
}
