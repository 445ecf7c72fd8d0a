package com.obleto.report;

public final class R {
    private R() {
    }

    public static final class id {
        public static final int thinking_analytics_tag_view_activity = 2131297479;
        public static final int thinking_analytics_tag_view_fragment_name = 2131297480;
        public static final int thinking_analytics_tag_view_fragment_name2 = 2131297481;
        public static final int thinking_analytics_tag_view_id = 2131297482;
        public static final int thinking_analytics_tag_view_ignored = 2131297483;
        public static final int thinking_analytics_tag_view_onclick_timestamp = 2131297484;
        public static final int thinking_analytics_tag_view_properties = 2131297485;
        public static final int thinking_analytics_tag_view_value = 2131297486;

        private id() {
        }
    }

    public static final class string {
        public static final int app_name = 2131755070;
        public static final int report_btn_restore = 2131755326;
        public static final int report_btn_restore_cancel = 2131755327;
        public static final int report_btn_share = 2131755328;
        public static final int report_btn_wenan = 2131755329;
        public static final int select_brands_items = 2131755343;
        public static final int select_category_tab = 2131755344;
        public static final int select_hotcake_tab = 2131755345;
        public static final int select_time_tab = 2131755346;
        public static final int select_tp = 2131755347;

        private string() {
        }
    }
}
