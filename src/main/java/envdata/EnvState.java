package envdata;

/**
 * The environment flags (1 found, 0 not) that populateEnvState and EnvReportTask fill and
 * EnvDataCollector.buildEnvData sends. initialized is set once every flag is written.
 */
public class EnvState {
    public int rooted;
    public int wnNp;
    public int mtPlus;
    public int clickerListA;
    public int clickerListB;
    public int redfinger;
    public int networkDiagnosis;
    public int mobileAnjianPkg;
    public int mobileAnjian;
    public int cheatTool;
    public int xposed;
    public int repetitouch;
    public int angelNrzs;
    public int touchSprite;
    public int zdanjian;
    public int noWechat;
    public int x2Clicker;
    public int littleTouch;
    public int granules;
    public int iCoolClicker;
    public int jshdAuto;
    public int ksxkqClick;
    public int lingdongClick;
    public int lmiotClick;
    public int oterClick;
    public int scottClickHelper;
    public int shanzhiClicker;
    public int szySimulator;
    public int trueDevTapper;
    public int xiangzhiClick;
    public int yuchuangClick;
    public int zidongdianji;
    public int keyMapper;
    public int virtualPhone;
    public int r3Result;
    public int r4Result;
    public int r5Result;
    public int r6Result;
    public int r7Result;
    /** Flags no check fills yet (mumu emulator, VMOS Pro, old device, factory reset in the last day). */
    public int mumu;
    public int vmosPro;
    public int oldDevice;
    public int factoryResetOneDay;
    public volatile boolean initialized;
}
