package com.fenletix.supremesdk.listener;

public interface MoreLoginView extends BaseLoginView {
}
