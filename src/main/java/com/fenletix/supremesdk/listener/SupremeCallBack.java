package com.fenletix.supremesdk.listener;

/**
 * Result of a login, pay or account action (1000-1007 login, 2000-2002 pay, 3002 bind, 4000 event,
 * 5000 network data, 10005 risk data).
 */
public interface SupremeCallBack {
    void onResult(int code, String msg);
}
