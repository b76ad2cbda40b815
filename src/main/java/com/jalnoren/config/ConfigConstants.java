package com.jalnoren.config;

/**
 * 远程配置key值管理类
 */
public class ConfigConstants {

    //<editor-fold desc="一、会员相关参数">
    //*****************************************************
    //*******************会员相关参数**********************
    //*****************************************************
    /** 会员参数 */
    public static String VIP_INTRODUCE = "matrix_VIP_Introduce";
    /** 指定频率出会员中心屏 */
    public static String VIP_POP_CONFIG = "vipPopConfig";
    /** 会员购买须知 */
    public static String VIP_READ_ME = "matrix_VIP_Purchase_Information";
    /** 品牌（首页）含参数 */
    public static String VIP_BRAND_INTRODUCE = "matrix_VIP_Brand_Introduce";
    /** 会员tips专享 */
    public static String VIP_ENTITLEMENT_IMG = "matrix_VIP_Entitlement_Img";
    /** 会员问答 */
    public static String VIP_QUESTION = "matrix_VIP_Question";
    /** 会员banner专享图 */
    public static String Matrix_VIP_Banner_Entitlement_Img = "matrix_VIP_Banner_Entitlement_Img";
    /** 会员取消购买 */
    public static String CANCEL_PURCHASES = "matrix_VIP_Cancel_Purchases";
    /** 会员屏文案设置 */
    public static String VIP_PC_ENTER_TEXT = "matrix_VIP_PC_Enter_Text";
    /** 首页指定频率跳出新会员中心屏 */
    public static String NEW_POP_CONFIG_V3 = "newPopConfigV3";
    /** 会员活动入口 */
    public static String VIP_ACTIVITY_ENTRY = "matrix_VIP_Activity_Entry";
    /** 套餐支付类型 */
    public static String PACKAGE_PAY_TYPE = "packPayType";
    /** 会员二维码支付开关 */
    public static String PC_QRCode = "matrix_PC_QRCode";

    //</editor-fold>

    public static final String NEW_COURSE_PREVIEW_CONFIG = "newCoursePreviewConfig";
    //<editor-fold desc="二、家长中心相关参数">
    //*****************************************************
    //*******************家长中心相关参数******************
    //*****************************************************
    /** 客服开关 */
    public static final String PC_CUSTOMER_SERVICE_SWITCH = "matrix_PC_CS_Switch";
    /** 版本更新 */
    public static final String MATRIX_JALNOREN_UPDATE = "matrix_JalnoRen_Update";
    /** 版本更新（海外） */
    public static final String MATRIX_JALNOREN_UPDATE_OVERSEA = "matrix_JalnoRen_Update_Oversea";
    /** 老会员续费提醒 */
    public static final String MATRIX_VIP_RENEWAL = "matrix_VipRenewal";
    /** 家长中心活动 */
    public static final String PARENT_CENTER_ACTIVITY = "matrix_GP_PC_activity";
    /** 商务推荐SKU */
    public static final String MATRIX_BUSINESS_RECOMMEND = "matrix_Business_Recommend";
    /** 会员专享优惠券SKU */
    public static final String MATRIX_VIP_COUPON = "matrix_VIP_Coupon";
    /** 新会员组合折扣套餐 */
    public static final String MATRIX_VIP_USER_GROUP_DISCOUNT_PACKAGE = "matrix_VIP_User_Group_Discount_Package";
    /** 会员优惠券SKU */
    public static final String MATRIX_MEMBERSHIP_COUPON = "matrix_Membership_Coupon";
    /** 过期会员优惠券SKU */
    public static final String MATRIX_MEMBERSHIP_OVERDUE_COUPON = "matrix_Membership_Overdue_Coupon";
    /** 休息故事音频 */
    public static final String MATRIX_REST_STORY_AUDIO = "matrix_Rest_Story_Audio";
    /** 发送bugly崩溃配置 */
    public static final String MATRIX_BUGLY_STATE = "matrix_Bugly_State";
    /** 评分开关 */
    public static final String RATE_SWITCH = "matrix_Rate_Switch";
    /** 热修复 */
    public static final String MATRIX_HOT_FIX = "matrix_Hot_Fix";
    /** 家长中心 - 问题与反馈 */
    public static final String MATRIX_PC_QUESTION_CONFIG = "matrix_PC_Question_Config";
    /** 默认休息时间 */
    public static final String MATRIX_PC_DEFAULTRESTTIME = "matrix_PC_DefaultRestTime";
    /** 续费页面品牌推荐配置*/
    public static final String MATRIX_VIP_APP_RECOMMEND = "matrix_VIP_App_Recommend";
    /** 会员信息账号推荐*/
    public static final String MATRIX_PARENT_CENTER_ACCOUNT_RECOMMEND = "matrix_parentCenter_accountRecommend";
    /** rest页面会员组合信息*/
    public static final String MATRIX_VIP_PRODUCT_RECOMMEND = "matrix_VIP_Product_Recommend";
    /** 会员支付-自有channel后台加密开关*/
    public static final String MATRIX_PAY_SELF_CHANNEL_SWITCH = "matrix_Pay_Self_Channel_Switch";
    /** 会员支付-微信支付开关*/
    public static final String MATRIX_PAY_WX_SWITCH = "matrix_Pay_WX_Switch";
    /** 会员音频配置 */
    public static final String MATRIX_VIP_AUDIO_CONFIG = "matrix_VIP_Audio_Config";
    /** 会员配置 */
    public static final String MATRIX_VIP_CONFIG = "matrix_VIP_Config";
    /** 会员成功页运营配置*/
    public static final String MATRIX_VIP_PAY_SUCCESS_OPERATION = "matrix_VIP_Pay_Success_Operation";
    /** 会员vivo商店自更新 */
    public static final String MATRIX_VIVO_SELF_UPDATE = "matrix_Vivo_Self_Update";
    /** 会员页面底部用户福利*/
    public static final String MATRIX_VIP_TIP_BOTTOM_WELFARE = "matrix_VIP_Tip_Bottom_Welfare";
    /** 家长中心首页远程配置 */
    public static String homePcEntry = "homePcEntry";
    //</editor-fold>

    //<editor-fold desc="三、首页entry相关参数">
    //*****************************************************
    //*******************首页entry相关参数*****************
    //*****************************************************
    /** 首页顶部入口 */
    public static String homeTopEntry = "homeTopEntry";
    /** 首页背景样式 */
    public static String homeBackground = "homeBackground";
    //</editor-fold>

    //<editor-fold desc="四、首页登录注册">
    //*****************************************************
    //*******************首页登录注册相关参数****************
    //*****************************************************
    /** 首页登录开关 */
    public static String HOME_REGISTER_SWITCH = "homeRegisterSwitch";
    /** 首页登录头像信息 */
    public static String HOME_ENTRANCE_IMG_URL = "homeEntranceImgUrl";
    //</editor-fold>

    //<editor-fold desc="五、海外相关参数">
    // *****************************************************
    // *******************海外相关参数**********************
    // *****************************************************
    /** 激励视频 */
    public static final String OVERSEA_UNLOCK_BY_REWARD = "unlockByReward";
    // </editor-fold>
}
