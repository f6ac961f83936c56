/*
 * Holds named int identifiers as static final fields, one value per name, and the values rise
 * strictly in declaration order, so no two names share a number. Most fields get their value in
 * the declaration itself. Nine are blank finals filled in by the static block. Those nine are not
 * compile-time constants: code using them reads the field at run time instead of having the number
 * copied in, and they cannot serve as case labels in a switch.
 */
package app.res.drawable;

/**
 * Final, so it cannot be subclassed; all members are static and are read through the class name.
 */
public final class ViewIds {
    /**
     * Names starting with a capital letter come first, then the lowercase names in character-code
     * order, and the values rise along with that order.
     */
    public static final int ImageView01 = 2131230724;
    /**
     * The values skip numbers here and there, such as 2131230725 between ImageView01 and
     * ProgressBar01; no field of this class holds such a skipped number.
     */
    public static final int ProgressBar01 = 2131230726;
    public static final int TextView01 = 2131230729;
    public static final int action0 = 2131230730;
    public static final int action_bar = 2131230731;
    public static final int action_bar_activity_content = 2131230732;
    public static final int action_bar_container = 2131230733;
    public static final int action_bar_root = 2131230734;
    public static final int action_bar_spinner = 2131230735;
    public static final int action_bar_subtitle = 2131230736;
    public static final int action_bar_title = 2131230737;
    public static final int action_container = 2131230738;
    public static final int action_context_bar = 2131230739;
    public static final int action_divider = 2131230740;
    public static final int action_image = 2131230741;
    public static final int action_menu_divider = 2131230742;
    public static final int action_menu_presenter = 2131230743;
    public static final int action_mode_bar = 2131230744;
    public static final int action_mode_bar_stub = 2131230745;
    public static final int action_mode_close_button = 2131230746;
    public static final int action_text = 2131230747;
    public static final int actions = 2131230748;
    public static final int activity_chooser_view_content = 2131230749;
    public static final int add = 2131230750;
    public static final int adjust_height = 2131230751;
    public static final int adjust_width = 2131230752;
    public static final int albumIcon = 2131230753;
    public static final int album_name = 2131230754;
    public static final int alertTitle = 2131230755;
    public static final int alignButtons = 2131230756;
    /**
     * Another gap: alignButtons ends at 2131230756 and animate starts at 2131230759, so 2131230757
     * and 2131230758 map to no name here.
     */
    public static final int animate = 2131230759;
    public static final int async = 2131230760;
    public static final int attribution = 2131230761;
    public static final int auto = 2131230762;
    public static final int automatic = 2131230763;
    /**
     * bar and blocking skip 2131230764, 2131230766 and 2131230767, so none of those numbers has a
     * name in this class.
     */
    public static final int bar = 2131230765;
    public static final int blocking = 2131230768;
    public static final int borderWidthIcon = 2131230769;
    public static final int borderWidthSlider = 2131230770;
    public static final int bottom = 2131230771;
    public static final int box_count = 2131230772;
    public static final int browser_actions_header_text = 2131230773;
    public static final int browser_actions_menu_item_icon = 2131230774;
    public static final int browser_actions_menu_item_text = 2131230775;
    public static final int browser_actions_menu_items = 2131230776;
    public static final int browser_actions_menu_view = 2131230777;
    public static final int button = 2131230778;
    public static final int buttonPanel = 2131230779;
    /**
     * Blank final: its value, 2131230780, comes from the static block and fills the gap between
     * buttonPanel at 2131230779 and buttonsLayout at 2131230781.
     */
    public static final int button_facebook;
    public static final int buttonsLayout = 2131230781;
    /**
     * Blank final, set to 2131230782 in the static block, between buttonsLayout and cancelButton.
     */
    public static final int camera;
    public static final int cancelButton = 2131230783;
    public static final int cancel_action = 2131230784;
    public static final int cancel_button = 2131230785;
    public static final int center = 2131230786;
    public static final int centerAlignButton = 2131230787;
    /**
     * checkbox at 2131230790 follows centerAlignButton at 2131230787, leaving 2131230788 and
     * 2131230789 unnamed.
     */
    public static final int checkbox = 2131230790;
    public static final int chronometer = 2131230791;
    public static final int clearTextButton = 2131230792;
    public static final int colorPanels = 2131230796;
    public static final int colorPickerView = 2131230797;
    public static final int colorView = 2131230798;
    public static final int com_facebook_body_frame = 2131230799;
    public static final int com_facebook_button_xout = 2131230800;
    public static final int com_facebook_device_auth_instructions = 2131230801;
    public static final int com_facebook_fragment_container = 2131230802;
    public static final int com_facebook_login_fragment_progress_bar = 2131230803;
    public static final int com_facebook_smart_instructions_0 = 2131230804;
    public static final int com_facebook_smart_instructions_or = 2131230805;
    public static final int com_facebook_tooltip_bubble_view_bottom_pointer = 2131230806;
    public static final int com_facebook_tooltip_bubble_view_text_body = 2131230807;
    public static final int com_facebook_tooltip_bubble_view_top_pointer = 2131230808;
    public static final int confirmation_code = 2131230809;
    public static final int content = 2131230810;
    public static final int contentPanel = 2131230811;
    public static final int controls = 2131230812;
    public static final int count = 2131230813;
    public static final int cropImageView = 2131230814;
    public static final int custom = 2131230815;
    public static final int customPanel = 2131230816;
    public static final int dark = 2131230817;
    public static final int decor_content_parent = 2131230818;
    public static final int default_activity_button = 2131230819;
    public static final int discardButton = 2131230821;
    public static final int display_always = 2131230822;
    public static final int edit_markers = 2131230823;
    public static final int edit_query = 2131230824;
    public static final int edit_text = 2131230825;
    public static final int edit_warping = 2131230826;
    public static final int effectView = 2131230827;
    public static final int effectsGallery = 2131230828;
    public static final int emptyView = 2131230829;
    public static final int end = 2131230830;
    public static final int end_padder = 2131230831;
    public static final int excatch_cancel_button = 2131230832;
    public static final int excatch_dialog_message = 2131230833;
    public static final int excatch_log_ok = 2131230834;
    public static final int excatch_log_text = 2131230835;
    public static final int excatch_remember_box = 2131230836;
    public static final int excatch_send_button = 2131230837;
    /**
     * The values jump from 2131230837 for excatch_send_button to 2131230859 here, a step of 22.
     */
    public static final int expand_activities_button = 2131230859;
    public static final int expanded_menu = 2131230860;
    public static final int feedback_dialog = 2131230861;
    public static final int feedback_feedback = 2131230862;
    public static final int feedback_marketcopy = 2131230863;
    public static final int feedback_ratingbar = 2131230864;
    public static final int feedback_ratingtext = 2131230865;
    public static final int feedback_thanks = 2131230866;
    /**
     * fontButton at 2131230873 follows feedback_thanks at 2131230866, so 2131230867 through
     * 2131230872 have no name here.
     */
    public static final int fontButton = 2131230873;
    public static final int fontEffectButton = 2131230874;
    public static final int forever = 2131230875;
    /**
     * Blank final; the static block gives it 2131230876, one above forever and one below gridView.
     */
    public static final int gallery;
    public static final int gridView = 2131230877;
    public static final int group_divider = 2131230878;
    public static final int hints = 2131230880;
    public static final int home = 2131230881;
    public static final int icon = 2131230883;
    public static final int icon_group = 2131230884;
    public static final int icon_only = 2131230885;
    public static final int image = 2131230887;
    public static final int imageView = 2131230888;
    public static final int info = 2131230890;
    public static final int inline = 2131230891;
    public static final int inputView = 2131230892;
    public static final int italic = 2131230893;
    public static final int item_divider = 2131230894;
    public static final int item_title = 2131230895;
    public static final int label = 2131230897;
    public static final int large = 2131230898;
    public static final int layerSwitch = 2131230899;
    public static final int layerWarning = 2131230900;
    public static final int layout = 2131230901;
    public static final int left = 2131230902;
    public static final int leftAlignButton = 2131230903;
    public static final int left_handle = 2131230904;
    public static final int light = 2131230905;
    public static final int line1 = 2131230906;
    public static final int line3 = 2131230907;
    public static final int listMode = 2131230908;
    public static final int list_item = 2131230909;
    public static final int loading = 2131230910;
    public static final int loadingView = 2131230911;
    public static final int loading_view = 2131230912;
    /**
     * Blank final, set to 2131230913 in the static block, right after loading_view and just before
     * media_actions.
     */
    public static final int marker_view;
    public static final int media_actions = 2131230914;
    public static final int menu_borders = 2131230915;
    public static final int menu_buttons = 2131230916;
    public static final int menu_caption = 2131230917;
    public static final int menu_effects = 2131230918;
    public static final int menu_save = 2131230919;
    public static final int menu_share = 2131230920;
    public static final int message = 2131230921;
    public static final int multiply = 2131230923;
    public static final int never_display = 2131230925;
    public static final int newColorPanel = 2131230926;
    /**
     * Blank final, set to 2131230927, between newColorPanel and noSelectedLayerView.
     */
    public static final int next_button;
    public static final int noSelectedLayerView = 2131230928;
    public static final int none = 2131230929;
    public static final int normal = 2131230930;
    public static final int notification_background = 2131230931;
    public static final int notification_main_column = 2131230932;
    public static final int notification_main_column_container = 2131230933;
    public static final int ok = 2131230934;
    public static final int okButton = 2131230935;
    public static final int oldColorPanel = 2131230936;
    public static final int open_graph = 2131230938;
    public static final int optionList = 2131230939;
    /**
     * options and original are blank finals with the consecutive values 2131230940 and 2131230941,
     * filling the space between optionList and overlayView.
     */
    public static final int options;
    public static final int original;
    public static final int overlayView = 2131230942;
    public static final int page = 2131230944;
    public static final int paramName = 2131230945;
    public static final int paramSeekBar = 2131230946;
    public static final int parameter = 2131230947;
    public static final int parentPanel = 2131230948;
    /**
     * Blank final, set to 2131230949, just before previewImage at 2131230950.
     */
    public static final int pickImage;
    public static final int previewImage = 2131230950;
    public static final int progress_bar = 2131230955;
    public static final int progress_circular = 2131230956;
    public static final int progress_horizontal = 2131230957;
    public static final int promote_app = 2131230958;
    public static final int radio = 2131230959;
    public static final int result = 2131230960;
    public static final int retry = 2131230961;
    public static final int retry_button = 2131230962;
    public static final int right = 2131230963;
    public static final int rightAlignButton = 2131230964;
    public static final int right_handle = 2131230965;
    public static final int right_icon = 2131230966;
    public static final int right_side = 2131230967;
    public static final int rotateButton = 2131230968;
    public static final int saveButton = 2131230969;
    public static final int screen = 2131230971;
    public static final int scrollIndicatorDown = 2131230972;
    public static final int scrollIndicatorUp = 2131230973;
    public static final int scrollView = 2131230974;
    public static final int search_badge = 2131230975;
    public static final int search_bar = 2131230976;
    public static final int search_button = 2131230977;
    public static final int search_close_btn = 2131230978;
    public static final int search_edit_frame = 2131230979;
    public static final int search_go_btn = 2131230980;
    public static final int search_mag_icon = 2131230981;
    public static final int search_plate = 2131230982;
    public static final int search_src_text = 2131230983;
    public static final int search_voice_btn = 2131230984;
    public static final int seek_bar = 2131230985;
    public static final int select_dialog_listview = 2131230986;
    public static final int send_images = 2131230987;
    public static final int share_image = 2131230988;
    public static final int shortcut = 2131230989;
    public static final int small = 2131230993;
    public static final int spacer = 2131230994;
    public static final int split_action_bar = 2131230995;
    public static final int src_atop = 2131230996;
    public static final int src_in = 2131230997;
    public static final int src_over = 2131230998;
    public static final int standard = 2131230999;
    public static final int start = 2131231000;
    public static final int start_over = 2131231001;
    public static final int status_bar_latest_event_content = 2131231002;
    public static final int submenuarrow = 2131231003;
    public static final int submit_area = 2131231004;
    public static final int tabMode = 2131231006;
    public static final int tag_transition_group = 2131231007;
    public static final int tag_unhandled_key_event_manager = 2131231008;
    public static final int tag_unhandled_key_listeners = 2131231009;
    public static final int text = 2131231010;
    public static final int text1 = 2131231011;
    public static final int text2 = 2131231012;
    public static final int textColorBorderButton = 2131231013;
    public static final int textColorBorderIcon = 2131231014;
    public static final int textColorBorderPreview = 2131231015;
    public static final int textColorButton = 2131231016;
    public static final int textColorIcon = 2131231017;
    public static final int textColorPreview = 2131231018;
    public static final int textOpacityButton = 2131231019;
    public static final int textSkewIcon = 2131231020;
    public static final int textSkewSlider = 2131231021;
    public static final int textSpacerNoButtons = 2131231022;
    public static final int textSpacerNoTitle = 2131231023;
    public static final int textView = 2131231024;
    public static final int time = 2131231026;
    public static final int title = 2131231027;
    public static final int titleDivider = 2131231028;
    public static final int titleDividerNoCustom = 2131231029;
    public static final int titleText = 2131231030;
    public static final int titleView = 2131231031;
    public static final int title_template = 2131231032;
    public static final int top = 2131231034;
    public static final int topPanel = 2131231035;
    /**
     * uniform at 2131231041 follows topPanel at 2131231035, leaving 2131231036 through 2131231040
     * unnamed.
     */
    public static final int uniform = 2131231041;
    public static final int unknown = 2131231042;
    public static final int up = 2131231043;
    /**
     * Blank final, set to 2131231046, which lies between up at 2131231043 and wide at 2131231047.
     */
    public static final int warped;
    public static final int wide = 2131231047;
    /**
     * The largest value in the class, as the last name in the order.
     */
    public static final int wrap_content = 2131231049;

    static {
        // Runs once when the class is initialized, and reading any of these nine fields triggers
        // that initialization first. Each blank final must be assigned exactly once here, or the
        // class does not compile.
        button_facebook = 2131230780;
        camera = 2131230782;
        gallery = 2131230876;
        marker_view = 2131230913;
        next_button = 2131230927;
        options = 2131230940;
        original = 2131230941;
        pickImage = 2131230949;
        // The order of these assignments does not matter, because none of them reads another
        // field.
        warped = 2131231046;
    }
}
