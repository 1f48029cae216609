/*
 * Holds four animation resource ids, assigned the consecutive values 2130968576 to 2130968579 in
 * the static block rather than as inline constants.
 */
package com.ixvozo.ui.resources;

public final class Animations {

    // aapt-generated animations

    public static final int slide_in_left;

    public static final int slide_in_right;

    public static final int slide_out_left;

    public static final int slide_out_right;

    static {
        slide_in_left = 2130968576;
        slide_in_right = 2130968577;
        slide_out_left = 2130968578;
        slide_out_right = 2130968579;
    }

}
