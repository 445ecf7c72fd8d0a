package com.prirarix.utils;

public final class R {
  private R() {}

  public static final class attr {
    private attr() {}

    public static final int font = 2130968836;
    public static final int fontProviderAuthority = 2130968838;
    public static final int fontProviderCerts = 2130968839;
    public static final int fontProviderFetchStrategy = 2130968840;
    public static final int fontProviderFetchTimeout = 2130968841;
    public static final int fontProviderPackage = 2130968842;
    public static final int fontProviderQuery = 2130968843;
    public static final int fontStyle = 2130968844;
    public static final int fontWeight = 2130968846;
  }
  public static final class bool {
    private bool() {}

    public static final int abc_action_bar_embed_tabs = 2131034112;
  }
  public static final class color {
    private color() {}

    public static final int notification_action_color_filter = 2131099977;
    public static final int notification_icon_bg_color = 2131099978;
    public static final int ripple_material_light = 2131100000;
    public static final int secondary_text_default_material_light = 2131100002;
  }
  public static final class dimen {
    private dimen() {}

    public static final int compat_button_inset_horizontal_material = 2131165265;
    public static final int compat_button_inset_vertical_material = 2131165266;
    public static final int compat_button_padding_horizontal_material = 2131165267;
    public static final int compat_button_padding_vertical_material = 2131165268;
    public static final int compat_control_corner_material = 2131165269;
    public static final int notification_action_icon_size = 2131165390;
    public static final int notification_action_text_size = 2131165391;
    public static final int notification_big_circle_margin = 2131165392;
    public static final int notification_content_margin_start = 2131165393;
    public static final int notification_large_icon_height = 2131165394;
    public static final int notification_large_icon_width = 2131165395;
    public static final int notification_main_column_padding_top = 2131165396;
    public static final int notification_media_narrow_margin = 2131165397;
    public static final int notification_right_icon_size = 2131165398;
    public static final int notification_right_side_padding_top = 2131165399;
    public static final int notification_small_icon_background_padding = 2131165400;
    public static final int notification_small_icon_size_as_large = 2131165401;
    public static final int notification_subtext_size = 2131165402;
    public static final int notification_top_pad = 2131165403;
    public static final int notification_top_pad_large_text = 2131165404;
  }
  public static final class drawable {
    private drawable() {}

    public static final int notification_action_background = 2131231040;
    public static final int notification_bg = 2131231041;
    public static final int notification_bg_low = 2131231042;
    public static final int notification_bg_low_normal = 2131231043;
    public static final int notification_bg_low_pressed = 2131231044;
    public static final int notification_bg_normal = 2131231045;
    public static final int notification_bg_normal_pressed = 2131231046;
    public static final int notification_icon_background = 2131231047;
    public static final int notification_template_icon_bg = 2131231048;
    public static final int notification_template_icon_low_bg = 2131231049;
    public static final int notification_tile_bg = 2131231050;
    public static final int notify_panel_notification_icon_bg = 2131231051;
  }
  public static final class id {
    private id() {}

    public static final int action_container = 2131296341;
    public static final int action_divider = 2131296343;
    public static final int action_image = 2131296344;
    public static final int action_text = 2131296350;
    public static final int actions = 2131296351;
    public static final int async = 2131296372;
    public static final int blocking = 2131296403;
    public static final int chronometer = 2131296451;
    public static final int dataBinding = 2131296516;
    public static final int forever = 2131296665;
    public static final int icon = 2131296704;
    public static final int icon_group = 2131296706;
    public static final int info = 2131296746;
    public static final int italic = 2131296750;
    public static final int line1 = 2131296976;
    public static final int line3 = 2131296977;
    public static final int normal = 2131297147;
    public static final int notification_background = 2131297148;
    public static final int notification_main_column = 2131297149;
    public static final int notification_main_column_container = 2131297150;
    public static final int onAttachStateChangeListener = 2131297152;
    public static final int onDateChanged = 2131297153;
    public static final int right_icon = 2131297250;
    public static final int right_side = 2131297251;
    public static final int text = 2131297465;
    public static final int text2 = 2131297467;
    public static final int textWatcher = 2131297471;
    public static final int time = 2131297492;
    public static final int title = 2131297496;
  }
  public static final class integer {
    private integer() {}

    public static final int status_bar_notification_info_maxnum = 2131361807;
  }
  public static final class layout {
    private layout() {}

    public static final int notification_action = 2131493245;
    public static final int notification_action_tombstone = 2131493246;
    public static final int notification_template_custom_big = 2131493253;
    public static final int notification_template_icon_group = 2131493254;
    public static final int notification_template_part_chronometer = 2131493258;
    public static final int notification_template_part_time = 2131493259;
  }
  public static final class string {
    private string() {}

    public static final int status_bar_notification_info_overflow = 2131755380;
  }
  public static final class style {
    private style() {}

    public static final int TextAppearance_Compat_Notification = 2131820848;
    public static final int TextAppearance_Compat_Notification_Info = 2131820849;
    public static final int TextAppearance_Compat_Notification_Line2 = 2131820851;
    public static final int TextAppearance_Compat_Notification_Time = 2131820854;
    public static final int TextAppearance_Compat_Notification_Title = 2131820856;
    public static final int Widget_Compat_NotificationActionContainer = 2131821025;
    public static final int Widget_Compat_NotificationActionText = 2131821026;
  }
  public static final class styleable {
    private styleable() {}

    public static final int[] FontFamily = {
      2130968838, 2130968839, 2130968840, 2130968841,
      2130968842, 2130968843
    };
    /**
     * 0
     */
    public static final int FontFamily_fontProviderAuthority = 0;
    /**
     * 1
     */
    public static final int FontFamily_fontProviderCerts = 1;
    /**
     * 2
     */
    public static final int FontFamily_fontProviderFetchStrategy = 2;
    /**
     * 3
     */
    public static final int FontFamily_fontProviderFetchTimeout = 3;
    /**
     * 4
     */
    public static final int FontFamily_fontProviderPackage = 4;
    /**
     * 5
     */
    public static final int FontFamily_fontProviderQuery = 5;

    public static final int[] FontFamilyFont = {
      16844082, 16844083, 16844095, 16844143,
      16844144, 2130968836, 2130968844, 2130968845,
      2130968846, 2130969488
    };
    /**
     * 0
     */
    public static final int FontFamilyFont_android_font = 0;
    /**
     * 2
     */
    public static final int FontFamilyFont_android_fontStyle = 2;
    /**
     * 4
     */
    public static final int FontFamilyFont_android_fontVariationSettings = 4;
    /**
     * 1
     */
    public static final int FontFamilyFont_android_fontWeight = 1;
    /**
     * 3
     */
    public static final int FontFamilyFont_android_ttcIndex = 3;
    /**
     * 5
     */
    public static final int FontFamilyFont_font = 5;
    /**
     * 6
     */
    public static final int FontFamilyFont_fontStyle = 6;
    /**
     * 7
     */
    public static final int FontFamilyFont_fontVariationSettings = 7;
    /**
     * 8
     */
    public static final int FontFamilyFont_fontWeight = 8;
    /**
     * 9
     */
    public static final int FontFamilyFont_ttcIndex = 9;
  }
}
