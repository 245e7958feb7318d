package util;

/**
 * Large apps that EnvReportTask doesn't parse (their manifests take long and tell nothing).
 */
public class SkipList {
    public static final String[] PACKAGES = {"com.tencent.mm", "com.tencent.mobileqq", "com.eg.android.AlipayGphone",
            "com.taobao.taobao", "com.ss.android.ugc.aweme", "com.sina.weibo"};
}
