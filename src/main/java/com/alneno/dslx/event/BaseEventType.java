/*
 * String keys naming app events such as message-count changes, tab switches, WeChat pay, login and
 * share results, login and logout, footprint clearing and search results. Every value is the same
 * text as its constant's name, except the two face-verification keys, whose values differ from
 * their names.
 */
package com.alneno.dslx.event;

public class BaseEventType {
    /**
     * The values are plain string constants, so each must stay unique: two constants with equal
     * text could not be told apart by code comparing event types.
     */
    public static final String PUSHBEAN = "PUSHBEAN";
    public static final String MSG_COUNT_CHANGE = "MSG_COUNT_CHANGE";//消息数量发生改变
    public static final String TAB_CHANGE = "TAB_CHANGE";
    public static final String PUSH_MSG = "PUSH_MSG";
    public static final String MSG_MINE_INFO = "MSG_MINE_INFO";
    //微信订单支付完成
    public static final String WEIXIN_PAY = "WEIXIN_PAY";
    //微信登陆完成
    public static final String WEIXIN_LOGIN = "WEIXIN_LOGIN";

    public static final String WEIXIN_SHARE = "WEIXIN_SHARE";

    public static final String HOME_BACK = "HOME_BACK";
    public static final String HOME_TAB_CHANG = "HOME_TAB_CHANG";
    /**
     * Its text differs from FOOT_PRINT_CLEAR_ACT, so code checking for one of these types does not
     * react to the other.
     */
    public static final String FOOT_PRINT_CLEAR = "FOOT_PRINT_CLEAR";
    public static final String FOOT_PRINT_CLEAR_ACT = "FOOT_PRINT_CLEAR_ACT";
    public static final String UPDTAE_DIACLOSE_MSG = "UPDTAE_DIACLOSE_MSG";
    public static final String SEARCH_MORE_CLICK = "SEARCH_MORE_CLICK";
    //更新活体认证审核状态
    public static final String TAB_FACEONlLINEVERYFY = "FaceOnlineVerify";
    //  申请审核失败
    public static final String TAB_FACEONlLINEVERYFY_FAIL = "FaceOnlineVerify_fail";


    //登陆
    public static final String LOGIN = "LOGIN";
    //我的页面点击去登录
    public static final String LOGINFROMMINE = "LOGINFROMMINE";
    //退出登录
    public static final String LOGINOUT = "LOGINOUT";

    public static final String SEARCH_RESULT = "SEARCH_RESULT";


}
