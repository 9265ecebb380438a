package c.plus.plan.audio;

public final class R {

    public static final class anim {
        public static final int anim_in = 2130771980;

        private anim() {
        }
    }

    public static final class attr {
        public static final int srp_active_color = 2130969527;
        public static final int srp_center_bitmap = 2130969528;
        public static final int srp_point_radius = 2130969529;
        public static final int srp_view_type = 2130969530;

        private attr() {
        }
    }

    public static final class color {
        public static final int audio_format_text_color1 = 2131099682;
        public static final int audio_format_text_color2 = 2131099683;
        public static final int black = 2131099697;
        public static final int button_background = 2131099708;
        public static final int c_66 = 2131099712;
        public static final int c_70 = 2131099713;
        public static final int c_bf = 2131099714;
        public static final int divide = 2131099785;
        public static final int green = 2131099795;
        public static final int main_background = 2131100124;
        public static final int primary_background = 2131100293;
        public static final int secondary_text_color = 2131100354;
        public static final int transparent = 2131100388;
        public static final int white = 2131100395;

        private color() {
        }
    }

    public static final class dimen {
        public static final int btn_height = 2131165267;
        public static final int card_background_height = 2131165268;
        public static final int card_background_margin_start = 2131165269;
        public static final int card_background_margin_top = 2131165270;
        public static final int card_background_width = 2131165271;
        public static final int card_image_height = 2131165272;
        public static final int card_image_margin = 2131165273;
        public static final int card_image_width = 2131165274;
        public static final int card_result_margin_start = 2131165275;
        public static final int card_result_margin_top = 2131165276;
        public static final int circle_stroke_radius = 2131165280;
        public static final int common_margin_top = 2131165282;
        public static final int dialog_height = 2131165340;
        public static final int dialog_width = 2131165341;
        public static final int facing_switch_width = 2131165556;
        public static final int icon_back_height = 2131165573;
        public static final int icon_back_margin = 2131165574;
        public static final int icon_back_width = 2131165575;
        public static final int icon_card_add_height = 2131165576;
        public static final int icon_card_add_width = 2131165577;
        public static final int icon_card_delete_height = 2131165578;
        public static final int icon_card_delete_width = 2131165579;
        public static final int icon_new_height = 2131165580;
        public static final int icon_new_width = 2131165581;
        public static final int icr_margin = 2131165582;
        public static final int icr_result_margin = 2131165583;
        public static final int large_toolbar_height = 2131165587;
        public static final int margin_l = 2131165756;
        public static final int margin_m = 2131165757;
        public static final int speaker_dialog_height = 2131166037;
        public static final int start_icon_width = 2131166038;
        public static final int start_logo_height = 2131166039;
        public static final int start_logo_margin = 2131166040;
        public static final int start_margin_top = 2131166041;
        public static final int text_size_10sp = 2131166060;
        public static final int text_size_11sp = 2131166061;
        public static final int text_size_12sp = 2131166062;
        public static final int text_size_13sp = 2131166063;
        public static final int text_size_14sp = 2131166064;
        public static final int text_size_15sp = 2131166065;
        public static final int text_size_16sp = 2131166066;
        public static final int text_size_17sp = 2131166067;
        public static final int text_size_28sp = 2131166068;
        public static final int text_size_9sp = 2131166069;
        public static final int toolbar_height = 2131166071;
        public static final int upload_card_layout_height = 2131166080;
        public static final int upload_card_layout_margin_top = 2131166081;
        public static final int upload_card_layout_width = 2131166082;
        public static final int upload_card_tint_margin = 2131166083;
        public static final int upload_text_margin_start = 2131166084;
        public static final int upload_text_margin_top = 2131166085;

        private dimen() {
        }
    }

    public static final class drawable {
        public static final int audio_bg_audio_format_radio_button_selected = 2131230822;
        public static final int audio_bg_audio_format_radio_button_unselected = 2131230823;
        public static final int audio_blue_track = 2131230828;
        public static final int audio_download_progress_color = 2131230829;
        public static final int audio_format_progress_bar_h = 2131230835;
        public static final int background_ai_type = 2131230857;
        public static final int background_text_to_audio = 2131230858;
        public static final int background_view = 2131230859;
        public static final int bg_audio_format_text_view = 2131230860;
        public static final int bg_audio_item_select = 2131230861;
        public static final int bg_cancel = 2131230864;
        public static final int bg_confirm = 2131230865;
        public static final int bg_dialog = 2131230867;
        public static final int bg_dubbing_btn = 2131230868;
        public static final int bg_dubbing_btn_nopress = 2131230869;
        public static final int bg_dubbing_btn_press = 2131230870;
        public static final int bg_edit_name = 2131230872;
        public static final int bg_edit_text = 2131230873;
        public static final int bg_main_btn = 2131230874;
        public static final int bg_main_header = 2131230875;
        public static final int bg_main_separation = 2131230876;
        public static final int bg_main_withdraw = 2131230877;
        public static final int bg_save_audio_export = 2131230878;
        public static final int bg_seekbar = 2131230879;
        public static final int black_back = 2131230882;
        public static final int close = 2131230894;
        public static final int dialog_background = 2131230900;
        public static final int dm_export_btn = 2131230901;
        public static final int extract_progress_bg = 2131230904;
        public static final int extract_progress_drawable = 2131230905;
        public static final int fast_start = 2131230906;
        public static final int file_et_bg = 2131230907;
        public static final int ic_arrow = 2131230910;
        public static final int ic_audio = 2131230911;
        public static final int ic_audio_copy = 2131230912;
        public static final int ic_audio_delete = 2131230913;
        public static final int ic_audio_download = 2131230914;
        public static final int ic_audio_edit = 2131230915;
        public static final int ic_audio_menu = 2131230916;
        public static final int ic_audio_share = 2131230917;
        public static final int ic_down = 2131230928;
        public static final int ic_launcher_background = 2131230938;
        public static final int ic_main_add = 2131230942;
        public static final int ic_main_fun1 = 2131230943;
        public static final int ic_main_fun2 = 2131230944;
        public static final int ic_main_fun3 = 2131230945;
        public static final int ic_main_fun4 = 2131230946;
        public static final int ic_main_fun5 = 2131230947;
        public static final int ic_main_fun6 = 2131230948;
        public static final int ic_main_fun7 = 2131230949;
        public static final int ic_main_fun8 = 2131230950;
        public static final int ic_no_data = 2131230955;
        public static final int ic_setting = 2131230957;
        public static final int icon_back = 2131230968;
        public static final int ps_image_placeholder = 2131231128;
        public static final int seekbar_thumb = 2131231156;
        public static final int space_render_ll_bg = 2131231161;
        public static final int splash_logo = 2131231163;
        public static final int switch_thumb = 2131231166;
        public static final int switch_track = 2131231167;
        public static final int text_selector = 2131231171;

        private drawable() {
        }
    }

    public static final class id {
        public static final int ai_style = 2131296348;
        public static final int audio_name = 2131296385;
        public static final int back = 2131296402;
        public static final int back_fragment_audio_format = 2131296404;
        public static final int begin_change = 2131296408;
        public static final int begin_devide = 2131296409;
        public static final int begin_env = 2131296410;
        public static final int begin_eq = 2131296411;
        public static final int begin_play = 2131296413;
        public static final int begin_reduction = 2131296414;
        public static final int begin_sound_ground = 2131296415;
        public static final int begin_speed_pitch = 2131296416;
        public static final int begin_vocals_devide = 2131296417;
        public static final int btn_add = 2131296430;
        public static final int btn_left = 2131296433;
        public static final int btn_pause = 2131296434;
        public static final int btn_play = 2131296435;
        public static final int btn_right = 2131296436;
        public static final int btn_stop = 2131296438;
        public static final int cancel = 2131296442;
        public static final int choice_file = 2131296464;
        public static final int clear_mode = 2131296469;
        public static final int close = 2131296474;
        public static final int constraintLayout = 2131296481;
        public static final int constraintLayout_recycler_view_layout_audio_format_item = 2131296484;
        public static final int dubbing_language = 2131296529;
        public static final int dubbing_style_rv = 2131296530;
        public static final int edit_text = 2131296536;
        public static final int empty = 2131296541;
        public static final int error_image = 2131296548;
        public static final int error_layout = 2131296549;
        public static final int error_text = 2131296550;
        public static final int et_name = 2131296552;
        public static final int file_api_title = 2131296559;
        public static final int file_path = 2131296560;
        public static final int flow_api_title = 2131296574;
        public static final int front = 2131296579;
        public static final int group_divider = 2131296589;
        public static final int gv = 2131296593;
        public static final int image_recycler_view_layout_audio_format_item = 2131296611;
        public static final int indicator = 2131296629;
        public static final int iv = 2131296644;
        public static final int iv_back = 2131296650;
        public static final int iv_menu = 2131296661;
        public static final int iv_setting = 2131296679;
        public static final int language_rv = 2131296688;
        public static final int language_text = 2131296689;
        public static final int languageimage = 2131296690;
        public static final int languagetext = 2131296691;
        public static final int line_fragment_audio_format = 2131296699;
        public static final int ll_add = 2131296706;
        public static final int ll_btn = 2131296708;
        public static final int ll_delete = 2131296711;
        public static final int ll_download = 2131296712;
        public static final int ll_dt = 2131296713;
        public static final int ll_edit_name = 2131296714;
        public static final int ll_kz = 2131296717;
        public static final int ll_position = 2131296720;
        public static final int ll_seekbar = 2131296722;
        public static final int ll_share = 2131296724;
        public static final int ll_speed = 2131296725;
        public static final int ll_vomule = 2131296729;
        public static final int local_duration_tv = 2131296734;
        public static final int mode_text = 2131296767;
        public static final int modeimage = 2131296768;
        public static final int modetext = 2131296769;
        public static final int more_recycler_view_layout_audio_format_item = 2131296776;
        public static final int music_bg = 2131296802;
        public static final int music_download_icon = 2131296803;
        public static final int music_download_progress_layout = 2131296804;
        public static final int music_favorite_icon = 2131296805;
        public static final int music_icon = 2131296806;
        public static final int music_name_tv = 2131296807;
        public static final int music_use_layout = 2131296809;
        public static final int music_use_tv = 2131296810;
        public static final int pager = 2131296846;
        public static final int pager_recycler_view = 2131296847;
        public static final int path_fragment_audio_format = 2131296856;
        public static final int pb_progress = 2131296857;
        public static final int pcm_file_path = 2131296858;
        public static final int progress_bar = 2131296871;
        public static final int progress_bar_cycle = 2131296872;
        public static final int progress_recycler_view_layout_audio_format_item = 2131296875;
        public static final int progress_value_text = 2131296876;
        public static final int queueing_mode = 2131296893;
        public static final int radio_button_1_fragment_audio_format = 2131296895;
        public static final int radio_button_2_fragment_audio_format = 2131296896;
        public static final int radio_button_3_fragment_audio_format = 2131296897;
        public static final int radio_button_4_fragment_audio_format = 2131296898;
        public static final int radio_group_fragment_audio_format = 2131296899;
        public static final int rbElectricGuitar = 2131296901;
        public static final int rbGuitar = 2131296902;
        public static final int rbPiano = 2131296903;
        public static final int rbVocals = 2131296904;
        public static final int rb_ballads = 2131296905;
        public static final int rb_cartoon = 2131296906;
        public static final int rb_cd = 2131296907;
        public static final int rb_center = 2131296908;
        public static final int rb_chinese_style = 2131296909;
        public static final int rb_classic = 2131296910;
        public static final int rb_clockwise = 2131296911;
        public static final int rb_counterclockwise = 2131296912;
        public static final int rb_dance_music = 2131296913;
        public static final int rb_female = 2131296914;
        public static final int rb_gb = 2131296915;
        public static final int rb_jazz = 2131296916;
        public static final int rb_lori = 2131296917;
        public static final int rb_male = 2131296918;
        public static final int rb_man = 2131296919;
        public static final int rb_monsters = 2131296920;
        public static final int rb_pops = 2131296921;
        public static final int rb_rb = 2131296922;
        public static final int rb_robots = 2131296923;
        public static final int rb_rock = 2131296924;
        public static final int rb_sound_0 = 2131296925;
        public static final int rb_sound_1 = 2131296926;
        public static final int rb_sound_2 = 2131296927;
        public static final int rb_sound_3 = 2131296928;
        public static final int rb_sx = 2131296929;
        public static final int rb_tel = 2131296930;
        public static final int rb_uncle = 2131296931;
        public static final int rb_woman = 2131296932;
        public static final int recycler_view_fragment_audio_format = 2131296940;
        public static final int render_front = 2131296941;
        public static final int render_front_1 = 2131296942;
        public static final int render_top = 2131296943;
        public static final int render_top_1 = 2131296944;
        public static final int rg_clock = 2131296948;
        public static final int rg_env_type = 2131296949;
        public static final int rg_eq_type = 2131296950;
        public static final int rg_sound_ground_type = 2131296952;
        public static final int rg_sound_part = 2131296953;
        public static final int rg_sound_sex = 2131296954;
        public static final int rg_sound_type = 2131296955;
        public static final int rl_language = 2131296963;
        public static final int rl_mode = 2131296964;
        public static final int rl_name_parent = 2131296965;
        public static final int rl_privacy = 2131296966;
        public static final int rl_speed = 2131296968;
        public static final int rl_style = 2131296969;
        public static final int rl_type = 2131296972;
        public static final int rl_user_service = 2131296973;
        public static final int rv = 2131296979;
        public static final int sb_1 = 2131296990;
        public static final int sb_2 = 2131296991;
        public static final int sb_3 = 2131296992;
        public static final int sb_pitch = 2131296996;
        public static final int sb_speed = 2131296998;
        public static final int sb_tones = 2131296999;
        public static final int speedSeek = 2131297059;
        public static final int start_rendering = 2131297074;
        public static final int status_recycler_view_layout_audio_format_item = 2131297081;
        public static final int status_select_recycler_view_layout_audio_format_item = 2131297082;
        public static final int style_text = 2131297085;
        public static final int styleimage = 2131297086;
        public static final int styletext = 2131297087;
        public static final int switch_dt = 2131297093;
        public static final int switch_fixed_positioning = 2131297094;
        public static final int switch_kz = 2131297095;
        public static final int tab_layout = 2131297097;
        public static final int tab_layout_father = 2131297098;
        public static final int tab_layout_father_second = 2131297099;
        public static final int text = 2131297120;
        public static final int textView_speed = 2131297132;
        public static final int textView_volume = 2131297133;
        public static final int title = 2131297146;
        public static final int title_fragment_audio_format = 2131297150;
        public static final int toolbar = 2131297156;
        public static final int top = 2131297157;
        public static final int transfer_fragment_audio_format = 2131297164;
        public static final int tv_cancel = 2131297201;
        public static final int tv_confirm = 2131297202;
        public static final int tv_content = 2131297204;
        public static final int tv_data = 2131297207;
        public static final int tv_dur = 2131297211;
        public static final int tv_message = 2131297224;
        public static final int tv_name = 2131297226;
        public static final int tv_name_1 = 2131297227;
        public static final int tv_name_3 = 2131297228;
        public static final int tv_pitch = 2131297233;
        public static final int tv_progress = 2131297234;
        public static final int tv_speed = 2131297244;
        public static final int tv_value = 2131297254;
        public static final int tv_value_1 = 2131297255;
        public static final int tv_value_2 = 2131297256;
        public static final int tv_value_3 = 2131297257;
        public static final int volumeSeek = 2131297283;

        private id() {
        }
    }

    public static final class layout {
        public static final int activity_audio_format = 2131492893;
        public static final int activity_dubbing_audio = 2131492895;
        public static final int activity_file_api = 2131492896;
        public static final int activity_main = 2131492897;
        public static final int activity_materials = 2131492898;
        public static final int activity_setting = 2131492899;
        public static final int activity_space_render = 2131492900;
        public static final int activity_stream_api_show = 2131492901;
        public static final int adapter_material_item = 2131492905;
        public static final int ai_dubbing_language_item = 2131492907;
        public static final int ai_dubbing_style_item = 2131492908;
        public static final int audio_format_item = 2131492920;
        public static final int change_voice_include = 2131492936;
        public static final int dialog_delete = 2131492953;
        public static final int dialog_dubbing_language = 2131492954;
        public static final int dialog_mode = 2131492955;
        public static final int dialog_share = 2131492956;
        public static final int dialog_style = 2131492957;
        public static final int fragment_audio_list = 2131492971;
        public static final int fragment_edit_dialog = 2131492988;
        public static final int fragment_main = 2131492989;
        public static final int item_audio = 2131492990;
        public static final int item_main_fun = 2131492992;
        public static final int materials_page = 2131493013;
        public static final int privacy_guide_dialog = 2131493061;
        public static final int progress_dialog = 2131493062;

        private layout() {
        }
    }

    public static final class mipmap {
        public static final int ic_launcher = 2131623936;
        public static final int icon_front_view = 2131623937;
        public static final int icon_top_view = 2131623938;

        private mipmap() {
        }
    }

    public static final class string {
        public static final int German = 2131886080;
        public static final int Italian = 2131886081;
        public static final int abnormal = 2131886116;
        public static final int agc_02CAC09AC82718922B7A47188A3EF7CB928CA8D0EBE456FE3A763223DC25E33E = 2131886125;
        public static final int agc_039385256A8E064A3FBA0E5DC382B8F03961789D7A12A9D0BB248FFEDD6D1470 = 2131886126;
        public static final int agc_0692DAD5D21427E7CCE627E8DC1ED71FDB307EBDC4DFB3A554BC60FCCE38E034 = 2131886127;
        public static final int agc_0DC3A56C1AC03D404A409264B0AED075A38F9EB082F5057704EA33D4B5B9B9C9 = 2131886128;
        public static final int agc_109B7B0344C0EDE50A1F3332C0015C78281E801719F522B4F20FDF815A5BCC3F = 2131886129;
        public static final int agc_1DAF2070F644F3B6CEA88178D5DA98CE4A7A380B545F415B1A228519B1E134C8 = 2131886130;
        public static final int agc_1F79ACBA9BD8A7666759524C3052C88689CBB5873811854517CBBE65DC268EAA = 2131886131;
        public static final int agc_2CF9BE2236D08368B0649449A8546AA52B2038D467F630312C146F9EA821AC2E = 2131886132;
        public static final int agc_35623988AD86DCDA34F1257D6E93F34177702C6302115D897E60D38E0816CD35 = 2131886133;
        public static final int agc_3C5E7223FA10AEB1FFA081C86F85F3C23A0526877FBC6A3A77C4D36A7BA9AAB3 = 2131886134;
        public static final int agc_3D7A0A63AA0374539D58FF4B3034CF00D2353E3A780A0F85C35566E329358934 = 2131886135;
        public static final int agc_42CFA4FE0F87541B3B3F9793F5D829BE381703BB99853CCC25D018996F251536 = 2131886136;
        public static final int agc_432BA784B7D2E3A6C73AB69659D3300DC6258E318543A10B50EA4B770C67DAB3 = 2131886137;
        public static final int agc_4A1001369614B0D938752C6AB4967DE352A3ADD13CAE741A7DF78EE728F74136 = 2131886138;
        public static final int agc_4D79CE1E9E81D44FFC3CBFEC80D073F18409AAC96E2DAFB11951005E99B02EDB = 2131886139;
        public static final int agc_4E59F3D37D339A997CACA4A0C457DAA94A1F044555D950F1F9835B0B6F600D38 = 2131886140;
        public static final int agc_52C6C717F2BEA9936D7DEDC27E412B9E7AC9A6642A6D0AEE353B2B14737100F5 = 2131886141;
        public static final int agc_55A14C88686718883C90D427958F540EC05210E430ED915D772D8F34C350D08B = 2131886142;
        public static final int agc_56BB9FCDF7DAFDC12F18BE8BF765769B14E090D615353A1FF24238CC17EF2F2F = 2131886143;
        public static final int agc_5B1EF301F6E8D26793B9699E972C1FE3B4563543360C2A380F9C42CED9967B7B = 2131886144;
        public static final int agc_5B5AF298A58B98DB86A04DB0E3B1924F7EAC7A14CA781F042E5F999BD413CC9E = 2131886145;
        public static final int agc_63F3255D837430EC4C799B2B5A8091A554A101C6FAC114907463E723AF33B544 = 2131886146;
        public static final int agc_66412D70318648FA3BDD00A3CB2E73EE439F788EBA8010232B3B145A1ADE18F4 = 2131886147;
        public static final int agc_69589FA8E5257AA8E3C477503B5586F4B4981C77F69B612318E3FC7AF1B00890 = 2131886148;
        public static final int agc_6D239E4C2FF1354F6DBB62ED715B0B2A4058A2C1B368EB9F5FAF8B457ED28FA6 = 2131886149;
        public static final int agc_6DC2F1E7B3508CE97B8A34B184EAD19FADAAC83160422DE0BA2F78B0438C6A98 = 2131886150;
        public static final int agc_7946AE46AB6C7F8CBDCAF61B99109C7C5309E95125FEA7458FBF603EC34F79F0 = 2131886151;
        public static final int agc_7AE336DAB422A03E8E8A5A88C60ACA96939FAAC47AFC07F2870F0CAD9FB9C952 = 2131886152;
        public static final int agc_82EF8D63B2BE36159522C21C4D086D73D713FEEEE73A9F1FAF569DFCE12A4EAD = 2131886153;
        public static final int agc_836CE23119A6E21FA622B66B25341D1D32735FAA2839B33D60C4D59B7AD62151 = 2131886154;
        public static final int agc_840FE2348B9312C51373EFB2E2F030D10C43688DDE98467C8DD63AC7DC1855AB = 2131886155;
        public static final int agc_864E57EAF6D5DB70BE861700AFF6C17A93A9D202732BCB4048B0CDBB6EBF578F = 2131886156;
        public static final int agc_8CBEB54DD45F5D2D07C517A93D2C07AC37E088876F07FDDF2D74CEFF5500AE68 = 2131886157;
        public static final int agc_8EC943399EB9730C69A7B8E4E46D24911E8F900AC2F52A3DF251327694CD8EFA = 2131886158;
        public static final int agc_921057513A7C8EA60A9AB168E9BE65F5A2A40F47A2725FF4CDDC8793353BD4D3 = 2131886159;
        public static final int agc_943F28EFD067BBA193A2BABED8B2DCC2AB346B483A7A7FFE4EEF97B6A6E8E95B = 2131886160;
        public static final int agc_9DC49C8F80976A4BBF66BAEB9E45411D48B9FF330496D999644E7835EBBC949C = 2131886161;
        public static final int agc_A957AA80726AF0C438189B1E3703E5FF6FE072D7AEA1E90C98FC5AD863C11F19 = 2131886162;
        public static final int agc_B1D468BFE76734080F76B2B7AFCD4E74561AE0CB6D3E48BC35857EFB95EA0BA0 = 2131886163;
        public static final int agc_B27AF20A9C5C1AF5C9321B038A090D4201968080E00BC532C796B6B908962865 = 2131886164;
        public static final int agc_B306EDA810E24A85B9E96B29457CBA22E7AB7624F9F2D241D325EAA1B74DAB4B = 2131886165;
        public static final int agc_B67855847386884DB0CC7F366F0BDBE5590016B80BB3F5DD82FCAB6DA71B308E = 2131886166;
        public static final int agc_B9EAB77AB7FDFB9A9577EEAC5B15C13D00CD198883FD8D2BCF6CD048B1DB8EAC = 2131886167;
        public static final int agc_BBDF9F0726A01601D4E4BF9E72773A433618FB3F7514B54A33FF474E7DAB506D = 2131886168;
        public static final int agc_BC901C8B36CDC03EBB04723478E129DF780D638FD72D54B370EA8D3B66E0F004 = 2131886169;
        public static final int agc_C3DED0D7C90067F30C634C6CDEFFC61344FA2694CC52ECE824A3F70C8CDFA666 = 2131886170;
        public static final int agc_C4330BAE8FC09BD4A959CF04DAEE8EFE115C9EDA57BA69F3289EE86FD4D9202E = 2131886171;
        public static final int agc_C5B898FED8EB426373F5B7236223347292A472BFE8B3AF180298BA6A87272CB5 = 2131886172;
        public static final int agc_C614C7C98C4CAB19398311B2C2FE838A2E7F3C715B230710A5E58E3E578F45BB = 2131886173;
        public static final int agc_C84FA3884427F8CBBA6C61F1A49F27195E388EEB48D06EBE4BF55B847BA24A19 = 2131886174;
        public static final int agc_D96112F0F656550C8068DE16CF313478D253DDAF4E18EEE01F6D94CA6DD5013F = 2131886175;
        public static final int agc_E0F2A5F770721323CD9E494601CD2DD641D0544D4AD53BF2F693C48164005168 = 2131886176;
        public static final int agc_EB3381D0A0BF05A68A3A3BB3A0A5F32CA98503EC69D0CA217FC3A1403801B633 = 2131886177;
        public static final int agc_EE001E9D3CDF6CA23C0A5C2EBFBC2CBC03C17F2BF79DC1B5241B449FE461874D = 2131886178;
        public static final int agc_F4C5F96CE51E5C6B626F553940EB3106A5EA2DEC22C562640130721D195BFAEE = 2131886179;
        public static final int agc_F56D9E20C47154729D3F411FD73FA2BDDF0330EB0A9873ACC352CC371FC5A767 = 2131886180;
        public static final int agc_F8EBEB2E04C248348C1BA7F1864FC2965663846860E09D6B39E6EA5DE4E88862 = 2131886181;
        public static final int agc_FD0DD1D94F57432D9B43A79F2E139F3DEFAF32FD2DEAB955F17285863E78F8A5 = 2131886182;
        public static final int agree = 2131886183;
        public static final int allow = 2131886185;
        public static final int app_name = 2131886187;
        public static final int asr_mark = 2131886190;
        public static final int asset_del = 2131886191;
        public static final int asset_fade = 2131886192;
        public static final int asset_fade_in = 2131886193;
        public static final int asset_fade_out = 2131886194;
        public static final int asset_pitch = 2131886195;
        public static final int asset_speed = 2131886196;
        public static final int asset_speed_pitch = 2131886197;
        public static final int asset_splits = 2131886198;
        public static final int asset_splits1 = 2131886199;
        public static final int asset_volume = 2131886200;
        public static final int audio_format_aac = 2131886249;
        public static final int audio_format_flac = 2131886252;
        public static final int audio_format_m4a = 2131886253;
        public static final int audio_format_mp3 = 2131886254;
        public static final int audio_format_transfer_toast = 2131886269;
        public static final int audio_format_wav = 2131886272;
        public static final int audio_play = 2131886289;
        public static final int audio_resume_play = 2131886291;
        public static final int audio_stop = 2131886300;
        public static final int back = 2131886304;
        public static final int base_export = 2131886313;
        public static final int begin_change = 2131886314;
        public static final int begin_choice_file = 2131886315;
        public static final int begin_env = 2131886316;
        public static final int begin_eq = 2131886317;
        public static final int begin_import_file = 2131886318;
        public static final int begin_play = 2131886319;
        public static final int begin_reduction = 2131886320;
        public static final int begin_sound_ground = 2131886321;
        public static final int begin_space_render = 2131886322;
        public static final int begin_speed_pitch = 2131886323;
        public static final int begin_text_to_audio = 2131886324;
        public static final int cancel = 2131886327;
        public static final int cancels = 2131886330;
        public static final int change_sound_pcm_path = 2131886332;
        public static final int change_sound_title = 2131886333;
        public static final int change_voice_man = 2131886334;
        public static final int change_voice_woman = 2131886335;
        public static final int channel = 2131886336;
        public static final int chinese = 2131886340;
        public static final int clear_mode = 2131886342;
        public static final int cloud_separation = 2131886347;
        public static final int confirm = 2131886348;
        public static final int copy = 2131886352;
        public static final int delete = 2131886354;
        public static final int delete_audio = 2131886355;
        public static final int delete_tip = 2131886356;
        public static final int deny = 2131886357;
        public static final int dm_extract_cancel = 2131886360;
        public static final int download = 2131886361;
        public static final int dubbing_s = 2131886364;
        public static final int dynamic_extended = 2131886365;
        public static final int dynamic_rendering = 2131886366;
        public static final int edit_dialog_title = 2131886367;
        public static final int edit_draft = 2131886368;
        public static final int edit_name = 2131886376;
        public static final int english_choose = 2131886378;
        public static final int err_download_model = 2131886384;
        public static final int error_1007 = 2131886385;
        public static final int error_2002 = 2131886386;
        public static final int error_80005 = 2131886388;
        public static final int extended_bj = 2131886397;
        public static final int extended_jd = 2131886398;
        public static final int extract_fail = 2131886400;
        public static final int extract_success = 2131886401;
        public static final int fail = 2131886409;
        public static final int female_de = 2131886411;
        public static final int female_en = 2131886412;
        public static final int female_en_eagle = 2131886413;
        public static final int female_es = 2131886414;
        public static final int female_fr = 2131886415;
        public static final int female_it = 2131886416;
        public static final int female_zh = 2131886418;
        public static final int file_api_title = 2131886419;
        public static final int file_exists = 2131886420;
        public static final int file_not_avable = 2131886422;
        public static final int fixed_positioning = 2131886424;
        public static final int flow_api_title = 2131886425;
        public static final int format_title = 2131886426;
        public static final int french = 2131886427;
        public static final int fundamental_frequency = 2131886429;
        public static final int get_wave_data = 2131886430;
        public static final int get_wave_data_tip = 2131886431;
        public static final int in_progress = 2131886439;
        public static final int init_progress = 2131886440;
        public static final int input_name_hint = 2131886441;
        public static final int intro = 2131886443;
        public static final int language = 2131886448;
        public static final int local_separation = 2131886460;
        public static final int main_change_sound = 2131886477;
        public static final int main_effect = 2131886478;
        public static final int main_extract = 2131886479;
        public static final int main_format = 2131886480;
        public static final int main_fun1 = 2131886481;
        public static final int main_fun2 = 2131886482;
        public static final int main_fun3 = 2131886483;
        public static final int main_fun4 = 2131886484;
        public static final int main_fun5 = 2131886485;
        public static final int main_fun6 = 2131886486;
        public static final int main_fun7 = 2131886487;
        public static final int main_fun8 = 2131886488;
        public static final int main_separat = 2131886493;
        public static final int main_withdraw = 2131886494;
        public static final int male_en = 2131886495;
        public static final int male_en_eagle = 2131886496;
        public static final int male_zh = 2131886498;
        public static final int material_play = 2131886510;
        public static final int material_tag = 2131886513;
        public static final int mode = 2131886530;
        public static final int no_data = 2131886588;
        public static final int no_delete_audio = 2131886589;
        public static final int no_draft = 2131886590;
        public static final int no_write_permission = 2131886598;
        public static final int nonetwork = 2131886599;
        public static final int not_select_type = 2131886602;
        public static final int pause = 2131886608;
        public static final int pcm_file_not_exists = 2131886609;
        public static final int permission = 2131886610;
        public static final int play = 2131886619;
        public static final int play_delay = 2131886620;
        public static final int please_enter_text = 2131886621;
        public static final int privacy_content = 2131886622;
        public static final int queue_add = 2131886699;
        public static final int queue_add_center = 2131886700;
        public static final int queuing_mode = 2131886701;
        public static final int rb_clockwise = 2131886702;
        public static final int rb_counterclockwise = 2131886703;
        public static final int reject = 2131886724;
        public static final int release_dubbing = 2131886725;
        public static final int render_front_desc = 2131886727;
        public static final int render_top_desc = 2131886728;
        public static final int replay = 2131886729;
        public static final int resume = 2131886733;
        public static final int save_path = 2131886738;
        public static final int save_suc = 2131886739;
        public static final int select_lan = 2131886747;
        public static final int select_none_audio = 2131886748;
        public static final int select_none_video = 2131886749;
        public static final int select_style = 2131886750;
        public static final int separat_fail = 2131886752;
        public static final int separat_success = 2131886753;
        public static final int separation_accomp = 2131886754;
        public static final int separation_bass = 2131886755;
        public static final int separation_brass = 2131886756;
        public static final int separation_drums = 2131886758;
        public static final int separation_electric_guitar = 2131886759;
        public static final int separation_guitar = 2131886761;
        public static final int separation_main = 2131886763;
        public static final int separation_piano = 2131886764;
        public static final int separation_string = 2131886765;
        public static final int separation_vocals = 2131886766;
        public static final int setting = 2131886770;
        public static final int setting_privacy = 2131886771;
        public static final int setting_user_service = 2131886772;
        public static final int share = 2131886775;
        public static final int simplified_chinese = 2131886776;
        public static final int sound_cartoon = 2131886782;
        public static final int sound_female = 2131886793;
        public static final int sound_lori = 2131886795;
        public static final int sound_male = 2131886796;
        public static final int sound_monsters = 2131886797;
        public static final int sound_robots = 2131886798;
        public static final int sound_uncle = 2131886813;
        public static final int space_render = 2131886815;
        public static final int spanish = 2131886817;
        public static final int speak_abnormal = 2131886819;
        public static final int speech_rate = 2131886823;
        public static final int start_download_model = 2131886825;
        public static final int start_edit = 2131886826;
        public static final int start_rendering = 2131886827;
        public static final int storage_explain = 2131886829;
        public static final int storage_forward_setting = 2131886830;
        public static final int str_ok = 2131886832;
        public static final int style = 2131886834;
        public static final int suc = 2131886835;
        public static final int success_download_model = 2131886836;
        public static final int surround_time = 2131886837;
        public static final int tab_audio_list = 2131886838;
        public static final int tab_main = 2131886839;
        public static final int text_complete = 2131886841;
        public static final int text_to_audio = 2131886853;
        public static final int text_to_audio_error = 2131886854;
        public static final int text_to_audio_error_1 = 2131886855;
        public static final int text_to_audio_error_2 = 2131886856;
        public static final int text_to_audio_error_3 = 2131886857;
        public static final int text_to_audio_error_4 = 2131886858;
        public static final int text_to_audio_error_5 = 2131886859;
        public static final int text_to_audio_error_6 = 2131886860;
        public static final int text_to_audio_error_7 = 2131886861;
        public static final int text_to_audio_error_8 = 2131886862;
        public static final int text_to_audio_error_9 = 2131886863;
        public static final int text_to_speech_toast_1 = 2131886873;
        public static final int title_audio_base = 2131886877;
        public static final int title_progress = 2131886878;
        public static final int transfer_btn = 2131886882;
        public static final int version = 2131886905;
        public static final int voice_center = 2131886909;
        public static final int voice_formants = 2131886911;
        public static final int voice_high = 2131886912;
        public static final int voice_low = 2131886913;
        public static final int voice_tones = 2131886914;
        public static final int volume_demo = 2131886916;
        public static final int wait_for_wave = 2131886917;

        private string() {
        }
    }

    public static final class style {
        public static final int FastStartTheme = 2131951899;
        public static final int MyDialogAnim = 2131951926;
        public static final int MyDialogStyle = 2131951927;
        public static final int MyTablayoutstyle = 2131951928;
        public static final int TabItemText = 2131952019;
        public static final int Theme_AudioEditor = 2131952178;
        public static final int audio_format_pb = 2131952706;
        public static final int extract_progress = 2131952709;
        public static final int space_render_position_tit = 2131952714;
        public static final int style_api_btn = 2131952715;
        public static final int style_api_rb = 2131952716;
        public static final int style_space_render_ll = 2131952723;

        private style() {
        }
    }

    public static final class styleable {
        public static final int SpaceRenderPositionView_srp_active_color = 0;
        public static final int SpaceRenderPositionView_srp_center_bitmap = 1;
        public static final int SpaceRenderPositionView_srp_point_radius = 2;
        public static final int SpaceRenderPositionView_srp_view_type = 3;
        public static final int[] SpaceRenderPositionView = {2130969527, 2130969528, 2130969529, 2130969530};

        private styleable() {
        }
    }

    public static final class xml {
        public static final int backup_rules = 2132082688;
        public static final int data_extraction_rules = 2132082689;

        private xml() {
        }
    }

    private R() {
    }
}
