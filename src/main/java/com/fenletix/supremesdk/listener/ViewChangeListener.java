package com.fenletix.supremesdk.listener;

import java.util.HashMap;

public interface ViewChangeListener {
    void goToNextPage(String className, boolean isClear, HashMap<String, String> data);
}
