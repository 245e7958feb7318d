package com.fenletix.advertising.control;

public final class R {
    private R() {

    }
}
