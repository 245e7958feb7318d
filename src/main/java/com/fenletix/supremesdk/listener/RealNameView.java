package com.fenletix.supremesdk.listener;

public interface RealNameView extends BaseView {
}
