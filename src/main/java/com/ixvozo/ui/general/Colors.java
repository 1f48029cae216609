/*
 * Holds int constants named after colours as public static final fields; the class has no state or
 * behaviour beyond them. Most fields get their value in the declaration, which makes them
 * compile-time constants that the compiler copies into every class reading them, so changing one
 * needs those readers rebuilt. Five fields are blank finals set in the static block instead, so
 * their values are read at run time once this class is initialised, and they cannot serve as
 * switch case labels.
 */
package com.ixvozo.ui.general;

public final class Colors {
    public static final int background_dark = 2131296302;
    public static final int background_holo_light = 2131296304;
    public static final int background_light = 2131296303;
    public static final int battery_state_bg = 2131296299;
    public static final int black = 2131296265;
    public static final int blue = 2131296257;
    public static final int blue1 = 2131296272;
    public static final int blue_btn_text = 2131296284;
    public static final int blue_note = 2131296319;
    public static final int bottom_btn_bg = 2131296270;
    public static final int bright_foreground_dark = 2131296305;
    public static final int bright_foreground_disabled_holo_dark = 2131296307;
    public static final int bright_foreground_holo_dark = 2131296308;
    public static final int bright_foreground_light = 2131296306;
    public static final int bright_foreground_light_disabled = 2131296301;
    public static final int clr_green_result_ok = 2131296282;
    public static final int clr_left_gragment_bg = 2131296321;
    public static final int dark_gray = 2131296262;
    public static final int disabled_grey = 2131296268;
    public static final int disabled_text = 2131296317;
    public static final int gray = 2131296263;
    public static final int green = 2131296258;
    public static final int green1 = 2131296273;
    public static final int grey_bg = 2131296267;
    public static final int grey_header = 2131296266;
    public static final int grey_text = 2131296316;
    public static final int highlighted_text_holo_dark = 2131296312;
    public static final int highlighted_text_light = 2131296310;
    public static final int hint_foreground_holo_dark = 2131296311;
    public static final int holo_blue_light = 2131296309;
    public static final int hyper_link = 2131296300;
    public static final int main_screen_text = 2131296296;
    public static final int new_green = 2131296314;
    public static final int new_orange = 2131296313;
    public static final int orange = 2131296259;
    public static final int orange_warning = 2131296318;
    public static final int pink = 2131296260;
    /**
     * Blank final whose only value comes from the static block below, so it is not a constant
     * expression and is not copied into reading classes.
     */
    public static final int possible_result_points;
    public static final int primary_text_holo_dark = 2131296337;
    public static final int red = 2131296264;
    public static final int red1 = 2131296271;
    public static final int result_image_border = 2131296287;
    public static final int result_minor_text = 2131296288;
    public static final int result_points = 2131296289;
    public static final int result_text = 2131296290;
    /**
     * Also assigned in the static block, like possible_result_points, and read at run time rather
     * than inlined.
     */
    public static final int result_view;
    public static final int screen_background_black = 2131296275;
    public static final int selected_list_item_bg = 2131296320;
    public static final int separator_color = 2131296315;
    public static final int solid_blue = 2131296279;
    public static final int solid_green = 2131296280;
    public static final int solid_red = 2131296278;
    public static final int solid_yellow = 2131296281;
    public static final int sra_group_text = 2131296283;
    public static final int status_text = 2131296285;
    public static final int tab_indicator_text = 2131296338;
    public static final int text_color_fragment_sub_title_selector = 2131296339;
    public static final int text_color_green = 2131296322;
    public static final int text_color_white = 2131296340;
    public static final int text_color_white_link = 2131296341;
    public static final int traffic_text = 2131296342;
    public static final int traffic_text_color = 2131296297;
    public static final int traffic_text_disable_color = 2131296298;
    public static final int translucent_background = 2131296276;
    public static final int transparent = 2131296292;
    public static final int transparent_background = 2131296277;
    public static final int transperent_grey = 2131296269;
    /**
     * viewfinder_frame, viewfinder_laser and viewfinder_mask are likewise blank finals given their
     * values in the static block.
     */
    public static final int viewfinder_frame;
    public static final int viewfinder_laser;
    public static final int viewfinder_mask;
    public static final int violet = 2131296261;
    public static final int white = 2131296256;
    public static final int yellow = 2131296274;

    static {
        // Runs once when the class is initialised, before any reader outside it can see these five
        // fields; each blank final must be assigned exactly once here, or the class will not
        // compile.
        possible_result_points = 2131296286;
        result_view = 2131296291;
        viewfinder_frame = 2131296293;
        viewfinder_laser = 2131296294;
        viewfinder_mask = 2131296295;
    }
}
