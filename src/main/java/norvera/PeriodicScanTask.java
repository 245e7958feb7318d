/*
 * Runs a scan loop on its own thread until interrupted. Every 10 seconds it runs InnerUtils.p6,
 * and also p12 unless the owner's scan mode is 1, with each call reporting through the shared
 * ScanResultListener.
 */
package norvera;

import com.calnelor.jiagu.InnerUtils;

import logging.DebugLog;

public final class PeriodicScanTask implements Runnable {
    public final DeviceInfoCollector owner;

    public final ScanResultListener listener;

    public PeriodicScanTask(DeviceInfoCollector owner, ScanResultListener listener) {
        this.owner = owner;
        this.listener = listener;
    }

    @Override
    public final void run() {
        try {
            while (!Thread.currentThread().isInterrupted()) {
                if (owner.state.options.scanMode != 1) {
                    ScanResultListener listener = this.listener;
                    // Each call gets a fresh InnerUtils, with the listener set on it before it
                    // runs.
                    InnerUtils utils = new InnerUtils();
                    utils.setOnTaskCompletedListener(listener);
                    utils.p12();
                }
                ScanResultListener listener = this.listener;
                InnerUtils utils = new InnerUtils();
                utils.setOnTaskCompletedListener(listener);
                utils.p6();
                DebugLog.log("jdoe", "持续检测结束");
                Thread.sleep(10000L);
            }
        } catch (InterruptedException e) {
            // An interrupt during the sleep restores the interrupt flag and ends the loop. Any
            // other exception is only logged, and that also ends the loop for good.
            Thread.currentThread().interrupt();
        } catch (Exception e2) {
            DebugLog.log("jdoe", "e = " + e2.getMessage());
        }
    }
}
