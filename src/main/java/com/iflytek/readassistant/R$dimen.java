/*
 * Gives each dimension resource an int identifier under the 0x7f06 prefix, numbered 0x00 to 0x1c
 * in declaration order with one value per name; the values are compile-time constants, so they are
 * copied into callers when those callers are compiled.
 */
package com.iflytek.readassistant;

public final class R$dimen {
    /**
     * The first five names, 0x00 to 0x04, which include the three fl_ entries, do not follow the
     * alphabetical order used from broadcast_lyric_text_size (0x05) onward.
     */
    public static final int ra_activity_article_edit_hint_item_text_size=0x7f060000;
    public static final int ra_file_grid_padding_left_right=0x7f060001;
    public static final int fl_user_guide_common_magicindicator_margin_botton=0x7f060002;
    public static final int fl_user_guide_common_margin_botton=0x7f060003;
    public static final int fl_user_guide_common_margin_top=0x7f060004;
    public static final int broadcast_lyric_text_size=0x7f060005;
    public static final int broadcast_panel_margin_left_right=0x7f060006;
    public static final int common_input_padding_left_right=0x7f060007;
    public static final int common_list_title_size=0x7f060008;
    public static final int common_margin_left_right=0x7f060009;
    public static final int common_text_size_title=0x7f06000a;
    /**
     * The three item_touch_helper_ entries sit at 0x0b to 0x0d; 0x0b is 11, which equals the
     * number of rows above it, counted from 0x00.
     */
    public static final int item_touch_helper_max_drag_scroll_per_frame=0x7f06000b;
    public static final int item_touch_helper_swipe_escape_max_velocity=0x7f06000c;
    public static final int item_touch_helper_swipe_escape_velocity=0x7f06000d;
    public static final int news_home_tab_img_size=0x7f06000e;
    public static final int news_home_tab_text_margin_top=0x7f06000f;
    public static final int news_title_text_size=0x7f060010;
    public static final int ra_broadcast_control_btn_height=0x7f060011;
    public static final int ra_broadcast_control_btn_text_margin_top=0x7f060012;
    public static final int ra_broadcast_control_btn_text_size=0x7f060013;
    public static final int ra_broadcast_control_btn_width=0x7f060014;
    public static final int ra_popup_common_setting_item_icon_size=0x7f060015;
    public static final int ra_popup_common_setting_item_text_margin=0x7f060016;
    public static final int ra_popup_setting_item_padding_left=0x7f060017;
    public static final int ra_popup_setting_item_padding_vertical=0x7f060018;
    public static final int seekbar_padding=0x7f060019;
    public static final int user_pic_size=0x7f06001a;
    /**
     * xlistview_other_tip_height ends the list at 0x1c, which gives 29 entries in all.
     */
    public static final int xlistview_loading_height=0x7f06001b;
    public static final int xlistview_other_tip_height=0x7f06001c;
}
