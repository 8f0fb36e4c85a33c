package com.evlevik.widget.woshare;

public final class R {

    public static final class raw {
        public static final int busybox_g1=0x7f050000;
        public static final int iptables_armv5=0x7f050001;
    }


    public static final class string {
		public static final int app_name = 0x7f080000;
		public static final int title1 = 0x7f080001;
		public static final int title2 = 0x7f080002;
		public static final int title3 = 0x7f080003;
		public static final int title4 = 0x7f080004;
		public static final int title5 = 0x7f080005;

		public static final int read_author = 0x7f080029;
		public static final int read_size = 0x7f08002a;
		public static final int read_type = 0x7f08002b;
		public static final int read_update = 0x7f08002c;
		public static final int read_context = 0x7f08002d;
		public static final int read_detail = 0x7f08002e;
		public static final int read_bookname_defult = 0x7f08002f;
		public static final int read_read = 0x7f080030;
		public static final int read_context_digest = 0x7f080031;
		public static final int read_context_digest_def = 0x7f080032;
		public static final int read_share_title = 0x7f080033;
		public static final int read_share_format_iread = 0x7f080034;
		public static final int read_share_format_front_url = 0x7f080035;

		public static final int all = 0x7f080036;
		public static final int classification = 0x7f080037;
		public static final int business_share_format_iused = 0x7f080038;
		public static final int soft_version = 0x7f080039;
		public static final int soft_size = 0x7f08003a;
		public static final int soft_type = 0x7f08003b;
		public static final int soft_update = 0x7f08003c;
		public static final int soft_detail = 0x7f08003d;
		public static final int soft_download = 0x7f08003e;
		public static final int soft_share = 0x7f08003f;
		public static final int soft_introduce = 0x7f080040;
		public static final int soft_introduce_def = 0x7f080041;
		public static final int soft_name_defult = 0x7f080042;
		public static final int soft_share_title = 0x7f080043;
		public static final int soft_share_format_iused = 0x7f080044;
		public static final int soft_share_format_front_url = 0x7f080045;
		
		
		public static final int favorable_introduce_def = 0x7f080046;
		public static final int favorable_introduce = 0x7f080047;
		public static final int favorable_share_format_iused = 0x7f080048;
		public static final int favorable_share_format_front_url = 0x7f080049;
		
		public static final int recommend_introduce_def = 0x7f08004a;
		public static final int recommend_introduce = 0x7f08004b;
		public static final int recommend_check = 0x7f08004c;
		public static final int recommend_share_format_iused = 0x7f08004d;
		public static final int recommend_share_format_front_url = 0x7f08004e;

		public static final int kindly_reminder = 0x7f08004f;
		public static final int login_weibo = 0x7f080050;
		public static final int login_phone_message = 0x7f080051;
		public static final int login_phone_message1 = 0x7f080052;
		public static final int login_phone_message2 = 0x7f080053;
		public static final int login_button = 0x7f080054;
		public static final int line_answer = 0x7f080055;
		public static final int login_consulting_service = 0x7f080056;
		public static final int logout_button = 0x7f080057;
		public static final int login_obtain_check_code = 0x7f080058;
		
		public static final int menu_setting = 0x7f080059;
		public static final int menu_history = 0x7f08005a;
		public static final int menu_suggest = 0x7f08005b;
		public static final int menu_share = 0x7f08005c;
		public static final int menu_more = 0x7f08005d;
		public static final int menu_woshare_share_content = 0x7f08005e;
		
		public static final int setting_title = 0x7f08005f;
		
		public static final int setting_phone_number_manager = 0x7f080060;
		public static final int setting_phone_number_change = 0x7f080061;
		public static final int setting_phone_number_describe = 0x7f080062;
		
		public static final int setting_sina_weibo_manager = 0x7f080063;
		public static final int setting_sina_weibo_change = 0x7f080064;
		public static final int setting_sina_weibo_login_describe = 0x7f080065;
		public static final int setting_sina_weibo_logout_describe = 0x7f080066;
		public static final int setting_tengxun_weibo_login_describe = 0x7f080067;
		public static final int setting_tengxun_weibo_logout_describe = 0x7f080068;
		public static final int setting_thank_all_title = 0x7f080069;
		public static final int setting_thank_all_describe = 0x7f08006a;
		public static final int setting_thank_all_describe2 = 0x7f08006b;
		
		public static final int setting_login_weibo = 0x7f08006c;
		public static final int setting_logout_weibo = 0x7f08006d;
		public static final int setting_login_tengxun_weibo = 0x7f08006e;
		public static final int setting_logout_tengxun_weibo = 0x7f08006f;
		public static final int setting_login_unkonw_user = 0x7f080070;
		public static final int setting_login_weibo_label = 0x7f080071;
		public static final int setting_login_phone = 0x7f080072;
		public static final int setting_logout_phone = 0x7f080073;
		
		public static final int setting_waiting_progress_text = 0x7f080074;
		
		public static final int history_progress_message = 0x7f08007d;
		
		public static final int feedback_user = 0x7f08007e;
		public static final int feedback_nick = 0x7f08007f;
		public static final int feedback_sex = 0x7f080080;
		public static final int feedback_phone = 0x7f080081;
		public static final int feedback_email = 0x7f080082;
		public static final int feedback_title = 0x7f080083;
		public static final int feedback_nick_hint = 0x7f080085;
		public static final int feedback_phone_hint = 0x7f080086;
		public static final int feedback_email_hint = 0x7f080087;
		public static final int feedback_title_hint = 0x7f080088;
		public static final int feedback_content_hint = 0x7f080089;
		public static final int feedback_content = 0x7f080084;
		public static final int feedback_submit = 0x7f08008a;
		public static final int feedback_msg_submiting = 0x7f08008b;
		public static final int feedback_msg_content_null = 0x7f08008c;
		public static final int feedback_msg_network_disabled = 0x7f08008d;
		public static final int feedback_msg_success = 0x7f08008e;
		
		public static final int com_message_title = 0x7f080092;
		public static final int com_button_return = 0x7f080091;
		public static final int com_button_confirm = 0x7f08008f;
		public static final int com_button_cancel = 0x7f080090;
		public static final int com_button_share = 0x7f080093;
		
		public static final int init_fake_datas = 0x7f080095;
		
		public static final int network_busy = 0x7f080096;
		public static final int network_unkonw = 0x7f080097;
		
		public static final int notification_wireless_title = 0x7f080098;
		public static final int notification_download_title = 0x7f080099;
		public static final int notifycation_doing_connection = 0x7f08009a;
		public static final int notifycation_connect_faild = 0x7f08009b;
		public static final int notifycation_no_more_memory = 0x7f08009c;
		public static final int notifycation_download_finish = 0x7f08009d;
		public static final int notifycation_widget_title_soft = 0x7f08009e;
		public static final int notifycation_widget_title_weibo = 0x7f08009f;
		public static final int notifycation_widget_title_book = 0x7f0800a0;
		public static final int notifycation_widget_title_favorable = 0x7f0800a1;
		public static final int notifycation_widget_title_recommend = 0x7f0800a2;
		public static final int notifycation_widget_title_oneway = 0x7f0800a3;
		public static final int notifycation_widget_description = 0x7f0800a4;
		
		public static final int unkonw_encoding = 0x7f0800a5;
		public static final int setting_network = 0x7f0800a6;
		public static final int setting_dialog_text = 0x7f0800a7;
		public static final int flow_limitflow = 0x7f08000f;
		public static final int flow_surplusflow = 0x7f080010;
		public static final int flow_uesdflow = 0x7f080011;
		public static final int flow_phone = 0x7f08000e;
		public static final int flow_base_info = 0x7f080012;
		public static final int flow_today_info = 0x7f080013;
		public static final int flow_month_info = 0x7f080014;
		public static final int flow_type_2g3g = 0x7f080015;
		public static final int flow_type_wifi = 0x7f080016;
		public static final int flow_type_wifi_info = 0x7f080018;
		public static final int flow_type_info_tab = 0x7f080017;
		public static final int flow_remark_tab = 0x7f080019;
		public static final int flow_remark_content = 0x7f08001a;
		public static final int flow_custom_server = 0x7f08001b;
		public static final int flow_phone_logout_msg = 0x7f08001c;
		public static final int flow_refresh_false_msg = 0x7f08001d;
		public static final int flow_refresh_false_network_msg = 0x7f08001e;
		public static final int more_flow_surplusflow = 0x7f08001f;
		public static final int more_flow_uesdflow = 0x7f080020;
		public static final int more_flow_remark_m = 0x7f080021;
		public static final int more_flow_remark_t = 0x7f080022;
		public static final int more_flow = 0x7f080024;
		public static final int flow_prepaid = 0x7f080023;
		public static final int prepaid = 0x7f080027;
		public static final int prepaid_choose = 0x7f080026;
		public static final int finish = 0x7f080028;
		public static final int flow_not_more_info = 0x7f080025;
		public static final int more_title = 0x7f0800d0;
		public static final int more_sz_unicom = 0x7f0800d1;
		public static final int more_sz_unicom_content = 0x7f0800d2;
		public static final int more_about = 0x7f0800d3;
		public static final int more_about_content = 0x7f0800d4;
		public static final int more_contect = 0x7f0800d5;
		public static final int more_contect_content = 0x7f0800d6;
		public static final int more_service = 0x7f0800d7;
		public static final int more_service_content = 0x7f0800d8;
		public static final int more_software = 0x7f0800d9;
		public static final int more_software_http = 0x7f0800da;
		public static final int technical = 0x7f0800db;
		public static final int sina_weibo_share = 0x7f0800fc;
		public static final int tengxun_weibo_share = 0x7f0800fd;
		public static final int more_unicom_introduce_text = 0x7f0800fe;
		public static final int more_about_soft_text = 0x7f0800ff;
		public static final int more_about_soft_text_behind = 0x7f080100;
		public static final int more_contact_us_address = 0x7f080101;
		public static final int more_contact_us_postcode = 0x7f080102;
		public static final int more_contact_us_hotline = 0x7f080103;
		public static final int more_contact_us_tel = 0x7f080104;
		public static final int more_contact_us_fax = 0x7f080105;
		public static final int more_contact_us_mail = 0x7f080106;
		public static final int technical_support = 0x7f080107;
		public static final int complations_weibo = 0x7f080108;

		public static final int detail_layout_more_order_1 = 0x7f080109;
		public static final int detail_layout_more_order_2 = 0x7f08010a;
		
		public static final int requestOrder = 0x7f08010b;
		public static final int requestOrderReady = 0x7f08010c;
		public static final int tengxunWeiBoLoginViewTitle = 0x7f08010d;
		public static final int tengxunWeiBoLoginView = 0x7f08010e;
		public static final int payForCheck = 0x7f08010f;
		public static final int payForCheckWait = 0x7f080110;
		public static final int payForOrder = 0x7f080111;
		public static final int payFor = 0x7f080112;
		public static final int order_id = 0x7f080113;
		public static final int order_type = 0x7f080114;
		public static final int order_time = 0x7f080115;
		public static final int order_phone = 0x7f080116;
		public static final int order_money = 0x7f080117;
		public static final int pay_for_ok = 0x7f080119;
		public static final int pay_for_system_busy = 0x7f08011b;
		
		public static final int isnot_unicom_error = 0x7f0800ed;	
		public static final int network_error_for_connection = 0x7f0800ee;
		public static final int unicom_insert_error = 0x7f0800ec;
		public static final int obtain_check_code_error = 0x7f0800ea;
		public static final int unkonw_network_error_for_connection = 0x7f0800e8;
		public static final int unkonw_network_error_for_service = 0x7f0800e9;
		
		
		public static final int dialog_hint_title = 0x7f0800f9;
		public static final int dialog_updata_info_tab = 0x7f0800f5;
		public static final int dialog_updata_msg = 0x7f0800f3;
		public static final int dialog_updata_title = 0x7f0800f2;
		public static final int dialog_updata_version_tab = 0x7f0800f4;
		public static final int dialog_logout_doing_logout = 0x7f0800dc;		
		public static final int dialog_login_doing_login = 0x7f0800dd;
		public static final int dialog_login_editText_phone_number = 0x7f0800de;
		public static final int dialog_login_editText_service_number = 0x7f0800df;
		public static final int dialog_login_error = 0x7f0800e0;
		public static final int dialog_check_phone_number_wrong_length = 0x7f0800e1;
		public static final int dialog_check_phone_number_wrong_value = 0x7f0800e2;
		public static final int dialog_check_phone_number_wrong_number = 0x7f0800e3;
		public static final int dialog_check_server_number_wrong_length = 0x7f0800e4;
		public static final int dialog_check_server_number_wrong_value = 0x7f0800e5;
		public static final int dialog_check_server_number_do_not_exist = 0x7f0800e6;
		public static final int dialog_check_login_number_error = 0x7f0800e7;
		public static final int dialog_login_title = 0x7f0800ef;
		public static final int dialog_logout_title = 0x7f0800f0;
		public static final int dialog_call_title = 0x7f0800f1;
		public static final int dialog_updata_now = 0x7f0800f8;
		public static final int dialog_updata_next_alert = 0x7f0800f7;
		public static final int dialog_updata_not_alert = 0x7f0800f6;
		public static final int dialog_sure_to_logout_sina = 0x7f0800fa;
		public static final int dialog_sure_to_logout_tengxun = 0x7f0800fb;
		
		public static final int login_ing = 0x7f080233;
		public static final int login = 0x7f080232;
		public static final int please_login = 0x7f08022c;
		public static final int share_dialog_title = 0x7f08022b;
		public static final int close = 0x7f08022a;
		public static final int cancel = 0x7f080228;
		public static final int ok = 0x7f080227;
		public static final int attention = 0x7f080225;
		public static final int delete_all = 0x7f080226;
		public static final int send = 0x7f080229;
		public static final int send_sucess = 0x7f08022d ;
		public static final int send_failed = 0x7f08022e;
		public static final int del_pic = 0x7f08022f;
		public static final int first_page = 0x7f080230;
	    public static final int my_preferential = 0x7f080231;
	    
	    public static final int title_news_category_tops = 0x7f080238;
		public static final int title_news_category_info = 0x7f080239;
		public static final int title_news_category_blog = 0x7f08023a;
		public static final int title_news_category_magazine = 0x7f08023b;
		public static final int title_news_category_domain = 0x7f08023c;
		public static final int title_news_category_more = 0x7f08023d;
		public static final int onway_notebook = 0x7f080235;
		public static final int news_top_left_text1 = 0x7f080236;
		public static final int news_top_left_text2 = 0x7f080237;
		public static final int img_duoyun_desc = 0x7f08023e;
		public static final int range_1 = 0x7f08023f;
		public static final int range_2 = 0x7f080240;
		public static final int range_3 = 0x7f080241;
		public static final int range_4 = 0x7f080242;
		public static final int range_5 = 0x7f080243;
		public static final int get_shop_class_error = 0x7f080244;
		public static final int get_data_time_out = 0x7f080247;
		public static final int interface_access_error = 0x7f080246;
		public static final int net_work_error = 0x7f080245;
		public static final int get_data_error = 0x7f080249;
		public static final int conn_time_out = 0x7f080248;
		
		public static final int u_shop_location_map = 0x7f08024a;
		public static final int put_all = 0x7f08024b;
		public static final int put_choose = 0x7f08024c;
		public static final int my_bank_card = 0x7f08024f;
		public static final int choice_bank_card = 0x7f08024d;
	    public static final int add_bank_card = 0x7f08024e;
	    public static final int binding = 0x7f080251;
	    public static final int add_ok = 0x7f080252;
	    public static final int add_error = 0x7f080253;
	    public static final int my_bank_discount = 0x7f080250;
	    public static final int discount = 0x7f08025b;
	    public static final int my_discount = 0x7f080255;
	    public static final int number_manager = 0x7f080254 ;
	    public static final int delete = 0x7f080256;
	    public static final int delete_ok = 0x7f080257;
	    public static final int delete_error = 0x7f080258;
	    public static final int delete_sure = 0x7f080259;
	    public static final int flow_calculator = 0x7f080262;
	    public static final int flow_no_login = 0x7f08025c;
	    public static final int no_data = 0x7f08025d;
	    public static final int no_location_info = 0x7f08025e;
	    public static final int card_error = 0x7f080260;
	    public static final int card_empty = 0x7f080261;
	    public static final int please_choice_one_card = 0x7f08025f;
	    public static final int complaints_request_business_title = 0x7f0800a8;
	    public static final int complaints_request_business_info = 0x7f0800a9;
	    public static final int complaints_request_business_show_info = 0x7f0800aa;
	    public static final int complaints_action = 0x7f0800ab;
	    public static final int location = 0x7f0800ac;
	    public static final int complaints_loading_location = 0x7f0800ad;
	    public static final int complaints_location_addrees = 0x7f0800ae;
	    public static final int complaints_location_phone_number = 0x7f0800af;
	    public static final int complaints_location_call_phone_number = 0x7f0800b0;
	    public static final int complaints_location_data_unkown = 0x7f0800b1;
	    public static final int complaints_signal_strength = 0x7f0800b2;
	    public static final int complaints_is_need_call_back = 0x7f0800b6;
	    public static final int complaints_user_cur_mobile_number = 0x7f0800b7;
	    
	    public static final int complaints_type_fault = 0x7f0800b3;
	    public static final int complaints_type_advise = 0x7f0800b4;
	    
	    public static final int complaints_submit = 0x7f0800b5;
	    public static final int complaints_edittext_hint_content = 0x7f0800b8;
	    public static final int complaints_edittext_hint_address = 0x7f0800b9;
	    public static final int complaints_edittext_hint_mobile_number = 0x7f0800ba;
	    public static final int complaints_edittext_hint_phone_number = 0x7f0800bb;
	    public static final int complaints_edittext_hint_enter_mobile_number = 0x7f0800bc;
	    public static final int complaints_edittext_hint_user_name = 0x7f0800bd;
	    public static final int complaints_waitting_title_hint = 0x7f0800be;
	    public static final int complaints_waitting_content_hint = 0x7f0800bf;
	    public static final int complaints_check_right_mobile_number_is_empty = 0x7f0800c0;
	    public static final int complaints_check_right_mobile_number_is_error = 0x7f0800c1;
	    public static final int complaints_check_right_phone_number_is_error = 0x7f0800c2;
	    public static final int complaints_check_right_content_is_empty = 0x7f0800c3;
	    public static final int complaints_check_right_callback_mobile_number_is_empty = 0x7f0800c4;
	    public static final int complaints_check_right_callback_mobile_number_is_error = 0x7f0800c5;
	    public static final int complaints_check_right_callback_user_name_is_error = 0x7f0800c6;
	    public static final int complaints_check_right_address_is_empty = 0x7f0800c7;
	    public static final int complaints_fixed_position = 0x7f0800ca;
	    public static final int complaints_nearly_buidding = 0x7f0800c9;
	    public static final int complaints_searching_buidding = 0x7f0800c8;
	    public static final int complaints_call_phone_error = 0x7f0800cb;
	    public static final int complaints_server_busy = 0x7f0800cc;
	    public static final int complaints_map_reverse_error = 0x7f0800cd;
	    public static final int complaints_map_search_near_unicom_error = 0x7f0800ce;
	    public static final int complaints_map_search_near_buidding_error = 0x7f0800cf;
	    
	    public static final int game_info = 0x7f080266;
	    public static final int msg_help = 0x7f080265;
	    public static final int new_msg_hint = 0x7f080263;
	    public static final int new_msg_send_hint = 0x7f080264;
	    public static final int loading = 0x7f08026a;
	    public static final int copy_to_shear_plate = 0x7f08026b;
	    public static final int no_wei_xin = 0x7f08026c;
	    public static final int chidan01 = 0x7f08011d;
	    public static final int chidan02 = 0x7f08011e;
	    public static final int chidan03 = 0x7f08011f;
	    public static final int chidan04 = 0x7f080120;
	    public static final int chidan05 = 0x7f080121;
	    public static final int chidan06 = 0x7f080122;
	    public static final int chidan07 = 0x7f080123;
	    public static final int chidan08 = 0x7f080124;
	    public static final int chidan09 = 0x7f080125;
	    public static final int chidan10 = 0x7f080126;
	    public static final int chidan11 = 0x7f080127;
	    public static final int chidan12 = 0x7f080128;
	    public static final int chidan13 = 0x7f080129;
	    public static final int chidan14 = 0x7f08012a;
	    public static final int chidan15 = 0x7f08012b;
	    public static final int chidan16 = 0x7f08012c;
	    public static final int message_help = 0x7f08012d;
	    
	    
	    public static final int upomp_bypay_affirm = 0x7f080153;
	    public static final int upomp_bypay_cancel = 0x7f080159;
	    public static final int upomp_bypay_backnum = 0x7f080152;
	    public static final int upomp_bypay_debitcard = 0x7f080135;
	    public static final int upomp_bypay_creditcard = 0x7f080136;
	    public static final int upomp_bypay_cardmanage = 0x7f080156;
	    public static final int upomp_bypay_cardtype = 0x7f08015b;
	    public static final int upomp_bypay_cardunknown = 0x7f08015d;
	    public static final int upomp_bypay_changedefultcard = 0x7f080160;
	    public static final int upomp_bypay_affirmchangedefultcard = 0x7f080161;
	    public static final int upomp_bypay_affirmremovecard = 0x7f08015f;
	    public static final int upomp_bypay_balance = 0x7f080166;
	    public static final int upomp_bypay_changepswsucceed = 0x7f080167;
	    public static final int upomp_bypay_cardinfo_cardid = 0x7f080182;
	    
	    public static final int upomp_bypay_date = 0x7f08014d;
	    public static final int upomp_bypay_cardinfo_issuercard = 0x7f080181;
	    public static final int upomp_bypay_editinfo = 0x7f08014a;
	    public static final int upomp_bypay_addcard = 0x7f08014b;
	    public static final int upomp_bypay_addcard_binduser = 0x7f080171;
	    public static final int upomp_bypay_addcard_cvn2 = 0x7f080172;
	    public static final int upomp_bypay_addcard_selectdefultcard = 0x7f080173;
	    public static final int upomp_bypay_cardmainactivity_issuedcard = 0x7f080186;
	    public static final int upomp_bypay_cardmainactivity_cardid = 0x7f080188;
	    public static final int upomp_bypay_carddialog_select = 0x7f0801e4;
	    public static final int upomp_bypay_cardinfo = 0x7f080180;
	    public static final int upomp_bypay_cardmainactivity_defultcard = 0x7f080184;
	    public static final int upomp_bypay_cardmainactivity_firstlogin = 0x7f080183;
	    public static final int upomp_bypay_cardmainactivity_cancelbanksucced = 0x7f080185;
	    public static final int upomp_bypay_cardinfo_hint2 = 0x7f08017e;
	    public static final int upomp_bypay_cardinfo_hint1 = 0x7f08017d;
	    public static final int upomp_bypay_cardmainactivity_cardtype = 0x7f080187;
	    public static final int upomp_bypay_cardmainactivity_close = 0x7f080189;
	    public static final int upomp_bypay_cardmain_relevancecard = 0x7f08018a;
	    public static final int upomp_bypay_cardmain_norelevancecard = 0x7f08018b;
	    public static final int upomp_bypay_cardmain_hint1 = 0x7f08018c;
	    public static final int upomp_bypay_cardmain_hint2 = 0x7f08018d;
	    public static final int upomp_bypay_carddialog_seecardinfo = 0x7f0801e5;
	    public static final int upomp_bypay_editinfo_oldtel = 0x7f080194;
	    public static final int upomp_bypay_editinfo_newtel = 0x7f080196;
	    public static final int upomp_bypay_editinfo_newtelhint = 0x7f080197;
	    public static final int upomp_bypay_editinfo_hint = 0x7f080198;
	    public static final int upomp_bypay_checkcode = 0x7f080150;
	    public static final int upomp_bypay_balanceresult_balance = 0x7f080174;
	    public static final int upomp_bypay_balanceresult_balancesucceed = 0x7f080175;
	    public static final int upomp_bypay_balanceresult_balancefail = 0x7f080176;
	    public static final int upomp_bypay_balanceresult_balancenumber = 0x7f080177;
	    public static final int upomp_bypay_balanceresult_yuan = 0x7f080178;
	    public static final int upomp_bypay_bankrestlt_succeed = 0x7f080179;
	    public static final int upomp_bypay_bankrestlt_fail = 0x7f08017a;
	    public static final int upomp_bypay_bankrestlt_cardid = 0x7f08017b;
	    public static final int upomp_bypay_bankrestlt_continuebank = 0x7f08017c;
	    public static final int upomp_bypay_cardinfo_removecardsucceed = 0x7f08017f;
	    
	    public static final int upomp_bypay_accountmainactivity_header = 0x7f08016d;
	    public static final int upomp_bypay_accountmain_myinfo = 0x7f08016e;
	    public static final int upomp_bypay_accountmain_username = 0x7f08016f;
	    public static final int upomp_bypay_accountmain_email = 0x7f080170;

    }
}
