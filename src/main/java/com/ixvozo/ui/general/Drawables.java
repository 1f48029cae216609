/*
 * Holds int constants named after drawables as public static final fields, with no state or
 * behaviour beyond them. Many names come in families that differ only by a suffix such as _p,
 * _pressed, _focused or _disabled, or by a trailing number, so related constants sit next to each
 * other in alphabetical order. All but two are compile-time constants, copied into any class that
 * reads them, so changing a value needs those readers rebuilt. btn_check_off and btn_check_on are
 * blank finals set in the static block, so they are read at run time and cannot be switch case
 * labels.
 */
package com.ixvozo.ui.general;

public final class Drawables {
    public static final int ab_ic_help = 2130837504;
    public static final int ab_ic_help_p = 2130837505;
    public static final int ab_ic_license = 2130837506;
    public static final int ab_ic_license_p = 2130837507;
    public static final int action_bar_stripe = 2130837623;
    public static final int actionbar_menu_pressed = 2130837627;
    public static final int actionbar_menu_unpressed = 2130837628;
    public static final int app_landing_actionbar_avg_free = 2130837630;
    public static final int app_landing_actionbar_avg_pro = 2130837631;
    public static final int avg_icon = 2130837632;
    public static final int avg_icon_list = 2130837633;
    public static final int avg_logo = 2130837634;
    public static final int bg_blue = 2130837636;
    public static final int btn_blue_holo_dark = 2130837637;
    public static final int btn_blue_normal_holo_dark = 2130837638;
    public static final int btn_check_holo_dark = 2130837639;
    public static final int btn_check_label_background = 2130837640;
    /**
     * Blank final set only in the static block, unlike the btn_check_off_* constants below, which
     * are ordinary compile-time constants fixed in their declarations.
     */
    public static final int btn_check_off;
    public static final int btn_check_off_disabled_focused_holo_dark = 2130837642;
    public static final int btn_check_off_disabled_holo_dark = 2130837643;
    public static final int btn_check_off_focused_holo_dark = 2130837644;
    public static final int btn_check_off_holo_dark = 2130837645;
    public static final int btn_check_off_pressed_holo_dark = 2130837646;
    /**
     * Same as btn_check_off: a blank final assigned in the static block, while its btn_check_on_*
     * siblings are inlined constants.
     */
    public static final int btn_check_on;
    public static final int btn_check_on_disabled_focused_holo_dark = 2130837648;
    public static final int btn_check_on_disabled_holo_dark = 2130837649;
    public static final int btn_check_on_focused_holo_dark = 2130837650;
    public static final int btn_check_on_holo_dark = 2130837651;
    public static final int btn_check_on_pressed_holo_dark = 2130837652;
    public static final int btn_default_disabled_focused_holo_dark = 2130837653;
    public static final int btn_default_disabled_holo_dark = 2130837654;
    public static final int btn_default_focused_holo_dark = 2130837655;
    public static final int btn_default_holo_dark = 2130837656;
    public static final int btn_default_normal_holo_dark = 2130837657;
    public static final int btn_default_pressed_holo_dark = 2130837658;
    public static final int btn_menu_actionbar = 2130837659;
    public static final int btn_radio_holo_dark = 2130837660;
    public static final int btn_radio_label_background = 2130837661;
    public static final int btn_radio_off_disabled_focused_holo_dark = 2130837662;
    public static final int btn_radio_off_disabled_holo_dark = 2130837663;
    public static final int btn_radio_off_focused_holo_dark = 2130837664;
    public static final int btn_radio_off_holo_dark = 2130837665;
    public static final int btn_radio_off_pressed_holo_dark = 2130837666;
    public static final int btn_radio_on_disabled_focused_holo_dark = 2130837667;
    public static final int btn_radio_on_disabled_holo_dark = 2130837668;
    public static final int btn_radio_on_focused_holo_dark = 2130837669;
    public static final int btn_radio_on_holo_dark = 2130837670;
    public static final int btn_radio_on_pressed_holo_dark = 2130837671;
    public static final int btn_toggle = 2130837672;
    public static final int btn_toggle_bg = 2130837673;
    public static final int btn_toggle_off = 2130837674;
    public static final int btn_toggle_on = 2130837675;
    public static final int bullet = 2130837676;
    public static final int dialog_bottom_holo_dark = 2130837678;
    public static final int dialog_full_holo_dark = 2130837679;
    public static final int dialog_icon_error = 2130837680;
    public static final int dialog_icon_warning = 2130837681;
    public static final int dialog_middle_holo_dark = 2130837682;
    public static final int dialog_top_holo_dark = 2130837683;
    public static final int divider_vertical_holo_dark = 2130837684;
    public static final int dlg_ic_license = 2130837685;
    public static final int edit_text_holo_dark = 2130837686;
    public static final int help_support_email = 2130837699;
    public static final int ic_launcher = 2130837700;
    public static final int list_divider = 2130837701;
    public static final int list_divider_holo_dark = 2130837702;
    public static final int list_goto = 2130837703;
    public static final int nook_actionbar_logo_pro = 2130837720;
    public static final int nook_actionbar_logo_pro_back = 2130837721;
    public static final int nook_actionbar_logo_pro_back_p = 2130837722;
    public static final int online_help = 2130837723;
    public static final int partner_logo = 2130837724;
    public static final int progress_bg_holo_dark = 2130837725;
    public static final int progress_horizontal_holo_dark = 2130837726;
    public static final int progress_indeterminate_horizontal_holo = 2130837727;
    public static final int progress_primary_holo_dark = 2130837728;
    public static final int progress_secondary_holo_dark = 2130837729;
    /**
     * progressbar_indeterminate_holo1 to holo8 are a series of eight separate constants numbered 1
     * to 8; a new member needs its own field with the next number.
     */
    public static final int progressbar_indeterminate_holo1 = 2130837730;
    public static final int progressbar_indeterminate_holo2 = 2130837731;
    public static final int progressbar_indeterminate_holo3 = 2130837732;
    public static final int progressbar_indeterminate_holo4 = 2130837733;
    public static final int progressbar_indeterminate_holo5 = 2130837734;
    public static final int progressbar_indeterminate_holo6 = 2130837735;
    public static final int progressbar_indeterminate_holo7 = 2130837736;
    public static final int progressbar_indeterminate_holo8 = 2130837737;
    public static final int scrubber_control_disabled_holo = 2130837738;
    public static final int scrubber_control_focused_holo = 2130837739;
    public static final int scrubber_control_normal_holo = 2130837740;
    public static final int scrubber_control_pressed_holo = 2130837741;
    public static final int scrubber_control_selector_holo = 2130837742;
    public static final int scrubber_primary_holo = 2130837743;
    public static final int scrubber_progress_horizontal_holo_dark = 2130837744;
    public static final int scrubber_secondary_holo = 2130837745;
    public static final int scrubber_track_holo_dark = 2130837746;
    public static final int tab_indicator = 2130837750;
    public static final int tab_selected_focused_holo = 2130837751;
    public static final int tab_selected_holo = 2130837752;
    public static final int tab_selected_pressed_holo = 2130837753;
    public static final int tab_unselected_focused_holo = 2130837754;
    public static final int tab_unselected_holo = 2130837755;
    public static final int tab_unselected_pressed_holo = 2130837756;
    /**
     * The tablet_actionbar_logo_* constants come as a free set and a pro set, each with a plain, a
     * _back and a _back_p form.
     */
    public static final int tablet_actionbar_logo_free = 2130837757;
    public static final int tablet_actionbar_logo_free_back = 2130837758;
    public static final int tablet_actionbar_logo_free_back_p = 2130837759;
    public static final int tablet_actionbar_logo_pro = 2130837760;
    public static final int tablet_actionbar_logo_pro_back = 2130837761;
    public static final int tablet_actionbar_logo_pro_back_p = 2130837762;
    public static final int textfield_activated_holo_dark = 2130837763;
    public static final int textfield_default_holo_dark = 2130837764;
    public static final int textfield_disabled_focused_holo_dark = 2130837765;
    public static final int textfield_disabled_holo_dark = 2130837766;
    public static final int tool_bar = 2130837767;
    public static final int tos = 2130837768;

    static {
        // Runs once at class initialisation; both blank finals above are assigned here exactly
        // once, which the compiler requires for a static final field without an initialiser.
        btn_check_off = 2130837641;
        btn_check_on = 2130837647;
    }
}
