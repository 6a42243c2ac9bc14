package com.garrovel.moto.radarbletool;

public final class R {
    private R() {
    }

    public static final class anim {
        public static final int layout_fall_down = 2130771997;
        public static final int layout_fall_down_item = 2130771998;
        public static final int layout_from_bottom = 2130771999;
        public static final int layout_from_bottom_item = 2130772000;
        public static final int layout_from_right = 2130772001;
        public static final int layout_from_right_item = 2130772002;
        public static final int window_bottom_in = 2130772006;
        public static final int window_bottom_out = 2130772007;
        public static final int window_ios_in = 2130772008;
        public static final int window_ios_out = 2130772009;
        public static final int window_left_in = 2130772010;
        public static final int window_left_out = 2130772011;
        public static final int window_right_in = 2130772012;
        public static final int window_right_out = 2130772013;
        public static final int window_scale_in = 2130772014;
        public static final int window_scale_out = 2130772015;
        public static final int window_top_in = 2130772016;
        public static final int window_top_out = 2130772017;

        private anim() {
        }
    }

    public static final class attr {
        public static final int setBorderColor = 2130903888;
        public static final int setBorderCornerRadius = 2130903889;
        public static final int setBorderSpacing = 2130903890;
        public static final int setBorderStyle = 2130903891;
        public static final int setBoxBackgroundColor = 2130903892;
        public static final int setCipherMask = 2130903893;
        public static final int setFakeBoldText = 2130903894;
        public static final int setFocusBorderColor = 2130903895;
        public static final int setInputBorderColor = 2130903896;
        public static final int setMaxLength = 2130903897;
        public static final int setStrokeWidth = 2130903898;
        public static final int setTextStyle = 2130903899;

        private attr() {
        }
    }

    public static final class color {
        public static final int black = 2131034145;
        public static final int black85 = 2131034146;
        public static final int color_007AFF = 2131034160;
        public static final int color_0D0F2243 = 2131034161;
        public static final int color_111111 = 2131034162;
        public static final int color_165DFF = 2131034163;
        public static final int color_17191C = 2131034164;
        public static final int color_1F71FF = 2131034165;
        public static final int color_333333 = 2131034166;
        public static final int color_E2E2E2 = 2131034167;
        public static final int color_EBF0F6 = 2131034168;
        public static final int color_F3F7FF = 2131034169;
        public static final int color_FFEBF0F6 = 2131034170;
        public static final int color_dcdcd = 2131034171;
        public static final int content_background = 2131034172;
        public static final int dialog_line_bg = 2131034211;
        public static final int green = 2131034220;
        public static final int purple_200 = 2131034699;
        public static final int purple_500 = 2131034700;
        public static final int purple_700 = 2131034701;
        public static final int read_dot_bg = 2131034703;
        public static final int second_btn_disable_color_brand = 2131034706;
        public static final int second_btn_normal_color_brand = 2131034707;
        public static final int second_btn_pressed_color_brand = 2131034708;
        public static final int split_lint_color = 2131034713;
        public static final int teal_200 = 2131034720;
        public static final int teal_700 = 2131034721;
        public static final int text_color_9 = 2131034725;
        public static final int text_color_gray = 2131034726;
        public static final int text_lost_focus_color = 2131034727;
        public static final int transparent = 2131034730;
        public static final int white = 2131034731;

        private color() {
        }
    }

    public static final class dimen {
        public static final int core_line_controller_margin_left = 2131099742;
        public static final int core_line_controller_text_size = 2131099743;
        public static final int core_page_title_height = 2131099744;
        public static final int core_pop_menu_icon_size = 2131099745;
        public static final int core_pop_menu_indicator_height = 2131099746;
        public static final int core_pop_menu_item_height = 2131099747;
        public static final int core_pop_menu_item_space_height = 2131099748;
        public static final int core_pop_menu_item_width = 2131099749;
        public static final int core_pop_menu_padding_bottom = 2131099750;
        public static final int core_pop_menu_padding_top = 2131099751;
        public static final int core_popup_card_btn_height = 2131099752;
        public static final int core_popup_card_btn_margin_bottom = 2131099753;
        public static final int core_popup_card_btn_margin_left_right = 2131099754;
        public static final int core_popup_card_btn_margin_top = 2131099755;
        public static final int core_popup_card_btn_text_size = 2131099756;
        public static final int core_popup_card_desc_margin_top = 2131099757;
        public static final int core_popup_card_desc_text_size = 2131099758;
        public static final int core_popup_card_edit_height = 2131099759;
        public static final int core_popup_card_edit_padding_left_right = 2131099760;
        public static final int core_popup_card_edit_text_size = 2131099761;
        public static final int core_popup_card_line_height = 2131099762;
        public static final int core_popup_card_line_margin = 2131099763;
        public static final int core_popup_card_line_margin_left_right = 2131099764;
        public static final int core_popup_card_padding = 2131099765;
        public static final int core_popup_card_title_size = 2131099766;
        public static final int core_title_text_size = 2131099767;
        public static final int demo_title_bar_icon_size = 2131099771;
        public static final int page_margin = 2131100241;
        public static final int switch_mini_width = 2131100243;
        public static final int switch_thumb_height = 2131100244;
        public static final int switch_thumb_padding = 2131100245;
        public static final int switch_thumb_radius = 2131100246;
        public static final int switch_thumb_width = 2131100247;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int alert_bg = 2131165270;
        public static final int arrows_bottom_ic_1 = 2131165271;
        public static final int button_border_brand = 2131165284;
        public static final int core_title_bar_bg_light = 2131165285;
        public static final int error_ic = 2131165291;
        public static final int finish_ic = 2131165292;
        public static final int guanbi = 2131165293;
        public static final int home_mine_off_ic = 2131165294;
        public static final int home_mine_on_ic = 2131165295;
        public static final int home_workbench_off_ic = 2131165296;
        public static final int home_workbench_on_ic = 2131165297;
        public static final int ic_launcher_background = 2131165300;
        public static final int ic_launcher_foreground = 2131165301;
        public static final int ic_location_1 = 2131165302;
        public static final int ic_more = 2131165306;
        public static final int shap_fill_color = 2131165352;
        public static final int shape_bg_white_radius = 2131165353;
        public static final int shape_cursor = 2131165354;
        public static final int shape_dialog_update_bg_blue = 2131165355;
        public static final int shape_dialog_update_bg_gray = 2131165356;
        public static final int shape_text_bg_bule_1 = 2131165357;
        public static final int side_nav_bar_new = 2131165358;
        public static final int warning_ic = 2131165364;

        private drawable() {
        }
    }

    public static final class id {
        public static final int box = 2131230823;
        public static final int bt_read = 2131230824;
        public static final int bt_setting = 2131230825;
        public static final int btn_continuous = 2131230826;
        public static final int btn_neg = 2131230827;
        public static final int btn_pos = 2131230828;
        public static final int btn_single = 2131230829;
        public static final int chart1 = 2131230841;
        public static final int cipher_text = 2131230850;
        public static final int cl = 2131230852;
        public static final int contact = 2131230862;
        public static final int contact_btn_group = 2131230863;
        public static final int conversation = 2131230869;
        public static final int conversation_btn_group = 2131230870;
        public static final int cp_cancel = 2131230874;
        public static final int cp_city_recyclerview = 2131230875;
        public static final int cp_clear_all = 2131230876;
        public static final int cp_list_item_name = 2131230877;
        public static final int cp_overlay = 2131230878;
        public static final int cp_search_view = 2131230879;
        public static final int et_1 = 2131230924;
        public static final int et_10 = 2131230925;
        public static final int et_11 = 2131230926;
        public static final int et_12 = 2131230927;
        public static final int et_13 = 2131230928;
        public static final int et_2 = 2131230929;
        public static final int et_3 = 2131230930;
        public static final int et_4 = 2131230931;
        public static final int et_5 = 2131230932;
        public static final int et_6 = 2131230933;
        public static final int et_7 = 2131230934;
        public static final int et_8 = 2131230935;
        public static final int et_9 = 2131230936;
        public static final int flash_view = 2131230947;
        public static final int iMSignalStrength = 2131230969;
        public static final int imMore1 = 2131230975;
        public static final int imMore2 = 2131230976;
        public static final int img_line = 2131230978;
        public static final int iv_status_icon = 2131230994;
        public static final int line = 2131231002;
        public static final int line2 = 2131231004;
        public static final int ll_alert = 2131231009;
        public static final int ll_background = 2131231010;
        public static final int ll_root = 2131231011;
        public static final int magic_indicator = 2131231019;
        public static final int menu_pop_list = 2131231042;
        public static final int page_title = 2131231104;
        public static final int page_title_layout = 2131231105;
        public static final int page_title_left_group = 2131231106;
        public static final int page_title_left_icon = 2131231107;
        public static final int page_title_left_text = 2131231108;
        public static final int page_title_right_group = 2131231109;
        public static final int page_title_right_icon = 2131231110;
        public static final int page_title_right_text = 2131231111;
        public static final int plain_text = 2131231123;
        public static final int pop_dialog_text = 2131231124;
        public static final int pop_menu_icon = 2131231125;
        public static final int pop_menu_label = 2131231126;
        public static final int seekBar1 = 2131231164;
        public static final int seekBar2 = 2131231165;
        public static final int sp_container = 2131231185;
        public static final int spinner_1 = 2131231188;
        public static final int spinner_2 = 2131231189;
        public static final int spinner_3 = 2131231190;
        public static final int spinner_baudrate = 2131231191;
        public static final int splitEditText2 = 2131231193;
        public static final int tab_contact_icon = 2131231215;
        public static final int tab_conversation_icon = 2131231216;
        public static final int text_serial_info = 2131231245;
        public static final int title_bar = 2131231255;
        public static final int tvContent = 2131231270;
        public static final int tvRssi = 2131231271;
        public static final int tvTitle = 2131231272;
        public static final int tvXMax = 2131231273;
        public static final int tvYMax = 2131231274;
        public static final int tv_1 = 2131231275;
        public static final int tv_2 = 2131231276;
        public static final int tv_3 = 2131231277;
        public static final int tv_4 = 2131231278;
        public static final int tv_db = 2131231279;
        public static final int tv_dis = 2131231280;
        public static final int tv_hint_message = 2131231281;
        public static final int tv_m = 2131231282;
        public static final int tv_pos = 2131231283;
        public static final int tv_title = 2131231285;
        public static final int tv_wait_message = 2131231286;
        public static final int vp2Fragment = 2131231304;
        public static final int vp_home_pager = 2131231305;

        private id() {
        }
    }

    public static final class integer {
        public static final int window_anim_duration = 2131296302;

        private integer() {
        }
    }

    public static final class layout {
        public static final int activity_linechart = 2131427356;
        public static final int activity_splash = 2131427357;
        public static final int confidence_layout = 2131427359;
        public static final int core_pop_menu = 2131427360;
        public static final int custom_marker_view = 2131427362;
        public static final int custom_spinner_dropdown_item = 2131427363;
        public static final int dialog_site_picker = 2131427379;
        public static final int dialog_wait = 2131427380;
        public static final int false_echo_layout = 2131427381;
        public static final int fragment_advanced_setting = 2131427382;
        public static final int fragment_basic_setting = 2131427383;
        public static final int fragment_display_setting = 2131427384;
        public static final int fragment_factory_setting = 2131427385;
        public static final int fragment_mine = 2131427386;
        public static final int fragment_service_settings = 2131427387;
        public static final int fragment_work_home = 2131427388;
        public static final int hint_dialog = 2131427389;
        public static final int input_pwd = 2131427390;
        public static final int item_site = 2131427391;
        public static final int layout_common_page_title = 2131427392;
        public static final int main_activity = 2131427396;
        public static final int peak_layout = 2131427448;
        public static final int pop_dialog_adapter = 2131427449;
        public static final int pop_menu_adapter = 2131427450;
        public static final int spinner_item = 2131427454;
        public static final int title_bar_layout = 2131427471;
        public static final int view_dialog = 2131427473;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int core_title_bar_back_light = 2131558400;
        public static final int demo_title_bar_more_light = 2131558401;
        public static final int ic_launcher = 2131558402;
        public static final int ic_launcher_1 = 2131558403;
        public static final int ic_launcher_1_round = 2131558404;
        public static final int ic_launcher_round = 2131558405;
        public static final int ic_refresh = 2131558406;
        public static final int ic_wifi_signal_1 = 2131558407;
        public static final int ic_wifi_signal_2 = 2131558408;
        public static final int ic_wifi_signal_3 = 2131558409;
        public static final int ic_wifi_signal_4 = 2131558410;
        public static final int icon_add = 2131558411;
        public static final int splash_bg = 2131558412;
        public static final int splash_bg_1 = 2131558413;

        private mipmap() {
        }
    }

    public static final class raw {
        public static final int progress = 2131689472;

        private raw() {
        }
    }

    public static final class string {
        public static final int advanced = 2131755035;
        public static final int al = 2131755036;
        public static final int alf = 2131755037;
        public static final int algorithm = 2131755038;
        public static final int app_name = 2131755040;
        public static final int area = 2131755042;
        public static final int auto = 2131755043;
        public static final int baseline_echo = 2131755044;
        public static final int basic = 2131755045;
        public static final int begin = 2131755046;
        public static final int big = 2131755047;
        public static final int big_1 = 2131755048;
        public static final int ble_disconnect_tip = 2131755049;
        public static final int bluetooth__connection_successful = 2131755050;
        public static final int bluetooth_not_connected = 2131755051;
        public static final int bottom_range = 2131755052;
        public static final int bus_address = 2131755059;
        public static final int cancel = 2131755060;
        public static final int chinese = 2131755064;
        public static final int close = 2131755067;
        public static final int clutter = 2131755068;
        public static final int cm = 2131755069;
        public static final int confidence = 2131755070;
        public static final int confirm = 2131755071;
        public static final int connecting_tip_1 = 2131755072;
        public static final int continuous = 2131755073;
        public static final int continuous_stop = 2131755074;
        public static final int current = 2131755075;
        public static final int current_function = 2131755076;
        public static final int current_offset = 2131755077;
        public static final int current_sim = 2131755078;
        public static final int curve = 2131755079;
        public static final int damp = 2131755080;
        public static final int day = 2131755081;
        public static final int display = 2131755082;
        public static final int display_mode = 2131755083;
        public static final int distance = 2131755084;
        public static final int distance_1 = 2131755085;
        public static final int echo_curve = 2131755086;
        public static final int echo_lock = 2131755087;
        public static final int echo_rate = 2131755088;
        public static final int echo_scale = 2131755089;
        public static final int end = 2131755090;
        public static final int english = 2131755091;
        public static final int exp = 2131755093;
        public static final int expert = 2131755094;
        public static final int factory_learning_end = 2131755098;
        public static final int factory_learning_start = 2131755099;
        public static final int factory_learning_strength = 2131755100;
        public static final int factory_setting = 2131755101;
        public static final int fade_zone = 2131755102;
        public static final int false_echo = 2131755103;
        public static final int fast = 2131755104;
        public static final int first_wave = 2131755105;
        public static final int head = 2131755106;
        public static final int high = 2131755108;
        public static final int high_1 = 2131755109;
        public static final int high_calib = 2131755110;
        public static final int high_low_calib = 2131755111;
        public static final int intensity = 2131755113;
        public static final int kef = 2131755115;
        public static final int korean = 2131755116;
        public static final int language = 2131755117;
        public static final int lcd = 2131755118;
        public static final int level = 2131755119;
        public static final int lf = 2131755120;
        public static final int liquid = 2131755121;
        public static final int ll = 2131755122;
        public static final int lock = 2131755123;
        public static final int low = 2131755124;
        public static final int low_1 = 2131755125;
        public static final int low_calib = 2131755126;
        public static final int m = 2131755127;
        public static final int mA = 2131755153;
        public static final int media_type = 2131755174;
        public static final int menu = 2131755175;
        public static final int mm = 2131755176;
        public static final int mounth = 2131755177;
        public static final int narrow_wave = 2131755214;
        public static final int no = 2131755215;
        public static final int non_maximum = 2131755216;
        public static final int normal = 2131755217;
        public static final int not_set = 2131755218;
        public static final int one_filtering = 2131755219;
        public static final int open = 2131755220;
        public static final int output_mode = 2131755221;
        public static final int password = 2131755222;
        public static final int password_error = 2131755223;
        public static final int pease_enter_a_value = 2131755229;
        public static final int permission_exception_tip = 2131755230;
        public static final int pond = 2131755231;
        public static final int power_level = 2131755232;
        public static final int range = 2131755233;
        public static final int read = 2131755234;
        public static final int reading_tip = 2131755235;
        public static final int refreshing_tip_1 = 2131755236;
        public static final int response_rate = 2131755237;
        public static final int s_null = 2131755238;
        public static final int sampling = 2131755239;
        public static final int scale = 2131755240;
        public static final int sensor_offset = 2131755242;
        public static final int sensor_unit = 2131755243;
        public static final int service = 2131755244;
        public static final int set = 2131755245;
        public static final int set_password_tip = 2131755246;
        public static final int setting_tip = 2131755247;
        public static final int setting_tip_1 = 2131755248;
        public static final int similarity = 2131755249;
        public static final int single_time = 2131755250;
        public static final int small = 2131755251;
        public static final int small_1 = 2131755252;
        public static final int smoothing_factor = 2131755253;
        public static final int solidity = 2131755254;
        public static final int stable_period = 2131755255;
        public static final int strength = 2131755257;
        public static final int test = 2131755258;
        public static final int threshold_curve = 2131755259;
        public static final int threshold_set = 2131755260;
        public static final int threshold_set_strength = 2131755261;
        public static final int threshold_set_width = 2131755262;
        public static final int timer = 2131755263;
        public static final int two_filtering = 2131755264;
        public static final int tx_baifen = 2131755265;
        public static final int tx_db = 2131755266;
        public static final int tx_du = 2131755267;
        public static final int tx_ft = 2131755268;
        public static final int tx_in = 2131755269;
        public static final int tx_k = 2131755270;
        public static final int tx_m_s = 2131755271;
        public static final int tx_ma = 2131755272;
        public static final int tx_s = 2131755273;
        public static final int txt_null = 2131755274;
        public static final int unlock = 2131755275;
        public static final int update_device = 2131755276;
        public static final int velocity = 2131755277;
        public static final int vess_type = 2131755278;
        public static final int width = 2131755279;
        public static final int window = 2131755280;
        public static final int window_settings = 2131755281;
        public static final int window_time = 2131755282;
        public static final int work_pattern = 2131755283;
        public static final int year = 2131755284;
        public static final int yes = 2131755285;

        private string() {
        }
    }

    public static final class style {
        public static final int AppTheme = 2131820553;
        public static final int BaseDialogTheme = 2131820819;
        public static final int BottomAnimStyle = 2131820820;
        public static final int IOSAnimStyle = 2131820825;
        public static final int LeftAnimStyle = 2131820826;
        public static final int RightAnimStyle = 2131820860;
        public static final int ScaleAnimStyle = 2131820878;
        public static final int SplashTheme = 2131820911;
        public static final int Theme_RadarBleTool = 2131821126;
        public static final int TopAnimStyle = 2131821225;
        public static final int Update_DialogStyle = 2131821226;

        private style() {
        }
    }

    public static final class styleable {
        public static final int[] SplitEditText = {2130903888, 2130903889, 2130903890, 2130903891, 2130903892, 2130903893, 2130903894, 2130903895, 2130903896, 2130903897, 2130903898, 2130903899};
        public static final int SplitEditText_setBorderColor = 0;
        public static final int SplitEditText_setBorderCornerRadius = 1;
        public static final int SplitEditText_setBorderSpacing = 2;
        public static final int SplitEditText_setBorderStyle = 3;
        public static final int SplitEditText_setBoxBackgroundColor = 4;
        public static final int SplitEditText_setCipherMask = 5;
        public static final int SplitEditText_setFakeBoldText = 6;
        public static final int SplitEditText_setFocusBorderColor = 7;
        public static final int SplitEditText_setInputBorderColor = 8;
        public static final int SplitEditText_setMaxLength = 9;
        public static final int SplitEditText_setStrokeWidth = 10;
        public static final int SplitEditText_setTextStyle = 11;

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2131951616;
        public static final int data_extraction_rules = 2131951617;

        private xml() {
        }
    }


}
