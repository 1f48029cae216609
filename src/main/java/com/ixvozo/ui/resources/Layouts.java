/*
 * Maps layout names to fixed int ids. Most fields take inline literals, which makes them constant
 * expressions that the compiler copies into any class reading them. Three blank finals get their
 * values in the static block and are read from this class at run time. Values run from 2130903040
 * to 2130903092 with gaps, and no two fields here share a value.
 */
package com.ixvozo.ui.resources;

public final class Layouts {

    // aapt-generated layouts
    public static final int ab_tabs_holder = 2130903040;

    public static final int abs__action_bar_home = 2130903042;

    public static final int abs__action_bar_tab = 2130903043;

    public static final int abs__action_bar_tab_bar_view = 2130903044;

    public static final int abs__action_bar_title_item = 2130903045;

    public static final int abs__action_menu_item_layout = 2130903046;

    public static final int abs__action_menu_layout = 2130903047;

    public static final int abs__action_mode_bar = 2130903048;

    public static final int abs__action_mode_close_item = 2130903049;

    public static final int abs__activity_chooser_view = 2130903050;

    public static final int abs__activity_chooser_view_list_item = 2130903051;

    public static final int abs__dialog_title_holo = 2130903052;

    public static final int abs__list_menu_item_checkbox = 2130903053;

    public static final int abs__list_menu_item_icon = 2130903054;

    public static final int abs__list_menu_item_layout = 2130903055;

    public static final int abs__list_menu_item_radio = 2130903056;

    public static final int abs__popup_menu_item_layout = 2130903057;

    public static final int abs__screen_action_bar = 2130903058;

    public static final int abs__screen_action_bar_overlay = 2130903059;

    public static final int abs__screen_simple = 2130903060;

    public static final int abs__screen_simple_overlay_action_mode = 2130903061;

    public static final int abs__search_dropdown_item_icons_2line = 2130903062;

    public static final int abs__search_view = 2130903063;

    public static final int abs__simple_dropdown_hint = 2130903064;

    public static final int action_bar = 2130903065;

    public static final int app_locker_expire_dialog = 2130903068;

    public static final int capture = 2130903071;

    public static final int dialog_list_item = 2130903072;

    public static final int dual_pane = 2130903073;

    public static final int enter_license = 2130903074;

    public static final int fragment_activity = 2130903075;

    /**
     * Ids.fragment_title holds a different value, 2131361938, so a reference picks up whichever
     * class it names.
     */
    public static final int fragment_title = 2130903076;

    public static final int list_item_header_view = 2130903081;

    public static final int listview_fragment = 2130903082;

    public static final int main = 2130903083;

    public static final int pro_features_view = 2130903084;

    public static final int settings_list_item = 2130903087;

    public static final int sherlock_spinner_dropdown_item = 2130903088;

    public static final int sherlock_spinner_item = 2130903089;

    public static final int tab_indicator = 2130903091;

    /**
     * Highest value here; 2130903090, between sherlock_spinner_item and tab_indicator, is unused.
     */
    public static final int tabs_fragment = 2130903092;

    /**
     * Blank finals are not constant expressions, so this field and the next two cannot be switch
     * case labels.
     */
    public static final int hag__fragment_bread_crumb_item;

    public static final int hag__fragment_bread_crumbs;

    public static final int landing;

    static {
        // These three fill 2130903077 to 2130903079, between fragment_title at 2130903076 and
        // list_item_header_view at 2130903081, leaving 2130903080 unused.
        hag__fragment_bread_crumb_item = 2130903077;
        hag__fragment_bread_crumbs = 2130903078;
        landing = 2130903079;
    }

}
