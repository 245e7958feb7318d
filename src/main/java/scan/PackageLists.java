package scan;

/**
 * Package names that populateEnvState looks for.
 */
public class PackageLists {
    public static final String[] rootApps = {"com.topjohnwu.magisk", "eu.chainfire.supersu",
            "com.koushikdutta.superuser", "com.noshufou.android.su", "com.noshufou.android.su.elite",
            "com.thirdparty.superuser", "com.yellowes.su", "com.kingroot.kinguser", "com.kingo.root",
            "com.zhiqupk.root.global", "me.weishu.kernelsu"};
    /** Auto.js and its forks. */
    public static final String[] clickerAppsA = {"org.autojs.autojs", "org.autojs.autojspro",
            "org.autojs.autojs6", "com.stardust.scriptdroid"};
    /** Auto-sprite style script runners. */
    public static final String[] clickerAppsB = {"com.cyjh.elfin",
            "com.cyjh.gundam"};
    public static final String[] xposedApps = {"de.robv.android.xposed.installer",
            "org.meowcat.edxposed.manager", "org.lsposed.manager", "io.va.exposed", "com.solohsu.android.edxp.manager",
            "top.canyie.dreamland.manager"};
}
