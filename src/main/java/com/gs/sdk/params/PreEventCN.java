package com.gs.sdk.params;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 预定义事件步骤（国内）：步骤id → 步骤名
 */
public class PreEventCN {

    private final Map<String, String> steps = new ConcurrentHashMap<String, String>();

    private static class SingletonHolder {
        private static final PreEventCN INSTANCE = new PreEventCN();
    }

    public static PreEventCN getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void addValueToMap(String stepId, String stepName) {
        if (stepId != null && stepName != null) {
            steps.put(stepId, stepName);
        }
    }

    /**
     * 步骤名，未登记时为步骤id
     */
    public String getStepName(String stepId) {
        String name = stepId == null ? null : steps.get(stepId);
        return name == null ? stepId : name;
    }
}
