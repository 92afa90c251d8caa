/*
 * Assigns an int identifier with the 0x7f07 prefix to each color resource named here; the low bits
 * count from 0x00 to 0x34 with no gaps or repeats across the 53 fields. Hex-looking suffixes in
 * names such as gray_5f6e8f are only part of the name: gray_5f6e8f itself holds 0x7f070012, which
 * has nothing to do with those digits.
 */
package com.iflytek.readassistant;

public final class R$color {
    /**
     * Entries up to transparent (0x2f) are in name order, so each index follows from its place in
     * that list; for example, color_black_bg is 0x01, directly after blue_b452bcfd at 0x00.
     */
    public static final int blue_b452bcfd=0x7f070000;
    public static final int color_black_bg=0x7f070001;
    public static final int color_black_shadow=0x7f070002;
    public static final int color_file_cover_title=0x7f070003;
    public static final int color_gray_bg=0x7f070004;
    public static final int color_gray_block=0x7f070005;
    public static final int color_gray_border_block_white_bg=0x7f070006;
    public static final int color_gray_white_bg_press=0x7f070007;
    public static final int color_home_menu_bg=0x7f070008;
    public static final int color_night_shadow=0x7f070009;
    public static final int color_night_shadow_translucent=0x7f07000a;
    public static final int color_scroll_bar=0x7f07000b;
    public static final int color_title_bg=0x7f07000c;
    public static final int color_toast_bg=0x7f07000d;
    public static final int color_translucent_white_text_color=0x7f07000e;
    public static final int color_webview_black=0x7f07000f;
    public static final int color_white_bg=0x7f070010;
    public static final int color_white_text=0x7f070011;
    public static final int gray_5f6e8f=0x7f070012;
    public static final int gray_bcbdc3=0x7f070013;
    public static final int gray_e6e6ea=0x7f070014;
    public static final int gray_e6e8e9=0x7f070015;
    public static final int gray_f6f7f8=0x7f070016;
    public static final int gray_ffceecff=0x7f070017;
    /**
     * The ra_color_ entries form one contiguous block from 0x18 to 0x26, so ra_color_main at 0x20
     * sits eight places after ra_color_accent_main.
     */
    public static final int ra_color_accent_main=0x7f070018;
    public static final int ra_color_activity_bg=0x7f070019;
    public static final int ra_color_content=0x7f07001a;
    public static final int ra_color_content_supplement=0x7f07001b;
    public static final int ra_color_divider_dark=0x7f07001c;
    public static final int ra_color_divider_light=0x7f07001d;
    public static final int ra_color_gray_background=0x7f07001e;
    public static final int ra_color_gray_dark_background=0x7f07001f;
    public static final int ra_color_main=0x7f070020;
    public static final int ra_color_main_press=0x7f070021;
    public static final int ra_color_non_focusable=0x7f070022;
    public static final int ra_color_title=0x7f070023;
    public static final int ra_color_warning_red=0x7f070024;
    public static final int ra_color_warning_red_press=0x7f070025;
    public static final int ra_color_yellow=0x7f070026;
    public static final int ra_green_transparent=0x7f070027;
    public static final int ra_notification_title_text_color_for_dark_notification=0x7f070028;
    public static final int ra_notification_title_text_color_for_white_notification=0x7f070029;
    /**
     * The translucent_white_ entries take 0x2a to 0x2e; their index comes from their position in
     * the list, not from the suffix.
     */
    public static final int translucent_white_4c=0x7f07002a;
    public static final int translucent_white_66=0x7f07002b;
    public static final int translucent_white_b3=0x7f07002c;
    public static final int translucent_white_c0=0x7f07002d;
    public static final int translucent_white_cc=0x7f07002e;
    public static final int transparent=0x7f07002f;
    /**
     * Name order starts again at 0x30: these five names, from ra_broadcast_control_btn_text_color
     * to ra_search_btn_color_state, come after transparent instead of among the other ra_ names.
     */
    public static final int ra_broadcast_control_btn_text_color=0x7f070030;
    public static final int ra_broadcast_list_item_color=0x7f070031;
    public static final int ra_btn_text_color_document_name_confirm=0x7f070032;
    public static final int ra_menu_text_color_state=0x7f070033;
    public static final int ra_search_btn_color_state=0x7f070034;
}
