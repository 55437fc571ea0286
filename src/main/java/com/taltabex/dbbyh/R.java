package com.taltabex.dbbyh;

public final class R {
    public static final class attr {
        /**  The inner's bt's enable background icon. 
 <p>Must be a reference to another 
resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
         */
        public static final int delSrc=0x7f010000;
        /** <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
         */
        public static final int dotColor=0x7f010001;
    }
    public static final class string {
        public static final int app_id=0x7f0400f3;
        public static final int app_name=0x7f0400f4;
        public static final int juhe_pay_fail=0x7f0400f5;
        /** juhe begin 
         */
        public static final int juhe_bt_update=0x7f040000;
        public static final int juhe_recharge_name=0x7f040001;
        public static final int juhe_network_weak=0x7f040002;
        public static final int juhe_pay_success=0x7f040003;
        //放行权限提示
        public static final int juhe_warning_nopemission=0x7f040004;
        public static final int juhe_warning_tip1=0x7f040005;
        public static final int juhe_net_title=0x7f040006;
        public static final int juhe_net_msg=0x7f040007;
        public static final int juhe_net_confirm=0x7f040008;
        public static final int juhe_fcm_str1=0x7f040009;
        public static final int juhe_fcm_str2=0x7f04000a;
        public static final int juhe_fcm_str3=0x7f04000b;
        public static final int juhe_fcm_str4=0x7f04000c;
        public static final int juhe_fcm_str5=0x7f04000d;
        public static final int juhe_fcm_str6=0x7f04000e;
        public static final int juhe_fcm_str7=0x7f04000f;
        public static final int juhe_fcm_msg1=0x7f040010;
        public static final int juhe_fcm_msg2=0x7f040011;
        
        public static final int juhe_china_liantong=0x7f040012;
        public static final int juhe_china_yidong=0x7f040013;
        public static final int juhe_china_dianxin=0x7f040014;
        public static final int juhe_check_splash=0x7f040015;
        public static final int juhe_install_weixin=0x7f040016;  //安装微信 
        public static final int juhe_appsecret_error=0x7f040017;
        
        /**  auto login 
         */
        public static final int daldara_auto_login_msg=0x7f040018;
        public static final int daldara_auto_login_account=0x7f040019;
        
        /**  normal login 
         */
        public static final int daldara_enter_pwd=0x7f04001b;
        public static final int daldara_enter_pwd_again=0x7f04001c;
        public static final int daldara_enter_username=0x7f04001a;
        
        /**  phone login / account register
         */
        public static final int daldara_enter_code=0x7f04001e;
        public static final int daldara_enter_phone=0x7f04001d;
        public static final int daldara_get_code=0x7f04001f;
        public static final int daldara_get_code_second=0x7f040020;
        public static final int daldara_forget_pwd=0x7f040021;
        
        /**  account register
         */
        public static final int daldara_register_new_account=0x7f040022;
        public static final int daldara_other_login_method=0x7f040023;
        public static final int daldara_register_title=0x7f040024;
        
        /**  phone login by code
         */
        public static final int daldara_agree_1=0x7f040025;
        public static final int daldara_agree_2=0x7f040026;
        public static final int daldara_phone_login=0x7f040027;
        public static final int daldara_phone_login_warning=0x7f040028;
        
        /**  smrz
         */
        public static final int daldara_smrz_title=0x7f040029;
        public static final int daldara_smrz_name=0x7f04002a;
        public static final int daldara_smrz_number=0x7f04002b;
        public static final int daldara_smrz_msg=0x7f04002c;
        
        /**  user_list 
         */
        public static final int daldara_list_name=0x7f04002d;
        public static final int daldara_list_time=0x7f04002e;
        public static final int daldara_list_smrz_1=0x7f04002f;
        public static final int daldara_list_smrz_2=0x7f040030;
        
        /** process tips 
         */
        public static final int daldara_progress_tips=0x7f040031;
        public static final int daldara_start_to_login=0x7f040032;
        public static final int daldara_start_to_getcode=0x7f040033;
        public static final int daldara_start_to_getaccount=0x7f040034;
        public static final int daldara_start_to_register=0x7f040035;
        public static final int daldara_start_to_bind=0x7f040036;
        
        /** warning 
         */
        public static final int daldara_no_account=0x7f040037;
        public static final int daldara_no_phone=0x7f040038;
        public static final int daldara_error_phone=0x7f040039;
        public static final int daldara_no_code=0x7f04003a;
        public static final int daldara_no_password=0x7f04003b;
        public static final int daldara_password_diff=0x7f04003c;
        
        public static final int daldara_welcome_back=0x7f04003d;
        
        public static final int daldara_username_have_wrong_element=0x7f04003e;
        public static final int daldara_username_cannot_be_number=0x7f04003f;
        public static final int daldara_username_length_too_short=0x7f040040;
        public static final int daldara_password_length_too_short=0x7f040041;
        
        /** agreement 
         */
        public static final int daldara_agree_toast=0x7f040042;
        public static final int daldara_agree_title=0x7f040043;
        
        /** user center
         *  find password
         *  game function
         */
        public static final int daldara_user_center_title=0x7f040044;
        public static final int daldara_function_title=0x7f040045;
        public static final int daldara_find_pwd_title=0x7f040046;
        
        /** device_verification
         */
        public static final int daldara_warning_permission_call_phone=0x7f040047;
        public static final int daldara_device_verification_msg1=0x7f040048;
        public static final int daldara_device_verification_msg2=0x7f040049;
        public static final int daldara_device_verification_msg3=0x7f04004a;
        public static final int daldara_device_verification_success=0x7f04004b;
        public static final int daldara_device_verification_fail=0x7f04004c;
        
        /** privacy agreement 
         */
        public static final int juhe_str_warning=0x7f0400fb;
        public static final int juhe_str_cancel=0x7f0400fc;
        public static final int juhe_str_confirm=0x7f0400fd;
        public static final int juhe_privacy_title=0x7f0400fe;
        public static final int juhe_privacy_cancel=0x7f0400ff;
        public static final int juhe_privacy_agree=0x7f040100;
        public static final int juhe_privacy_warn=0x7f040101;
        public static final int juhe_privacy_quit=0x7f040102;
        public static final int juhe_privacy_warn_msg=0x7f040103;
        public static final int juhe_privacy_agree_text=0x7f040104;//我已阅读
        public static final int daldara_agree_yinsi=0x7f0400f6;//隐私
        public static final int juhe_privacy_tishi=0x7f040105;//提示
        public static final int juhe_privacy_confirm_again=0x7f040106;//二次确认
        public static final int juhe_privacy_goto_setting=0x7f040107;//前往设置
        public static final int daldara_hosturl_error=0x7f0400f8;//地址有误
        public static final int daldara_username_or_password_error=0x7f0400f7;//账号或密码错误
        public static final int daldara_function_success=0x7f0400f9;//操作成功
        public static final int daldara_function_fail=0x7f0400fa;//操作失败
        public static final int daldara_auto_login_countdown=0x7f040108;//自动登录倒计时
        
        /** ShareSDK / SMSSDK 
         */
        public static final int ssdk_instapager_login_html=0x7f04004d;
        public static final int ssdk_oks_share=0x7f04004e;
        public static final int ssdk_oks_sharing=0x7f04004f;
        public static final int ssdk_oks_share_failed=0x7f040050;
        public static final int ssdk_oks_share_completed=0x7f040051;
        public static final int ssdk_oks_share_canceled=0x7f040052;
        public static final int ssdk_oks_cancel=0x7f040053;
        public static final int ssdk_oks_multi_share=0x7f040054;
        public static final int ssdk_oks_confirm=0x7f040055;
        public static final int ssdk_oks_contacts=0x7f040056;
        public static final int ssdk_oks_pull_to_refresh=0x7f040057;
        public static final int ssdk_oks_release_to_refresh=0x7f040058;
        public static final int ssdk_oks_refreshing=0x7f040059;
        public static final int ssdk_weibo_oauth_regiseter=0x7f04005a;
        public static final int ssdk_website=0x7f04005b;
        public static final int ssdk_weibo_upload_content=0x7f04005c;
        public static final int ssdk_wechat_client_inavailable=0x7f04005d;
        public static final int ssdk_google_plus_client_inavailable=0x7f04005e;
        public static final int ssdk_qq_client_inavailable=0x7f04005f;
        public static final int ssdk_pinterest_client_inavailable=0x7f040060;
        public static final int ssdk_instagram_client_inavailable=0x7f040061;
        public static final int ssdk_yixin_client_inavailable=0x7f040062;
        public static final int ssdk_line_client_inavailable=0x7f040063;
        public static final int ssdk_kakaotalk_client_inavailable=0x7f040064;
        public static final int ssdk_kakaostory_client_inavailable=0x7f040065;
        public static final int ssdk_whatsapp_client_inavailable=0x7f040066;
        public static final int ssdk_laiwang_client_inavailable=0x7f040067;
        public static final int ssdk_alipay_client_inavailable=0x7f040068;
        public static final int ssdk_facebookmessenger_client_inavailable=0x7f040069;
        public static final int ssdk_telegram_client_inavailable=0x7f04006a;
        public static final int ssdk_dont_keep_activitys_client=0x7f04006b;
        public static final int ssdk_sinaweibo=0x7f04006c;
        public static final int ssdk_tencentweibo=0x7f04006d;
        public static final int ssdk_qzone=0x7f04006e;
        public static final int ssdk_wechat=0x7f04006f;
        public static final int ssdk_wechatmoments=0x7f040070;
        public static final int ssdk_wechatfavorite=0x7f040071;
        public static final int ssdk_facebook=0x7f040072;
        public static final int ssdk_twitter=0x7f040073;
        public static final int ssdk_renren=0x7f040074;
        public static final int ssdk_kaixin=0x7f040075;
        public static final int ssdk_email=0x7f040076;
        public static final int ssdk_shortmessage=0x7f040077;
        public static final int ssdk_sohumicroblog=0x7f040078;
        public static final int ssdk_sohusuishenkan=0x7f040079;
        public static final int ssdk_neteasemicroblog=0x7f04007a;
        public static final int ssdk_douban=0x7f04007b;
        public static final int ssdk_youdao=0x7f04007c;
        public static final int ssdk_evernote=0x7f04007d;
        public static final int ssdk_linkedin=0x7f04007e;
        public static final int ssdk_googleplus=0x7f04007f;
        public static final int ssdk_foursquare=0x7f040080;
        public static final int ssdk_qq=0x7f040081;
        public static final int ssdk_pinterest=0x7f040082;
        public static final int ssdk_flickr=0x7f040083;
        public static final int ssdk_tumblr=0x7f040084;
        public static final int ssdk_dropbox=0x7f040085;
        public static final int ssdk_vkontakte=0x7f040086;
        public static final int ssdk_instagram=0x7f040087;
        public static final int ssdk_yixin=0x7f040088;
        public static final int ssdk_yixinmoments=0x7f040089;
        public static final int ssdk_mingdao=0x7f04008a;
        public static final int ssdk_kakaotalk=0x7f04008b;
        public static final int ssdk_kakaostory=0x7f04008c;
        public static final int ssdk_line=0x7f04008d;
        public static final int ssdk_bluetooth=0x7f04008e;
        public static final int ssdk_whatsapp=0x7f04008f;
        public static final int ssdk_pocket=0x7f040090;
        public static final int ssdk_instapaper=0x7f040091;
        public static final int ssdk_instapaper_email=0x7f040092;
        public static final int ssdk_instapaper_pwd=0x7f040093;
        public static final int ssdk_instapaper_login=0x7f040094;
        public static final int ssdk_instapaper_logining=0x7f040095;
        public static final int ssdk_instapager_email_or_password_incorrect=0x7f040096;
        public static final int ssdk_facebookmessenger=0x7f040097;
        public static final int ssdk_laiwang=0x7f040098;
        public static final int ssdk_laiwangmoments=0x7f040099;
        public static final int ssdk_alipay=0x7f04009a;
        public static final int ssdk_alipaymoments=0x7f04009b;
        public static final int ssdk_plurk=0x7f04009c;
        public static final int ssdk_youtube=0x7f04009d;
        public static final int ssdk_dingding=0x7f04009e;
        public static final int ssdk_meipai=0x7f04009f;
        public static final int ssdk_telegram=0x7f0400a0;
        public static final int ssdk_cmcc=0x7f0400a1;
        public static final int ssdk_reddit=0x7f0400a2;
        public static final int ssdk_telecom=0x7f0400a3;
        public static final int ssdk_accountkit=0x7f0400a4;
        public static final int ssdk_share_to_qzone=0x7f0400a5;
        public static final int ssdk_share_to_qq=0x7f0400a6;
        public static final int ssdk_share_to_facebook=0x7f0400a7;
        public static final int ssdk_mingdao_share_content=0x7f0400a8;
        public static final int ssdk_share_to_mingdao=0x7f0400a9;
        public static final int ssdk_share_to_googleplus=0x7f0400aa;
        public static final int ssdk_share_to_qzone_default=0x7f0400ab;
        public static final int ssdk_use_login_button=0x7f0400ac;
        public static final int ssdk_share_to_youtube=0x7f0400ad;
        public static final int ssdk_gender_male=0x7f0400ae;
        public static final int ssdk_gender_female=0x7f0400af;
        public static final int ssdk_symbol_ellipsis=0x7f0400b0;
        public static final int ssdk_sina_web_close=0x7f0400b1;
        public static final int ssdk_sina_web_net_error=0x7f0400b2;
        public static final int ssdk_sina_web_refresh=0x7f0400b3;
        public static final int ssdk_sina_web_title=0x7f0400b4;
        public static final int ssdk_sina_web_login_title=0x7f0400b5;
        public static final int ssdk_sms_login=0x7f0400b6;
        public static final int ssdk_sms_top_identify_text=0x7f0400b7;
        public static final int ssdk_sms_btn_next=0x7f0400b8;
        public static final int ssdk_sms_btn_submit=0x7f0400b9;
        public static final int ssdk_sms_btn_sende_voice=0x7f0400ba;
        public static final int ssdk_sms_zone=0x7f0400bb;
        public static final int ssdk_sms_china=0x7f0400bc;
        public static final int ssdk_sms_phone=0x7f0400bd;
        public static final int ssdk_sms_top_text=0x7f0400be;
        public static final int ssdk_sms_code=0x7f0400bf;
        public static final int ssdk_sms_send_again=0x7f0400c0;
        public static final int ssdk_sms_input_phone_hint=0x7f0400c1;
        public static final int ssdk_sms_input_code_hint=0x7f0400c2;
        public static final int ssdk_sms_input_voice_code=0x7f0400c3;
        public static final int ssdk_sms_dialog_btn_cancel=0x7f0400c4;
        public static final int ssdk_sms_dialog_btn_ok=0x7f0400c5;
        public static final int ssdk_sms_dialog_btn_wait=0x7f0400c6;
        public static final int ssdk_sms_dialog_btn_back=0x7f0400c7;
        public static final int ssdk_sms_dialog_btn_sure=0x7f0400c8;
        public static final int ssdk_sms_dialog_btn_login=0x7f0400c9;
        public static final int ssdk_sms_dialog_confirm_title=0x7f0400ca;
        public static final int ssdk_sms_dialog_confirm_des=0x7f0400cb;
        public static final int ssdk_sms_dialog_error_title=0x7f0400cc;
        public static final int ssdk_sms_dialog_error_des=0x7f0400cd;
        public static final int ssdk_sms_dialog_close_identify_page=0x7f0400ce;
        public static final int ssdk_sms_dialog_error_code=0x7f0400cf;
        public static final int ssdk_sms_dialog_voice_text=0x7f0400d0;
        public static final int ssdk_sms_dialog_send_success=0x7f0400d1;
        public static final int ssdk_sms_dialog_login_success=0x7f0400d2;
        public static final int ssdk_sms_dialog_smart_title=0x7f0400d3;
        public static final int ssdk_sms_dialog_smart_dec=0x7f0400d4;
        public static final int ssdk_sms_choose_country=0x7f0400d5;
        public static final int ssdk_sms_country_search=0x7f0400d6;
        public static final int ssdk_sms_dialog_net_error=0x7f0400d7;
        public static final int ssdk_sms_dialog_system_error=0x7f0400d8;
        public static final int ssdk_sms_dialog_error_desc_100=0x7f0400d9;
        public static final int ssdk_sms_dialog_error_desc_101=0x7f0400da;
        public static final int ssdk_sms_dialog_error_desc_102=0x7f0400db;
        public static final int ssdk_sms_dialog_error_desc_103=0x7f0400dc;
        public static final int ssdk_sms_dialog_error_desc_104=0x7f0400dd;
        public static final int ssdk_sms_dialog_error_desc_105=0x7f0400de;
        public static final int ssdk_sms_dialog_error_desc_106=0x7f0400df;
        public static final int ssdk_sms_dialog_error_desc_107=0x7f0400e0;
        public static final int ssdk_sms_dialog_error_desc_108=0x7f0400e1;
        public static final int ssdk_sms_dialog_error_desc_109=0x7f0400e2;
        public static final int ssdk_cmcc_auth=0x7f0400e3;
        public static final int ssdk_cmcc_owner_number=0x7f0400e4;
        public static final int ssdk_cmcc_exchange_account=0x7f0400e5;
        public static final int ssdk_cmcc_login_one_key=0x7f0400e6;
        public static final int ssdk_cmcc_title_logon=0x7f0400e7;
        public static final int ssdk_cmcc_login_argree=0x7f0400e8;
        public static final int ssdk_cmcc_terms_of_service=0x7f0400e9;
        public static final int ssdk_cmcc_login_grant=0x7f0400ea;
        public static final int ssdk_cmcc_login_again=0x7f0400eb;
        public static final int ssdk_cmcc_send_sms_bar=0x7f0400ec;
        public static final int ssdk_cmcc_phone_number=0x7f0400ed;
        public static final int ssdk_cmcc_ver_code=0x7f0400ee;
        public static final int ssdk_cmcc_get_vercode=0x7f0400ef;
        public static final int ssdk_cmcc_send_again=0x7f0400f0;
        public static final int ssdk_cmcc_quick_login=0x7f0400f1;
        public static final int ssdk_cmcc_loading_text=0x7f0400f2;
    }
    public static final class style {
        public static final int AppBaseTheme=0x7f060000;
        public static final int AppTheme=0x7f060001;
        public static final int DaldaRa_Dialog=0x7f060002;
        public static final int DaldaRa_Spinner=0x7f060003;
        public static final int JuHe_Dialog=0x7f060004;
        
    }
    public static final class layout {
    	//juhe
        public static final int juhe_shownotice=0x7f030000;
        public static final int juhe_splash=0x7f030001;
        public static final int juhe_update=0x7f030002;
        public static final int juhe_webview=0x7f030003;
        public static final int juhe_dialog=0x7f03001a;
        public static final int juhe_privacy=0x7f03001b;
        
        /**  sanjiusdk 
         */
        public static final int daldara_normal_login_view = 0x7f03000e;         // 用户名密码登录 view
        public static final int daldara_default_login_view = 0x7f030009;         // 默认登录 view
        public static final int daldara_account_info = 0x7f030004;               // 分享 SDK 测试
        public static final int daldara_auto_login_view = 0x7f030007;            // 自动登录 view
        public static final int daldara_default_login_tab_item = 0x7f030008;     // 默认登录 view tabItem layout
        public static final int daldara_account_register_view = 0x7f030005;      // 注册 view1
        public static final int daldara_phone_register_view = 0x7f030013;        // 注册 view2
        public static final int daldara_agreement_view = 0x7f030006;             // 协议 view
        public static final int daldara_phone_login_tab_item = 0x7f030011;       // 手机登录 view tabItem layout
        public static final int daldara_phone_login_view = 0x7f030012;           // 手机登录 view
        public static final int daldara_register_view = 0x7f030016;              // 注册 view
        public static final int daldara_smrz_view = 0x7f030017;                  // 实名制 view
        public static final int daldara_register_tab_item = 0x7f030015;          // 注册 view tabItem layout
        public static final int daldara_phone_login_by_code_view = 0x7f03000f;   // 手机验证码登录 view
        public static final int daldara_phone_login_by_pwd_view = 0x7f030010;    // 手机密码登录 view
        public static final int daldara_float_dialog = 0x7f03000c;               // 悬浮 dialog layout
        public static final int daldara_progressbar = 0x7f030014;                // progress bar
        public static final int daldara_find_pwd_view = 0x7f03000b;              // 找回密码 view
        public static final int daldara_user_center_view = 0x7f030018;           // 用户中心 view
        public static final int daldara_function_view = 0x7f03000d;              // 游戏功能页面 view
        public static final int daldara_device_verification = 0x7f03000a;        // 设备认证 view
        public static final int daldara_weixin_login_view = 0x7f030019;          // 微信登录 view
        
    }
    public static final class id {
    	
    	public static final int juhe_dialog_title=0x7f0800ca;
    	public static final int juhe_dialog_content=0x7f0800cb;
    	public static final int juhe_dialog_positive_tv=0x7f0800ce;
    	public static final int juhe_dialog_negative_tv=0x7f0800cd;
    	public static final int juhe_dialog_message=0x7f0800cc;
	    public static final int notice_tv1=0x7f08000a;
	    public static final int notice_tv2=0x7f08000b;
	    public static final int juhe_notice_title=0x7f080009;
	    public static final int juhe_notice_content=0x7f08000d;
	    public static final int juhe_notice_close=0x7f08000e;
	    public static final int juhe_notice_scroll=0x7f0800d5;   
	    public static final int scroll=0x7f08000c;
	    public static final int juhe_update_scroll=0x7f0800d6;   
	    public static final int juhe_update_bt_close=0x7f0800c7;
	    public static final int juhe_privacy_title=0x7f0800cf;
	    public static final int juhe_privacy_scrollview=0x7f0800d0;
	    public static final int juhe_privacy_content=0x7f0800d1;
	    public static final int juhe_privacy_agree_text=0x7f0800d2;
	    public static final int juhe_privacy_cancel_bt=0x7f0800d3;
	    public static final int juhe_privacy_agree_bt=0x7f0800d4;
	    
	    public static final int update_tv1=0x7f080011;
	    public static final int update_tv2=0x7f080012;
	    public static final int juhe_update_title=0x7f080010;
	    public static final int juhe_update_content=0x7f080013;
	    public static final int juhe_update_submit_bt=0x7f080014;
	    public static final int juhe_splash_imageview=0x7f08000f;
	    
	    public static final int juhe_webview=0x7f080017;
	    public static final int juhe_webview_title=0x7f080015;
	    public static final int juhe_webview_bt_close=0x7f080016;
    	
	    public static final int daldara_default_login_list_user_name = 0x7f080018;              // 用户名
        public static final int daldara_default_login_list_lasttime = 0x7f080019;               // 最近登录时间
        public static final int daldara_default_login_list_delete_user = 0x7f08001a;            // 删除用户
        public static final int daldara_default_login_list_smrz = 0x7f08001b;                   // 实名认证

        /**  daldara_account_register_view 
         */
        public static final int daldara_account_register_rl = 0x7f08001c;               // 注册页面背景布局
        public static final int daldara_account_register_rl1 = 0x7f08001d;              // 用户名布局
        public static final int daldara_account_register_iv_userlogo = 0x7f08001e;      // 用户名标志 logo
        public static final int daldara_account_register_iv_line1 = 0x7f08001f;         // 分割线 1
        public static final int daldara_account_register_et_user = 0x7f080020;          // 用户名编辑框
        public static final int daldara_account_register_rl2 = 0x7f080021;              // 密码布局
        public static final int daldara_account_register_iv_pwdlogo1 = 0x7f080022;      // 密码标志 logo
        public static final int daldara_account_register_iv_line2 = 0x7f080023;         // 分割线 2
        public static final int daldara_account_register_et_pwd1 = 0x7f080024;          // 密码编辑框
        public static final int daldara_account_register_rl3 = 0x7f080025;              // 重复密码布局
        public static final int daldara_account_register_iv_pwdlogo2 = 0x7f080026;      // 重复密码标志 logo
        public static final int daldara_account_register_iv_line3 = 0x7f080027;         // 分割线 3
        public static final int daldara_account_register_et_pwd2 = 0x7f080028;          // 重复密码编辑框
        public static final int daldara_account_register_bt_register = 0x7f080029;      // 注册按钮
        public static final int daldara_account_register_rl4 = 0x7f08002a;              // 协议布局
        public static final int daldara_account_register_bt_agree = 0x7f08002b;         // 勾选按钮
        public static final int daldara_account_register_tv_agree1 = 0x7f08002c;        // 同意
        public static final int daldara_account_register_tv_agree2 = 0x7f08002d;        // 用户协议
        public static final int daldara_account_register_tv_yinsi = 0x7f0800c8;         // 隐私协议

        /**  daldara_agreement_view 
         */
        public static final int daldara_agreement_rl = 0x7f08002e;                      // 协议背景 rl
        public static final int daldara_agreement_rl_title = 0x7f08002f;                // 协议标题 rl
        public static final int daldara_argeement_title = 0x7f080030;                   // 协议 title tv
        public static final int daldara_argeement_close = 0x7f080031;                   // 协议 关闭 bt
        public static final int daldara_argeement_webview = 0x7f080032;                 // 协议 webview

        /**  daldara_account_info 
	     */
	    public static final int ssdk_sina_web_title_id = 0x7f080000;      // 新浪登录 title id

	    /**  ssdk sms 
	     */
	    public static final int ssdk_sms_id_clCountry = 0x7f080001;
	    public static final int ssdk_sms_id_ll_back = 0x7f080002;
	    public static final int ssdk_sms_id_tv_title = 0x7f080003;
	    public static final int ssdk_sms_id_llTitle = 0x7f080004;
	    public static final int ssdk_sms_id_ivSearch = 0x7f080005;
	    public static final int ssdk_sms_id_llSearch = 0x7f080006;
	    public static final int ssdk_sms_id_et_put_identify = 0x7f080007;
	    public static final int ssdk_sms_id_iv_clear = 0x7f080008;

	    /**  daldara_normal_login_view 
	     */
	    public static final int daldara_normallogin_rl = 0x7f080055;                    // 登录背景布局
	    public static final int daldara_normallogin_rl1 = 0x7f080056;                   // 账号布局
	    public static final int daldara_normallogin_iv_userlogo = 0x7f080057;           // 名字标志 logo
	    public static final int daldara_normallogin_iv_line1 = 0x7f080058;              // 分割线 1
	    public static final int daldara_defaultlogin_et_user = 0x7f080059;              // 用户名编辑框 id
	    public static final int daldara_defaultlogin_iv_arrow = 0x7f08005a;             // 用户列表下拉箭头
	    public static final int daldara_normallogin_rl2 = 0x7f08005b;                   // 密码布局
	    public static final int daldara_normallogin_iv_pwdlogo = 0x7f08005c;            // 密码标志 logo
	    public static final int daldara_normallogin_iv_line2 = 0x7f08005d;              // 分割线 2
	    public static final int daldara_defaultlogin_et_pwd = 0x7f08005e;               // 密码编辑框 id
	    public static final int daldara_defaultlogin_iv_eye = 0x7f08005f;               // 密码可见按钮 id
	    public static final int daldara_defaultlogin_bt_login = 0x7f080060;             // 登录按钮 id
	    public static final int daldara_defaultlogin_iv_ask = 0x7f080063;               // 问号标志 id
	    public static final int daldara_defaultlogin_tv_register = 0x7f080062;          // 注册新账号 id
	    public static final int daldara_defaultlogin_tv_forgetpwd = 0x7f080064;         // 忘记密码 id
	    public static final int daldara_defaultlogin_bt_phonelogin = 0x7f080069;        // 手机方式登录 id
	    public static final int daldara_defaultlogin_rl3 = 0x7f080061;                  // 用户名密码登录和手机登录按钮布局
	    public static final int daldara_defaultlogin_tv_tip = 0x7f080066;               // 提示消息 id
	    public static final int daldara_defaultlogin_rl4 = 0x7f080065;                  // 提示消息背景布局
	    public static final int daldara_defaultlogin_bt_fastlogin = 0x7f080068;         // 快速登录 id
	    public static final int daldara_defaultlogin_rl5 = 0x7f080067;                  // 快速登录按钮布局
	    public static final int daldara_defaultlogin_userlist = 0x7f08006a;             // 用户名列表 view
	    public static final int daldara_phone_login_tab_title_tv = 0x7f08008d;             //手机号  tab title tv

	    /**  auto_login_view 
	     */
	    public static final int daldara_auto_login_rl = 0x7f080033;                     // 登录背景布局
	    public static final int daldara_auto_login_rl1 = 0x7f080034;                    // 蒙版布局
	    public static final int daldara_auto_login_iv_loading = 0x7f080035;             // 正在登陆图片
	    public static final int daldara_auto_login_tv = 0x7f080037;                     // 正在登录文字
	    public static final int daldara_auto_login_account = 0x7f080036;                // 用户名显示
	    public static final int daldara_auto_login_iv_switchuser = 0x7f080038;          // 切换用户按钮


	    /**  default_login_tab_item / phone_login_tab_item / register_tab_item 
	     */
	    public static final int daldara_default_login_tab_title_tv = 0x7f080039;        // tab title tv
	    public static final int daldara_register_tab_title_tv = 0x7f0800ad;             // 注册 tab title tv

	    /**  daldara_default_login_view 
	     */
	    public static final int daldara_defaultlogin_rl = 0x7f08003a;                   // 登录背景布局
	    public static final int daldara_defaultlogin_logo = 0x7f08003b;                 // logo 图片 id
	    public static final int daldara_default_login_rl1 = 0x7f08003c;                 // tab content 布局
	    public static final int daldara_default_login_realtabcontent = 0x7f08003d;      // tab content id
	    public static final int daldara_defaultlogin_tv_version = 0x7f08003f;           // 版本 id
	    public static final int daldara_default_login_tabhost = 0x7f08003e;             // tablist id

	    /**  daldara_deviceverification 
	     */
	    public static final int daldara_deviceverification_rl = 0x7f080040;             // 设备验证背景布局
	    public static final int daldara_deviceverification_logo = 0x7f080041;          // logo 图片
	    public static final int daldara_deviceverification_bt_back = 0x7f080042;       // 返回按钮
	    public static final int daldara_deviceverification_tv1 = 0x7f080043;           // 设备认证文字
	    public static final int daldara_device_verification_rl1 = 0x7f080044;          // 验证码布局
	    public static final int daldara_device_verification_et_code = 0x7f080045;      // 验证码编辑框
	    public static final int daldara_device_verification_bt_getCode = 0x7f080046;   // 获取验证码按钮
	    public static final int daldara_deviceverification_tv2 = 0x7f080047;           // 验证提示文字
	    public static final int daldara_device_verification_bt_confirm = 0x7f080048;   // 确认按钮

	    /**  daldara_find_pwd.xml 
	     */
	    public static final int daldara_find_pwd_rl = 0x7f080049;                         // 找回密码背景 rl
	    public static final int daldara_find_pwd_rl_title = 0x7f08004a;                   // 找回密码标题 rl
	    public static final int daldara_find_pwd_title = 0x7f08004b;                      // 找回密码 title tv
	    public static final int daldara_find_pwd_close = 0x7f08004c;                      // 找回密码 关闭 bt
	    public static final int daldara_find_pwd_bt_back = 0x7f08004d;                    // 找回密码 返回 bt
	    public static final int daldara_find_pwd_webview = 0x7f08004e;                    // 找回密码 webview

	    /**  daldara_float_dialog 
	     */
	    public static final int daldara_floatButton = 0x7f08004f;                         // float button

	    /**  daldara_function_view.xml 
	     */
	    public static final int daldara_function_rl = 0x7f080050;                         // 游戏功能背景 rl
	    public static final int daldara_function_rl_title = 0x7f080051;                   // 游戏功能标题 rl
	    public static final int daldara_function_title = 0x7f080052;                      // 游戏功能 title tv
	    public static final int daldara_function_bt_close = 0x7f080053;                   // 游戏功能 关闭 bt
	    public static final int daldara_function_webview = 0x7f080054;                    // 游戏功能 webview

	    /**  daldara_phone_login_view 
	     */
	    public static final int daldara_phone_login_rl = 0x7f08008e;                    // 背景布局
	    public static final int daldara_phone_login_logo = 0x7f08008f;                  // logo 图片 id
	    public static final int daldara_phone_login_rl0 = 0x7f080090;                   // 登录背景布局
	    public static final int daldara_phone_login_rl1 = 0x7f080092;                   // tab content 布局
	    public static final int daldara_phone_login_realtabcontent = 0x7f080093;        // tab content id
	    public static final int daldara_phone_login_bt_back = 0x7f080091;               // 返回按钮 id
	    public static final int daldara_phone_login_tabhost = 0x7f080094;               // tablist id

	    /**  daldara_phone_login_by_code_view 
	     */
	    public static final int daldara_phone_login_by_code_rl = 0x7f08006b;            // 手机验证码登录背景布局
	    public static final int daldara_phone_login_by_code_rl1 = 0x7f08006c;           // 手机号布局
	    public static final int daldara_phone_login_by_code_iv_phonelogo = 0x7f08006d;  // 手机标志 logo
	    public static final int daldara_phone_login_by_code_iv_line1 = 0x7f08006e;      // 分割线 1
	    public static final int daldara_phone_login_by_code_et_phone = 0x7f08006f;      // 手机号编辑框 id
	    public static final int daldara_phone_login_by_code_rl2 = 0x7f080070;           // 警告消息布局
	    public static final int daldara_phone_login_by_code_iv_warning = 0x7f080071;    // 警告消息 logo
	    public static final int daldara_phone_login_tv_warning = 0x7f080072;            // 警告消息
	    public static final int daldara_phone_login_by_code_rl3 = 0x7f080073;           // 验证码布局
	    public static final int daldara_phone_login_by_code_iv_pwdlogo1 = 0x7f080074;  // 验证码编辑框标志 logo
	    public static final int daldara_phone_login_by_code_iv_line2 = 0x7f080075;      // 分割线 2
	    public static final int daldara_phone_login_by_code_et_code = 0x7f080076;       // 验证码编辑框 id
	    public static final int daldara_phone_login_by_code_bt_getCode = 0x7f080077;    // 手机验证码按钮 id 获取验证码
	    public static final int daldara_phone_login_by_code_bt_login = 0x7f08007c;      // 登录按钮 id
	    public static final int daldara_phone_login_by_code_iv_ask = 0x7f08007a;        // 问号标志 id
	    public static final int daldara_phone_login_by_code_tv_register = 0x7f080079;   // 注册新账号 id
	    public static final int daldara_phone_login_by_code_tv_forgetpwd = 0x7f08007b;  // 忘记密码 id
	    public static final int daldara_phone_login_by_code_rl4 = 0x7f080078;           // 注册和忘记密码布局

	    /**  daldara_phone_login_by_pwd_view 
	     */
	    public static final int daldara_phone_login_by_pwd_rl = 0x7f08007d;             // 手机密码登录背景布局
	    public static final int daldara_phone_login_by_pwd_rl1 = 0x7f08007e;            // 手机号布局
	    public static final int daldara_phone_login_by_pwd_iv_phonelogo = 0x7f08007f;   // 手机标志 logo
	    public static final int daldara_phone_login_by_pwd_iv_line1 = 0x7f080080;       // 分割线 1
	    public static final int daldara_phone_login_by_pwd_et_phone = 0x7f080081;       // 手机号编辑框 id
	    public static final int daldara_phone_login_by_pwd_rl2 = 0x7f080082;            // 警告消息布局
	    public static final int daldara_phone_login_by_pwd_iv_warning = 0x7f080083;     // 警告消息 logo
	    public static final int daldara_phone_login_by_pwd_rl3 = 0x7f080084;            // 密码布局
	    public static final int daldara_phone_login_by_pwd_iv_pwdlogo1 = 0x7f080085;   // 密码编辑框标志 logo
	    public static final int daldara_phone_login_by_pwd_iv_line2 = 0x7f080086;       // 分割线 2
	    public static final int daldara_phone_login_by_pwd_et_pwd = 0x7f080087;         // 密码编辑框 id
	    public static final int daldara_phone_login_by_pwd_rl4 = 0x7f080088;            // 注册和忘记密码布局
	    public static final int daldara_phone_login_by_pwd_iv_ask = 0x7f08008a;         // 问号 logo
	    public static final int daldara_phone_login_by_pwd_tv_register = 0x7f080089;    // 注册新账号 id
	    public static final int daldara_phone_login_by_pwd_tv_forgetpwd = 0x7f08008b;   // 忘记密码 id
	    public static final int daldara_phone_login_by_pwd_bt_login = 0x7f08008c;       // 登录按钮 id

	    /**  daldara_phone_register_view 
	     */
	    public static final int daldara_phone_register_rl = 0x7f080095;                  // 注册页面背景布局
	    public static final int daldara_phone_register_rl1 = 0x7f080096;                 // 手机号布局
	    public static final int daldara_phone_register_iv_phonelogo = 0x7f080097;        // 手机号标志 logo
	    public static final int daldara_phone_register_iv_line1 = 0x7f080098;           // 分割线 1
	    public static final int daldara_phone_register_et_phone = 0x7f080099;           // 手机号编辑框
	    public static final int daldara_phone_register_rl2 = 0x7f08009a;                 // 验证码布局
	    public static final int daldara_phone_register_iv_codelogo1 = 0x7f08009b;        // 验证码标志 logo
	    public static final int daldara_phone_register_iv_line2 = 0x7f08009c;            // 分割线 2
	    public static final int daldara_phone_register_et_code = 0x7f08009d;             // 验证码编辑框 id
	    public static final int daldara_phone_register_bt_getCode = 0x7f08009e;          // 获取验证码按钮
	    public static final int daldara_phone_register_rl3 = 0x7f08009f;                 // 密码布局
	    public static final int daldara_phone_register_iv_pwdlogo2 = 0x7f0800a0;         // 密码标志 logo
	    public static final int daldara_phone_register_iv_line3 = 0x7f0800a1;            // 分割线 3
	    public static final int daldara_phone_register_et_pwd1 = 0x7f0800a2;             // 密码编辑框 id
	    public static final int daldara_phone_register_rl4 = 0x7f0800a3;                 // 重复密码布局
	    public static final int daldara_phone_register_iv_pwdlogo4 = 0x7f0800a4;         // 重复密码标志 logo
	    public static final int daldara_phone_register_iv_line4 = 0x7f0800a5;            // 分割线 4
	    public static final int daldara_phone_register_et_pwd2 = 0x7f0800a6;             // 重复密码编辑框 id
	    public static final int daldara_phone_register_rl5 = 0x7f0800a8;                 // 注册按钮布局
	    public static final int daldara_phone_register_bt_register = 0x7f0800a7;         // 注册按钮 id
	    public static final int daldara_phone_register_bt_agree = 0x7f0800a9;           // 勾选按钮 id
	    public static final int daldara_phone_register_tv_agree1 = 0x7f0800aa;          // 同意布局
	    public static final int daldara_phone_register_tv_agree2 = 0x7f0800ab;          // 用户中心协议布局
	    public static final int daldara_phone_register_tv_yinsi = 0x7f0800c9;           // 隐私协议

	    /**  daldara_progressbar 
	     */
	    public static final int daldara_progress_text = 0x7f0800ac;                     // 自定义 progress dialog id

	    /**  daldara_register_view 
	     */
	    public static final int daldara_register_rl = 0x7f0800ae;                       // 注册背景布局
	    public static final int daldara_register_logo = 0x7f0800af;                     // logo 图片
	    public static final int daldara_register_rl0 = 0x7f0800b0;                      // 注册 布局
	    public static final int daldara_register_bt_back = 0x7f0800b1;                  // 返回按钮
	    public static final int daldara_register_realtabcontent = 0x7f0800b2;           // tab content id
	    public static final int daldara_register_tabhost = 0x7f0800b3;                  // tablist id

	    /**  daldara_smrz_view 
	     */
	    public static final int daldara_smrz_rl = 0x7f0800b4;                           // 实名制背景布局
	    public static final int daldara_smrz_logo = 0x7f0800b5;                         // logo 图片
	    public static final int daldara_smrz_rl0 = 0x7f0800b6;                          // 关闭按钮布局
	    public static final int daldara_smrz_bt_close = 0x7f0800b7;                     // 关闭按钮
	    public static final int daldara_smrz_rl1 = 0x7f0800b8;                          // 真实姓名布局
	    public static final int daldara_smrz_et_name = 0x7f0800b9;                      // 图标和姓名编辑框
	    public static final int daldara_smrz_rl2 = 0x7f0800ba;                          // 身份证号码布局
	    public static final int daldara_smrz_et_numbers = 0x7f0800bb;                   // 图标和身份证编辑框
	    public static final int daldara_smrz_rl3 = 0x7f0800bc;                          // 提示和确认按钮布局
	    public static final int daldara_smrz_tv_msg = 0x7f0800bd;                       // 实名制提示消息
	    public static final int daldara_smrz_bt_confirm = 0x7f0800be;                   // 确定按钮

	    /**  daldara_user_center_view.xml 
	     */
	    public static final int daldara_user_center_rl = 0x7f0800bf;                      // 用户中心背景 rl
	    public static final int daldara_user_center_rl_title = 0x7f0800c0;                // 用户中心标题 rl
	    public static final int daldara_user_center_title = 0x7f0800c1;                   // 用户中心 title tv
	    public static final int daldara_user_center_bt_close = 0x7f0800c2;                // 用户中心 关闭 bt
	    public static final int daldara_user_center_bt_back = 0x7f0800c3;                 // 用户中心 返回 bt
	    public static final int daldara_user_center_webview = 0x7f0800c4;                 // 用户中心 webview

	    /**  daldara_weixin_login_view 
	     */
	    public static final int daldara_weixinlogin_rl = 0x7f0800c5;                    // 登录背景布局
	    public static final int daldara_weixin_login_bt = 0x7f0800c6;                   // 微信登录按钮
   }

    public static final class drawable {
    	
    	public static final int ssdk_back_arr = 0x7f020029;                       // 返回箭头
        public static final int ssdk_logo = 0x7f020036;                           // ssdk logo
        
        public static final int juhe_close = 0x7f020003;            // 关闭游戏时的提示框
        public static final int juhe_bg = 0x7f020002;               // 背景
        public static final int juhe_webtitle = 0x7f020005;         // 游戏大厅标题
        public static final int juhe_update_close = 0x7f020071;     // 游戏大厅关闭按钮
        public static final int juhe_update_submit = 0x7f020004;    // 游戏大厅按钮
        
        
        /**  圆角   分四个角  
         * 
         */
        public static final int juhe_shape_corner = 0x7f020072;             // juhe_shape_corner 
        public static final int juhe_shape_corner_down = 0x7f020073;        // juhe_shape_corner_down 
        public static final int juhe_shape_corner_down_left = 0x7f020074;   // juhe_shape_corner_down_left 
        public static final int juhe_shape_corner_down_right = 0x7f020075;  // juhe_shape_corner_down_right 
        public static final int juhe_shape_corner_up = 0x7f020076;          // juhe_shape_corner_up 
        
        
        public static final int daldara_bg_edit = 0x7f020008;                                   // 编辑框背景
        public static final int daldara_background = 0x7f020007;                                // 公共背景
        public static final int daldara_logo_user = 0x7f02001f;                                 // 用户 Logo
        public static final int daldara_logo_pwd = 0x7f02001e;                                  // 密码 Logo
        public static final int daldara_line_1 = 0x7f02001a;                                    // edit line
        public static final int daldara_line_2 = 0x7f02001b;                                    // edit line
        public static final int daldara_game_logo = 0x7f020018;                                 // logo
        public static final int daldara_spinner_outer = 0x7f020022;                             // spinner outer
        public static final int daldara_spinner = 0x7f020021;                                   // spinner
        public static final int daldara_arrow = 0x7f020006;                                     // arrow
        public static final int daldara_forgetpwd_ask = 0x7f020017;                             // 忘记密码 问号
        public static final int daldara_tab_select = 0x7f020024;                                // 选中 tab 背景
        public static final int daldara_selector_tab_background = 0x7f020020;                   // 获取验证码按钮
        public static final int daldara_eye_open = 0x7f020014;                                  // 眼睛 选择
        public static final int daldara_eye_close = 0x7f020013;                                 // 眼睛 选择
        public static final int daldara_bt_phonelogin = 0x7f020010;                             // 手机快捷登录按钮
        public static final int daldara_bt_login = 0x7f02000e;                                  // 登录按钮
        public static final int daldara_bt_fastlogin = 0x7f02000d;                              // 登录注册按钮
        public static final int daldara_logo_phone = 0x7f02001d;                                // 手机 Logo
        public static final int daldara_bt_back = 0x7f02000a;                                   // 返回按钮
        public static final int daldara_bt_register = 0x7f020011;                               // 注册按钮
        public static final int daldara_bt_agree = 0x7f020009;                                  // 勾选按钮
        public static final int daldara_bt_not_agree = 0x7f02000f;                              // 勾选按钮
        public static final int daldara_webview_title = 0x7f020026;                             // 用户中心标题
        public static final int daldara_bt_close = 0x7f02000b;                                  // 关闭按钮
        public static final int daldara_float_nobind = 0x7f020015;                              // 未绑定手机
        public static final int daldara_float_normal = 0x7f020016;                              // 已绑定手机
        public static final int daldara_weixin_login = 0x7f020027;                              // 微信登录按钮
        public static final int daldara_switch_user = 0x7f020023;                               // 切换用户
        public static final int daldara_loading = 0x7f02001c;                                   // 登录加载
        public static final int daldara_icon_company_blue = 0x7f020019;                         // 公司 icon 蓝色
        public static final int daldara_bt_confirm = 0x7f02000c;                                // 确认按钮
        public static final int daldara_delete = 0x7f020012;                                    // 删除
        public static final int daldara_warning = 0x7f020025;                                   // 警告
        
        
        public static final int ssdk_auth_title_back = 0x7f020028;                // 授权页面 back icon
        public static final int ssdk_checkboxed = 0x7f02002a;                     // 勾选框，邮件等使用
        public static final int ssdk_country_back_arrow = 0x7f02002b;             // 国家列表 back icon
        public static final int ssdk_country_cl_divider = 0x7f02002c;             // 国家列表 list divider
        public static final int ssdk_country_clear_search = 0x7f02002d;           // 国家列表 clear search input icon
        public static final int ssdk_country_search_icon = 0x7f02002e;            // 国家列表 search icon
        public static final int ssdk_country_sharesdk_icon = 0x7f02002f;          // 国家列表 sharesdk icon
        public static final int ssdk_exception_icon = 0x7f020030;
        public static final int ssdk_identify_icon = 0x7f020031;
        public static final int ssdk_input_bg_focus = 0x7f020032;                 // 国家列表 input bg focus
        public static final int ssdk_left_back = 0x7f020033;
        public static final int ssdk_load_dot_white = 0x7f020034;
        public static final int ssdk_loading = 0x7f020035;                        // 加载旋转背景 rotate animation drawable
        public static final int ssdk_mobile_logo = 0x7f020037;                   // 国家列表 moblie logo
        public static final int ssdk_oks_classic_accountkit = 0x7f020038;         // facebook accountkit手机验证注册
        public static final int ssdk_oks_classic_alipay = 0x7f020039;             // 支付宝好友
        public static final int ssdk_oks_classic_alipaymoments = 0x7f02003a;      // 支付宝朋友圈
        public static final int ssdk_oks_classic_bluetooth = 0x7f02003b;          // 蓝牙
        public static final int ssdk_oks_classic_check_checked = 0x7f02003c;      // 选择场景的多选框
        public static final int ssdk_oks_classic_check_default = 0x7f02003d;
        public static final int ssdk_oks_classic_cmcc = 0x7f02003e;               // 中国移动手机号登录icon
        public static final int ssdk_oks_classic_dingding = 0x7f02003f;           // 钉钉好友
        public static final int ssdk_oks_classic_douban = 0x7f020040;             // 豆瓣
        public static final int ssdk_oks_classic_dropbox = 0x7f020041;            // dropbox
        public static final int ssdk_oks_classic_email = 0x7f020042;              // 邮件
        public static final int ssdk_oks_classic_evernote = 0x7f020043;           // 印象笔记
        public static final int ssdk_oks_classic_facebook = 0x7f020044;           // facebook登录或分享
        public static final int ssdk_oks_classic_facebookmessenger = 0x7f020045;  // facebook messenger
        public static final int ssdk_oks_classic_flickr = 0x7f020046;             // flickr
        public static final int ssdk_oks_classic_foursquare = 0x7f020047;         // foursquare
        public static final int ssdk_oks_classic_googleplus = 0x7f020048;         // google+登录或分享
        public static final int ssdk_oks_classic_instagram = 0x7f020049;          // instagram
        public static final int ssdk_oks_classic_instapaper = 0x7f02004a;         // instapaper信纸
        public static final int ssdk_oks_classic_kaixin = 0x7f02004b;             // 开心网
        public static final int ssdk_oks_classic_kakaostory = 0x7f02004c;         // kakaostory
        public static final int ssdk_oks_classic_kakaotalk = 0x7f02004d;          // kakao talk
        public static final int ssdk_oks_classic_laiwang = 0x7f02004e;            // 来往friends
        public static final int ssdk_oks_classic_laiwangmoments = 0x7f02004f;     // 来往 moments
        public static final int ssdk_oks_classic_line = 0x7f020050;               // line
        public static final int ssdk_oks_classic_linkedin = 0x7f020051;           // 领英
        public static final int ssdk_oks_classic_meipai = 0x7f020052;             // 美拍
        public static final int ssdk_oks_classic_mingdao = 0x7f020053;            // mingdao
        public static final int ssdk_oks_classic_pinterest = 0x7f020054;          // pinterest
        public static final int ssdk_oks_classic_platform_cell_back = 0x7f020055; // platform cell back
        public static final int ssdk_oks_classic_pocket = 0x7f020056;             // pocket
        public static final int ssdk_oks_classic_progressbar = 0x7f020057;        // progress
        public static final int ssdk_oks_classic_qq = 0x7f020058;                 // qq
        public static final int ssdk_oks_classic_qzone = 0x7f020059;              // qzone
        public static final int ssdk_oks_classic_reddit = 0x7f02005a;             // reddit
        public static final int ssdk_oks_classic_renren = 0x7f02005b;             // 人人
        public static final int ssdk_oks_classic_shortmessage = 0x7f02005c;       // 短信
        public static final int ssdk_oks_classic_sinaweibo = 0x7f02005d;          // 新浪微博
        public static final int ssdk_oks_classic_telecom = 0x7f02005e;            // 电信手机号登录
        public static final int ssdk_oks_classic_telegram = 0x7f02005f;           // telegram
        public static final int ssdk_oks_classic_tencentweibo = 0x7f020060;       // 腾讯微博
        public static final int ssdk_oks_classic_tumblr = 0x7f020061;             // tumblr
        public static final int ssdk_oks_classic_twitter = 0x7f020062;            // twitter
        public static final int ssdk_oks_classic_vkontakte = 0x7f020063;          // vkontakte
        public static final int ssdk_oks_classic_wechat = 0x7f020064;             // wechat
        public static final int ssdk_oks_classic_wechatfavorite = 0x7f020065;     // 微信收藏
        public static final int ssdk_oks_classic_wechatmoments = 0x7f020066;      // 微信朋友圈
        public static final int ssdk_oks_classic_whatsapp = 0x7f020067;           // whatsapp
        public static final int ssdk_oks_classic_yixin = 0x7f020068;              // 易信friends
        public static final int ssdk_oks_classic_yixinmoments = 0x7f020069;       // 易信moments
        public static final int ssdk_oks_classic_youdao = 0x7f02006a;             // 有道云笔记
        public static final int ssdk_oks_classic_youtube = 0x7f02006b;            // youtube
        public static final int ssdk_title_div = 0x7f02006c;                      // 国家列表 顶部 div
        public static final int ssdk_weibo_common_shadow_top = 0x7f02006d;        // 新浪编辑微博 单张图时 图片背景
        public static final int ssdk_weibo_empty_failed = 0x7f02006e;             // competed failed background
        public static final int ssdk_oks_classic_platfrom_cell_back_nor = 0x7f02006f;// plat 背景normal
        public static final int ssdk_oks_classic_platfrom_cell_back_sel = 0x7f020070;// plat 背景selected
        
        public static final int  ic_launcher = 0x7f020000;                 // ic_launcher
        public static final int  icon = 0x7f020001;
        
   }

    public static final class array {
    	
        public static final int smssdk_country_group_a = 0x7f070000;              // A
        public static final int smssdk_country_group_b = 0x7f070001;              // B
        public static final int smssdk_country_group_c = 0x7f070002;              // C
        public static final int smssdk_country_group_d = 0x7f070003;              // D
        public static final int smssdk_country_group_e = 0x7f070004;              // E
        public static final int smssdk_country_group_f = 0x7f070005;              // F
        public static final int smssdk_country_group_g = 0x7f070006;              // G
        public static final int smssdk_country_group_h = 0x7f070007;              // H
        public static final int smssdk_country_group_i = 0x7f070008;              // I
        public static final int smssdk_country_group_j = 0x7f070009;              // J
        public static final int smssdk_country_group_k = 0x7f07000a;              // K
        public static final int smssdk_country_group_l = 0x7f07000b;              // L
        public static final int smssdk_country_group_m = 0x7f07000c;              // M
        public static final int smssdk_country_group_n = 0x7f07000d;              // N
        public static final int smssdk_country_group_o = 0x7f07000e;              // O
        public static final int smssdk_country_group_p = 0x7f07000f;              // P
        public static final int smssdk_country_group_q = 0x7f070010;              // Q
        public static final int smssdk_country_group_r = 0x7f070011;              // R
        public static final int smssdk_country_group_s = 0x7f070012;              // S
        public static final int smssdk_country_group_t = 0x7f070013;              // T
        public static final int smssdk_country_group_u = 0x7f070014;              // U
        public static final int smssdk_country_group_v = 0x7f070015;              // V
        public static final int smssdk_country_group_w = 0x7f070016;              // W
        public static final int smssdk_country_group_x = 0x7f070017;              // X
        public static final int smssdk_country_group_y = 0x7f070018;              // Y
        public static final int smssdk_country_group_z = 0x7f070019;              // Z
    }
    public static final class color {
        public static final int  daldara_transparent       = 0x7f050000;            // 透明
        public static final int  daldara_black             = 0x7f050001;            // 黑色
        public static final int  daldara_white             = 0x7f050002;            // 白色
        public static final int  daldara_gray              = 0x7f050003;            // 灰色
        public static final int  daldara_blue_s            = 0x7f050004;            // 蓝色 深
        public static final int  daldara_blue_d            = 0x7f050005;            // 蓝色 浅
        public static final int  daldara_other             = 0x7f050006;            // 橙色
        public static final int  daldara_green             = 0x7f050007;            // 绿色
        public static final int  daldara_orange             = 0x7f050008;           // 橙色
    }
    public static final class styleable {
        /** Attributes that can be used with a ETWithDelete.
 <p>Includes the following attributes:</p>
 <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <tr><th>Attribute</th><th>Description</th></tr>
 <tr><td><code>{@link #ETWithDelete_delSrc com.taltabex.dbbyh:delSrc}</code></td><td>  The inner's bt's enable background icon. 
</td></tr>
 </table>
 @see #ETWithDelete_delSrc
         */
        public static final int[] ETWithDelete = {
            0x7f010000
        };
        /**
          <p>This symbol is the offset where the {@link com.taltabex.dbbyh.R.attr#delSrc}
          attribute's value can be found in the {@link #ETWithDelete} array.


          <p>Must be a reference to another 
resource, in the form "<code>@[+][<i>package</i>:]<i>type</i>:<i>name</i></code>"
or to a theme attribute in the form "<code>?[<i>package</i>:]<i>type</i>:<i>name</i></code>".
          @attr name com.taltabex.dbbyh:delSrc
        */
        public static final int ETWithDelete_delSrc = 0;
        /** Attributes that can be used with a DottedLine.
 <p>Includes the following attributes:</p>
 <table>
 <colgroup align="left" />
 <colgroup align="left" />
 <tr><th>Attribute</th><th>Description</th></tr>
 <tr><td><code>{@link #DottedLine_dotColor com.taltabex.dbbyh:dotColor}</code></td><td></td></tr>
 </table>
 @see #DottedLine_dotColor
         */
        public static final int[] DottedLine = {
            0x7f010001
        };
        /**
          <p>This symbol is the offset where the {@link com.taltabex.dbbyh.R.attr#dotColor}
          attribute's value can be found in the {@link #DottedLine} array.


          <p>Must be a color value, in the form of "<code>#<i>rgb</i></code>",
"<code>#<i>argb</i></code>", "<code>#<i>rrggbb</i></code>", or
"<code>#<i>aarrggbb</i></code>".
          @attr name com.taltabex.dbbyh:dotColor
        */
        public static final int DottedLine_dotColor = 0;
    };
}
