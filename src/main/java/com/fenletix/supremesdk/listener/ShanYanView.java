package com.fenletix.supremesdk.listener;

public interface ShanYanView extends BaseLoginView {
}
