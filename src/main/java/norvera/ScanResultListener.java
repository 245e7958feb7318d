/*
 * Receives scan results, stores them on the collector by type, and triggers a new environment
 * report when a result is non-empty.
 */
package norvera;

import datacollect.TaskListener;
import logging.DebugLog;

public final class ScanResultListener implements TaskListener {
    public final DeviceInfoCollector owner;

    public ScanResultListener(DeviceInfoCollector owner) {
        this.owner = owner;
    }

    @Override
    public final void onTaskCompleted(String checkedResult, int type) {
        // Type 1 is stored in signInfo and type 2 in extraInfo; other types are stored nowhere but
        // can still trigger a send. An empty result still overwrites the stored field. Only a
        // non-empty result with a live handler leads on to populateEnvState and sendEnvData, and a
        // null result would throw at isEmpty.
        if (type == 1) {
            owner.signInfo = checkedResult;
        } else if (type == 2) {
            owner.extraInfo = checkedResult;
        }
        if (checkedResult.isEmpty()) return;
        if (owner.handler == null) return;

        DebugLog.log("jdoe", "frida 222 checked result = " + checkedResult + ",type = " + type);

        DeviceInfoCollector.populateEnvState(owner);

        owner.sendEnvData();
    }
}
