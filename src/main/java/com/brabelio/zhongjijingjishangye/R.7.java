package com.brabelio.zhongjijingjishangye;

public final class R {

    public static final class dimen {
        public static final int dimen_96_dip = 0x7f080291;
        public static final int dimen_97_dip = 0x7f080292;
        public static final int dimen_98_dip = 0x7f080293;
        public static final int dimen_99_dip = 0x7f080294;
        public static final int dimen_9_dip = 0x7f080295;
        /** Footer text font size 
         */
        public static final int drop_down_list_footer_font_size = 0x7f08007a;
        /** Footer progress bar height 
         */
        public static final int drop_down_list_footer_progress_bar_height = 0x7f080078;
        /** Header progress bar height 
         */
        public static final int drop_down_list_header_progress_bar_height = 0x7f080079;
        public static final int essay_image_item_total_padding = 0x7f080059;
        public static final int exam2_timer_txt_size = 0x7f080296;
        public static final int favor_user_avatar_radius = 0x7f08005e;
        public static final int favor_user_avatar_size = 0x7f08005d;
        public static final int feed_user_avatar_corner = 0x7f080074;
        public static final int feed_user_avatar_size = 0x7f080073;
        public static final int feedback_avatar_corner = 0x7f08003d;
        public static final int feedback_avatar_radius = 0x7f08003e;
        public static final int feedback_avatar_size = 0x7f08003c;
        public static final int feedback_image_padding = 0x7f08003f;
        public static final int feedback_sumbit_thumbnail_size = 0x7f08003b;
        public static final int head_size = 0x7f080051;
        /** Header/Footer left/right padding 
         */
        public static final int header_footer_left_right_padding = 0x7f080029;
        /** Header/Footer top/bottom padding 
         */
        public static final int header_footer_top_bottom_padding = 0x7f08002a;
        public static final int illustration_image_max_width = 0x7f080297;
        public static final int illustration_scroll_padding = 0x7f080298;
        public static final int in_common_use_font_size = 0x7f080299;
        /** indicator corner radius 
         */
        public static final int indicator_corner_radius = 0x7f080027;
        /** indicator internal padding 
         */
        public static final int indicator_internal_padding = 0x7f080028;
        /** new indicator margin 
         */
        public static final int indicator_new_margin_right = 0x7f08001b;
        public static final int indicator_new_margin_top = 0x7f08001a;
        public static final int indicator_number_margin_right = 0x7f08001d;
        public static final int indicator_number_margin_top = 0x7f08001c;
        /** right padding in indicator 
         */
        public static final int indicator_right_padding = 0x7f080026;
        public static final int item_ad_total_padding = 0x7f080058;
        public static final int item_image_height = 0x7f080053;
        public static final int item_image_max_width = 0x7f080055;
        public static final int item_image_total_padding = 0x7f080054;
        public static final int item_image_width = 0x7f080052;
        public static final int left_drawer_avatar_size = 0x7f08006a;
        public static final int left_sliding_avatar_size = 0x7f08029a;
        public static final int line_divider_height = 0x7f08029b;
        public static final int line_height = 0x7f08029c;
        public static final int line_height_dp = 0x7f08029d;
        public static final int line_height_px = 0x7f08029e;
        public static final int list_image_height = 0x7f08029f;
        public static final int list_image_width = 0x7f0802a0;
        public static final int list_item_height = 0x7f0802a1;
        public static final int list_item_horizontal_padding = 0x7f080071;
        public static final int list_single_image_height = 0x7f0802a2;
        public static final int list_single_image_width = 0x7f0802a3;
        /** User icon vertical align padding 
         */
        public static final int list_user_vertical_padding = 0x7f080072;
        public static final int listview_scrollbar_width = 0x7f08007b;
        public static final int main_exercise_margin_top = 0x7f0802a4;
        public static final int page_horizontal_padding = 0x7f0802a5;
        public static final int page_vertical_padding = 0x7f0802a6;
        public static final int popover_drawable_padding = 0x7f080039;
        public static final int popover_item_width = 0x7f080038;
        public static final int popover_row_margin_top = 0x7f08003a;
        public static final int practice_chart_view_padding_left = 0x7f0802a7;
        public static final int progress_inner_size = 0x7f08007c;
        public static final int qestion_radio_draw_padding = 0x7f0802a8;
        public static final int question_panel_web_height = 0x7f0802a9;
        public static final int question_radio_padding = 0x7f0802aa;
        public static final int question_radio_text_size = 0x7f0802ab;
        public static final int question_text_size = 0x7f0802ac;
        public static final int rabbit_dialog_top_empty_line = 0x7f0802ad;
        public static final int right_image_height = 0x7f080057;
        public static final int right_image_width = 0x7f080056;
        public static final int round_panel_padding_left = 0x7f0802ae;
        /** Avatar related 
         */
        public static final int saturn__avatar_img_size = 0x7f0802af;
        public static final int saturn__club_myforum_bg_margin = 0x7f0802b0;
        /** Text size 
         */
        public static final int saturn__g_text_size_15sp = 0x7f0802b1;
        public static final int saturn__g_text_size_18sp = 0x7f0802b2;
        public static final int saturn__g_text_size_22sp = 0x7f0802b3;
        public static final int saturn__g_text_size_large = 0x7f0802b4;
        public static final int saturn__g_text_size_medium = 0x7f0802b5;
        public static final int saturn__g_text_size_normal = 0x7f0802b6;
        public static final int saturn__g_text_size_small = 0x7f0802b7;
        public static final int saturn__jiakao_hot_tag_divider_margin = 0x7f0802b8;
        public static final int saturn__jiakao_hot_tag_divider_width = 0x7f0802b9;
        public static final int saturn__jiakao_hot_tag_height = 0x7f0802ba;
        public static final int saturn__navigation_bar_item_height = 0x7f0802bb;
        public static final int saturn__person_center_line_height = 0x7f0802bc;
        public static final int saturn__text_size_20sp = 0x7f0802bd;
        public static final int school_image_height = 0x7f0802be;
        public static final int school_image_width = 0x7f0802bf;
        public static final int score_progress_vertical_margin = 0x7f0802c0;
        public static final int section_height = 0x7f080060;
        public static final int setting_item_height = 0x7f0802c1;
        /** shadow size 
         */
        public static final int shadow_height = 0x7f080015;
        /** shadow size 
         */
        public static final int shadow_width = 0x7f080004;
        public static final int show_school_image_height = 0x7f0802c2;
        public static final int show_school_image_width = 0x7f0802c3;
        public static final int sliding_menu_offset = 0x7f0802c4;
        /** sliding menu offset width 
         */
        public static final int slidingmenu_offset = 0x7f080003;
        public static final int social_homepage_avatar_corner = 0x7f080035;
        public static final int social_homepage_avatar_size = 0x7f080034;
        public static final int social_list_avatar_corner = 0x7f080033;
        public static final int social_list_avatar_size = 0x7f080032;
        public static final int splash_avatar_corner = 0x7f08005b;
        public static final int splash_avatar_size = 0x7f08005a;
        public static final int ss_action_offset_left = 0x7f08004b;
        public static final int ss_action_text_size = 0x7f08004c;
        public static final int ss_avatar_corner = 0x7f080044;
        public static final int ss_avatar_size = 0x7f080045;
        public static final int ss_dot_radius = 0x7f080049;
        public static final int ss_dot_spacing = 0x7f08004a;
        public static final int ss_new_avatar_radius = 0x7f080047;
        public static final int ss_new_avatar_size = 0x7f080046;
        public static final int ss_platform_margin = 0x7f080042;
        public static final int ss_platform_margin_bottom = 0x7f080043;
        public static final int ss_profile_avatar_size = 0x7f080048;
        public static final int ss_shadow_height = 0x7f08004d;
        public static final int ss_share_dialog_pos_y = 0x7f080050;
        public static final int ss_share_diglog_margin_x = 0x7f08004f;
        public static final int ss_share_titlebar_height = 0x7f08004e;
        public static final int start_page_text_size = 0x7f0802c5;
        public static final int tab_bar_height = 0x7f080025;
        public static final int tab_indicator_height = 0x7f080017;
        /** tab padding top & bottom 
         */
        public static final int tab_padding_bottom = 0x7f080019;
        public static final int tab_padding_top = 0x7f080018;
        public static final int tab_space = 0x7f080020;
        public static final int tab_space_bottom_line = 0x7f080022;
        public static final int tab_space_plus1 = 0x7f080021;
        public static final int tab_space_top = 0x7f08001f;
        public static final int tab_space_unselected_top = 0x7f080023;
        public static final int text_size_ps_12 = 0x7f0802c6;
        public static final int text_size_ps_13 = 0x7f0802c7;
        public static final int text_size_ps_14 = 0x7f0802c8;
        public static final int text_size_ps_15 = 0x7f0802c9;
        public static final int text_size_ps_16 = 0x7f0802ca;
        public static final int text_size_ps_17 = 0x7f0802cb;
        public static final int text_size_ps_18 = 0x7f0802cc;
        public static final int text_size_ps_19 = 0x7f0802cd;
        public static final int text_size_ps_20 = 0x7f0802ce;
        public static final int text_size_ps_22 = 0x7f0802cf;
        public static final int text_size_ps_23 = 0x7f0802d0;
        public static final int text_size_ps_24 = 0x7f0802d1;
        public static final int text_size_ps_28 = 0x7f0802d2;
        public static final int text_size_ps_50 = 0x7f0802d3;
        public static final int title_bar_height = 0x7f080024;
        /** top category 
         */
        public static final int top_category_height = 0x7f08006d;
        /** Scroll 
         */
        public static final int top_category_scroll_item_margin = 0x7f08006f;
        public static final int top_category_scroll_text_padding = 0x7f08006e;
        public static final int toutiao_title_bar_height = 0x7f0802d4;
        public static final int vip_view_exam_bottom_text_padding_bottom = 0x7f0802d5;
        public static final int widget_margin = 0x7f08005f;
        public static final int xunche_price_range_view_bubble_text_size = 0x7f0802d6;
        public static final int xunche_price_range_view_scale_text_size = 0x7f0802d7;
    }

    public static final class color {
        public static final int abc_search_url_text_normal = 0x7f070010;
        public static final int abc_search_url_text_pressed = 0x7f070012;
        public static final int abc_search_url_text_selected = 0x7f070011;
        public static final int account_account_action_normal = 0x7f0700ab;
        public static final int account_account_action_selected = 0x7f0700ac;
        public static final int account_account_bind = 0x7f0700a5;
        public static final int account_account_bind_night = 0x7f0700a6;
        public static final int account_account_bind_shadow = 0x7f0700a7;
        public static final int account_account_bind_shadow_night = 0x7f0700a8;
        public static final int account_account_logout = 0x7f0700ad;
        public static final int account_account_logout_night = 0x7f0700ae;
        public static final int account_account_name = 0x7f0700a9;
        public static final int account_account_name_night = 0x7f0700aa;
        public static final int account_item_name = 0x7f07009f;
        public static final int account_item_name_night = 0x7f0700a0;
        public static final int account_user_desc = 0x7f0700a3;
        public static final int account_user_desc_night = 0x7f0700a4;
        public static final int account_user_name = 0x7f0700a1;
        public static final int account_user_name_night = 0x7f0700a2;
        public static final int action_bar_bg = 0x7f07027c;
        public static final int action_comment_bg = 0x7f0701d7;
        public static final int action_comment_bg_night = 0x7f0701d8;
        public static final int action_comment_text = 0x7f0701d5;
        public static final int action_comment_text_night = 0x7f0701d6;
        public static final int activity_bg_color = 0x7f0700cc;
        public static final int activity_bg_color_night = 0x7f0700cd;
        public static final int ad_item_sub_title = 0x7f07029c;
        public static final int ad_item_title = 0x7f07029d;
        public static final int album__select_bg = 0x7f07029e;
        public static final int album__title_bar_bg = 0x7f07029f;
        public static final int album__title_bar_right_btn_text_color = 0x7f0702a0;
        public static final int album__title_bar_title_text_color = 0x7f0702a1;
        public static final int album__transparent_50 = 0x7f0702a2;
        public static final int album__transparent_50_white = 0x7f0702a3;
        public static final int alert_image_dlg_btn_normal = 0x7f0700c1;
        public static final int alert_image_dlg_btn_pressed = 0x7f0700c2;
        public static final int alert_notify_dialog_btn_bg_normal = 0x7f070066;
        public static final int alert_notify_dialog_btn_bg_pressed = 0x7f070065;
        public static final int anim_increase_text = 0x7f070095;
        public static final int anim_increase_text_night = 0x7f070096;
        public static final int arc_progress_background = 0x7f07002b;
        public static final int arc_progress_sweeping_color = 0x7f07002c;
        public static final int area_list_default = 0x7f0702a4;
        public static final int area_list_pressed = 0x7f0702a5;
        public static final int article_not_read = 0x7f0702a6;
        public static final int article_read = 0x7f0702a7;
        public static final int avatar_stroke = 0x7f07020c;
        public static final int avatar_stroke_night = 0x7f07020d;
        public static final int background = 0x7f070251;
        public static final int base_blue = 0x7f0702a8;
        public static final int bg_back_pressed = 0x7f0702a9;
        public static final int bg_btn_all_night = 0x7f0702aa;
        public static final int bg_category_day = 0x7f0702ab;
        public static final int bg_category_night = 0x7f0702ac;
        public static final int bg_full_image = 0x7f07004b;
        public static final int bg_grid_view = 0x7f0702ad;
        public static final int bg_item_default = 0x7f0702ae;
        public static final int bg_item_pressed = 0x7f0702af;
        public static final int bg_login_page = 0x7f07004a;
        public static final int bg_root = 0x7f0702b0;
        public static final int bg_row_border = 0x7f070042;
        public static final int bg_row_border_night = 0x7f070049;
        public static final int bg_row_normal = 0x7f07003e;
        public static final int bg_row_normal_center = 0x7f070242;
        public static final int bg_row_normal_center1 = 0x7f070040;
        public static final int bg_row_normal_center_night = 0x7f070047;
        public static final int bg_row_normal_end = 0x7f070243;
        public static final int bg_row_normal_end1 = 0x7f070041;
        public static final int bg_row_normal_end_night = 0x7f070048;
        public static final int bg_row_normal_night = 0x7f0700ea;
        public static final int bg_row_normal_start = 0x7f070241;
        public static final int bg_row_normal_start1 = 0x7f07003f;
        public static final int bg_row_normal_start_night = 0x7f070046;
        public static final int bg_row_pressed_center = 0x7f07003c;
        public static final int bg_row_pressed_center_night = 0x7f070044;
        public static final int bg_row_pressed_end = 0x7f07003d;
        public static final int bg_row_pressed_end_night = 0x7f070045;
        public static final int bg_row_pressed_start = 0x7f07003b;
        public static final int bg_row_pressed_start_night = 0x7f070043;
        public static final int bg_sliding_menu_item_default = 0x7f0702b1;
        public static final int bg_sliding_menu_item_pressed = 0x7f0702b2;
        public static final int bg_square_default = 0x7f0702b3;
        public static final int bg_square_pressed = 0x7f0702b4;
        public static final int bg_subject_item_default = 0x7f0702b5;
        public static final int bg_subject_item_pressed = 0x7f0702b6;
        public static final int bg_title = 0x7f0702b7;
        public static final int bitauto_action_bar_color = 0x7f0702b8;
        public static final int bitauto_black = 0x7f0702b9;
        public static final int bitauto_blue = 0x7f0702ba;
        public static final int bitauto_blue_2 = 0x7f0702bb;
        public static final int bitauto_bottom_bg_color = 0x7f0702bc;
        public static final int bitauto_btn_duibi_text_main_color = 0x7f0702bd;
        public static final int bitauto_btn_pinpaigushi_right = 0x7f0702be;
        public static final int bitauto_btn_pinpaigushi_right_down = 0x7f0702bf;
        public static final int bitauto_cxk_cover_divider = 0x7f0702c0;
        public static final int bitauto_cxk_cx_zong_shu_divider = 0x7f0702c1;
        public static final int bitauto_cxk_index_list_catalog_bg_color = 0x7f0702c2;
        public static final int bitauto_cxk_index_list_catalog_text_color = 0x7f0702c3;
        public static final int bitauto_dark_blue = 0x7f0702c4;
        public static final int bitauto_dark_blue_2 = 0x7f0702c5;
        public static final int bitauto_dark_blue_3 = 0x7f0702c6;
        public static final int bitauto_dark_blue_4 = 0x7f0702c7;
        public static final int bitauto_default_divider = 0x7f0702c8;
        public static final int bitauto_gray = 0x7f0702c9;
        public static final int bitauto_gray_2 = 0x7f0702ca;
        public static final int bitauto_green = 0x7f0702cb;
        public static final int bitauto_kbbg_text_color = 0x7f0702cc;
        public static final int bitauto_light_blue = 0x7f0702cd;
        public static final int bitauto_light_blue_2 = 0x7f0702ce;
        public static final int bitauto_light_gray = 0x7f0702cf;
        public static final int bitauto_light_gray2 = 0x7f0702d0;
        public static final int bitauto_light_gray_2 = 0x7f0702d1;
        public static final int bitauto_light_gray_text_color = 0x7f0702d2;
        public static final int bitauto_light_purple = 0x7f0702d3;
        public static final int bitauto_list_item_bg = 0x7f0702d4;
        public static final int bitauto_list_item_bg_pressed = 0x7f0702d5;
        public static final int bitauto_main_bg_color = 0x7f0702d6;
        public static final int bitauto_main_bg_color2 = 0x7f0702d7;
        public static final int bitauto_main_bg_color3 = 0x7f0702d8;
        public static final int bitauto_main_border_color = 0x7f0702d9;
        public static final int bitauto_main_color = 0x7f0702da;
        public static final int bitauto_main_prominent_text_color = 0x7f0702db;
        public static final int bitauto_main_tab_menu_text = 0x7f0702dc;
        public static final int bitauto_main_tab_menu_text_s = 0x7f0702dd;
        public static final int bitauto_orange = 0x7f0702de;
        public static final int bitauto_orange2 = 0x7f0702df;
        public static final int bitauto_transparent_black = 0x7f0702e0;
        public static final int black = 0x7f070020;
        public static final int black_text = 0x7f070009;
        public static final int blue = 0x7f0700c8;
        public static final int bocop_dialog_bg = 0x7f07000b;
        public static final int browser_fragment_bg = 0x7f07005f;
        public static final int browser_fragment_bg_night = 0x7f070060;
        public static final int browser_fragment_tool_bar_bg = 0x7f070061;
        public static final int browser_fragment_tool_bar_border = 0x7f070062;
        public static final int browser_title_bg = 0x7f0702e1;
        public static final int btn_blue_press = 0x7f070378;
        public static final int btn_common_text = 0x7f070379;
        public static final int btn_disable = 0x7f07029a;
        public static final int bulegray = 0x7f070254;
        public static final int buy_coin_checked = 0x7f070002;
        public static final int buy_coin_item = 0x7f070001;
        public static final int category_background = 0x7f0700e9;
        public static final int category_item_other = 0x7f07014a;
        public static final int category_item_other_night = 0x7f07014b;
        public static final int category_list_header = 0x7f0701fe;
        public static final int category_list_header_night = 0x7f0701ff;
        public static final int category_subscribe_text = 0x7f07014c;
        public static final int category_subscribe_text_night = 0x7f07014d;
        public static final int channel_edit_background_color_day = 0x7f0702e2;
        public static final int channel_edit_divider_color_day = 0x7f0702e3;
        public static final int channel_edit_divider_color_night = 0x7f0702e4;
        public static final int channel_edit_item_text_color_day = 0x7f0702e5;
        public static final int channel_edit_tips_text_color_day = 0x7f0702e6;
        public static final int color_373737 = 0x7f0702e7;
        public static final int color_black1 = 0x7f070295;
        public static final int color_black2 = 0x7f070296;
        public static final int color_black3 = 0x7f070297;
        public static final int color_c5181818 = 0x7f070278;
        public static final int color_c6c6c6 = 0x7f070277;
        public static final int color_f9f9f9 = 0x7f070276;
        public static final int comment_bg_item_list_default = 0x7f0702e8;
        public static final int comment_bg_item_list_pressed = 0x7f0702e9;
        public static final int comment_click_bg = 0x7f07028a;
        public static final int comment_content_color_night = 0x7f0702ea;
        public static final int comment_diggup_anim = 0x7f070130;
        public static final int comment_dlg_bg = 0x7f0700bf;
        public static final int comment_dlg_bg_night = 0x7f0700c0;
        public static final int comment_dlg_bottom_hint = 0x7f0700b9;
        public static final int comment_dlg_bottom_hint_night = 0x7f0700bd;
        public static final int comment_dlg_repost_label = 0x7f0700ba;
        public static final int comment_dlg_repost_label_night = 0x7f0700be;
        public static final int comment_dlg_text = 0x7f0700b7;
        public static final int comment_dlg_text_hint = 0x7f0700b8;
        public static final int comment_dlg_text_hint_night = 0x7f0700bc;
        public static final int comment_dlg_text_night = 0x7f0700bb;
        public static final int comment_line = 0x7f0700f9;
        public static final int comment_line_night = 0x7f0700fa;
        public static final int comment_load_more = 0x7f0702eb;
        public static final int comment_nickname_text_color = 0x7f0702ec;
        public static final int comment_popup_bg = 0x7f070284;
        public static final int comment_popup_bg_pressed = 0x7f070285;
        public static final int comment_popup_tx_bg = 0x7f070286;
        public static final int common_back = 0x7f070000;
        public static final int common_black = 0x7f070298;
        public static final int common_text_color_day = 0x7f0702ed;
        public static final int common_text_color_day_checked = 0x7f0702ee;
        public static final int common_text_color_night = 0x7f0702ef;
        public static final int common_text_color_night_checked = 0x7f0702f0;
        public static final int cpb_blue = 0x7f07026f;
        public static final int cpb_blue_dark = 0x7f070270;
        public static final int cpb_complete_state_selector = 0x7f07037a;
        public static final int cpb_error_state_selector = 0x7f07037b;
        public static final int cpb_green = 0x7f070273;
        public static final int cpb_green_dark = 0x7f070274;
        public static final int cpb_grey = 0x7f07026e;
        public static final int cpb_idle_state_selector = 0x7f07037c;
        public static final int cpb_red = 0x7f070271;
        public static final int cpb_red_dark = 0x7f070272;
        public static final int cpb_white = 0x7f070275;
        public static final int dark_gray_divider = 0x7f07028f;
        public static final int darkgray = 0x7f07001b;
        public static final int default_background_color = 0x7f07024d;
        public static final int default_circle_indicator_fill_color = 0x7f0702f1;
        public static final int default_circle_indicator_page_color = 0x7f0702f2;
        public static final int default_circle_indicator_stroke_color = 0x7f0702f3;
        public static final int default_desc = 0x7f0700c4;
        public static final int default_desc_night = 0x7f0700c5;
        public static final int default_line_indicator_selected_color = 0x7f0702f4;
        public static final int default_line_indicator_unselected_color = 0x7f0702f5;
        public static final int default_progress_color = 0x7f07024e;
        public static final int default_stroke_color = 0x7f07024f;
        public static final int default_text = 0x7f0700c3;
        public static final int default_text_color = 0x7f070250;
        public static final int default_text_night = 0x7f070069;
        public static final int default_title_indicator_footer_color = 0x7f0702f6;
        public static final int default_title_indicator_selected_color = 0x7f0702f7;
        public static final int default_title_indicator_text_color = 0x7f0702f8;
        public static final int default_underline_indicator_selected_color = 0x7f0702f9;
        public static final int default_window_bg = 0x7f070036;
        public static final int default_window_bg_night = 0x7f070037;
        public static final int delete_click_bg = 0x7f07028b;
        public static final int detail_action = 0x7f0701fc;
        public static final int detail_action_night = 0x7f0701fd;
        public static final int detail_activity_bg_color = 0x7f0700ce;
        public static final int detail_activity_bg_color_night = 0x7f0700cf;
        public static final int detail_ad_banner_desc = 0x7f070228;
        public static final int detail_ad_banner_desc_night = 0x7f070229;
        public static final int detail_ad_banner_title = 0x7f070226;
        public static final int detail_ad_banner_title_night = 0x7f070227;
        public static final int detail_ad_label_bg = 0x7f07022a;
        public static final int detail_ad_label_bg_night = 0x7f07022b;
        public static final int detail_ad_label_text = 0x7f07022c;
        public static final int detail_ad_label_text_night = 0x7f07022d;
        public static final int detail_digg_hint = 0x7f0700f5;
        public static final int detail_digg_hint_night = 0x7f0700f6;
        public static final int detail_divider_day = 0x7f0701e1;
        public static final int detail_divider_night = 0x7f0701e2;
        public static final int detail_more_bg = 0x7f070197;
        public static final int detail_more_bg_night = 0x7f07019f;
        public static final int detail_more_bg_shadow = 0x7f0701a0;
        public static final int detail_more_cancel_btn_bg_normal = 0x7f070193;
        public static final int detail_more_cancel_btn_bg_normal_night = 0x7f07019b;
        public static final int detail_more_cancel_btn_bg_pressed = 0x7f070194;
        public static final int detail_more_cancel_btn_bg_pressed_night = 0x7f07019c;
        public static final int detail_more_cancel_btn_stroke = 0x7f070195;
        public static final int detail_more_cancel_btn_stroke_night = 0x7f07019d;
        public static final int detail_more_cancel_btn_text = 0x7f070196;
        public static final int detail_more_cancel_btn_text_night = 0x7f07019e;
        public static final int detail_more_item_text = 0x7f070190;
        public static final int detail_more_item_text_night = 0x7f070198;
    }
}
