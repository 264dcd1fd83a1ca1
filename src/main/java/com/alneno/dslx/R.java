package com.alneno.dslx;

public final class R {

    private R() {
    }

    public static final class anim {
        public static int dia_enter = 2130772000;
        public static int enter_ani = 2130772001;
        public static int exit_ani = 2130772002;
        public static int zm_enter = 2130772028;
        public static int zm_exit = 2130772029;

        private anim() {
        }
    }

    public static final class attr {
        public static int DialogSpotColor = 2130968576;
        public static int DialogSpotCount = 2130968577;
        public static int DialogTitleAppearance = 2130968578;
        public static int DialogTitleText = 2130968579;
        public static int direction = 2130969017;
        public static int gridHorizontalSpace = 2130969184;
        public static int gridIsSqaure = 2130969185;
        public static int gridMaxItem = 2130969186;
        public static int gridSpan = 2130969187;
        public static int gridVerticalSpace = 2130969188;
        public static int indicatorEndColor = 2130969236;
        public static int indicatorMarginBottom = 2130969238;
        public static int indicatorMarginEnd = 2130969239;
        public static int indicatorMarginStart = 2130969240;
        public static int indicatorStartColor = 2130969242;
        public static int isRepeat = 2130969251;
        public static int marqueebackground = 2130969397;
        public static int nts_active_color = 2130969530;
        public static int nts_animation_duration = 2130969531;
        public static int nts_bold = 2130969532;
        public static int nts_color = 2130969533;
        public static int nts_corners_radius = 2130969534;
        public static int nts_factor = 2130969535;
        public static int nts_gravity = 2130969536;
        public static int nts_inactive_color = 2130969537;
        public static int nts_size = 2130969538;
        public static int nts_titles = 2130969539;
        public static int nts_type = 2130969540;
        public static int nts_typeface = 2130969541;
        public static int nts_weight = 2130969542;
        public static int roundHeight = 2130969649;
        public static int roundWidth = 2130969651;
        public static int speed = 2130969728;
        public static int startPoint = 2130969752;
        public static int textSize = 2130969887;
        public static int textcolor = 2130969889;

        private attr() {
        }
    }

    public static final class color {
        public static int wzblinkedview_item_textcolor = 2131100577;

        private color() {
        }
    }

    public static final class dimen {
        public static int proscxd_width = 2131166058;
        public static int spt_pad_size = 2131166065;

        private dimen() {
        }
    }

    public static final class drawable {
        public static int ic_del_search = 2131231045;
        public static int kong_data = 2131231090;
        public static int no_net = 2131231181;
        public static int selec_pick_btn = 2131231207;
        public static int tab_pri_notify_bg = 2131231212;
        public static int tool_dialog_spt_bk = 2131231215;
        public static int wzblinkedview_divider_horizontal = 2131231315;
        public static int wzblinkedview_divider_vertical = 2131231316;
        public static int wzblinkedview_filter_checked = 2131231317;
        public static int wzblinkedview_filter_unchecked = 2131231318;
        public static int wzblinkedview_item_background = 2131231319;
        public static int wzblinkedview_item_checked = 2131231320;

        private drawable() {
        }
    }

    public static final class id {
        public static int bkgWin = 2131296429;
        public static int bottom = 2131296444;
        public static int bottomLayout = 2131296445;
        public static int btnCancel = 2131296477;
        public static int btnConfirm = 2131296478;
        public static int btnReset = 2131296479;
        public static int dialog_message = 2131296565;
        public static int dmax_spots_progress = 2131296574;
        public static int dmax_spots_title = 2131296575;
        public static int end = 2131296594;
        public static int errViewView = 2131296601;
        public static int fl = 2131296618;
        public static int gl_choose_cancel = 2131296645;
        public static int iv_photo = 2131296757;
        public static int left = 2131296766;
        public static int line = 2131296770;
        public static int listview = 2131296778;
        public static int llWin = 2131296780;
        public static int loadingView = 2131296790;
        public static int loadmore_default_footer_progressbar = 2131296793;
        public static int loadmore_default_footer_tv = 2131296794;
        public static int lt_title = 2131296808;
        public static int net_iv = 2131296939;
        public static int net_tv = 2131296940;
        public static int no = 2131296945;
        public static int picker = 2131296991;
        public static int pickerLayout = 2131296992;
        public static int point = 2131296994;
        public static int ptrlayout = 2131297008;
        public static int re_load = 2131297014;
        public static int recyclerView = 2131297048;
        public static int right = 2131297055;
        public static int simpleLinkedView = 2131297108;
        public static int start = 2131297136;
        public static int statusbarutil_fake_status_bar_view = 2131297144;
        public static int statusbarutil_translucent_view = 2131297145;
        public static int tab_btn_container = 2131297156;
        public static int tab_btn_default = 2131297157;
        public static int tab_btn_default_sel = 2131297158;
        public static int tab_btn_title = 2131297159;
        public static int tab_unread_notify = 2131297164;
        public static int text = 2131297178;
        public static int titleLayout = 2131297200;
        public static int top = 2131297206;
        public static int tvCancel = 2131297229;
        public static int tvName = 2131297230;
        public static int tvOK = 2131297231;
        public static int tvTitle = 2131297233;
        public static int tv_nodata = 2131297270;
        public static int tv_title = 2131297279;
        public static int yes = 2131297328;

        private id() {
        }
    }

    public static final class layout {
        public static int com_activty_list = 2131492922;
        public static int common_list_weight_ima = 2131492930;
        public static int comn_ptr_recyclelist = 2131492933;
        public static int comn_tip_dialoag = 2131492934;
        public static int comon_dia_layout = 2131492935;
        public static int dia_load_item = 2131492955;
        public static int dialog_list_item = 2131492956;
        public static int list_dia_layout = 2131492983;
        public static int loading_layout = 2131492993;
        public static int loadmore_footer = 2131492994;
        public static int mainbottom_tab_bn = 2131493000;
        public static int no_data_layout = 2131493081;
        public static int none_network_layout = 2131493082;
        public static int wzblinkedview_linked_item = 2131493132;
        public static int wzblinkedview_linked_popup = 2131493133;
        public static int wzblinkedview_linked_view = 2131493134;
        public static int wzblinkedview_picker_item = 2131493135;

        private layout() {
        }
    }

    public static final class string {
        public static int app_name = 2131886116;
        public static int info_open_light = 2131886231;
        public static int info_to_reload = 2131886232;
        public static int net_error_info = 2131886345;
        public static int wzblinkedview_cancel = 2131886507;
        public static int wzblinkedview_ok = 2131886508;
        public static int wzblinkedview_title = 2131886509;
        public static int wzblinkedview_txt_confirm = 2131886510;
        public static int wzblinkedview_txt_reset = 2131886511;

        private string() {
        }
    }

    public static final class style {
        public static int DefAnimationtop = 2131951913;
        public static int DefaultAnimation = 2131951914;
        public static int NiceDialog = 2131951953;
        public static int SptDialogDefault = 2131952088;
        public static int TasdTextStyle = 2131952090;
        public static int Theme = 2131952216;
        public static int bottomdia = 2131952813;
        public static int comnDialogTheme = 2131952849;
        public static int cunstomdialogstyle = 2131952850;

        private style() {
        }
    }

    public static final class styleable {
        public static int Dialog_DialogSpotColor = 0;
        public static int Dialog_DialogSpotCount = 1;
        public static int Dialog_DialogTitleAppearance = 2;
        public static int Dialog_DialogTitleText = 3;
        public static int MarqueeView_direction = 0;
        public static int MarqueeView_isRepeat = 1;
        public static int MarqueeView_marqueebackground = 2;
        public static int MarqueeView_speed = 3;
        public static int MarqueeView_startPoint = 4;
        public static int MarqueeView_textSize = 5;
        public static int MarqueeView_textcolor = 6;
        public static int NavigationTabStrip_nts_active_color = 0;
        public static int NavigationTabStrip_nts_animation_duration = 1;
        public static int NavigationTabStrip_nts_bold = 2;
        public static int NavigationTabStrip_nts_color = 3;
        public static int NavigationTabStrip_nts_corners_radius = 4;
        public static int NavigationTabStrip_nts_factor = 5;
        public static int NavigationTabStrip_nts_gravity = 6;
        public static int NavigationTabStrip_nts_inactive_color = 7;
        public static int NavigationTabStrip_nts_size = 8;
        public static int NavigationTabStrip_nts_titles = 9;
        public static int NavigationTabStrip_nts_type = 10;
        public static int NavigationTabStrip_nts_typeface = 11;
        public static int NavigationTabStrip_nts_weight = 12;
        public static int NestFullGridView_gridHorizontalSpace = 0;
        public static int NestFullGridView_gridIsSqaure = 1;
        public static int NestFullGridView_gridMaxItem = 2;
        public static int NestFullGridView_gridSpan = 3;
        public static int NestFullGridView_gridVerticalSpace = 4;
        public static int RoundAngleImgView_roundHeight = 0;
        public static int RoundAngleImgView_roundWidth = 1;
        public static int TabLayout_indicatorEndColor = 0;
        public static int TabLayout_indicatorMarginBottom = 1;
        public static int TabLayout_indicatorMarginEnd = 2;
        public static int TabLayout_indicatorMarginStart = 3;
        public static int TabLayout_indicatorStartColor = 4;
        public static int TabLayout_tabBackground = 5;
        public static int TabLayout_tabContentStart = 6;
        public static int TabLayout_tabGravity = 7;
        public static int TabLayout_tabIconTint = 8;
        public static int TabLayout_tabIconTintMode = 9;
        public static int TabLayout_tabIndicator = 10;
        public static int TabLayout_tabIndicatorAnimationDuration = 11;
        public static int TabLayout_tabIndicatorAnimationMode = 12;
        public static int TabLayout_tabIndicatorColor = 13;
        public static int TabLayout_tabIndicatorFullWidth = 14;
        public static int TabLayout_tabIndicatorGravity = 15;
        public static int TabLayout_tabIndicatorHeight = 16;
        public static int TabLayout_tabInlineLabel = 17;
        public static int TabLayout_tabMaxWidth = 18;
        public static int TabLayout_tabMinWidth = 19;
        public static int TabLayout_tabMode = 20;
        public static int TabLayout_tabPadding = 21;
        public static int TabLayout_tabPaddingBottom = 22;
        public static int TabLayout_tabPaddingEnd = 23;
        public static int TabLayout_tabPaddingStart = 24;
        public static int TabLayout_tabPaddingTop = 25;
        public static int TabLayout_tabRippleColor = 26;
        public static int TabLayout_tabSelectedTextAppearance = 27;
        public static int TabLayout_tabSelectedTextColor = 28;
        public static int TabLayout_tabTextAppearance = 29;
        public static int TabLayout_tabTextColor = 30;
        public static int TabLayout_tabUnboundedRipple = 31;
        public static int[] Dialog = {2130968576, 2130968577, 2130968578, 2130968579};
        public static int[] MarqueeView = {2130969017, 2130969251, 2130969397, 2130969728, 2130969752, 2130969887, 2130969889};
        public static int[] NavigationTabStrip = {2130969530, 2130969531, 2130969532, 2130969533, 2130969534, 2130969535, 2130969536, 2130969537, 2130969538, 2130969539, 2130969540, 2130969541, 2130969542};
        public static int[] NestFullGridView = {2130969184, 2130969185, 2130969186, 2130969187, 2130969188};
        public static int[] RoundAngleImgView = {2130969649, 2130969651};
        public static int[] TabLayout = {2130969236, 2130969238, 2130969239, 2130969240, 2130969242, 2130969794, 2130969795, 2130969796, 2130969797, 2130969798, 2130969799, 2130969800, 2130969801, 2130969802, 2130969803, 2130969804, 2130969805, 2130969806, 2130969807, 2130969808, 2130969809, 2130969810, 2130969811, 2130969812, 2130969813, 2130969814, 2130969815, 2130969817, 2130969818, 2130969820, 2130969821, 2130969822};

        private styleable() {
        }
    }
}
