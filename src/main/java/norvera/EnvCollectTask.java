package norvera;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import logging.DebugLog;

/**
 * Runs once the device has its token (message 2): fills the environment flags, then has the
 * handler send the environment report (3) and the installed-app report (4), and starts the
 * periodic native scan on a thread of its own.
 */
public final class EnvCollectTask implements Runnable {
    public final DeviceInfoCollector collector;

    public EnvCollectTask(DeviceInfoCollector collector) {
        this.collector = collector;
    }

    @Override
    public void run() {
        DeviceInfoCollector.populateEnvState(collector);
        DebugLog.log("envcheck", "populateEnvState done");
        MonitorHandler handler = collector.handler;
        // a released collector (no handler) sends and starts nothing more
        if (handler == null) {
            return;
        }
        handler.sendEmptyMessage(3);
        handler.sendEmptyMessage(4);
        if (collector.pendingTask == null) {
            ExecutorService scan = Executors.newSingleThreadExecutor();
            collector.pendingTask = scan.submit(new PeriodicScanTask(collector, new ScanResultListener(collector)));
            // its thread ends with the scan (DataCollectService.release cancels it)
            scan.shutdown();
        }
    }
}
