package com.zaltanor;

public final class R {
    public static final class animator {
        public static final int alpha_accelerator_hint=0x7f040000;
        public static final int translate_accelerator_line=0x7f040001;
        public static final int translate_accelerator_phone_body=0x7f040002;
    }
    public static final class attr {
        public static final int bodyColor=0x7f010000;
        public static final int contentColor=0x7f010001;
    }
    public static final class color {
        public static final int app_back=0x7f060000;
        public static final int battery_body=0x7f060001;
        public static final int battery_content=0x7f060002;
        public static final int home_bottom_back=0x7f060003;
        public static final int red=0x7f060004;
        public static final int selector_home_text=0x7f060009;
        public static final int tb_munion_item_force=0x7f060005;
        public static final int text_black=0x7f060006;
        public static final int text_grey=0x7f060007;
        public static final int title_back=0x7f060008;
    }
    public static final class drawable {
        public static final int accelerator_hint=0x7f020000;
        public static final int accelerator_line=0x7f020001;
        public static final int accelerator_phone=0x7f020002;
        public static final int accelerator_state_off=0x7f020003;
        public static final int home_accelerator_b=0x7f020004;
        public static final int home_repair_b=0x7f020005;
        public static final int home_unaccelerator_b=0x7f020006;
        public static final int home_unrepair_b=0x7f020007;
        public static final int ic_launcher=0x7f020008;
        public static final int progress_accelerator=0x7f020009;
        public static final int progress_accelerator_pb=0x7f02000a;
        public static final int progress_accelerator_static=0x7f02000b;
        public static final int progress_back=0x7f02000c;
        public static final int progress_repair=0x7f02000d;
        public static final int repair_auto_b=0x7f02000e;
        public static final int repair_auto_selector=0x7f02000f;
        public static final int repair_auto_un_b=0x7f020010;
        public static final int repair_progressbar=0x7f020011;
        public static final int repair_progressbar_back=0x7f020012;
        public static final int selector_home_accelerator_b=0x7f020013;
        public static final int selector_home_repair_b=0x7f020014;
        public static final int splash_hint=0x7f020015;
        public static final int splash_logo=0x7f020016;
        public static final int tb_munion_icon=0x7f020017;
        public static final int tb_munion_item_selector=0x7f020018;
        public static final int toast_background=0x7f020019;
        public static final int umeng_common_gradient_green=0x7f02001a;
        public static final int umeng_common_gradient_orange=0x7f02001b;
        public static final int umeng_common_gradient_red=0x7f02001c;
        public static final int umeng_update_btn_check_off_focused_holo_light=0x7f02001d;
        public static final int umeng_update_btn_check_off_holo_light=0x7f02001e;
        public static final int umeng_update_btn_check_off_pressed_holo_light=0x7f02001f;
        public static final int umeng_update_btn_check_on_focused_holo_light=0x7f020020;
        public static final int umeng_update_btn_check_on_holo_light=0x7f020021;
        public static final int umeng_update_btn_check_on_pressed_holo_light=0x7f020022;
        public static final int umeng_update_button_cancel_bg_focused=0x7f020023;
        public static final int umeng_update_button_cancel_bg_normal=0x7f020024;
        public static final int umeng_update_button_cancel_bg_selector=0x7f020025;
        public static final int umeng_update_button_cancel_bg_tap=0x7f020026;
        public static final int umeng_update_button_check_selector=0x7f020027;
        public static final int umeng_update_button_close_bg_selector=0x7f020028;
        public static final int umeng_update_button_ok_bg_focused=0x7f020029;
        public static final int umeng_update_button_ok_bg_normal=0x7f02002a;
        public static final int umeng_update_button_ok_bg_selector=0x7f02002b;
        public static final int umeng_update_button_ok_bg_tap=0x7f02002c;
        public static final int umeng_update_close_bg_normal=0x7f02002d;
        public static final int umeng_update_close_bg_tap=0x7f02002e;
        public static final int umeng_update_dialog_bg=0x7f02002f;
        public static final int umeng_update_title_bg=0x7f020030;
        public static final int umeng_update_wifi_disable=0x7f020031;
    }
    public static final class layout {
        public static final int accelerator_fragment=0x7f030000;
        public static final int main_activity=0x7f030001;
        public static final int repair_fragment=0x7f030002;
        public static final int splash_activity=0x7f030003;
        public static final int tb_munion_aditem=0x7f030004;
        public static final int title_bar=0x7f030005;
        public static final int umeng_common_download_notification=0x7f030006;
        public static final int umeng_update_dialog=0x7f030007;
        public static final int view_toast=0x7f030008;
    }
    public static final class id {
        public static final int accelerator_hint_iv=0x7f080006;
        public static final int accelerator_hint_speed_rl=0x7f080007;
        public static final int accelerator_hint_tv=0x7f08000a;
        public static final int accelerator_line_iv=0x7f080003;
        public static final int accelerator_phone_body_rl=0x7f080001;
        public static final int accelerator_phone_iv=0x7f080004;
        public static final int accelerator_phone_rl=0x7f080002;
        public static final int accelerator_progress_pb=0x7f080008;
        public static final int accelerator_speed_tv=0x7f080009;
        public static final int accelerator_state_iv=0x7f080005;
        public static final int accelerator_subtitle_tv=0x7f080000;
        public static final int ad_image=0x7f08001c;
        public static final int app_copyright=0x7f08001b;
        public static final int home_accelerator_tv=0x7f08000e;
        public static final int home_bottom_seletor=0x7f08000d;
        public static final int home_repair_tv=0x7f08000f;
        public static final int icon_iv=0x7f08002d;
        public static final int main_content=0x7f080010;
        public static final int main_title=0x7f08000c;
        public static final int quantity_of_electricity_tv=0x7f08000b;
        public static final int repair_auto_b=0x7f080017;
        public static final int repair_battery_bpv=0x7f080013;
        public static final int repair_before_ll=0x7f080015;
        public static final int repair_grade_tv=0x7f080012;
        public static final int repair_number_tv=0x7f080016;
        public static final int repair_percent_tv=0x7f080019;
        public static final int repair_progress_pb=0x7f080014;
        public static final int repair_subtitle_tv=0x7f080011;
        public static final int repairing_ll=0x7f080018;
        public static final int repairing_pb=0x7f08001a;
        public static final int title_tv=0x7f08002e;
        public static final int umeng_common_icon_view=0x7f08001d;
        public static final int umeng_common_notification=0x7f080021;
        public static final int umeng_common_notification_controller=0x7f08001e;
        public static final int umeng_common_progress_bar=0x7f080024;
        public static final int umeng_common_progress_text=0x7f080023;
        public static final int umeng_common_rich_notification_cancel=0x7f080020;
        public static final int umeng_common_rich_notification_continue=0x7f08001f;
        public static final int umeng_common_title=0x7f080022;
        public static final int umeng_update_content=0x7f080028;
        public static final int umeng_update_frame=0x7f080025;
        public static final int umeng_update_id_cancel=0x7f08002b;
        public static final int umeng_update_id_check=0x7f080029;
        public static final int umeng_update_id_close=0x7f080027;
        public static final int umeng_update_id_ignore=0x7f08002c;
        public static final int umeng_update_id_ok=0x7f08002a;
        public static final int umeng_update_wifi_indicator=0x7f080026;
    }
    public static final class string {
        public static final int UMAppUpdate=0x7f050000;
        public static final int UMBreak_Network=0x7f050001;
        public static final int UMDialog_InstallAPK=0x7f050002;
        public static final int UMGprsCondition=0x7f050003;
        public static final int UMIgnore=0x7f050004;
        public static final int UMNewVersion=0x7f050005;
        public static final int UMNotNow=0x7f050006;
        public static final int UMTargetSize=0x7f050007;
        public static final int UMToast_IsUpdating=0x7f050008;
        public static final int UMUpdateCheck=0x7f05001b;
        public static final int UMUpdateContent=0x7f050009;
        public static final int UMUpdateNow=0x7f05000a;
        public static final int UMUpdateSize=0x7f05000b;
        public static final int UMUpdateTitle=0x7f05000c;
        public static final int accelerator_hint=0x7f05001c;
        public static final int accelerator_subtitle=0x7f05001d;
        public static final int app_copyright=0x7f05001e;
        public static final int app_name=0x7f05001f;
        public static final int in_accelerator_subtitle=0x7f050020;
        public static final int on_accelerator_hint=0x7f050021;
        public static final int on_accelerator_subtitle=0x7f050022;
        public static final int on_repair_hint=0x7f050023;
        public static final int on_repair_right_hint=0x7f050024;
        public static final int on_repair_subtitle=0x7f050025;
        public static final int quantity_of_electricity=0x7f050026;
        public static final int readable_date_before_yesterday=0x7f050027;
        public static final int readable_date_common=0x7f050028;
        public static final int readable_date_days=0x7f050029;
        public static final int readable_date_hours=0x7f05002a;
        public static final int readable_date_justnow=0x7f05002b;
        public static final int readable_date_md=0x7f05002c;
        public static final int readable_date_md_hm=0x7f05002d;
        public static final int readable_date_minutes=0x7f05002e;
        public static final int readable_date_month=0x7f05002f;
        public static final int readable_date_more=0x7f050030;
        public static final int readable_date_today=0x7f050031;
        public static final int readable_date_week=0x7f050032;
        public static final int readable_date_yesterday=0x7f050033;
        public static final int readable_date_ym=0x7f050034;
        public static final int readable_date_ymd=0x7f050035;
        public static final int repair_auto_b=0x7f050036;
        public static final int repair_grade=0x7f050037;
        public static final int repair_grade_hint=0x7f050038;
        public static final int repair_hint=0x7f050039;
        public static final int repair_subtitle=0x7f05003a;
        public static final int result_gooe_text=0x7f05003b;
        public static final int tb_munion_tip_download_prefix=0x7f05003c;
        public static final int umeng_common_action_cancel=0x7f05000d;
        public static final int umeng_common_action_continue=0x7f05000e;
        public static final int umeng_common_action_info_exist=0x7f05000f;
        public static final int umeng_common_action_pause=0x7f050010;
        public static final int umeng_common_download_failed=0x7f050011;
        public static final int umeng_common_download_finish=0x7f050012;
        public static final int umeng_common_download_notification_prefix=0x7f050013;
        public static final int umeng_common_icon=0x7f05003d;
        public static final int umeng_common_info_interrupt=0x7f050014;
        public static final int umeng_common_network_break_alert=0x7f050015;
        public static final int umeng_common_patch_finish=0x7f050016;
        public static final int umeng_common_pause_notification_prefix=0x7f050017;
        public static final int umeng_common_silent_download_finish=0x7f050018;
        public static final int umeng_common_start_download_notification=0x7f050019;
        public static final int umeng_common_start_patch_notification=0x7f05001a;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f070000;

        public static final int ProgressAccelerator=0x7f070001;
        public static final int ProgressRepair=0x7f070002;
    }
    public static final class styleable {
        public static final int[] BatteryProgressView=new int[]{
            0x7f010000, 0x7f010001
        };
        public static final int BatteryProgressView_bodyColor = 0;
        public static final int BatteryProgressView_contentColor = 1;
    };
}
