/*
 * Holds a flat table of named int constants, read by other code as ThemeIds.Name, with no methods,
 * logic or mutable state. The 174 values are all distinct and together cover every integer from
 * 2131230720 to 2131230893 with no gap. The fields are not declared in numeric order, and the
 * block holding the lowest values sits at the end. Every field but the last is a compile-time
 * constant; the last is assigned in a static initializer, which changes how readers see it.
 */
package com.ixvozo.ui.resources;

/**
 * Final, so the table cannot be extended by subclassing; every field is public static, so callers
 * never need an instance.
 */
public final class ThemeIds {
	/**
	 * Out of numeric order: 2131230783 falls between WidgetHoloButtonToggle at 2131230782 and
	 * ListView at 2131230784, bridging the two runs below, so renumbering it would leave a gap in
	 * the sequence.
	 */
	public static final int NewBorderDialogTheme = 2131230783;
	/**
	 * From here to WidgetHoloButtonToggle the values rise by exactly one per line, from 2131230746
	 * to 2131230782, continuing from TitleBold at 2131230745 near the end of the class. A new
	 * value must not repeat any value in the class, since code that compares against two names
	 * sharing one number could not tell them apart.
	 */
	public static final int ListPadding = 2131230746;
	public static final int BatteryStateListChildView = 2131230747;
	public static final int BatteryListPadding = 2131230748;
	/**
	 * Each static final int set from a literal is a constant expression, so other classes that
	 * read it get the number copied in when they are compiled; a changed value here reaches them
	 * only after they are compiled again.
	 */
	public static final int NormalTextGrey = 2131230749;
	public static final int BatteryLevelText = 2131230750;
	public static final int NotificationText = 2131230751;
	public static final int NotificationTitle = 2131230752;
	public static final int ActionbarText = 2131230753;
	public static final int TextWhiteLarge = 2131230754;
	public static final int TextWhiteMedium = 2131230755;
	public static final int TextWhiteSmall = 2131230756;
	public static final int TextGreyLarge = 2131230757;
	public static final int TextBlueLarge = 2131230758;
	public static final int TextOrangeLargeItalic = 2131230759;
	public static final int TextGreyMedium = 2131230760;
	public static final int TextGreySmall = 2131230761;
	public static final int TextGreyExtraSmall = 2131230762;
	public static final int TextGreyMediumBold = 2131230763;
	public static final int TrialBigBlueText = 2131230764;
	public static final int UpgradeLink = 2131230765;
	public static final int TrialDaysLeftOrangeText = 2131230766;
	public static final int TextAppearance = 2131230767;
	public static final int TextAppearance_Holo = 2131230768;
	/**
	 * Lower-case names such as this one are used as written; callers refer to these exact
	 * identifiers, so renaming one breaks every reference to it.
	 */
	public static final int holo_edittext = 2131230769;
	public static final int progress_bar_horizontal = 2131230770;
	public static final int seekbar_bar_holo = 2131230771;
	public static final int AlertDialogHolo = 2131230772;
	public static final int ButtonBar = 2131230773;
	public static final int TabWidget = 2131230774;
	public static final int TextAppearanceTabWidgetSubTitle = 2131230775;
	public static final int TabWidgetAB = 2131230776;
	public static final int TabWidgetSubTitle = 2131230777;
	public static final int TextAppearanceTabWidget = 2131230778;
	public static final int WidgetHoloTab = 2131230779;
	public static final int WidgetActionBarHoloTab = 2131230780;
	public static final int CheckBoxHolo = 2131230781;
	public static final int WidgetHoloButtonToggle = 2131230782;
	/**
	 * Second run, from ListView at 2131230784 to Theme_Sherlock_Light_NoActionBar at 2131230888,
	 * one value per line with no gap; it starts one past NewBorderDialogTheme.
	 */
	public static final int ListView = 2131230784;
	public static final int AppLandingButtonUpperText = 2131230785;
	public static final int AppLandingButtonLowerText = 2131230786;
	public static final int ButtonText = 2131230787;
	public static final int ButtonTextBright = 2131230788;
	public static final int ButtonTextBlue = 2131230789;
	public static final int MyButton = 2131230790;
	public static final int ButtonHolo = 2131230791;
	public static final int ImageButtonHolo = 2131230792;
	public static final int BlueButtonHolo = 2131230793;
	public static final int RadioButtonHolo = 2131230794;
	/**
	 * Because these are constant expressions, they can serve as case labels in a switch over an
	 * int, and such a switch stops compiling if two of its listed labels are ever given equal
	 * values.
	 */
	public static final int SpinnerWidgetBlackText = 2131230795;
	public static final int TextAppearanceTabWidgetAB = 2131230796;
	public static final int ActivationTextWhiteLarge = 2131230797;
	public static final int mytheme = 2131230798;
	public static final int transparentActivity = 2131230799;
	public static final int Widget = 2131230800;
	/**
	 * Names with three underscores, like this one, are separate fields from their
	 * single-underscore counterparts such as Widget_Sherlock_ActionBar below, and each has its own
	 * value.
	 */
	public static final int Sherlock___Widget_ActionBar = 2131230801;
	public static final int Widget_Sherlock_ActionBar = 2131230802;
	public static final int Widget_Sherlock_ActionBar_Solid = 2131230803;
	public static final int Widget_Sherlock_Light_ActionBar = 2131230804;
	public static final int Widget_Sherlock_Light_ActionBar_Solid = 2131230805;
	public static final int Widget_Sherlock_Light_ActionBar_Solid_Inverse = 2131230806;
	public static final int Widget_Sherlock_ActionBar_TabView = 2131230807;
	public static final int Widget_Sherlock_Light_ActionBar_TabView = 2131230808;
	public static final int Widget_Sherlock_Light_ActionBar_TabView_Inverse = 2131230809;
	public static final int Widget_Sherlock_ActionBar_TabBar = 2131230810;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar = 2131230811;
	public static final int Widget_Sherlock_Light_ActionBar_TabBar_Inverse = 2131230812;
	public static final int Widget_Sherlock_ActionBar_TabText = 2131230813;
	public static final int Widget_Sherlock_Light_ActionBar_TabText = 2131230814;
	public static final int Widget_Sherlock_Light_ActionBar_TabText_Inverse = 2131230815;
	public static final int Widget_Sherlock_ActionButton = 2131230816;
	public static final int Widget_Sherlock_Light_ActionButton = 2131230817;
	public static final int Widget_Sherlock_ActionButton_CloseMode = 2131230818;
	public static final int Widget_Sherlock_Light_ActionButton_CloseMode = 2131230819;
	public static final int Widget_Sherlock_ActionButton_Overflow = 2131230820;
	public static final int Widget_Sherlock_Light_ActionButton_Overflow = 2131230821;
	public static final int Sherlock___Widget_ActionMode = 2131230822;
	public static final int Widget_Sherlock_ActionMode = 2131230823;
	public static final int Widget_Sherlock_Light_ActionMode = 2131230824;
	public static final int Widget_Sherlock_Light_ActionMode_Inverse = 2131230825;
	public static final int Widget_Sherlock_ListPopupWindow = 2131230826;
	public static final int Widget_Sherlock_Light_ListPopupWindow = 2131230827;
	public static final int Widget_Sherlock_PopupMenu = 2131230828;
	public static final int Widget_Sherlock_Light_PopupMenu = 2131230829;
	public static final int Sherlock___Widget_ActivityChooserView = 2131230830;
	public static final int Widget_Sherlock_ActivityChooserView = 2131230831;
	public static final int Widget_Sherlock_Light_ActivityChooserView = 2131230832;
	public static final int Widget_Sherlock_Button_Small = 2131230833;
	public static final int Widget_Sherlock_Light_Button_Small = 2131230834;
	public static final int Sherlock___Widget_Holo_Spinner = 2131230835;
	public static final int Widget_Sherlock_Spinner_DropDown_ActionBar = 2131230836;
	public static final int Widget_Sherlock_Light_Spinner_DropDown_ActionBar = 2131230837;
	public static final int Sherlock___Widget_Holo_ListView = 2131230838;
	public static final int Widget_Sherlock_ListView_DropDown = 2131230839;
	public static final int Widget_Sherlock_Light_ListView_DropDown = 2131230840;
	public static final int Sherlock___Widget_Holo_DropDownItem = 2131230841;
	public static final int Widget_Sherlock_DropDownItem_Spinner = 2131230842;
	public static final int Widget_Sherlock_Light_DropDownItem_Spinner = 2131230843;
	public static final int Widget_Sherlock_PopupWindow_ActionMode = 2131230844;
	public static final int Widget_Sherlock_Light_PopupWindow_ActionMode = 2131230845;
	public static final int Widget_Sherlock_ProgressBar = 2131230846;
	public static final int Widget_Sherlock_Light_ProgressBar = 2131230847;
	public static final int Widget_Sherlock_ProgressBar_Horizontal = 2131230848;
	public static final int Widget_Sherlock_Light_ProgressBar_Horizontal = 2131230849;
	public static final int Widget_Sherlock_TextView_SpinnerItem = 2131230850;
	public static final int Sherlock___Widget_SearchAutoCompleteTextView = 2131230851;
	public static final int Widget_Sherlock_SearchAutoCompleteTextView = 2131230852;
	public static final int Widget_Sherlock_Light_SearchAutoCompleteTextView = 2131230853;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Menu = 2131230854;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title = 2131230855;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Title_Inverse = 2131230856;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle = 2131230857;
	public static final int TextAppearance_Sherlock_Widget_ActionBar_Subtitle_Inverse = 2131230858;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title = 2131230859;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Title_Inverse = 2131230860;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle = 2131230861;
	public static final int TextAppearance_Sherlock_Widget_ActionMode_Subtitle_Inverse = 2131230862;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu = 2131230863;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Large = 2131230864;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Large = 2131230865;
	public static final int TextAppearance_Sherlock_Widget_PopupMenu_Small = 2131230866;
	public static final int TextAppearance_Sherlock_Light_Widget_PopupMenu_Small = 2131230867;
	public static final int TextAppearance_Sherlock_Widget_TextView_SpinnerItem = 2131230868;
	public static final int TextAppearance_Sherlock_Widget_DropDownItem = 2131230869;
	public static final int Sherlock___TextAppearance_Small = 2131230870;
	public static final int TextAppearance_Sherlock_Small = 2131230871;
	public static final int TextAppearance_Sherlock_Light_Small = 2131230872;
	public static final int TextAppearance_Sherlock_Widget_DropDownHint = 2131230873;
	public static final int TextAppearance_Sherlock = 2131230874;
	public static final int TextAppearance_Sherlock_SearchResult = 2131230875;
	public static final int TextAppearance_Sherlock_SearchResult_Title = 2131230876;
	public static final int TextAppearance_Sherlock_SearchResult_Subtitle = 2131230877;
	public static final int TextAppearance_Sherlock_Light_SearchResult = 2131230878;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Title = 2131230879;
	public static final int TextAppearance_Sherlock_Light_SearchResult_Subtitle = 2131230880;
	public static final int Sherlock___Theme = 2131230881;
	public static final int Sherlock___Theme_Light = 2131230882;
	public static final int Sherlock___Theme_DarkActionBar = 2131230883;
	public static final int Theme_Sherlock = 2131230884;
	public static final int Theme_Sherlock_Light = 2131230885;
	public static final int Theme_Sherlock_Light_DarkActionBar = 2131230886;
	public static final int Theme_Sherlock_NoActionBar = 2131230887;
	/**
	 * The second run ends at 2131230888; 2131230889 is taken by the statically initialized field
	 * at the end, and numbering resumes at 2131230890 just below.
	 */
	public static final int Theme_Sherlock_Light_NoActionBar = 2131230888;
	/**
	 * Short tail run, 2131230890 to 2131230893, the highest values in the class.
	 */
	public static final int Widget_Styled_Settings_ActionBar = 2131230890;
	public static final int Widget_Styled_ActionBar = 2131230891;
	public static final int Widget_Styled_ActionButton = 2131230892;
	public static final int Theme_Styled_Splash = 2131230893;
	/**
	 * Lowest block, though declared last: 2131230720 for CodeFont up to 2131230745 for TitleBold,
	 * 26 values one per line. Declaration order does not follow the values, so nearby lines give
	 * no hint of which number is free; check the whole class before adding one.
	 */
	public static final int CodeFont = 2131230720;
	public static final int CodeFontBold = 2131230721;
	public static final int TinyCodeFont = 2131230722;
	public static final int BaseTitle = 2131230723;
	public static final int AlertTitle = 2131230724;
	public static final int Dialog = 2131230725;
	public static final int boldText = 2131230726;
	public static final int NormalText = 2131230727;
	public static final int DialogSubtitleText = 2131230728;
	public static final int DialogBodyText = 2131230729;
	public static final int ProductName = 2131230730;
	public static final int ListItemTitle = 2131230731;
	public static final int FragmentTitle = 2131230732;
	public static final int FragmentTitle2 = 2131230733;
	public static final int FragmentSubTitle = 2131230734;
	public static final int ListItemTitleDisable = 2131230735;
	public static final int ListItemBody = 2131230736;
	public static final int ListItemBodyDisable = 2131230737;
	public static final int ListItemBodyLight = 2131230738;
	public static final int ListItemMoreInfo = 2131230739;
	public static final int ListItemTitleMoreInfo = 2131230740;
	public static final int ListItemExpired = 2131230741;
	public static final int ListItemBodyDark = 2131230742;
	public static final int Spinner = 2131230743;
	public static final int ProgressText = 2131230744;
	/**
	 * TitleBold at 2131230745 sits one below ListPadding at 2131230746, so this block and the
	 * first run meet without a gap.
	 */
	public static final int TitleBold = 2131230745;
	
	/**
	 * Declared blank final and assigned in the static block below, so unlike every other field it
	 * is not a constant expression. Readers fetch it at run time, which first runs this class's
	 * initializer, and it cannot be a switch case label. Its value, 2131230889, fills the slot
	 * between Theme_Sherlock_Light_NoActionBar and Widget_Styled_Settings_ActionBar.
	 */
	public static final int Widget_HanselAndGretel_FragmentBreadCrumb;
	
	static {
		// The only assignment this blank final gets; the language requires exactly one before the
		// static initializer ends, so removing it stops the class from compiling.
		Widget_HanselAndGretel_FragmentBreadCrumb = 2131230889;
	}
}
