/*
 * Listener for ad preload and show outcomes. Every method has an empty default body, so
 * implementers override only the events they need.
 */
package com.fenletix.advertising.control.base;

public interface AdLoadCallback {
    default  void preLoadFailed(int code,String msg) {}

    default void preLoadSuccess() {}

    default void showAdClosed(long duration, String msg) {}

    default void showVideoCompled(long duration, boolean completed) {}

    default void showFailed(int code, String msg) {}

    default void rewardArrived() {}

    default void showSuccess() {}

    default void adClicked() {}
}
