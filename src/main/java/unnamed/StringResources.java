/*
 * Holds integer ids that are passed to Activity.getString. Each value has to equal the id that the
 * packaged resources give the string of that name; otherwise getString returns some other string
 * or throws Resources.NotFoundException. The fields are compile-time constants, so code that reads
 * them has the values inlined and must be recompiled whenever one changes.
 */
package unnamed;

/**
 * 所有String字符串的id：定义
 */
public final class StringResources {

    public static final int abc_action_bar_home_description = 2131099648;

    public static final int abc_action_bar_home_description_format = 2131099682;

    public static final int abc_action_bar_home_subtitle_description_format = 2131099683;

    public static final int abc_action_bar_up_description = 2131099649;

    public static final int abc_action_menu_overflow_description = 2131099650;

    public static final int abc_action_mode_done = 2131099651;

    public static final int abc_activity_chooser_view_see_all = 2131099652;

    public static final int abc_activitychooserview_choose_application = 2131099653;

    public static final int abc_search_hint = 2131099684;

    public static final int abc_searchview_description_clear = 2131099654;

    public static final int abc_searchview_description_query = 2131099655;

    public static final int abc_searchview_description_search = 2131099656;

    public static final int abc_searchview_description_submit = 2131099657;

    public static final int abc_searchview_description_voice = 2131099658;

    public static final int abc_shareactionprovider_share_with = 2131099659;

    public static final int abc_shareactionprovider_share_with_application = 2131099660;

    public static final int abc_toolbar_collapse_description = 2131099685;

    public static final int action_settings = 2131099687;

    public static final int app_name = 2131099688;

    public static final int app_tip = 2131099689;

    public static final int com_sina_weibo_sdk_login = 2131099708;

    public static final int com_sina_weibo_sdk_login_with_weibo_account
            = 2131099709;

    public static final int com_sina_weibo_sdk_logout = 2131099710;

    public static final int hello_world = 2131099785;

    /**
     * AlipayPayer.handleResult loads this text for the exception it throws when no callback has
     * been set.
     */
    public static final int listener_null = 2131099804;

    public static final int pay_result_callback_msg = 2131099855;

    public static final int sc_accesstoken_invalid = 2131099875;

    public static final int sc_auth_before = 2131099876;

    public static final int sc_data_null = 2131099877;

    public static final int sc_download_wx = 2131099878;

    public static final int sc_getaccessToken_failed = 2131099879;

    public static final int sc_getuserinfo_failed = 2131099880;

    public static final int sc_getuserinfo_success = 2131099881;

    public static final int sc_login_cancel = 2131099882;

    public static final int sc_login_failed = 2131099883;

    public static final int sc_login_success = 2131099884;

    public static final int sc_logout_failed = 2131099885;

    public static final int sc_logout_success = 2131099886;

    public static final int sc_share_cancled = 2131099887;

    public static final int sc_share_failed = 2131099888;

    public static final int sc_share_success = 2131099889;

    public static final int status_bar_notification_info_overflow
            = 2131099893;

    /**
     * AlipayPayer.handleResult sends this text to onFailure for result status 6001.
     */
    public static final int user_cancel = 2131099899;
}
