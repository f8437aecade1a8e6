/*
 * Holds named int constants in two nested classes, Id and Layout2, so other code can refer to a
 * value by name instead of by literal. Every field is static final and set from a literal, so each
 * is a compile-time constant that javac copies into any class using it. A changed value therefore
 * reaches those classes only after they are recompiled. SwipeRefreshListLayout reads
 * Layout2.refresh_footer_view and passes it to LayoutInflater.inflate to build its load-more
 * footer.
 */
package com.sysarel.refreshlayout;

/**
 * 资源id表
 */
@SuppressWarnings("All")
public final class ResourceIds {

    /**
     * Id constants are read as ResourceIds.Id.name. Neither this class nor the outer one holds
     * state or methods, so nothing needs to be created before a value is read.
     */
    public static final class Id {

        public static final int action0 = 2131296275;
        public static final int action_bar = 2131296276;
        public static final int action_bar_activity_content = 2131296277;
        public static final int action_bar_container = 2131296278;
        public static final int action_bar_root = 2131296279;
        public static final int action_bar_spinner = 2131296280;
        public static final int action_bar_subtitle = 2131296281;
        public static final int action_bar_title = 2131296282;
        public static final int action_container = 2131296283;
        public static final int action_context_bar = 2131296284;
        public static final int action_divider = 2131296285;
        public static final int action_image = 2131296286;
        public static final int action_menu_divider = 2131296287;
        public static final int action_menu_presenter = 2131296288;
        public static final int action_mode_bar = 2131296289;
        public static final int action_mode_bar_stub = 2131296290;
        public static final int action_mode_close_button = 2131296291;
        public static final int action_text = 2131296292;
        public static final int actions = 2131296293;
        public static final int activity_chooser_view_content = 2131296294;
        public static final int add = 2131296297;
        public static final int alertTitle = 2131296298;
        public static final int all = 2131296299;
        public static final int always = 2131296300;
        public static final int auto = 2131296305;
        public static final int beginning = 2131296312;
        public static final int bottom = 2131296315;
        public static final int buttonPanel = 2131296362;
        public static final int cancel_action = 2131296365;
        public static final int center = 2131296369;
        public static final int center_horizontal = 2131296371;
        public static final int center_vertical = 2131296373;
        public static final int checkbox = 2131296377;
        public static final int chronometer = 2131296379;
        public static final int clip_horizontal = 2131296382;
        public static final int clip_vertical = 2131296383;
        public static final int collapseActionView = 2131296385;
        public static final int contentPanel = 2131296389;
        public static final int custom = 2131296397;
        public static final int customPanel = 2131296398;
        public static final int decor_content_parent = 2131296401;
        public static final int default_activity_button = 2131296402;
        public static final int design_bottom_sheet = 2131296404;
        public static final int design_menu_item_action_area = 2131296405;
        public static final int design_menu_item_action_area_stub = 2131296406;
        public static final int design_menu_item_text = 2131296407;
        public static final int design_navigation_view = 2131296408;
        public static final int disableHome = 2131296412;
        public static final int edit_query = 2131296420;
        public static final int end = 2131296422;
        public static final int end_padder = 2131296423;
        public static final int enterAlways = 2131296424;
        public static final int enterAlwaysCollapsed = 2131296425;
        public static final int exitUntilCollapsed = 2131296447;
        public static final int expand_activities_button = 2131296448;
        public static final int expanded_menu = 2131296449;
        public static final int fill = 2131296453;
        public static final int fill_horizontal = 2131296454;
        public static final int fill_vertical = 2131296455;
        public static final int fixed = 2131296461;
        public static final int home = 2131296484;
        public static final int homeAsUp = 2131296485;
        public static final int icon = 2131296494;
        public static final int icon_group = 2131296495;
        public static final int ifRoom = 2131296513;
        public static final int image = 2131296514;
        public static final int info = 2131296530;
        public static final int item_touch_helper_previous_elevation = 2131296533;
        public static final int largeLabel = 2131296584;
        public static final int left = 2131296592;
        public static final int line1 = 2131296596;
        public static final int line3 = 2131296597;
        public static final int listMode = 2131296598;
        public static final int list_item = 2131296599;


        public static final int masked = 2131296669;
        public static final int media_actions = 2131296671;
        public static final int middle = 2131296675;
        public static final int mini = 2131296677;
        public static final int multiply = 2131296679;
        public static final int navigation_header_container = 2131296683;
        public static final int never = 2131296685;
        public static final int none = 2131296686;
        public static final int normal = 2131296687;
        public static final int notification_background = 2131296688;
        public static final int notification_main_column = 2131296689;
        public static final int notification_main_column_container = 2131296690;
        public static final int parallax = 2131296703;
        public static final int parentPanel = 2131296705;
        public static final int pin = 2131296719;
        public static final int progress_circular = 2131296728;
        public static final int progress_horizontal = 2131296729;


        public static final int radio = 2131296734;
        public static final int right = 2131296760;
        public static final int right_icon = 2131296761;
        public static final int right_side = 2131296765;
        public static final int screen = 2131296801;
        public static final int scroll = 2131296802;
        public static final int scrollIndicatorDown = 2131296803;
        public static final int scrollIndicatorUp = 2131296804;
        public static final int scrollView = 2131296805;
        public static final int scrollable = 2131296806;
        public static final int search_badge = 2131296808;
        public static final int search_bar = 2131296809;
        public static final int search_button = 2131296810;
        public static final int search_close_btn = 2131296811;
        public static final int search_edit_frame = 2131296812;
        public static final int search_go_btn = 2131296813;
        public static final int search_mag_icon = 2131296814;
        public static final int search_plate = 2131296815;
        public static final int search_src_text = 2131296816;
        public static final int search_voice_btn = 2131296817;
        public static final int select_dialog_listview = 2131296821;
        public static final int shortcut = 2131296823;
        public static final int showCustom = 2131296824;
        public static final int showHome = 2131296825;
        public static final int showTitle = 2131296826;
        public static final int smallLabel = 2131296829;
        public static final int snackbar_action = 2131296830;
        public static final int snackbar_text = 2131296831;
        public static final int snap = 2131296832;
        public static final int spacer = 2131296835;
        public static final int split_action_bar = 2131296836;
        public static final int src_atop = 2131296839;
        public static final int src_in = 2131296840;
        public static final int src_over = 2131296841;
        public static final int start = 2131296842;
        public static final int status_bar_latest_event_content = 2131296846;
        public static final int submenuarrow = 2131296848;
        public static final int submit_area = 2131296849;
        public static final int tabMode = 2131296853;
        public static final int text = 2131296857;
        public static final int text2 = 2131296858;
        public static final int textSpacerNoButtons = 2131296859;
        public static final int textSpacerNoTitle = 2131296860;
        public static final int text_input_password_toggle = 2131296862;
        public static final int textinput_counter = 2131296865;
        public static final int textinput_error = 2131296866;
        public static final int time = 2131296868;
        public static final int title = 2131296872;
        public static final int titleDividerNoCustom = 2131296873;
        public static final int title_template = 2131296875;
        public static final int top = 2131296883;
        public static final int topPanel = 2131296884;
        public static final int touch_outside = 2131296886;
        public static final int transition_current_scene = 2131296887;
        public static final int transition_scene_layoutid_cache = 2131296890;
        public static final int up = 2131297085;
        public static final int useLogo = 2131297086;
        public static final int view_offset_helper = 2131297096;
        public static final int visible = 2131297100;
        public static final int withText = 2131297105;
        public static final int wrap_content = 2131297107;

        /**
         * These three sit apart from the alphabetical run above. Where a field appears in the
         * class has no effect on its value, so entries can be reordered freely.
         */
        public static final int loadLayout = 2131296639;
        public static final int progressbar = 2131296730;
        public static final int tvLoadText = 2131296894;
    }

    /**
     * Layout2 constants are layout values. Any one handed to LayoutInflater.inflate must name a
     * layout that exists in the app's resources, or Android throws Resources.NotFoundException at
     * inflate time. In the SwipeRefreshListLayout constructor, that failure would stop the view
     * from being created. refresh_footer_view, declared last, is the entry that class inflates.
     */
    public static final class Layout2 {
        public static final int abc_action_bar_title_item = 2131427380;
        public static final int abc_action_bar_up_container = 2131427381;
        public static final int abc_action_menu_item_layout = 2131427382;
        public static final int abc_action_menu_layout = 2131427383;
        public static final int abc_action_mode_bar = 2131427384;
        public static final int abc_action_mode_close_item_material = 2131427385;
        public static final int abc_activity_chooser_view = 2131427386;
        public static final int abc_activity_chooser_view_list_item = 2131427387;
        public static final int abc_alert_dialog_button_bar_material = 2131427388;
        public static final int abc_alert_dialog_material = 2131427389;
        public static final int abc_alert_dialog_title_material = 2131427390;
        public static final int abc_dialog_title_material = 2131427391;
        public static final int abc_expanded_menu_layout = 2131427392;
        public static final int abc_list_menu_item_checkbox = 2131427393;
        public static final int abc_list_menu_item_icon = 2131427394;
        public static final int abc_list_menu_item_layout = 2131427395;
        public static final int abc_list_menu_item_radio = 2131427396;
        public static final int abc_popup_menu_header_item_layout = 2131427397;
        public static final int abc_popup_menu_item_layout = 2131427398;
        public static final int abc_screen_content_include = 2131427399;
        public static final int abc_screen_simple = 2131427400;
        public static final int abc_screen_simple_overlay_action_mode = 2131427401;
        public static final int abc_screen_toolbar = 2131427402;
        public static final int abc_search_dropdown_item_icons_2line = 2131427403;
        public static final int abc_search_view = 2131427404;
        public static final int abc_select_dialog_material = 2131427405;

        public static final int design_bottom_navigation_item = 2131427420;
        public static final int design_bottom_sheet_dialog = 2131427421;
        public static final int design_layout_snackbar = 2131427422;
        public static final int design_layout_snackbar_include = 2131427423;
        public static final int design_layout_tab_icon = 2131427424;
        public static final int design_layout_tab_text = 2131427425;
        public static final int design_menu_item_action_area = 2131427426;
        public static final int design_navigation_item = 2131427427;
        public static final int design_navigation_item_header = 2131427428;
        public static final int design_navigation_item_separator = 2131427429;
        public static final int design_navigation_item_subheader = 2131427430;
        public static final int design_navigation_menu = 2131427431;
        public static final int design_navigation_menu_item = 2131427432;
        public static final int design_text_input_password_icon = 2131427433;

        public static final int notification_action = 2131427507;
        public static final int notification_action_tombstone = 2131427508;
        public static final int notification_media_action = 2131427509;
        public static final int notification_media_cancel_action = 2131427510;
        public static final int notification_template_big_media = 2131427511;
        public static final int notification_template_big_media_custom = 2131427512;
        public static final int notification_template_big_media_narrow = 2131427513;
        public static final int notification_template_big_media_narrow_custom = 2131427514;
        public static final int notification_template_custom_big = 2131427515;
        public static final int notification_template_icon_group = 2131427516;
        public static final int notification_template_lines_media = 2131427517;
        public static final int notification_template_media = 2131427518;
        public static final int notification_template_media_custom = 2131427519;
        public static final int notification_template_part_chronometer = 2131427520;
        public static final int notification_template_part_time = 2131427521;

        public static final int select_dialog_item_material = 2131427553;
        public static final int select_dialog_multichoice_material = 2131427554;
        public static final int select_dialog_singlechoice_material = 2131427555;
        public static final int support_simple_spinner_dropdown_item = 2131427562;

        // 上拉底部加载结果异步显示页面
        public static final int refresh_footer_view = 2131427550;
    }
}
