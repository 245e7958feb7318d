package com.fenletix.supremesdk.listener;

public interface AccountView extends BaseLoginView {
}
