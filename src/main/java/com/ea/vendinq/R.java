package com.ea.vendinq;

/** Application-specific resources. */
public final class R {
  private R() {}

  public static final class anim {
    private anim() {}

    public static final int scanner_animation = 0x7f02002e;
  }

  public static final class drawable {
    private drawable() {}

    public static final int button = 0x7f070082;
    public static final int edittext_bordered = 0x7f07009b;
    public static final int ic_launcher_background = 0x7f0700a8;
    public static final int ic_launcher_foreground = 0x7f0700a9;
    public static final int ic_menu_camera = 0x7f0700ad;
    public static final int ic_menu_gallery = 0x7f0700ae;
    public static final int ic_menu_slideshow = 0x7f0700af;
    public static final int progress = 0x7f0700fc;
    public static final int side_nav_bar = 0x7f0700fd;
    public static final int tab_selected_dot = 0x7f0700fe;
    public static final int tab_selector = 0x7f0700ff;
    public static final int tab_unselected_dot = 0x7f070100;
    public static final int view_circle_green = 0x7f070104;
    public static final int view_circle_red = 0x7f070105;
    public static final int view_rounded = 0x7f070106;
    public static final int view_rounded_bordered = 0x7f070107;
  }

  public static final class id {
    private id() {}

    public static final int amountEditText = 0x7f08004f;
    public static final int amountTextView = 0x7f080050;
    public static final int app_bar_main = 0x7f080056;
    public static final int arrowImageView = 0x7f080058;
    public static final int balanceConstraintLayout = 0x7f08005f;
    public static final int balanceCurrencyText = 0x7f080060;
    public static final int balanceText = 0x7f080061;
    public static final int barcode_line = 0x7f080062;
    public static final int cameraSurfaceView = 0x7f080076;
    public static final int cardHolderEditText = 0x7f080079;
    public static final int cardHolderTextView = 0x7f08007a;
    public static final int cardNumberEditText = 0x7f08007b;
    public static final int cardNumberTextView = 0x7f08007c;
    public static final int closeImageView = 0x7f08008e;
    public static final int codeTextView = 0x7f080090;
    public static final int confirmButton = 0x7f080093;
    public static final int connectionTextView = 0x7f080095;
    public static final int connectionView = 0x7f080096;
    public static final int constraintLayout = 0x7f080098;
    public static final int cvvEditText = 0x7f0800a6;
    public static final int dateTextView = 0x7f0800a8;
    public static final int depositImageLabelView = 0x7f0800b0;
    public static final int deviceNameTextView = 0x7f0800b6;
    public static final int drawer_layout = 0x7f0800c7;
    public static final int emailTextView = 0x7f0800d0;
    public static final int iconImageView = 0x7f0800fa;
    public static final int imageLabelContainerLinearLayout = 0x7f080101;
    public static final int imageView = 0x7f080102;
    public static final int leftArrowImageView = 0x7f080110;
    public static final int linearLayout = 0x7f080117;
    public static final int loginButton = 0x7f08011b;
    public static final int messageTextView = 0x7f080139;
    public static final int mobile_navigation = 0x7f08013c;
    public static final int monthPicker = 0x7f08013d;
    public static final int nameSurnameTextView = 0x7f08015d;
    public static final int nav_deposits = 0x7f08015f;
    public static final int nav_home = 0x7f080160;
    public static final int nav_host_fragment_content_main = 0x7f080162;
    public static final int nav_profile = 0x7f080163;
    public static final int nav_view = 0x7f080164;
    public static final int nav_withdraws = 0x7f080165;
    public static final int negativeTextView = 0x7f08016d;
    public static final int numberPicker = 0x7f080179;
    public static final int payButton = 0x7f080189;
    public static final int phoneNumberTextView = 0x7f08018c;
    public static final int positiveTextView = 0x7f08018f;
    public static final int progressBar = 0x7f080192;
    public static final int radioButton = 0x7f080196;
    public static final int recentTransactionsTextView = 0x7f080198;
    public static final int recyclerView = 0x7f08019a;
    public static final int refresh = 0x7f08019b;
    public static final int refreshImageLabelView = 0x7f08019c;
    public static final int resendButton = 0x7f08019d;
    public static final int rightArrowImageView = 0x7f0801a0;
    public static final int tabLayout = 0x7f0801f5;
    public static final int textView = 0x7f08020b;
    public static final int titleText = 0x7f080218;
    public static final int titleTextView = 0x7f080219;
    public static final int toolbar = 0x7f08021c;
    public static final int totalPriceTextView = 0x7f08021f;
    public static final int totalPriceTitleTextView = 0x7f080220;
    public static final int userBalanceViewPager = 0x7f08022f;
    public static final int usernameTextView = 0x7f080230;
    public static final int valueLinearLayout = 0x7f080231;
    public static final int valueTextView = 0x7f080232;
    public static final int versionTextView = 0x7f080233;
    public static final int view = 0x7f080235;
    public static final int walletTitleTextView = 0x7f08023e;
    public static final int withdrawImageLabelView = 0x7f080243;
    public static final int yearPicker = 0x7f08024a;
  }

  public static final class layout {
    private layout() {}

    public static final int activity_balance_types = 0x7f0b001c;
    public static final int activity_code = 0x7f0b001d;
    public static final int activity_deeplink = 0x7f0b001e;
    public static final int activity_deposit = 0x7f0b001f;
    public static final int activity_login = 0x7f0b0020;
    public static final int activity_main = 0x7f0b0021;
    public static final int activity_make_payment = 0x7f0b0022;
    public static final int activity_scan_qr_code = 0x7f0b0023;
    public static final int activity_withdraw = 0x7f0b0024;
    public static final int adapter_amount = 0x7f0b0025;
    public static final int adapter_list = 0x7f0b0026;
    public static final int adapter_product = 0x7f0b0027;
    public static final int adapter_transaction = 0x7f0b0028;
    public static final int alert_ea = 0x7f0b0029;
    public static final int alert_loading = 0x7f0b002a;
    public static final int app_bar_main = 0x7f0b002b;
    public static final int content_main = 0x7f0b002e;
    public static final int fragment_balance = 0x7f0b003f;
    public static final int fragment_home = 0x7f0b0040;
    public static final int fragment_profile = 0x7f0b0041;
    public static final int fragment_transactions = 0x7f0b0042;
    public static final int nav_header_main = 0x7f0b0076;
    public static final int picker = 0x7f0b0086;
    public static final int picker_dialog = 0x7f0b0087;
    public static final int view_image_label = 0x7f0b008c;
  }

  public static final class menu {
    private menu() {}

    public static final int activity_main_drawer = 0x7f0d0000;
    public static final int main = 0x7f0d0001;
  }

  public static final class navigation {
    private navigation() {}

    public static final int mobile_navigation = 0x7f0f0000;
  }

  public static final class string {
    private string() {}

    public static final int action_settings = 0x7f12001b;
    public static final int app_name = 0x7f12001d;
    public static final int card_holder = 0x7f12002c;
    public static final int card_number = 0x7f12002d;
    public static final int code = 0x7f120033;
    public static final int confirm = 0x7f120046;
    public static final int connection = 0x7f120047;
    public static final int contentDescription = 0x7f120048;
    public static final int currency_tl = 0x7f12004a;
    public static final int cvv = 0x7f12004b;
    public static final int default_web_client_id = 0x7f12004c;
    public static final int delete_my_account = 0x7f12004d;
    public static final int deposit_money = 0x7f12004e;
    public static final int depositing_money = 0x7f12004f;
    public static final int deposits = 0x7f120050;
    public static final int device_seems_offline_please_try_again_later = 0x7f120052;
    public static final int do_you_really_want_to_delete_your_account = 0x7f120053;
    public static final int done = 0x7f120054;
    public static final int empty_wallet_message = 0x7f120055;
    public static final int gcm_defaultSenderId = 0x7f12005e;
    public static final int go_payment = 0x7f12005f;
    public static final int google_api_key = 0x7f120060;
    public static final int google_app_id = 0x7f120061;
    public static final int google_crash_reporting_api_key = 0x7f120062;
    public static final int google_storage_bucket = 0x7f120063;
    public static final int hint_card_number = 0x7f120065;
    public static final int hint_cvv = 0x7f120066;
    public static final int hint_zero_balance = 0x7f120067;
    public static final int home = 0x7f120068;
    public static final int invalid_verification_code = 0x7f12006a;
    public static final int login = 0x7f12006e;
    public static final int logout = 0x7f12006f;
    public static final int make_payment = 0x7f12007f;
    public static final int month = 0x7f120096;
    public static final int name_surname = 0x7f1200d5;
    public static final int name_surnameQQ = 0x7f1200d6;
    public static final int nav_header_desc = 0x7f1200d9;
    public static final int nav_header_subtitle = 0x7f1200da;
    public static final int nav_header_title = 0x7f1200db;
    public static final int navigation_drawer_close = 0x7f1200dc;
    public static final int navigation_drawer_open = 0x7f1200dd;
    public static final int no = 0x7f1200de;
    public static final int pay = 0x7f1200e4;
    public static final int payment_successful = 0x7f1200e5;
    public static final int payment_unsuccessful = 0x7f1200e6;
    public static final int phone_number = 0x7f1200e7;
    public static final int please_check_your_internet_connection = 0x7f1200e9;
    public static final int please_select_the_wallet_you_want_to_make_payment = 0x7f1200ea;
    public static final int profile = 0x7f1200eb;
    public static final int project_id = 0x7f1200ec;
    public static final int r0000 = 0x7f1200ed;
    public static final int r1000 = 0x7f1200ee;
    public static final int r1001 = 0x7f1200ef;
    public static final int r1002 = 0x7f1200f0;
    public static final int r1003 = 0x7f1200f1;
    public static final int r1004 = 0x7f1200f2;
    public static final int r1005 = 0x7f1200f3;
    public static final int r1006 = 0x7f1200f4;
    public static final int r1007 = 0x7f1200f5;
    public static final int r1008 = 0x7f1200f6;
    public static final int r1009 = 0x7f1200f7;
    public static final int r1010 = 0x7f1200f8;
    public static final int r1011 = 0x7f1200f9;
    public static final int r1012 = 0x7f1200fa;
    public static final int r1013 = 0x7f1200fb;
    public static final int r2001 = 0x7f1200fc;
    public static final int r2002 = 0x7f1200fd;
    public static final int r2003 = 0x7f1200fe;
    public static final int r2004 = 0x7f1200ff;
    public static final int r2005 = 0x7f120100;
    public static final int r2006 = 0x7f120101;
    public static final int recent_transactions = 0x7f120102;
    public static final int refresh = 0x7f120103;
    public static final int resend = 0x7f120104;
    public static final int resend_QQ = 0x7f120105;
    public static final int responseCode = 0x7f120106;
    public static final int scan_qr_code = 0x7f120107;
    public static final int the_transaction_is_successful_deposit_has_been_made = 0x7f120110;
    public static final int total_price = 0x7f120111;
    public static final int verification_code_sent_successfully_QQ = 0x7f120112;
    public static final int versionQQ = 0x7f120113;
    public static final int will_be_withdrawn_from_your_wallet_QQ = 0x7f120114;
    public static final int withdraws = 0x7f120115;
    public static final int year = 0x7f120116;
    public static final int yes = 0x7f120117;
    public static final int you_have_insufficient_funds_to_perform_this_transaction = 0x7f120118;
    public static final int your_account_deleted_successfully = 0x7f120119;
  }

  public static final class style {
    private style() {}

    public static final int ButtonStyle = 0x7f130119;
    public static final int Theme_Vendinq = 0x7f13026e;
    public static final int Theme_Vendinq_AppBarOverlay = 0x7f13026f;
    public static final int Theme_Vendinq_NoActionBar = 0x7f130270;
    public static final int Theme_Vendinq_PopupOverlay = 0x7f130271;
  }

  public static final class color {
    private color() {}

    public static final int appColor = 0x7f05001d;
    public static final int appDisabledColor = 0x7f05001e;
    public static final int bgColor = 0x7f050023;
    public static final int black = 0x7f050024;
    public static final int colorAccent = 0x7f050037;
    public static final int colorPrimary = 0x7f050038;
    public static final int colorPrimaryDark = 0x7f050039;
    public static final int colorPrimaryLight = 0x7f05003a;
    public static final int darkBlue = 0x7f050046;
    public static final int darkGray = 0x7f050047;
    public static final int eaColor = 0x7f050072;
    public static final int editTextBorder = 0x7f050073;
    public static final int gray = 0x7f050078;
    public static final int green = 0x7f050079;
    public static final int hexColor737373 = 0x7f05007a;
    public static final int ic_launcher_background = 0x7f05007d;
    public static final int matteGreen = 0x7f0502b6;
    public static final int matteRed = 0x7f0502b7;
    public static final int offColor = 0x7f0502f2;
    public static final int orange = 0x7f0502f3;
    public static final int red = 0x7f0502fc;
    public static final int text = 0x7f050309;
    public static final int transparent = 0x7f05030c;
    public static final int transparentWhite = 0x7f05030d;
    public static final int white = 0x7f05030e;
  }

  public static final class dimen {
    private dimen() {}

    public static final int activity_horizontal_margin = 0x7f060051;
    public static final int activity_vertical_margin = 0x7f060052;
    public static final int fab_margin = 0x7f060094;
    public static final int margin_0 = 0x7f06020c;
    public static final int margin_1 = 0x7f06020d;
    public static final int margin_10 = 0x7f06020e;
    public static final int margin_100 = 0x7f06020f;
    public static final int margin_12 = 0x7f060210;
    public static final int margin_14 = 0x7f060211;
    public static final int margin_16 = 0x7f060212;
    public static final int margin_2 = 0x7f060213;
    public static final int margin_20 = 0x7f060214;
    public static final int margin_24 = 0x7f060215;
    public static final int margin_30 = 0x7f060216;
    public static final int margin_32 = 0x7f060217;
    public static final int margin_36 = 0x7f060218;
    public static final int margin_4 = 0x7f060219;
    public static final int margin_40 = 0x7f06021a;
    public static final int margin_44 = 0x7f06021b;
    public static final int margin_5 = 0x7f06021c;
    public static final int margin_50 = 0x7f06021d;
    public static final int margin_6 = 0x7f06021e;
    public static final int margin_60 = 0x7f06021f;
    public static final int margin_64 = 0x7f060220;
    public static final int margin_70 = 0x7f060221;
    public static final int margin_8 = 0x7f060222;
    public static final int nav_header_height = 0x7f06030c;
    public static final int nav_header_vertical_spacing = 0x7f06030d;
  }

  public static final class mipmap {
    private mipmap() {}

    public static final int arrow_down = 0x7f0e0000;
    public static final int arrow_left = 0x7f0e0001;
    public static final int arrow_right = 0x7f0e0002;
    public static final int close_red = 0x7f0e0003;
    public static final int error = 0x7f0e0004;
    public static final int ic_launcher = 0x7f0e0005;
    public static final int ic_launcher_foreground = 0x7f0e0006;
    public static final int ic_launcher_round = 0x7f0e0007;
    public static final int information = 0x7f0e0008;
    public static final int logo = 0x7f0e0009;
    public static final int qr = 0x7f0e000a;
    public static final int refresh = 0x7f0e000b;
    public static final int refresh_white = 0x7f0e000c;
    public static final int right_arrow = 0x7f0e000d;
    public static final int success = 0x7f0e000e;
    public static final int tl = 0x7f0e000f;
    public static final int vendinq = 0x7f0e0010;
  }

  public static final class xml {
    private xml() {}

    public static final int backup_rules = 0x7f150000;
    public static final int data_extraction_rules = 0x7f150001;
    public static final int network_security_config = 0x7f150003;
  }
}
