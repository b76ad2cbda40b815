/*
 * Handles requests under the account classify: account state queries, login, logout and pay
 * screens, agreement pages, network header info, the mall and the member center.
 * startMatchInteface runs the base step, then switches on interfaceName to one private handler.
 * Query handlers pass the value from AccountManager, AppGlobal, NetworkManager or
 * WebAgreementManager straight to setResult. Action handlers start a dialog, screen or
 * asynchronous sync and report success right away. The UI handlers work on the activity that
 * App.get() reports as current.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.text.TextUtils;

import com.jalnoren.activity.WonderfulMallActivity;
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.base.net.ApiManager;
import com.jalnoren.bbmodule.system.logic.MemberCenterLogic;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.managers.CommonLoginManager;
import com.jalnoren.managers.GameCallbackManager;
import com.jalnoren.managers.GlobalPlatformCallbackManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.managers.paymethod.PayMethodData;
import com.jalnoren.plugins.pao.AccountLogoutPao;
import com.jalnoren.plugins.pao.AccountPao;
import com.jalnoren.plugins.pao.PayViewPao;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.bbnetwork.NetworkManager;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

/**
 * 路由账号相关路由表
 */
public class AccountRouteTable extends BBRouteTable {

    public AccountRouteTable(String classify) {
        super(classify);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        super.startMatchInteface(bbRouteRequest);
        String interfaceName = bbRouteRequest.interfaceName;

        // interfaceName must be non-null for the string switch, and a name that matches no case
        // runs no handler.
        switch (interfaceName) {
            case "getAutoSubscriptionStatus":
                getAutoSubscriptionStatus();
                break;
            case "getAccountId":
                getAccountId();
                break;
            case "refreshUserInfo":
                refreshUserInfo();
                break;
            case "showLogout":
                showLogout();
                break;
            case "showLogin":
                showLogin();
                break;
            case "showPay":
                showPay();
                break;
            case "getUserInfo":
                getUserInfo();
                break;
            case "getUserInfoForWeb":
                getUserInfoForWeb();
                break;
            case "showPrivacyAgreement":
                showPrivacyAgreement();
                break;
            case "showUserAgreement":
                showUserAgreement();
                break;
            case "isMembers":
                isMembers();
                break;
            case "isLogin":
                isLogin();
                break;
            case "loginOut":
            // Both spellings fall through to the same handler and are treated the same way.
            case "logout":
                loginOut();
                break;
            case "getBaseHeadInfo":
                getBaseHeadInfo();
                break;
            case "getHeadInfo":
                getHeadInfo();
                break;
            case "restorePay":
                showRestorePay();
                break;
            case "showPersonInfoList":
                showPersonInfoList();
                break;
            case "showThirdInfoList":
                showThirdInfoList();
                break;
            case "toShoppingMall":
                toShoppingMall();
                break;
            case "toMemberCenter":
                toMemberCenter();
                break;
        }
    }

    private void getAutoSubscriptionStatus() {
        String callbackName = getStringParame("callbackName");
        if (TextUtils.isEmpty(callbackName)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        // The subscription answer comes later through the named callback, so the immediate success
        // only means the check was started.
        GlobalPlatformCallbackManager.get().checkHasSub(callbackName);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getAccountId() {
        setResult(AccountManager.getUserData().getAccountId());
    }

    private void refreshUserInfo() {
        // The account sync is asynchronous. The two callbacks report "success" or "fail" to the
        // game under "UpdateAccountData", while this method sets success at once, before either
        // callback runs.
        AccountManager.getAccountCore().synAccountData(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GameCallbackManager.gameCallbackByOld("UpdateAccountData", "", "success");
                return null;
            }
        }, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                GameCallbackManager.gameCallbackByOld("UpdateAccountData", "", "fail");
                return null;
            }
        });
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getUserInfoForWeb() {
        // The extra false argument selects a different setResult overload from the other user-info
        // getters.
        setResult(AccountManager.getUserData().getUserInfoForWeb(), false);
    }

    private void showLogout() {
        AccountLogoutPao.showLogoutDialog(getStringParame("text1"), getStringParame("text2"));
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void showLogin() {
        // style defaults to 1 and isShowTitleLayout to false when absent. contextTag is taken
        // straight from the request, and the platform comes from the inherited getPlatform.
        int style = getIntegerParame("style", 1);
        String gotoUrl = getStringParame("gotoUrl");
        String locationName = getStringParame("locationName");
        boolean isShowTitleLayout = getBooleanParame("isShowTitleLayout", false);
        String contextTag = bbRouteRequest.contextTag;
        CommonLoginManager.showLogin(getPlatform(), style, gotoUrl, locationName, isShowTitleLayout, contextTag);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void showPay() {
        String payPlansId = getStringParame("payPlansId");
        String payPlansSku = getStringParame("payPlansSku");
        String payPlansPrice = getStringParame("payPlansPrice");
        int payPlansPriceType = getIntegerParame("payPlansPriceType", 2);
        String paySuccessTip = getStringParame("paySuccessTip");
        String payPlansName = getStringParame("payPlansName");
        // Only payPlansId, payPlansPrice and paySuccessTip are required. payPlansSku and
        // payPlansName may be empty, and payPlansPriceType defaults to 2.
        if (TextUtils.isEmpty(payPlansId) || TextUtils.isEmpty(payPlansPrice) || TextUtils.isEmpty(paySuccessTip)) {
            setResult(BBRouteConstant.getRequestParamError());
            return;
        }
        PayMethodData data = PayMethodData.createRouteTableData(payPlansName, payPlansId, payPlansPrice, paySuccessTip, payPlansSku, payPlansPriceType);
        // Success here means the pay view was requested on the current activity, not that any
        // payment completed.
        PayViewPao.toPay(App.get().getCurAct(), data, null, "");
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getUserInfo() {
        setResult(AccountManager.getUserData().getUserInfoJson());
    }

    private void showPrivacyAgreement() {
        boolean isVertical = getBooleanParame("isVertical", false);
        // isVertical defaults to false, which picks the dialog form; true picks the title-page
        // form. The manager's return value becomes the result in both cases.
        if (isVertical) {
            setResult(WebAgreementManager.INSTANCE.toPrivacyAgreementTitle(App.get().getCurAct()));
        } else {
            setResult(WebAgreementManager.INSTANCE.toPrivacyAgreementDialog(App.get().getCurAct()));
        }
    }

    private void showUserAgreement() {
        boolean isVertical = getBooleanParame("isVertical", false);
        if (isVertical) {
            setResult(WebAgreementManager.INSTANCE.toUserAgreementTitle(App.get().getCurAct()));
        } else {
            setResult(WebAgreementManager.INSTANCE.toUserAgreementDialog(App.get().getCurAct()));
        }
    }

    private void isMembers() {
        // A user counts as a member when AppGlobal's paid flag is set or a VIP subscription is
        // active. Short-circuit evaluation skips isSubscribeVip when the flag is already true.
        setResult(AppGlobal.isHasBeenPaid || AppGlobal.isSubscribeVip());
    }

    private void isLogin() {
        setResult(AccountManager.getUserData().isLogin());
    }

    private void loginOut() {
        AccountPao.loginOut();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getBaseHeadInfo() {
        List<String> arrayParame = getArrayParame("headKeys");
        String[] headKeyArray;
        // toArray with a zero-length array returns a new String array sized to the list, in list
        // order.
        headKeyArray = arrayParame.toArray(new String[0]);
        setResult(NetworkManager.getInstance().getBaseHeadInfo(headKeyArray));

    }

    private void getHeadInfo() {
        setResult(NetworkManager.getInstance().getHeadInfo());
    }

    private void showRestorePay() {
    }

    private void showPersonInfoList() {
        setResult(WebAgreementManager.INSTANCE.showInfoCollectionProtocol(App.get().getCurAct()));
    }

    private void showThirdInfoList() {
        setResult(WebAgreementManager.INSTANCE.showInfoShareThirdProtocol(App.get().getCurAct()));
    }

    private void toShoppingMall() {
        String url = getStringParame("url");
        boolean isLandscape = getBooleanParame("isLandscape", false);
        if (TextUtils.isEmpty(url)) {
            // A missing url gets a format error here, not the param error that the other handlers
            // use.
            setResult(BBRouteConstant.getRequestFormatError());
            return;
        }
        // The literal "ShoppingMall" selects the mall domain from ApiManager, and any other value
        // is opened as the url itself. The activity receives !isLandscape, so the default false
        // passes true.
        if ("ShoppingMall".equals(url)) {
            WonderfulMallActivity.toActivity(!isLandscape, App.get().curActivity, ApiManager.getWonderfulMallDomainUrl());
        } else {
            WonderfulMallActivity.toActivity(!isLandscape, App.get().curActivity, url);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void toMemberCenter() {
        String source = getStringParame("source");
        String from = getStringParame("from");
        String extra = getStringParame("extra");
        String name = getStringParame("name");
        // A new MemberCenterLogic is made per call and given the whole request plus source, from,
        // extra and name, none of which are checked for empty values here.
        MemberCenterLogic mMemberCenterLogic = new MemberCenterLogic();
        mMemberCenterLogic.toMemberCenter(bbRouteRequest, name, source, from, extra);
        setResult(BBRouteConstant.getRequestSuccess());
    }

}
