/*
 * Maps view names to fixed int ids so code can refer to each id by name. Most fields are constant
 * expressions, so the Java compiler copies their values into every class that reads them, and
 * changing one needs those classes rebuilt. Five fields are blank finals assigned in the static
 * block at the end, and they are read through this class at run time once it is initialized.
 * Values run from 2131361792 to 2131361969 with gaps, and within this class no two fields share a
 * value.
 */
package com.ixvozo.ui.resources;

/**
 * Final with only static fields, so it holds no per-instance state.
 */
public final class Ids {

    // aapt-generated ids

    public static final int abs__action_bar = 2131361841;

    public static final int abs__action_bar_container = 2131361840;

    public static final int abs__action_bar_subtitle = 2131361824;

    public static final int abs__action_bar_title = 2131361823;

    public static final int abs__action_context_bar = 2131361842;

    /**
     * The abs__ fields span 2131361812 to 2131361857, interleaved with tabhost at 2131361818 and
     * edit_query at 2131361846.
     */
    public static final int abs__action_menu_divider = 2131361814;

    public static final int abs__action_menu_presenter = 2131361815;

    /**
     * Layouts also declares abs__action_mode_bar, at 2130903048; the two are separate fields, so a
     * reference must name the intended class.
     */
    public static final int abs__action_mode_bar = 2131361845;

    public static final int abs__action_mode_bar_stub = 2131361844;

    public static final int abs__action_mode_close_button = 2131361827;

    public static final int abs__activity_chooser_view_content = 2131361828;

    public static final int abs__checkbox = 2131361837;

    public static final int abs__content = 2131361836;

    public static final int abs__default_activity_button = 2131361831;

    public static final int abs__expand_activities_button = 2131361829;

    public static final int abs__home = 2131361812;

    public static final int abs__icon = 2131361833;

    public static final int abs__image = 2131361830;

    public static final int abs__imageButton = 2131361825;

    public static final int abs__list_item = 2131361832;

    public static final int abs__progress_circular = 2131361816;

    public static final int abs__progress_horizontal = 2131361817;

    public static final int abs__radio = 2131361839;

    public static final int abs__search_badge = 2131361848;

    public static final int abs__search_bar = 2131361847;

    public static final int abs__search_button = 2131361849;

    public static final int abs__search_close_btn = 2131361854;

    public static final int abs__search_edit_frame = 2131361850;

    public static final int abs__search_go_btn = 2131361856;

    public static final int abs__search_mag_icon = 2131361851;

    public static final int abs__search_plate = 2131361852;

    public static final int abs__search_src_text = 2131361853;

    public static final int abs__search_voice_btn = 2131361857;

    public static final int abs__shortcut = 2131361838;

    public static final int abs__split_action_bar = 2131361843;

    public static final int abs__submit_area = 2131361855;

    public static final int abs__textButton = 2131361826;

    public static final int abs__title = 2131361834;

    public static final int abs__titleDivider = 2131361835;

    public static final int abs__up = 2131361813;

    /**
     * Lowest value in the class; every value from 2131361792 to 2131361811 is taken, by fields
     * such as decode, quit and showHome.
     */
    public static final int auto_focus = 2131361792;

    public static final int banner = 2131361913;

    public static final int barcode_image_view = 2131361892;

    public static final int block_image = 2131361914;

    public static final int body = 2131361874;

    public static final int btn_ok = 2131361921;

    public static final int btn_scan_qr = 2131361920;

    public static final int buttonNo = 2131361875;

    public static final int buttonUpgrade = 2131361876;

    public static final int buttons = 2131361860;

    public static final int check = 2131361956;

    public static final int contents_supplement_text_view = 2131361902;

    public static final int contents_text_view = 2131361901;

    public static final int decode = 2131361793;

    public static final int decode_failed = 2131361794;

    public static final int decode_succeeded = 2131361795;

    public static final int disableHome = 2131361811;

    public static final int edit_code = 2131361919;

    public static final int edit_query = 2131361846;

    /**
     * Each label field is one below its partner: format_text_view_label is 2131361893 and
     * format_text_view is 2131361894, and meta, time and type follow the same pattern.
     */
    public static final int format_text_view = 2131361894;

    public static final int format_text_view_label = 2131361893;

    public static final int fragment_content = 2131361912;

    public static final int fragment_footer = 2131361911;

    public static final int fragment_list = 2131361910;

    public static final int fragment_scan = 2131361909;

    public static final int fragment_sub_title_text = 2131361926;

    /**
     * Layouts also has a field named fragment_title, with value 2130903076, so the class name
     * decides which value a reference gets.
     */
    public static final int fragment_title = 2131361938;

    public static final int fragment_title_text = 2131361928;

    public static final int header = 2131361923;

    public static final int home = 2131361858;

    public static final int homeAsUp = 2131361808;

    public static final int icon = 2131361952;

    public static final int launch_product_query = 2131361796;

    public static final int left_content = 2131361908;

    public static final int list = 2131361883;

    public static final int listMode = 2131361804;

    public static final int list_seperator = 2131361950;

    public static final int ll = 2131361951;

    public static final int ll_content = 2131361929;

    public static final int ll_footer = 2131361939;

    public static final int ll_header = 2131361948;

    public static final int ll_selection = 2131361949;

    public static final int ll_texts = 2131361953;

    public static final int ll_title = 2131361954;

    public static final int lower_part = 2131361925;

    public static final int meta_text_view = 2131361900;

    public static final int meta_text_view_label = 2131361899;

    public static final int middle_part = 2131361924;

    public static final int normal = 2131361803;

    public static final int options = 2131361861;

    public static final int placeHolderForDrillDown = 2131361933;

    /**
     * Every value from 2131361889 to 2131361935 is taken, starting with preview_view here and
     * including the blank finals set in the static block.
     */
    public static final int preview_view = 2131361889;

    public static final int quit = 2131361797;

    public static final int radioButton = 2131361906;

    /**
     * Highest value in the class, 2131361969, thirteen above check at 2131361956, with no value in
     * between.
     */
    public static final int realtabcontent = 2131361969;

    public static final int restart_preview = 2131361798;

    public static final int result_button_view = 2131361903;

    public static final int result_view = 2131361891;

    public static final int return_scan_result = 2131361799;

    /**
     * After 2131361863 the next value used in this class is 2131361872, held by separator.
     */
    public static final int scroll_scan_result = 2131361863;

    public static final int search_book_contents_failed = 2131361800;

    public static final int search_book_contents_succeeded = 2131361801;

    public static final int separator = 2131361872;

    public static final int showCustom = 2131361810;

    public static final int showHome = 2131361807;

    public static final int showTitle = 2131361809;

    public static final int status_view = 2131361904;

    public static final int subTitle = 2131361873;

    public static final int summary = 2131361955;

    public static final int tabMode = 2131361805;

    /**
     * Sits inside the abs__ range at 2131361818; no field uses 2131361819 to 2131361822.
     */
    public static final int tabhost = 2131361818;

    public static final int tabs_navigation = 2131361907;

    public static final int textView = 2131361905;

    public static final int textView1 = 2131361940;

    public static final int textViewHeader = 2131361937;

    public static final int time_text_view = 2131361898;

    public static final int time_text_view_label = 2131361897;

    public static final int title = 2131361859;

    public static final int title_separator = 2131361927;

    public static final int tv_current_license = 2131361915;

    public static final int tv_enter_manually = 2131361918;

    public static final int tv_or = 2131361917;

    public static final int tv_scan_qr = 2131361916;

    public static final int tv_text2 = 2131361922;

    public static final int tv_trial_state = 2131361941;

    public static final int tv_upgrade = 2131361942;

    public static final int type_text_view = 2131361896;

    public static final int type_text_view_label = 2131361895;

    public static final int useLogo = 2131361806;

    public static final int viewfinder_view = 2131361890;

    public static final int wrap_content = 2131361802;

    // ids assigned in the static initializer
    public static final int appDrillDownLayout;

    /**
     * Blank finals like this have no value until the static block runs, so unlike the inline
     * fields they cannot be switch case labels or annotation values and are never copied into
     * reading classes.
     */
    public static final int appStarterLayout;

    public static final int breadcrumbs;

    public static final int mainLayout;

    public static final int splashScreen;

    static {
        // Each blank final must be assigned exactly once here or the class will not compile; these
        // five values lie from 2131361930 to 2131361935 and share that span with
        // placeHolderForDrillDown at 2131361933.
        appDrillDownLayout = 2131361935;
        appStarterLayout = 2131361932;
        breadcrumbs = 2131361934;
        mainLayout = 2131361931;
        // No assignment depends on another, so their order can change without effect.
        splashScreen = 2131361930;
    }

}
