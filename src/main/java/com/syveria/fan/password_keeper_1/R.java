package com.syveria.fan.password_keeper_1;

public final class R {

    public static final class attr {
    }

    public static final class color {
        public static final int blue_dark = 2131034115;
        public static final int blue_light = 2131034114;
        public static final int hint_color = 2131034117;
        public static final int none = 2131034112;
        public static final int pink = 2131034116;
        public static final int white = 2131034113;
    }

    public static final class drawable {
        public static final int button_enter = 2130837504;
        public static final int edittext_password = 2130837505;
        public static final int ic_launcher = 2130837506;
        public static final int umeng_common_gradient_green = 2130837507;
        public static final int umeng_common_gradient_orange = 2130837508;
        public static final int umeng_common_gradient_red = 2130837509;
    }

    public static final class id {
        public static final int account = 2131296264;
        public static final int cancel = 2131296262;
        public static final int confirm = 2131296261;
        public static final int isp = 2131296263;
        public static final int key = 2131296256;
        public static final int menu_settings = 2131296278;
        public static final int myAd = 2131296258;
        public static final int myList = 2131296259;
        public static final int password = 2131296265;
        public static final int passwordText = 2131296260;
        public static final int recover = 2131296257;
        public static final int submit = 2131296266;
        public static final int text = 2131296267;
        public static final int umeng_common_app = 2131296268;
        public static final int umeng_common_appIcon = 2131296269;
        public static final int umeng_common_description = 2131296276;
        public static final int umeng_common_notification = 2131296274;
        public static final int umeng_common_notification_controller = 2131296271;
        public static final int umeng_common_progress_bar = 2131296277;
        public static final int umeng_common_progress_text = 2131296270;
        public static final int umeng_common_rich_notification_cancel = 2131296273;
        public static final int umeng_common_rich_notification_continue = 2131296272;
        public static final int umeng_common_title = 2131296275;
    }

    public static final class layout {
        public static final int activity_enter = 2130903040;
        public static final int activity_secretlist = 2130903041;
        public static final int dialog_password_confirm = 2130903042;
        public static final int item_listview_mylist = 2130903043;
        public static final int toast_top = 2130903044;
        public static final int umeng_common_download_notification = 2130903045;
    }

    public static final class menu {
        public static final int activity_enter = 2131230720;
    }

    public static final class raw {
        public static final int create_data = 2130968576;
        public static final int create_user = 2130968577;
    }

    public static final class string {
        public static final int UMAppUpdate = 2131099667;
        public static final int UMBreak_Network = 2131099660;
        public static final int UMDialog_InstallAPK = 2131099670;
        public static final int UMGprsCondition = 2131099665;
        public static final int UMNewVersion = 2131099662;
        public static final int UMNotNow = 2131099668;
        public static final int UMTargetSize = 2131099664;
        public static final int UMToast_IsUpdating = 2131099669;
        public static final int UMUpdateNow = 2131099666;
        public static final int UMUpdateSize = 2131099663;
        public static final int UMUpdateTitle = 2131099661;
        public static final int app_name = 2131099648;
        public static final int hello_world = 2131099649;
        public static final int menu_settings = 2131099650;
        public static final int title_activity_activity__enter = 2131099651;
        public static final int umeng_common_action_cancel = 2131099656;
        public static final int umeng_common_action_continue = 2131099655;
        public static final int umeng_common_action_info_exist = 2131099652;
        public static final int umeng_common_action_pause = 2131099654;
        public static final int umeng_common_download_failed = 2131099659;
        public static final int umeng_common_download_notification_prefix = 2131099657;
        public static final int umeng_common_info_interrupt = 2131099653;
        public static final int umeng_common_network_break_alert = 2131099658;
    }

    public static final class style {
        public static final int AppTheme = 2131165184;
        public static final int EditText_Password = 2131165186;
        public static final int dialog = 2131165185;
    }
}
