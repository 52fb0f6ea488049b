package com.google.android.gms.ads;

public final class R {
    public static final class attr {
        public static final int adSize = 2130771974;
        public static final int adSizes = 2130771975;
        public static final int adUnitId = 2130771976;
        public static final int buttonSize = 2130771971;
        public static final int circleCrop = 2130771970;
        public static final int colorScheme = 2130771972;
        public static final int imageAspectRatio = 2130771969;
        public static final int imageAspectRatioAdjust = 2130771968;
        public static final int scopeUris = 2130771973;
    }

    public static final class color {
        public static final int common_google_signin_btn_text_dark = 2130968596;
        public static final int common_google_signin_btn_text_dark_default = 2130968588;
        public static final int common_google_signin_btn_text_dark_disabled = 2130968589;
        public static final int common_google_signin_btn_text_dark_focused = 2130968590;
        public static final int common_google_signin_btn_text_dark_pressed = 2130968591;
        public static final int common_google_signin_btn_text_light = 2130968597;
        public static final int common_google_signin_btn_text_light_default = 2130968592;
        public static final int common_google_signin_btn_text_light_disabled = 2130968593;
        public static final int common_google_signin_btn_text_light_focused = 2130968594;
        public static final int common_google_signin_btn_text_light_pressed = 2130968595;
        public static final int common_google_signin_btn_tint = 2130968598;
        public static final int mobvista_interstitial_black = 2130968586;
        public static final int mobvista_interstitial_white = 2130968587;
        public static final int mobvista_reward_black = 2130968579;
        public static final int mobvista_reward_black_transparent = 2130968577;
        public static final int mobvista_reward_cta_color = 2130968582;
        public static final int mobvista_reward_end_pager_cta_color = 2130968585;
        public static final int mobvista_reward_gray = 2130968580;
        public static final int mobvista_reward_green = 2130968576;
        public static final int mobvista_reward_line_one_color = 2130968583;
        public static final int mobvista_reward_line_two_color = 2130968584;
        public static final int mobvista_reward_six_black_transparent = 2130968578;
        public static final int mobvista_reward_white = 2130968581;
    }

    public static final class drawable {
        public static final int app_banner = 2130837504;
        public static final int app_icon = 2130837505;
        public static final int common_full_open_on_phone = 2130837506;
        public static final int common_google_signin_btn_icon_dark = 2130837507;
        public static final int common_google_signin_btn_icon_dark_focused = 2130837508;
        public static final int common_google_signin_btn_icon_dark_normal = 2130837509;
        public static final int common_google_signin_btn_icon_dark_normal_background = 2130837510;
        public static final int common_google_signin_btn_icon_disabled = 2130837511;
        public static final int common_google_signin_btn_icon_light = 2130837512;
        public static final int common_google_signin_btn_icon_light_focused = 2130837513;
        public static final int common_google_signin_btn_icon_light_normal = 2130837514;
        public static final int common_google_signin_btn_icon_light_normal_background = 2130837515;
        public static final int common_google_signin_btn_text_dark = 2130837516;
        public static final int common_google_signin_btn_text_dark_focused = 2130837517;
        public static final int common_google_signin_btn_text_dark_normal = 2130837518;
        public static final int common_google_signin_btn_text_dark_normal_background = 2130837519;
        public static final int common_google_signin_btn_text_disabled = 2130837520;
        public static final int common_google_signin_btn_text_light = 2130837521;
        public static final int common_google_signin_btn_text_light_focused = 2130837522;
        public static final int common_google_signin_btn_text_light_normal = 2130837523;
        public static final int common_google_signin_btn_text_light_normal_background = 2130837524;
        public static final int googleg_disabled_color_18 = 2130837525;
        public static final int googleg_standard_color_18 = 2130837526;
        public static final int mobvista_cm_backward = 2130837527;
        public static final int mobvista_cm_backward_disabled = 2130837528;
        public static final int mobvista_cm_backward_nor = 2130837529;
        public static final int mobvista_cm_backward_selected = 2130837530;
        public static final int mobvista_cm_end_animation = 2130837531;
        public static final int mobvista_cm_exits = 2130837532;
        public static final int mobvista_cm_exits_nor = 2130837533;
        public static final int mobvista_cm_exits_selected = 2130837534;
        public static final int mobvista_cm_forward = 2130837535;
        public static final int mobvista_cm_forward_disabled = 2130837536;
        public static final int mobvista_cm_forward_nor = 2130837537;
        public static final int mobvista_cm_forward_selected = 2130837538;
        public static final int mobvista_cm_head = 2130837539;
        public static final int mobvista_cm_highlight = 2130837540;
        public static final int mobvista_cm_progress = 2130837541;
        public static final int mobvista_cm_refresh = 2130837542;
        public static final int mobvista_cm_refresh_nor = 2130837543;
        public static final int mobvista_cm_refresh_selected = 2130837544;
        public static final int mobvista_cm_tail = 2130837545;
        public static final int mobvista_interstitial_close = 2130837546;
        public static final int mobvista_interstitial_over = 2130837547;
        public static final int mobvista_reward_activity_ad_end_land_des_rl_hot = 2130837548;
        public static final int mobvista_reward_close = 2130837549;
        public static final int mobvista_reward_download = 2130837550;
        public static final int mobvista_reward_end_close_shape_oval = 2130837551;
        public static final int mobvista_reward_end_land_shape = 2130837552;
        public static final int mobvista_reward_end_pager_logo = 2130837553;
        public static final int mobvista_reward_end_rotation = 2130837554;
        public static final int mobvista_reward_end_shape_bg = 2130837555;
        public static final int mobvista_reward_end_shape_oval = 2130837556;
        public static final int mobvista_reward_shape_btn = 2130837557;
        public static final int mobvista_reward_shape_end_pager = 2130837558;
        public static final int mobvista_reward_shape_progress = 2130837559;
        public static final int mobvista_reward_sound_close = 2130837560;
        public static final int mobvista_reward_sound_open = 2130837561;
        public static final int mobvista_reward_vast_end_close = 2130837562;
        public static final int mobvista_reward_vast_end_ok = 2130837563;
        public static final int mobvista_video_common_full_star = 2130837564;
        public static final int mobvista_video_common_full_while_star = 2130837565;
        public static final int mobvista_video_common_half_star = 2130837566;
    }

    public static final class id {
        public static final int adjust_height = 2131230720;
        public static final int adjust_width = 2131230721;
        public static final int auto = 2131230726;
        public static final int dark = 2131230727;
        public static final int icon_only = 2131230723;
        public static final int light = 2131230728;
        public static final int mobvista_interstitial_iv_close = 2131230732;
        public static final int mobvista_interstitial_pb = 2131230730;
        public static final int mobvista_interstitial_rl_close = 2131230731;
        public static final int mobvista_interstitial_wv = 2131230729;
        public static final int mobvista_ll_bottom_playing = 2131230773;
        public static final int mobvista_miv_icon_playing = 2131230774;
        public static final int mobvista_playercommon_ll_loading = 2131230735;
        public static final int mobvista_playercommon_ll_sur_container = 2131230734;
        public static final int mobvista_playercommon_rl_root = 2131230733;
        public static final int mobvista_reward_end_hor = 2131230783;
        public static final int mobvista_reward_end_land = 2131230782;
        public static final int mobvista_reward_h5_endcard_close = 2131230787;
        public static final int mobvista_reward_ll_end = 2131230781;
        public static final int mobvista_reward_pb = 2131230785;
        public static final int mobvista_reward_rl_play_page = 2131230769;
        public static final int mobvista_reward_rl_playing_close = 2131230777;
        public static final int mobvista_reward_sound_switch = 2131230772;
        public static final int mobvista_reward_tv_sound = 2131230771;
        public static final int mobvista_reward_vast_end = 2131230784;
        public static final int mobvista_reward_vast_end_center = 2131230766;
        public static final int mobvista_reward_vast_end_close_img = 2131230767;
        public static final int mobvista_reward_vast_end_content = 2131230764;
        public static final int mobvista_reward_vast_end_ok_img = 2131230768;
        public static final int mobvista_reward_vast_end_title = 2131230765;
        public static final int mobvista_reward_vfpv = 2131230770;
        public static final int mobvista_reward_wv_screen = 2131230779;
        public static final int mobvista_rl_pause_close = 2131230780;
        public static final int mobvista_tv_desc_playing = 2131230775;
        public static final int mobvista_tv_install_playing = 2131230776;
        public static final int mobvista_webview_parent = 2131230778;
        public static final int mobvitsa_reward_end_webview = 2131230786;
        public static final int none = 2131230722;
        public static final int progressBar = 2131230736;
        public static final int reward_activity_ad_end_hor_des_rl = 2131230741;
        public static final int reward_activity_ad_end_hor_des_rl_colse = 2131230740;
        public static final int reward_activity_ad_end_hor_des_rl_cta = 2131230749;
        public static final int reward_activity_ad_end_hor_des_rl_des = 2131230747;
        public static final int reward_activity_ad_end_hor_des_rl_gray_line = 2131230748;
        public static final int reward_activity_ad_end_hor_des_rl_hot = 2131230742;
        public static final int reward_activity_ad_end_hor_des_rl_icon = 2131230744;
        public static final int reward_activity_ad_end_hor_des_rl_icon_bg = 2131230743;
        public static final int reward_activity_ad_end_hor_des_rl_star = 2131230746;
        public static final int reward_activity_ad_end_hor_des_rl_title = 2131230745;
        public static final int reward_activity_ad_end_hor_img_rl = 2131230737;
        public static final int reward_activity_ad_end_hor_img_rl_ad = 2131230739;
        public static final int reward_activity_ad_end_hor_img_rl_img = 2131230738;
        public static final int reward_activity_ad_end_land_des_rl = 2131230754;
        public static final int reward_activity_ad_end_land_des_rl_colse = 2131230756;
        public static final int reward_activity_ad_end_land_des_rl_cta = 2131230763;
        public static final int reward_activity_ad_end_land_des_rl_des = 2131230761;
        public static final int reward_activity_ad_end_land_des_rl_gray_line = 2131230762;
        public static final int reward_activity_ad_end_land_des_rl_hot = 2131230755;
        public static final int reward_activity_ad_end_land_des_rl_icon = 2131230758;
        public static final int reward_activity_ad_end_land_des_rl_icon_bg = 2131230757;
        public static final int reward_activity_ad_end_land_des_rl_star = 2131230760;
        public static final int reward_activity_ad_end_land_des_rl_title = 2131230759;
        public static final int reward_activity_ad_end_land_img_rl = 2131230751;
        public static final int reward_activity_ad_end_land_img_rl_ad = 2131230753;
        public static final int reward_activity_ad_end_land_img_rl_img = 2131230752;
        public static final int reward_activity_ad_end_land_shape = 2131230750;
        public static final int standard = 2131230724;
        public static final int wide = 2131230725;
    }

    public static final class integer {
        public static final int google_play_services_version = 2131034112;
    }

    public static final class layout {
        public static final int mobvista_interstitial_activity = 2130903040;
        public static final int mobvista_playercommon_player_view = 2130903041;
        public static final int mobvista_reward_activity_ad_end_hor = 2130903042;
        public static final int mobvista_reward_activity_ad_end_land = 2130903043;
        public static final int mobvista_reward_activity_ad_vast_end = 2130903044;
        public static final int mobvista_reward_activity_mvrewardvideo = 2130903045;
    }

    public static final class string {
        public static final int app_name = 2131099671;
        public static final int common_google_play_services_enable_button = 2131099649;
        public static final int common_google_play_services_enable_text = 2131099650;
        public static final int common_google_play_services_enable_title = 2131099651;
        public static final int common_google_play_services_install_button = 2131099652;
        public static final int common_google_play_services_install_text = 2131099653;
        public static final int common_google_play_services_install_title = 2131099654;
        public static final int common_google_play_services_notification_ticker = 2131099655;
        public static final int common_google_play_services_unknown_issue = 2131099648;
        public static final int common_google_play_services_unsupported_text = 2131099656;
        public static final int common_google_play_services_update_button = 2131099657;
        public static final int common_google_play_services_update_text = 2131099658;
        public static final int common_google_play_services_update_title = 2131099659;
        public static final int common_google_play_services_updating_text = 2131099660;
        public static final int common_google_play_services_wear_update_text = 2131099661;
        public static final int common_open_on_phone = 2131099662;
        public static final int common_signin_button_text = 2131099663;
        public static final int common_signin_button_text_long = 2131099664;
        public static final int s1 = 2131099665;
        public static final int s2 = 2131099666;
        public static final int s3 = 2131099667;
        public static final int s4 = 2131099668;
        public static final int s5 = 2131099669;
        public static final int s6 = 2131099670;
    }

    public static final class style {
        public static final int Theme_IAPTheme = 2131165184;
        public static final int UnityThemeSelector = 2131165185;
    }

    public static final class styleable {
        public static final int[] AdsAttrs = new int[]{2130771974, 2130771975, 2130771976};
        public static final int AdsAttrs_adSize = 0;
        public static final int AdsAttrs_adSizes = 1;
        public static final int AdsAttrs_adUnitId = 2;
        public static final int[] LoadingImageView = new int[]{2130771968, 2130771969, 2130771970};
        public static final int LoadingImageView_circleCrop = 2;
        public static final int LoadingImageView_imageAspectRatio = 1;
        public static final int LoadingImageView_imageAspectRatioAdjust = 0;
        public static final int[] SignInButton = new int[]{2130771971, 2130771972, 2130771973};
        public static final int SignInButton_buttonSize = 0;
        public static final int SignInButton_colorScheme = 1;
        public static final int SignInButton_scopeUris = 2;
    }
}
