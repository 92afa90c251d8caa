/*
 * Maps each layout resource name to an int identifier made of the byte 7f, the type byte 03 and a
 * 16-bit index. The 217 fields use each index from 0x00 to 0xd8 once, in the order they are
 * declared, so webo_web_layout on the last line holds 0xd8 = 216. Names are in ascending character
 * order across the whole list, so the index of any entry equals the number of names that sort
 * before it. Every field is a static final int, so code compiled against it keeps the number
 * itself rather than reading this class.
 */
package com.iflytek.readassistant;

public final class R$layout {
    /**
     * The three crash collector layouts take indices 0x00 to 0x02; in an identifier such as
     * 0x7f030002, 7f is the package byte, 03 the layout type and 0002 the index.
     */
    public static final int activity_crashcollector_crashdetail=0x7f030000;
    public static final int activity_crashcollector_crashlist=0x7f030001;
    public static final int adapter_crashcollector_crashitem=0x7f030002;
    /**
     * include_viewpager and the two pager_navigator_ entries fill 0x03 to 0x05; the no_scroll
     * variant sorts after its base name and so lands one index higher.
     */
    public static final int include_viewpager=0x7f030003;
    public static final int pager_navigator_layout=0x7f030004;
    public static final int pager_navigator_layout_no_scroll=0x7f030005;
    /**
     * The ra_activity_ block runs from 0x06 to 0x2e, 41 entries; it starts at 6 rather than 0
     * because six names sort before it.
     */
    public static final int ra_activity_about=0x7f030006;
    public static final int ra_activity_add_article=0x7f030007;
    public static final int ra_activity_add_document=0x7f030008;
    public static final int ra_activity_article_edit=0x7f030009;
    public static final int ra_activity_bind_phone=0x7f03000a;
    public static final int ra_activity_broadcast=0x7f03000b;
    public static final int ra_activity_browser=0x7f03000c;
    public static final int ra_activity_change_phone_bind=0x7f03000d;
    public static final int ra_activity_column_history=0x7f03000e;
    public static final int ra_activity_common_browser=0x7f03000f;
    public static final int ra_activity_copy_read_dialog=0x7f030010;
    public static final int ra_activity_copy_read_setting=0x7f030011;
    public static final int ra_activity_copy_read_source_hint=0x7f030012;
    /**
     * day_listen at 0x13 and day_listen_article at 0x14 show how a name sorts directly before any
     * longer name that extends it; each field carries its own literal, so adding a field does not
     * alter the numbers already written here.
     */
    public static final int ra_activity_day_listen=0x7f030013;
    public static final int ra_activity_day_listen_article=0x7f030014;
    public static final int ra_activity_document_item_manager=0x7f030015;
    public static final int ra_activity_document_set_detail=0x7f030016;
    public static final int ra_activity_document_set_manager=0x7f030017;
    public static final int ra_activity_file_delete=0x7f030018;
    public static final int ra_activity_headset_setting=0x7f030019;
    public static final int ra_activity_home=0x7f03001a;
    public static final int ra_activity_novel_detail=0x7f03001b;
    public static final int ra_activity_novel_mall=0x7f03001c;
    public static final int ra_activity_offline_list=0x7f03001d;
    public static final int ra_activity_phone_login=0x7f03001e;
    public static final int ra_activity_phone_register=0x7f03001f;
    public static final int ra_activity_push_history=0x7f030020;
    public static final int ra_activity_radio_item_setting=0x7f030021;
    public static final int ra_activity_rank_article=0x7f030022;
    public static final int ra_activity_read_history=0x7f030023;
    /**
     * The three search entries at 0x24 to 0x26 are consecutive: ra_activity_search first, then the
     * two names that extend it.
     */
    public static final int ra_activity_search=0x7f030024;
    public static final int ra_activity_search_listen_article=0x7f030025;
    public static final int ra_activity_search_local_novel=0x7f030026;
    public static final int ra_activity_special_detail=0x7f030027;
    public static final int ra_activity_subscribe_detail=0x7f030028;
    public static final int ra_activity_subscribe_manage=0x7f030029;
    public static final int ra_activity_suggestion=0x7f03002a;
    public static final int ra_activity_thumb_preview=0x7f03002b;
    public static final int ra_activity_user_share=0x7f03002c;
    public static final int ra_activity_user_share_detail=0x7f03002d;
    /**
     * ra_activity_user_subscribe closes the activity block at 0x2e, and the next index, 0x2f,
     * starts the dialog names.
     */
    public static final int ra_activity_user_subscribe=0x7f03002e;
    /**
     * The ra_dialog_ block spans 0x2f to 0x44, 22 entries, because 0x44 is 68 and 68 - 47 + 1 =
     * 22.
     */
    public static final int ra_dialog_analyze_chapter_wait=0x7f03002f;
    public static final int ra_dialog_auto_version_check_body=0x7f030030;
    public static final int ra_dialog_broadcast_chapter_list=0x7f030031;
    public static final int ra_dialog_common_more=0x7f030032;
    public static final int ra_dialog_common_news=0x7f030033;
    public static final int ra_dialog_count_down_set=0x7f030034;
    public static final int ra_dialog_document_set_create=0x7f030035;
    public static final int ra_dialog_document_set_delete=0x7f030036;
    public static final int ra_dialog_download_progress=0x7f030037;
    public static final int ra_dialog_header_document_set_choose=0x7f030038;
    /**
     * ra_dialog_header_layout (0x39) and its _transparent variant (0x3a) are adjacent because the
     * variant extends the base name.
     */
    public static final int ra_dialog_header_layout=0x7f030039;
    public static final int ra_dialog_header_layout_transparent=0x7f03003a;
    public static final int ra_dialog_loading=0x7f03003b;
    public static final int ra_dialog_manual_version_check_body=0x7f03003c;
    public static final int ra_dialog_new_year_guide=0x7f03003d;
    public static final int ra_dialog_radio_set=0x7f03003e;
    public static final int ra_dialog_read_config=0x7f03003f;
    public static final int ra_dialog_register_agreement=0x7f030040;
    public static final int ra_dialog_share=0x7f030041;
    public static final int ra_dialog_speed_change=0x7f030042;
    public static final int ra_dialog_splitter=0x7f030043;
    public static final int ra_dialog_subscribe_guide=0x7f030044;
    /**
     * The twelve ra_fragment_ entries take 0x45 to 0x50, directly after the last dialog entry.
     */
    public static final int ra_fragment_article_home=0x7f030045;
    public static final int ra_fragment_article_search=0x7f030046;
    public static final int ra_fragment_channel_news=0x7f030047;
    public static final int ra_fragment_columnv2_home=0x7f030048;
    public static final int ra_fragment_document_list=0x7f030049;
    public static final int ra_fragment_explore=0x7f03004a;
    public static final int ra_fragment_explorer_list_item=0x7f03004b;
    public static final int ra_fragment_file_doc_list=0x7f03004c;
    public static final int ra_fragment_file_explorer=0x7f03004d;
    public static final int ra_fragment_local_doc_scan=0x7f03004e;
    public static final int ra_fragment_search_novel=0x7f03004f;
    public static final int ra_fragment_search_subscribe=0x7f030050;
    /**
     * ra_layout_simple_immerse_title_layout is the only ra_layout_ name; at 0x51 it sits between
     * the fragment and view blocks.
     */
    public static final int ra_layout_simple_immerse_title_layout=0x7f030051;
    /**
     * The ra_view_ block is the largest, 0x52 to 0xd7, 134 entries: 0x52 is 82, 0xd7 is 215, and
     * 215 - 82 + 1 = 134.
     */
    public static final int ra_view_action_entry=0x7f030052;
    public static final int ra_view_add_article_item=0x7f030053;
    public static final int ra_view_add_doc_count_pop_more=0x7f030054;
    public static final int ra_view_article_doc_list=0x7f030055;
    public static final int ra_view_article_guide_line=0x7f030056;
    public static final int ra_view_article_item=0x7f030057;
    public static final int ra_view_base_fragment_placeholder=0x7f030058;
    /**
     * The five broadcast views are consecutive, from ra_view_broadcast_bar at 0x59 to
     * ra_view_broadcast_title at 0x5d.
     */
    public static final int ra_view_broadcast_bar=0x7f030059;
    public static final int ra_view_broadcast_list_item=0x7f03005a;
    public static final int ra_view_broadcast_lyric_item=0x7f03005b;
    public static final int ra_view_broadcast_status_btn_layout=0x7f03005c;
    public static final int ra_view_broadcast_title=0x7f03005d;
    public static final int ra_view_browser_recyclerview=0x7f03005e;
    /**
     * The two browser web view layouts differ only in their scrollbar suffix and take 0x5f and
     * 0x60, with no_scrollbar sorting before with_scrollbar.
     */
    public static final int ra_view_browser_web_view_no_scrollbar=0x7f03005f;
    public static final int ra_view_browser_web_view_with_scrollbar=0x7f030060;
    public static final int ra_view_column=0x7f030061;
    public static final int ra_view_column_article_item=0x7f030062;
    public static final int ra_view_column_banner_item=0x7f030063;
    public static final int ra_view_column_entry=0x7f030064;
    public static final int ra_view_column_entry_item=0x7f030065;
    public static final int ra_view_column_hot_theme_card=0x7f030066;
    public static final int ra_view_column_hot_theme_entry=0x7f030067;
    public static final int ra_view_column_info_view=0x7f030068;
    public static final int ra_view_common_list_title_hint_layout=0x7f030069;
    public static final int ra_view_common_ptr=0x7f03006a;
    public static final int ra_view_common_setting_item=0x7f03006b;
    public static final int ra_view_common_switch_setting_item=0x7f03006c;
    public static final int ra_view_copy_read_toast=0x7f03006d;
    public static final int ra_view_count_down_dialog_item=0x7f03006e;
    public static final int ra_view_current_activity_setting_item=0x7f03006f;
    public static final int ra_view_day_listen=0x7f030070;
    public static final int ra_view_day_listen_article=0x7f030071;
    public static final int ra_view_day_listen_article_guide=0x7f030072;
    public static final int ra_view_default_doc_item_guide_line=0x7f030073;
    /**
     * These two dialog footer entries (0x74, 0x75) are far from
     * ra_view_vertical_thin_dialog_footer at 0xd5, because sorting uses the whole name rather than
     * the words inside it.
     */
    public static final int ra_view_dialog_footer_round=0x7f030074;
    public static final int ra_view_dialog_footer_thin=0x7f030075;
    public static final int ra_view_doc_list_empty_tip=0x7f030076;
    public static final int ra_view_document_item_delete=0x7f030077;
    public static final int ra_view_document_list_bg=0x7f030078;
    public static final int ra_view_document_manager_guide=0x7f030079;
    public static final int ra_view_document_set=0x7f03007a;
    public static final int ra_view_document_set_choose_item=0x7f03007b;
    public static final int ra_view_document_set_delete=0x7f03007c;
    public static final int ra_view_document_set_guide_line=0x7f03007d;
    public static final int ra_view_document_set_info=0x7f03007e;
    public static final int ra_view_document_title=0x7f03007f;
    public static final int ra_view_document_title_item=0x7f030080;
    public static final int ra_view_document_title_pop_category=0x7f030081;
    public static final int ra_view_document_title_pop_more=0x7f030082;
    public static final int ra_view_download_notice_layout_down=0x7f030083;
    public static final int ra_view_error=0x7f030084;
    public static final int ra_view_file_delete_item=0x7f030085;
    public static final int ra_view_file_doc_gridview=0x7f030086;
    public static final int ra_view_file_guide_line=0x7f030087;
    public static final int ra_view_file_item=0x7f030088;
    public static final int ra_view_guide_site_item=0x7f030089;
    public static final int ra_view_home_article_empty_item=0x7f03008a;
    public static final int ra_view_home_column_empty_item=0x7f03008b;
    public static final int ra_view_home_column_hot_empty_item=0x7f03008c;
    public static final int ra_view_home_column_hot_guide_view=0x7f03008d;
    public static final int ra_view_home_document_list_empty=0x7f03008e;
    public static final int ra_view_home_menu_bar=0x7f03008f;
    public static final int ra_view_home_tab_item=0x7f030090;
    public static final int ra_view_list_article_classify=0x7f030091;
    public static final int ra_view_list_divide_item=0x7f030092;
    public static final int ra_view_list_recommend_url_item=0x7f030093;
    public static final int ra_view_list_search_result_default_item=0x7f030094;
    public static final int ra_view_list_search_result_listen_item=0x7f030095;
    public static final int ra_view_list_search_result_listen_more_item=0x7f030096;
    public static final int ra_view_list_subscribe_entry=0x7f030097;
    public static final int ra_view_list_suggest_item=0x7f030098;
    public static final int ra_view_listview_footer=0x7f030099;
    public static final int ra_view_local_doc_item=0x7f03009a;
    public static final int ra_view_login_setting_item=0x7f03009b;
    public static final int ra_view_manage_subscribe_info_item=0x7f03009c;
    public static final int ra_view_my_subscribe_info_item=0x7f03009d;
    /**
     * The dark and white notification variants are adjacent at 0x9e and 0x9f, ordered by their
     * suffix.
     */
    public static final int ra_view_notification_dark=0x7f03009e;
    public static final int ra_view_notification_white=0x7f03009f;
    public static final int ra_view_novel_search_item=0x7f0300a0;
    public static final int ra_view_offline_list_tip=0x7f0300a1;
    public static final int ra_view_offline_speaker=0x7f0300a2;
    public static final int ra_view_offline_speaker_item=0x7f0300a3;
    public static final int ra_view_page_title=0x7f0300a4;
    public static final int ra_view_popup_common_setting_item=0x7f0300a5;
    public static final int ra_view_publish_share_item=0x7f0300a6;
    public static final int ra_view_pullable_listview=0x7f0300a7;
    public static final int ra_view_push_history_item=0x7f0300a8;
    public static final int ra_view_rank_article_view=0x7f0300a9;
    public static final int ra_view_read_history_item=0x7f0300aa;
    public static final int ra_view_recent_search=0x7f0300ab;
    public static final int ra_view_recent_search_keywords=0x7f0300ac;
    public static final int ra_view_recommend_book_placeholder=0x7f0300ad;
    public static final int ra_view_recommend_book_view=0x7f0300ae;
    public static final int ra_view_recyclerview=0x7f0300af;
    public static final int ra_view_related_article=0x7f0300b0;
    public static final int ra_view_related_article_item=0x7f0300b1;
    public static final int ra_view_search_box=0x7f0300b2;
    public static final int ra_view_search_local_novel=0x7f0300b3;
    public static final int ra_view_search_local_novel_item=0x7f0300b4;
    public static final int ra_view_search_subscribe_info_item=0x7f0300b5;
    public static final int ra_view_setting_radio_button=0x7f0300b6;
    public static final int ra_view_share=0x7f0300b7;
    public static final int ra_view_share_channel_item=0x7f0300b8;
    public static final int ra_view_share_detail_divider=0x7f0300b9;
    public static final int ra_view_simple_listview=0x7f0300ba;
    public static final int ra_view_small_loading=0x7f0300bb;
    public static final int ra_view_speaker_choose_item=0x7f0300bc;
    public static final int ra_view_speed_change_body=0x7f0300bd;
    public static final int ra_view_splash_screen=0x7f0300be;
    /**
     * The two ra_view_stub_ names at 0xbf and 0xc0 sort under stub rather than broadcast, so they
     * sit well apart from the broadcast views at 0x59 to 0x5d.
     */
    public static final int ra_view_stub_broadcast_activity_offline_speaker_guide=0x7f0300bf;
    public static final int ra_view_stub_broadcast_bar_offline_speaker_guide=0x7f0300c0;
    public static final int ra_view_subscribe_category_item=0x7f0300c1;
    public static final int ra_view_subscribe_guide=0x7f0300c2;
    public static final int ra_view_subscribe_guide_add_more_item=0x7f0300c3;
    public static final int ra_view_subscribe_guide_item=0x7f0300c4;
    public static final int ra_view_subscribe_hint=0x7f0300c5;
    public static final int ra_view_subscribe_info_item=0x7f0300c6;
    public static final int ra_view_subscribe_info_item_detail=0x7f0300c7;
    public static final int ra_view_template_article=0x7f0300c8;
    public static final int ra_view_template_content_action=0x7f0300c9;
    public static final int ra_view_template_content_hint=0x7f0300ca;
    public static final int ra_view_template_content_title=0x7f0300cb;
    /**
     * The three template picture layouts are ordered no, one, three by spelling, at 0xcc, 0xcd and
     * 0xce.
     */
    public static final int ra_view_template_no_pic=0x7f0300cc;
    public static final int ra_view_template_one_pic=0x7f0300cd;
    public static final int ra_view_template_three_pic=0x7f0300ce;
    public static final int ra_view_theme_info_view=0x7f0300cf;
    public static final int ra_view_thumb_item=0x7f0300d0;
    public static final int ra_view_user_guide=0x7f0300d1;
    public static final int ra_view_user_guide_common=0x7f0300d2;
    public static final int ra_view_user_guide_enter=0x7f0300d3;
    public static final int ra_view_user_share_article_item=0x7f0300d4;
    public static final int ra_view_vertical_thin_dialog_footer=0x7f0300d5;
    public static final int ra_view_web_error=0x7f0300d6;
    /**
     * ra_view_xlistview_header at 0xd7 ends the ra_view_ block.
     */
    public static final int ra_view_xlistview_header=0x7f0300d7;
    /**
     * webo_web_layout is the final field at 0xd8 and sorts after every ra_ name because w follows
     * r.
     */
    public static final int webo_web_layout=0x7f0300d8;
}
