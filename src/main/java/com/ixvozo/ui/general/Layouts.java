/*
 * Holds int constants named after layouts. All are compile-time constants except dialog_list_item
 * and settings_list_item, which are blank finals set in the static block and read at run time.
 */
package com.ixvozo.ui.general;

public final class Layouts {
    public static final int ab_tabs_holder = 2130903040;
    public static final int action_bar = 2130903065;
    public static final int app_locker_expire_dialog = 2130903068;
    public static final int capture = 2130903071;
    /**
     * Assigned in the static block together with settings_list_item.
     */
    public static final int dialog_list_item;
    public static final int dual_pane = 2130903073;
    public static final int enter_license = 2130903074;
    public static final int fragment_activity = 2130903075;
    public static final int fragment_title = 2130903076;
    public static final int list_item_header_view = 2130903081;
    public static final int listview_fragment = 2130903082;
    public static final int pro_features_view = 2130903084;
    public static final int settings_list_item;
    public static final int tab_indicator = 2130903091;
    public static final int tabs_fragment = 2130903092;

    static {
        dialog_list_item = 2130903072;
        settings_list_item = 2130903087;
    }
}
