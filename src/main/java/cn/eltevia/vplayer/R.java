package cn.eltevia.vplayer;

/**
 * Wrapper class for the project resources
 */
public final class R {

    public static final class attr {

        public static final int rcReverse = 2130772024;
        public static final int rcProgress = 2130772025;
        public static final int rcMax = 2130772026;
        public static final int rcSecondaryProgress = 2130772027;
        public static final int rcBackgroundPadding = 2130772028;
        public static final int rcRadius = 2130772029;
        public static final int rcProgressColor = 2130772030;
        public static final int rcSecondaryProgressColor = 2130772031;
        public static final int rcBackgroundColor = 2130772032;

        public static final int rcTextProgressColor = 2130772045;
        public static final int rcTextProgressSize = 2130772046;
        public static final int rcTextProgressMargin = 2130772047;
        public static final int rcTextProgress = 2130772048;

        public static final int rcIconSrc = 2130771991;
        public static final int rcIconSize = 2130771992;
        public static final int rcIconWidth = 2130771993;
        public static final int rcIconHeight = 2130771994;
        public static final int rcIconPadding = 2130771995;
        public static final int rcIconPaddingLeft = 2130771996;
        public static final int rcIconPaddingRight = 2130771997;
        public static final int rcIconPaddingTop = 2130771998;
        public static final int rcIconPaddingBottom = 2130771999;
        public static final int rcIconBackgroundColor = 2130772000;
    }

    public static final class dimen {
		public static final int activity_horizontal_margin = 2131230720;
		public static final int activity_vertical_margin = 2131230721;
        public static final int card_height = 2131230723;
        public static final int card_width = 2131230724;
        public static final int divider_width = 2131230728;
        public static final int event_image_height = 2131230735;
        public static final int filter_h = 2131230736;
        public static final int filter_w = 2131230737;
        public static final int page_margin = 2131230739;
        public static final int pager_margin = 2131230740;
        public static final int wheel_padding = 2131230772;
        public static final int dp_4 = 2131230730;
        public static final int dp_8 = 2131230734;
        public static final int dp_20 = 2131230729;
        public static final int dp_40 = 2131230731;
        public static final int dp_50 = 2131230732;
        public static final int dp_70 = 2131230733;
        public static final int sp_10 = 2131230741;
        public static final int sp_12 = 2131230743;
        public static final int sp_14 = 2131230745;
        public static final int sp_16 = 2131230746;
        public static final int sp_18 = 2131230747;
        public static final int sp_20 = 2131230748;
        public static final int sp_22 = 2131230749;
        public static final int sp_24 = 2131230750;
        public static final int sp_25 = 2131230751;
        public static final int sp_26 = 2131230752;
        public static final int sp_32 = 2131230753;
		public static final int sp_36 = 2131230755;
        public static final int sp_42 = 2131230756;
        public static final int sp_45 = 2131230757;
        public static final int sp_48 = 2131230758;
        public static final int sp_55 = 2131230759;
        public static final int sp_90 = 2131230761;
        public static final int text_font_size = 2131230762;
        public static final int sp_60 = 2131230760;
        public static final int sp_109 = 2131230742;
        public static final int sp_120 = 2131230744;

	}

    public static final class string {

        public static final int app_name = 2131361867;
		public static final int motion_count = 2131361968;
		public static final int motion_pause= 2131361969;
		public static final int motion_preview = 2131361970;
		public static final int motion_rest = 2131361971;
		public static final int rest_duration = 2131362010;
		public static final int press_back_again = 2131361994;
        public static final int progress_count = 2131361997;
        public static final int progress_seconds = 2131361998;
        public static final int total_count_progress = 2131362045;

    }

    public static final class drawable {

        public static final int bg_pause_state = 2130837519;
        public static final int bg_preview_state = 2130837520;
        public static final int bg_rest_state = 2130837524;
        public static final int bg_rect = 2130837522;
        public static final int bg_status = 2130837527;
        public static final int btn_last_one_n = 2130837557;
        public static final int btn_last_one_p = 2130837558;
        public static final int btn_next_one_n = 2130837565;
        public static final int btn_next_one_p = 2130837566;
        public static final int btn_pause_n = 2130837571;
        public static final int btn_pause_p = 2130837572;
        public static final int ic_close = 2130837646;
		public static final int ic_music = 2130837672;
		public static final int ic_music_stop = 2130837673;
		public static final int ic_train_pause = 2130837704;
        public static final int ic_train_preview = 2130837705;
        public static final int ic_train_rest = 2130837706;
		public static final int ic_resume_train = 2130837688;
		public static final int ic_pre_last = 2130837683;
		public static final int ic_pre_next = 2130837684;
        public static final int ic_player_back = 2130837682;
        public static final int progress_primary = 2130837751;
        public static final int runner_progress_bar = 2130837759;
        public static final int radius_bg = 2130837753;
        public static final int text_radius_bg = 2130837810;

        public static final int btn_land_pause = 2130837555;
        public static final int btn_last_one = 2130837556;
        public static final int btn_next_one = 2130837564;
        public static final int btn_pause = 2130837570;
        public static final int ic_land_last = 2130837662;
        public static final int ic_land_music = 2130837663;
        public static final int ic_land_music_stop = 2130837664;
        public static final int ic_land_next = 2130837665;
        public static final int ic_progress_blue = 2130837686;
        public static final int ic_progress_bg = 2130837685;
    }

	public static final class raw {

		public static final int m_auxiliary = 2131165567;

		public static final int bgm = 2131165187;
		public static final int f_auxiliary = 2131165301;
		public static final int f_congratulation = 2131165305;
		public static final int f_countdown = 2131165306;
		public static final int f_first_motion = 2131165310;
		public static final int f_last_motion = 2131165316;
        public static final int f_next_motion = 2131165319;
		public static final int f_quantifier = 2131165440;
		public static final int f_rest = 2131165441;
		public static final int f_second = 2131165446;
		public static final int f_set = 2131165447;
		public static final int f_total = 2131165451;

		public static final int m_congratulation = 2131165571;
		public static final int m_countdown = 2131165572;
        public static final int m_first_motion = 2131165576;
        public static final int m_last_motion = 2131165582;
        public static final int m_next_motion = 2131165585;
		public static final int m_rest = 2131165707;
        public static final int m_second = 2131165711;
		public static final int m_set = 2131165712;
		public static final int m_total = 2131165716;

		public static final int m_quantifier = 2131165706;

		public static final int f_ordinal_0= 2131165320;
		public static final int f_ordinal_1 = 2131165321;
		public static final int f_ordinal_10 = 2131165322;
		public static final int f_ordinal_100 = 2131165323;
		public static final int f_ordinal_1000 = 2131165324;
		public static final int f_ordinal_11 = 2131165325;
		public static final int f_ordinal_12 = 2131165326;
		public static final int f_ordinal_13 = 2131165327;
		public static final int f_ordinal_14= 2131165328;
		public static final int f_ordinal_15 = 2131165329;
		public static final int f_ordinal_16 = 2131165330;
		public static final int f_ordinal_17 = 2131165331;
		public static final int f_ordinal_18 = 2131165332;
		public static final int f_ordinal_19 = 2131165333;
		public static final int f_ordinal_2 = 2131165334;
		public static final int f_ordinal_20 = 2131165335;
		public static final int f_ordinal_200 = 2131165336;
		public static final int f_ordinal_2000 = 2131165337;
		public static final int f_ordinal_21 = 2131165338;
		public static final int f_ordinal_22 = 2131165339;
		public static final int f_ordinal_23 = 2131165340;
		public static final int f_ordinal_24= 2131165341;
		public static final int f_ordinal_25 = 2131165342;
		public static final int f_ordinal_26 = 2131165343;
		public static final int f_ordinal_27 = 2131165344;
		public static final int f_ordinal_28 = 2131165345;
		public static final int f_ordinal_29 = 2131165346;
		public static final int f_ordinal_3 = 2131165347;
		public static final int f_ordinal_30 = 2131165348;
		public static final int f_ordinal_300 = 2131165349;
		public static final int f_ordinal_3000 = 2131165350;
		public static final int f_ordinal_31 = 2131165351;
		public static final int f_ordinal_32 = 2131165352;
		public static final int f_ordinal_33 = 2131165353;
		public static final int f_ordinal_34= 2131165354;
		public static final int f_ordinal_35 = 2131165355;
		public static final int f_ordinal_36 = 2131165356;
		public static final int f_ordinal_37 = 2131165357;
		public static final int f_ordinal_38 = 2131165358;
		public static final int f_ordinal_39 = 2131165359;
		public static final int f_ordinal_4 = 2131165360;
		public static final int f_ordinal_40 = 2131165361;
		public static final int f_ordinal_400 = 2131165362;
		public static final int f_ordinal_4000 = 2131165363;
		public static final int f_ordinal_41 = 2131165364;
		public static final int f_ordinal_42 = 2131165365;
		public static final int f_ordinal_43 = 2131165366;
		public static final int f_ordinal_44= 2131165367;
		public static final int f_ordinal_45 = 2131165368;
		public static final int f_ordinal_46 = 2131165369;
		public static final int f_ordinal_47 = 2131165370;
		public static final int f_ordinal_48 = 2131165371;
		public static final int f_ordinal_49 = 2131165372;
		public static final int f_ordinal_5 = 2131165373;
		public static final int f_ordinal_50 = 2131165374;
		public static final int f_ordinal_500 = 2131165375;
		public static final int f_ordinal_5000 = 2131165376;
		public static final int f_ordinal_51 = 2131165377;
		public static final int f_ordinal_52 = 2131165378;
		public static final int f_ordinal_53 = 2131165379;
		public static final int f_ordinal_54= 2131165380;
		public static final int f_ordinal_55 = 2131165381;
		public static final int f_ordinal_56 = 2131165382;
		public static final int f_ordinal_57 = 2131165383;
		public static final int f_ordinal_58 = 2131165384;
		public static final int f_ordinal_59= 2131165385;
		public static final int f_ordinal_6 = 2131165386;
		public static final int f_ordinal_60 = 2131165387;
		public static final int f_ordinal_600 = 2131165388;
		public static final int f_ordinal_6000 = 2131165389;
		public static final int f_ordinal_61 = 2131165390;
		public static final int f_ordinal_62 = 2131165391;
		public static final int f_ordinal_63 = 2131165392;
		public static final int f_ordinal_64= 2131165393;
		public static final int f_ordinal_65 = 2131165394;
		public static final int f_ordinal_66 = 2131165395;
		public static final int f_ordinal_67 = 2131165396;
		public static final int f_ordinal_68 = 2131165397;
		public static final int f_ordinal_69 = 2131165398;
		public static final int f_ordinal_7 = 2131165399;
		public static final int f_ordinal_70 = 2131165400;
		public static final int f_ordinal_700 = 2131165401;
		public static final int f_ordinal_7000 = 2131165402;
		public static final int f_ordinal_71 = 2131165403;
		public static final int f_ordinal_72 = 2131165404;
		public static final int f_ordinal_73= 2131165405;
		public static final int f_ordinal_74 = 2131165406;
		public static final int f_ordinal_75 = 2131165407;
		public static final int f_ordinal_76 = 2131165408;
		public static final int f_ordinal_77 = 2131165409;
		public static final int f_ordinal_78 = 2131165410;
		public static final int f_ordinal_79 = 2131165411;
		public static final int f_ordinal_8 = 2131165412;
		public static final int f_ordinal_80 = 2131165413;
		public static final int f_ordinal_800 = 2131165414;
		public static final int f_ordinal_8000 = 2131165415;
		public static final int f_ordinal_81 = 2131165416;
		public static final int f_ordinal_82 = 2131165417;
		public static final int f_ordinal_83 = 2131165418;
		public static final int f_ordinal_84= 2131165419;
		public static final int f_ordinal_85 = 2131165420;
		public static final int f_ordinal_86 = 2131165421;
		public static final int f_ordinal_87 = 2131165422;
		public static final int f_ordinal_88 = 2131165423;
		public static final int f_ordinal_89 = 2131165424;
		public static final int f_ordinal_9 = 2131165425;
		public static final int f_ordinal_90 = 2131165426;
		public static final int f_ordinal_900 = 2131165427;
		public static final int f_ordinal_9000 = 2131165428;
		public static final int f_ordinal_91 = 2131165429;
		public static final int f_ordinal_92 = 2131165430;
		public static final int f_ordinal_93= 2131165431;
		public static final int f_ordinal_94 = 2131165432;
		public static final int f_ordinal_95 = 2131165433;
		public static final int f_ordinal_96 = 2131165434;
		public static final int f_ordinal_97 = 2131165435;
		public static final int f_ordinal_98 = 2131165436;
		public static final int f_ordinal_99 = 2131165437;

		public static final int m_ordinal_0= 2131165586;
		public static final int m_ordinal_1 = 2131165587;
		public static final int m_ordinal_10 = 2131165588;
		public static final int m_ordinal_100 = 2131165589;
		public static final int m_ordinal_1000 = 2131165590;
		public static final int m_ordinal_11 = 2131165591;
		public static final int m_ordinal_12 = 2131165592;
		public static final int m_ordinal_13 = 2131165593;
		public static final int m_ordinal_14= 2131165594;
		public static final int m_ordinal_15 = 2131165595;
		public static final int m_ordinal_16 = 2131165596;
		public static final int m_ordinal_17 = 2131165597;
		public static final int m_ordinal_18 = 2131165598;
		public static final int m_ordinal_19 = 2131165599;
		public static final int m_ordinal_2 = 2131165600;
		public static final int m_ordinal_20 = 2131165601;
		public static final int m_ordinal_200 = 2131165602;
		public static final int m_ordinal_2000 = 2131165603;
		public static final int m_ordinal_21 = 2131165604;
		public static final int m_ordinal_22 = 2131165605;
		public static final int m_ordinal_23 = 2131165606;
		public static final int m_ordinal_24= 2131165607;
		public static final int m_ordinal_25 = 2131165608;
		public static final int m_ordinal_26 = 2131165609;
		public static final int m_ordinal_27 = 2131165610;
		public static final int m_ordinal_28 = 2131165611;
		public static final int m_ordinal_29 = 2131165612;
		public static final int m_ordinal_3 = 2131165613;
		public static final int m_ordinal_30 = 2131165614;
		public static final int m_ordinal_300 = 2131165615;
		public static final int m_ordinal_3000 = 2131165616;
		public static final int m_ordinal_31 = 2131165617;
		public static final int m_ordinal_32 = 2131165618;
		public static final int m_ordinal_33 = 2131165619;
		public static final int m_ordinal_34= 2131165620;
		public static final int m_ordinal_35 = 2131165621;
		public static final int m_ordinal_36 = 2131165622;
		public static final int m_ordinal_37 = 2131165623;
		public static final int m_ordinal_38 = 2131165624;
		public static final int m_ordinal_39 = 2131165625;
		public static final int m_ordinal_4 = 2131165626;
		public static final int m_ordinal_40 = 2131165627;
		public static final int m_ordinal_400 = 2131165628;
		public static final int m_ordinal_4000 = 2131165629;
		public static final int m_ordinal_41 = 2131165630;
		public static final int m_ordinal_42 = 2131165631;
		public static final int m_ordinal_43 = 2131165632;
		public static final int m_ordinal_44= 2131165633;
		public static final int m_ordinal_45 = 2131165634;
		public static final int m_ordinal_46 = 2131165635;
		public static final int m_ordinal_47 = 2131165636;
		public static final int m_ordinal_48 = 2131165637;
		public static final int m_ordinal_49 = 2131165638;
		public static final int m_ordinal_5 = 2131165639;
		public static final int m_ordinal_50 = 2131165640;
		public static final int m_ordinal_500 = 2131165641;
		public static final int m_ordinal_5000 = 2131165642;
		public static final int m_ordinal_51 = 2131165643;
		public static final int m_ordinal_52 = 2131165644;
		public static final int m_ordinal_53 = 2131165645;
		public static final int m_ordinal_54= 2131165646;
		public static final int m_ordinal_55 = 2131165647;
		public static final int m_ordinal_56 = 2131165648;
		public static final int m_ordinal_57 = 2131165649;
		public static final int m_ordinal_58 = 2131165650;
		public static final int m_ordinal_59= 2131165651;
		public static final int m_ordinal_6 = 2131165652;
		public static final int m_ordinal_60 = 2131165653;
		public static final int m_ordinal_600 = 2131165654;
		public static final int m_ordinal_6000 = 2131165655;
		public static final int m_ordinal_61 = 2131165656;
		public static final int m_ordinal_62 = 2131165657;
		public static final int m_ordinal_63 = 2131165658;
		public static final int m_ordinal_64= 2131165659;
		public static final int m_ordinal_65 = 2131165660;
		public static final int m_ordinal_66 = 2131165661;
		public static final int m_ordinal_67 = 2131165662;
		public static final int m_ordinal_68 = 2131165663;
		public static final int m_ordinal_69 = 2131165664;
		public static final int m_ordinal_7 = 2131165665;
		public static final int m_ordinal_70 = 2131165666;
		public static final int m_ordinal_700 = 2131165667;
		public static final int m_ordinal_7000 = 2131165668;
		public static final int m_ordinal_71 = 2131165669;
		public static final int m_ordinal_72 = 2131165670;
		public static final int m_ordinal_73= 2131165671;
		public static final int m_ordinal_74 = 2131165672;
		public static final int m_ordinal_75 = 2131165673;
		public static final int m_ordinal_76 = 2131165674;
		public static final int m_ordinal_77 = 2131165675;
		public static final int m_ordinal_78 = 2131165676;
		public static final int m_ordinal_79 = 2131165677;
		public static final int m_ordinal_8 = 2131165678;
		public static final int m_ordinal_80 = 2131165679;
		public static final int m_ordinal_800 = 2131165680;
		public static final int m_ordinal_8000 = 2131165681;
		public static final int m_ordinal_81 = 2131165682;
		public static final int m_ordinal_82 = 2131165683;
		public static final int m_ordinal_83 = 2131165684;
		public static final int m_ordinal_84= 2131165685;
		public static final int m_ordinal_85 = 2131165686;
		public static final int m_ordinal_86 = 2131165687;
		public static final int m_ordinal_87 = 2131165688;
		public static final int m_ordinal_88 = 2131165689;
		public static final int m_ordinal_89 = 2131165690;
		public static final int m_ordinal_9 = 2131165691;
		public static final int m_ordinal_90 = 2131165692;
		public static final int m_ordinal_900 = 2131165693;
		public static final int m_ordinal_9000 = 2131165694;
		public static final int m_ordinal_91 = 2131165695;
		public static final int m_ordinal_92 = 2131165696;
		public static final int m_ordinal_93= 2131165697;
		public static final int m_ordinal_94 = 2131165698;
		public static final int m_ordinal_95 = 2131165699;
		public static final int m_ordinal_96 = 2131165700;
		public static final int m_ordinal_97 = 2131165701;
		public static final int m_ordinal_98 = 2131165702;
		public static final int m_ordinal_99 = 2131165703;
	}

	public static final class mipmap{
		public static final int round_corner_progress_icon = 2130903040;
	}

    public static final class layout {

		public static final int container = 2130968587;
		public static final int player_layout = 2130968630;
		public static final int player_pause_layout = 2130968631;
		public static final int player_preview_layout = 2130968632;
		public static final int player_rest_layout = 2130968633;
		public static final int player_start_layout = 2130968634;
		public static final int preview_layout = 2130968640;
		public static final int videoview_layout = 2130968713;
		public static final int layout_icon_round_corner_progress_bar = 2130968607;
		public static final int layout_round_corner_progress_bar = 2130968610;
		public static final int layout_text_round_corner_progress_bar = 2130968614;

	}

    public static final class id {

        public static final int circle_progress = 2131493127;
        public static final int container = 2131492917;
        public static final int iv_last = 2131493111;
        public static final int iv_next = 2131493112;
        public static final int landscape_root = 2131493141;
        public static final int player_pause_view = 2131493104;
		public static final int player_preview = 2131493143;
		public static final int player_rest_view = 2131493105;
		public static final int player_start_view = 2131493103;
		public static final int player_view = 2131493100;
		public static final int portrait_root = 2131493142;
		public static final int tv_completed = 2131493441;
		public static final int tv_count_down = 2131493130;
		public static final int tv_desc = 2131493109;
		public static final int tv_duration = 2131492900;
        public static final int tv_instruction = 2131493110;
		public static final int tv_progress = 2131493040;
		public static final int tv_total_duration = 2131493121;
		public static final int progress_bar = 2131492910;
		public static final int title_bar = 2131492912;
		public static final int video_view = 2131493101;

		public static final int duration_container = 2131493129;
		public static final int time_container = 2131493119;
		public static final int tv_play_duration = 2131493120;
		public static final int operation_bar = 2131493122;
		public static final int tv_title = 2131492915;
        public static final int player_root = 2131493099;
        public static final int iv_close = 2131493443;
        public static final int iv_progress = 2131493106;
		public static final int iv_music = 2131493131;
		public static final int rl_content = 2131493108;
		public static final int iv_progress_icon= 2131492974;
		public static final int layout_background= 2131492973;
		public static final int layout_progress= 2131492977;
		public static final int layout_progress_holder= 2131492975;
		public static final int layout_secondary_progress= 2131492976;

		public static final int title_container = 2131493086;
		public static final int operation_container = 2131493118;
		public static final int tv_restart = 2131493117;
		public static final int tv_resume = 2131493107;
		public static final int progress_btn = 2131493124;
		public static final int land_arrow_container = 2131493113;
		public static final int land_iv_last = 2131493114;
		public static final int land_iv_next = 2131493115;
		public static final int progress_container = 2131493116;

        public static final int pb_loading = 2131493057;
		public static final int iv_laststep = 2131493123;
		public static final int iv_nextstep = 2131493128;
		public static final int iv_pause_btn = 2131493126;
		public static final int status_layout_container = 2131493102;
		public static final int iv_status = 2131493442;
		public static final int iv_start_btn = 2131493125;

    }

    public static final class color {

		public static final int activity_bg = 2131427328;
		public static final int dark = 2131427345;
		public static final int dark_cover = 2131427346;
		public static final int light_blue = 2131427394;
		public static final int light_grey = 2131427395;
        public static final int light_orange_button = 2131427397;
        public static final int middle_grey = 2131427401;
        public static final int trans_white_50 = 2131427425;
		public static final int detail_bg_color = 2131427381;
		public static final int bottom_line_blue = 2131427337;
		public static final int bottom_line_green = 2131427338;
		public static final int bottom_line_orange = 2131427339;
		public static final int department1 = 2131427351;
		public static final int department10 = 2131427352;
		public static final int department11 = 2131427353;
		public static final int department12 = 2131427354;
		public static final int department13 = 2131427355;
		public static final int department14 = 2131427356;
		public static final int department15 = 2131427357;
		public static final int department16 = 2131427358;
		public static final int department17 = 2131427359;
		public static final int department18 = 2131427360;
		public static final int department19 = 2131427361;
		public static final int department2 = 2131427362;
		public static final int department20 = 2131427363;
		public static final int department21 = 2131427364;
		public static final int department22 = 2131427365;
		public static final int department23 = 2131427366;
		public static final int department24 = 2131427367;
		public static final int department25 = 2131427368;
		public static final int department26 = 2131427369;
		public static final int department27 = 2131427370;
		public static final int department28 = 2131427371;
		public static final int department29 = 2131427372;
		public static final int department3 = 2131427373;
		public static final int department30 = 2131427374;
		public static final int department4 = 2131427375;
		public static final int department5 = 2131427376;
		public static final int department6 = 2131427377;
		public static final int department7 = 2131427378;
		public static final int department8 = 2131427379;
		public static final int department9 = 2131427380;
		public static final int dialog_divider = 2131427382;
		public static final int event_down = 2131427383;
		public static final int event_up = 2131427384;
		public static final int green_tie_account = 2131427385;
		public static final int grep_ripple = 2131427386;
		public static final int grey_1 = 2131427387;
		public static final int grey_group = 2131427388;
		public static final int grey_transparent = 2131427389;
		public static final int groupmanagement_grey_left = 2131427390;
		public static final int groupmanagement_grey_left_null = 2131427391;
		public static final int groupmanagement_grey_line = 2131427392;
		public static final int orange = 2131427403;
		public static final int orange_group_name = 2131427404;
        public static final int orange_share = 2131427405;
        public static final int orange_text_down = 2131427406;
        public static final int orange_yellow = 2131427407;
		public static final int pace_item_color = 2131427408;
		public static final int plank_beans = 2131427409;
		public static final int post_orange = 2131427410;
		public static final int profile_blue = 2131427411;
		public static final int progress_green = 2131427412;
		public static final int round_corner_progress_bar_background_default = 2131427414;
		public static final int round_corner_progress_bar_progress_default = 2131427415;
		public static final int round_corner_progress_bar_secondary_progress_default = 2131427416;
		public static final int secondary_text = 2131427418;
		public static final int shallow_grep = 2131427419;
		public static final int test_a = 2131427421;
		public static final int test_b = 2131427422;
		public static final int test_c = 2131427423;
		public static final int text_grey = 2131427424;
		public static final int transparent_blue_bar = 2131427426;
		public static final int transparent_orange_bar = 2131427427;
		public static final int user_info_black = 2131427449;
		public static final int white_group_rank_btn = 2131427456;
		public static final int white_transparent = 2131427457;
        public static final int black20 = 2131427330;
        public static final int white50 = 2131427454;
        public static final int white60 = 2131427455;
        public static final int white30 = 2131427453;
		public static final int rest_color = 2131427413;
        public static final int runner_share_logo_bg = 2131427417;
		public static final int white = 2131427450;
		public static final int white20 = 2131427452;
		public static final int black = 2131427329;
		public static final int black60 = 2131427333;
		public static final int dark_grey = 2131427347;
		public static final int dark_grey_button = 2131427348;
		public static final int black70 = 2131427334;
		public static final int dark_grey_group = 2131427349;
		public static final int black50 = 2131427332;
		public static final int light_grey_group = 2131427396;
		public static final int white10 = 2131427451;
		public static final int dark_orange_button = 2131427350;
		public static final int blue = 2131427336;
		public static final int light_red = 2131427398;

		public static final int clear = 2131427344;
		public static final int land_title_color = 2131427393;

	}

    public static final class style {

        public static final int NotificationText = 2131623940;
        public static final int PopUp = 2131623942;
        public static final int RunnerTheme = 2131623943;
        public static final int RunnerThemeWithActionBar = 2131623945;
        public static final int RunnerTheme_Main = 2131623944;
        public static final int TextAppereance = 2131623949;
        public static final int TextAppereance_Badge = 2131623950;
        public static final int TextAppereance_Combo = 2131623951;
        public static final int TextAppereance_Combo_Content = 2131623952;
        public static final int TextAppereance_Combo_Title = 2131623953;
        public static final int TextAppereance_DarkGrey = 2131623954;
        public static final int TextAppereance_DarkGrey_Large = 2131623955;
        public static final int TextAppereance_DarkGrey_Small = 2131623956;
        public static final int TextAppereance_Dialog = 2131623957;
        public static final int TextAppereance_Dialog_Button = 2131623958;
        public static final int TextAppereance_Dialog_Title = 2131623959;
        public static final int TextAppereance_LightGrey = 2131623960;
        public static final int TextAppereance_Size10 = 2131623961;
        public static final int TextAppereance_Size109 = 2131623962;
        public static final int TextAppereance_Size12 = 2131623963;
        public static final int TextAppereance_Size120 = 2131623964;
        public static final int TextAppereance_Size14 = 2131623965;
        public static final int TextAppereance_Size16 = 2131623966;
        public static final int TextAppereance_Size18 = 2131623967;
        public static final int TextAppereance_Size20 = 2131623968;
        public static final int TextAppereance_Size22 = 2131623969;
        public static final int TextAppereance_Size24 = 2131623970;
        public static final int TextAppereance_Size25 = 2131623971;
        public static final int TextAppereance_Size26 = 2131623972;
        public static final int TextAppereance_Size32 = 2131623973;
        public static final int TextAppereance_Size36 = 2131623975;
        public static final int TextAppereance_Size42 = 2131623976;
        public static final int TextAppereance_Size45 = 2131623977;
        public static final int TextAppereance_Size60 = 2131623978;
        public static final int TextAppereance_Size90 = 2131623979;
		public static final int Dialog_NoBackground = 2131623939;
		public static final int Widget_Runner_ActionBar = 2131623982;
		public static final int TextApearance_PopMenu_Large = 2131623946;
		public static final int TextApearance_PopMenu_Small = 2131623947;
		public static final int TextAppearance_Holo_Widget_ActionBar_Title_Own = 2131623948;
        public static final int PlayerLabel = 2131623941;
    }

    public static final class styleable {

        public static final int IconRoundCornerProgress_rcIconBackgroundColor = 9;
		public static final int IconRoundCornerProgress_rcIconHeight = 3;
		public static final int IconRoundCornerProgress_rcIconPadding = 4;
		public static final int IconRoundCornerProgress_rcIconPaddingBottom = 8;
		public static final int IconRoundCornerProgress_rcIconPaddingLeft = 5;
		public static final int IconRoundCornerProgress_rcIconPaddingRight = 6;
		public static final int IconRoundCornerProgress_rcIconPaddingTop = 7;
		public static final int IconRoundCornerProgress_rcIconSize = 1;
		public static final int IconRoundCornerProgress_rcIconSrc = 0;
		public static final int IconRoundCornerProgress_rcIconWidth = 2;
		public static final int[] IconRoundCornerProgress = {2130771991, 2130771992, 2130771993, 2130771994, 2130771995, 2130771996, 2130771997, 2130771998, 2130771999, 2130772000};
		public static final int RoundCornerProgress_rcBackgroundColor = 8;
		public static final int RoundCornerProgress_rcBackgroundPadding = 4;
		public static final int RoundCornerProgress_rcMax = 2;
		public static final int RoundCornerProgress_rcProgress = 1;
		public static final int RoundCornerProgress_rcProgressColor = 6;
		public static final int RoundCornerProgress_rcRadius = 5;
		public static final int RoundCornerProgress_rcReverse = 0;
		public static final int RoundCornerProgress_rcSecondaryProgress = 3;
		public static final int RoundCornerProgress_rcSecondaryProgressColor = 7;
		public static final int[] RoundCornerProgress = {2130772024, 2130772025, 2130772026, 2130772027, 2130772028, 2130772029, 2130772030, 2130772031, 2130772032};
		public static final int TextRoundCornerProgress_rcTextProgress = 3;
		public static final int TextRoundCornerProgress_rcTextProgressColor = 0;
		public static final int TextRoundCornerProgress_rcTextProgressMargin = 2;
		public static final int TextRoundCornerProgress_rcTextProgressSize = 1;
		public static final int[] TextRoundCornerProgress = {2130772045, 2130772046, 2130772047, 2130772048};
	}

}
