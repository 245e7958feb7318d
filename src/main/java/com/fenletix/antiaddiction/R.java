package com.fenletix.antiaddiction;

public final class R {
    private R() {}
    public static final class color {
        public static final int anti_button_shape_end_color = 2131034141;
        public static final int anti_button_shape_start_color = 2131034142;
        public static final int anti_color_white = 2131034143;
        public static final int anti_content_text_color = 2131034144;
        public static final int anti_login_text_color_FD5402 = 2131034145;
        public static final int anti_login_text_color_FE8D00 = 2131034146;
        public static final int anti_login_text_color_FF2F00 = 2131034147;
        public static final int anti_login_text_color_FFA12B = 2131034148;
        public static final int anti_title_text_color = 2131034149;
        public static final int supreme_anti_color_333333 = 2131034437;
        public static final int tm = 2131034559;
        private color() {}
    }
    public static final class dimen {
        public static final int supreme_antiAddiction_dp_1 = 2131100326;
        public static final int supreme_antiAddiction_dp_10 = 2131100327;
        public static final int supreme_antiAddiction_dp_20 = 2131100328;
        public static final int supreme_antiAddiction_dp_30 = 2131100329;
        public static final int supreme_antiAddiction_dp_380 = 2131100330;
        public static final int supreme_antiAddiction_dp_4 = 2131100331;
        public static final int supreme_antiAddiction_dp_40 = 2131100332;
        public static final int supreme_antiAddiction_dp_8 = 2131100333;
        public static final int supreme_antiAddiction_sp_12 = 2131100334;
        public static final int supreme_antiAddiction_sp_14 = 2131100335;
        public static final int supreme_antiAddiction_sp_16 = 2131100336;
        private dimen() {}
    }
    public static final class drawable {
        public static final int anti_btn_bg_orange_click_shape = 2131165278;
        public static final int anti_btn_bg_orange_normal_shape = 2131165279;
        private drawable() {}
    }
    public static final class id {
        public static final int anti_big_page_button = 2131230796;
        public static final int anti_big_page_content = 2131230797;
        public static final int anti_big_page_title = 2131230798;
        public static final int subtitle = 2131231996;
        private id() {}
    }
    public static final class layout {
        public static final int layout_anti_page_big = 2131427588;
        private layout() {}
    }
    public static final class string {
        public static final int anti_loading_close = 2131755048;
        public static final int anti_net_error = 2131755049;
        public static final int anti_net_time_out = 2131755050;
        public static final int anti_page_content_login_big_bottom_tips_text = 2131755051;
        public static final int anti_page_content_login_big_middle_tips_text = 2131755052;
        public static final int anti_page_content_login_big_pre_tips_text = 2131755053;
        public static final int anti_page_content_login_small_button_text = 2131755054;
        public static final int anti_page_content_login_small_middle_tips_text = 2131755055;
        public static final int anti_page_content_pay_bottom_tips_text = 2131755056;
        public static final int anti_page_content_pay_button_text = 2131755057;
        public static final int anti_page_content_pay_middle_tips_text = 2131755058;
        public static final int anti_page_content_title_tips_text = 2131755059;
        public static final int anti_page_end_thanks = 2131755060;
        public static final int anti_page_exit_game_tips = 2131755061;
        public static final int anti_page_first_thanks = 2131755062;
        public static final int anti_page_login_reject_age_12 = 2131755063;
        public static final int anti_page_login_reject_age_16 = 2131755064;
        public static final int anti_page_login_reject_age_18 = 2131755065;
        public static final int anti_page_login_reject_age_8 = 2131755066;
        public static final int anti_page_login_reject_age_below_12 = 2131755067;
        public static final int anti_page_login_reject_age_below_16 = 2131755068;
        public static final int anti_page_login_reject_age_below_18 = 2131755069;
        public static final int anti_page_login_reject_age_below_8 = 2131755070;
        public static final int anti_page_login_reject_all_age_18 = 2131755071;
        public static final int anti_page_simple_first_thanks = 2131755072;
        public static final int anti_page_time_dead_line = 2131755073;
        public static final int anti_page_time_has_thirty_minute = 2131755074;
        public static final int anti_page_time_not_open_child_text = 2131755075;
        public static final int anti_page_title_text = 2131755076;
        public static final int anti_parse_json_error = 2131755077;
        public static final int anti_pay_below_eight_tips = 2131755078;
        public static final int anti_pay_below_eighteen_tips = 2131755079;
        public static final int anti_pay_below_sixteen_tips = 2131755080;
        public static final int anti_pay_below_twelve_tips = 2131755081;
        public static final int anti_pay_no = 2131755082;
        public static final int anti_server_error = 2131755083;
        public static final int app_name = 2131755084;
        public static final int end_thanks = 2131755121;
        public static final int first_thanks = 2131755128;
        public static final int identifier_hiad_str_2 = 2131755205;
        public static final int identifier_hiad_str_3 = 2131755206;
        public static final int login_reject_age_12 = 2131755260;
        public static final int login_reject_age_16 = 2131755261;
        public static final int login_reject_age_18 = 2131755262;
        public static final int login_reject_age_8 = 2131755263;
        private string() {}
    }
    public static final class style {
        public static final int gs_antiaddiction_sdk_dialog_style = 2131821306;
        private style() {}
    }
}
