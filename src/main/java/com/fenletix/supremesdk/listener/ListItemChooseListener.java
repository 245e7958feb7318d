package com.fenletix.supremesdk.listener;

public interface ListItemChooseListener {
    void choosePosition(int position);
}
