/*
 * Holds int identifier constants as public static final fields, with no behaviour. Most are
 * compile-time constants fixed in their declarations and copied into any class that reads them.
 * Ten of them, check, icon, list_seperator, ll_header, ll_selection, radioButton, separator,
 * summary, textView and title, are blank finals given their values in the static block. They are
 * therefore resolved at run time and cannot be used as switch case labels.
 */
package com.ixvozo.ui.general;

public final class Ids {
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
    /**
     * Blank final; its only assignment is in the static block at the end of the class.
     */
    public static final int check;
    public static final int contents_supplement_text_view = 2131361902;
    public static final int contents_text_view = 2131361901;
    public static final int decode = 2131361793;
    public static final int decode_failed = 2131361794;
    public static final int decode_succeeded = 2131361795;
    public static final int edit_code = 2131361919;
    public static final int format_text_view = 2131361894;
    public static final int format_text_view_label = 2131361893;
    public static final int fragment_content = 2131361912;
    public static final int fragment_footer = 2131361911;
    public static final int fragment_list = 2131361910;
    public static final int fragment_scan = 2131361909;
    public static final int fragment_sub_title_text = 2131361926;
    public static final int fragment_title = 2131361938;
    public static final int fragment_title_text = 2131361928;
    public static final int header = 2131361923;
    public static final int home = 2131361858;
    public static final int icon;
    public static final int launch_product_query = 2131361796;
    public static final int left_content = 2131361908;
    public static final int list = 2131361883;
    public static final int list_seperator;
    public static final int ll = 2131361951;
    public static final int ll_content = 2131361929;
    public static final int ll_footer = 2131361939;
    /**
     * ll_header and ll_selection are blank finals set in the static block, while ll, ll_content,
     * ll_footer, ll_texts and ll_title around them are inlined constants.
     */
    public static final int ll_header;
    public static final int ll_selection;
    public static final int ll_texts = 2131361953;
    public static final int ll_title = 2131361954;
    public static final int lower_part = 2131361925;
    public static final int meta_text_view = 2131361900;
    public static final int meta_text_view_label = 2131361899;
    public static final int middle_part = 2131361924;
    public static final int options = 2131361861;
    public static final int preview_view = 2131361889;
    public static final int quit = 2131361797;
    public static final int radioButton;
    public static final int realtabcontent = 2131361969;
    public static final int restart_preview = 2131361798;
    public static final int result_button_view = 2131361903;
    public static final int result_view = 2131361891;
    public static final int return_scan_result = 2131361799;
    public static final int scroll_scan_result = 2131361863;
    public static final int search_book_contents_failed = 2131361800;
    public static final int search_book_contents_succeeded = 2131361801;
    public static final int separator;
    public static final int status_view = 2131361904;
    public static final int subTitle = 2131361873;
    public static final int summary;
    public static final int tabhost = 2131361818;
    public static final int tabs_navigation = 2131361907;
    public static final int textView;
    public static final int textView1 = 2131361940;
    public static final int textViewHeader = 2131361937;
    public static final int time_text_view = 2131361898;
    public static final int time_text_view_label = 2131361897;
    /**
     * Another blank final, set in the static block rather than here.
     */
    public static final int title;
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
    public static final int viewfinder_view = 2131361890;

    static {
        // Runs once when the class is initialised; each of the ten blank finals declared above is
        // assigned exactly once here, which the compiler enforces.
        check = 2131361956;
        icon = 2131361952;
        list_seperator = 2131361950;
        ll_header = 2131361948;
        ll_selection = 2131361949;
        radioButton = 2131361906;
        separator = 2131361872;
        summary = 2131361955;
        textView = 2131361905;
        title = 2131361859;
    }
}
