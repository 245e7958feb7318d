package com.dranenor.analytics;

public final class R {
    private R() {
    }

    public static final class string {

        public static final int identifier_hiad_str_2 = 2131755205;
        
        public static final int identifier_hiad_str_3 = 2131755206;

        private string() {
        }
    }

    public static final class color {

        public static final int tm = 2131034559;

        private color() {
        }
    }

}
