/*
 * Routes named interface calls from a bridge request to platform, ad, payment, agreement and
 * dialog helpers, and sets one result per handled call with the inherited setResult.
 * startMatchInteface hands the request to the base class first and then switches on interfaceName
 * to a private handler. Handlers read their inputs with the inherited getXxxParame helpers. Where
 * a required input is missing, they report an error constant instead of calling through. The
 * payment handlers return success as soon as the payment is started, and the real outcome arrives
 * later through a listener that forwards to PayLogic's callback under the caller-supplied callback
 * name.
 */
package com.jalnoren.bbmodule.system.route.routetable;

import android.app.Activity;
import android.text.TextUtils;

import com.jalnoren.analysis.PurchaseTraceData;
import com.jalnoren.app.App;
import com.jalnoren.bbmodule.system.jni.PlatformSystem;
import com.jalnoren.bbmodule.system.logic.PayLogic;
import com.jalnoren.bbmodule.system.route.BBRouteConstant;
import com.jalnoren.bbmodule.system.route.BBRouteRequest;
import com.jalnoren.gamecore.bean.WorldActionRxBean;
import com.jalnoren.listeners.INativePayListener;
import com.jalnoren.managers.JalnorenAdManager;
import com.jalnoren.managers.PurchaseTraceManager;
import com.jalnoren.managers.WebAgreementManager;
import com.jalnoren.plugins.pao.GoogleDownloadSoundPao;
import com.jalnoren.plugins.pao.HomePao;
import com.jalnoren.plugins.pao.MemberCenterPao;
import com.jalnoren.plugins.pao.NativePayPao;
import com.jalnoren.plugins.pao.RestPao;
import com.jalnoren.plugins.pao.RewardedVideoPao;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.utils.RxBus;

import org.json.JSONObject;

public class BusinessRouteTable extends BBRouteTable {
    public BusinessRouteTable(String methodName) {
        super(methodName);
    }

    @Override
    public void startMatchInteface(BBRouteRequest bbRouteRequest) {
        // The base handling runs before the switch, so every handler below reads its parameters
        // only after this call.
        super.startMatchInteface(bbRouteRequest);
        // A switch on a String throws NullPointerException if interfaceName is null, so a request
        // always needs a name.
        switch (bbRouteRequest.interfaceName) {
            case "goBack":
                goBack();
                break;
            case "openWebNavigator":
                openWebNavigator();
                break;
            case "showRest":
                showRest();
                break;
            case "showVerify":
                showVerify();
                break;
            case "showParentCenter":
                showParentCenter();
                break;
            case "getAge4Umeng":
                getAge4Umeng();
                break;
            case "getAppAge":
                getAppAge();
                break;
            case "getLangGroup":
                getLangGroup();
                break;
            case "isInspireOpen":
                isInspireOpen();
                break;
            case "getSoundPath":
                getSoundPath();
                break;
            case "showWebPrivacyAgreement":
                showWebPrivacyAgreement();
                break;
            case "showWebUserAgreement":
                showWebUserAgreement();
                break;
            case "isPlayInspireVideo":
                isPlayInspireVideo();
                break;
            case "showInspireVideo":
                showInspireVideo();
                break;
            case "buyVip":
                buyVip();
                break;
            case "nativePay":
                nativePay();
                break;
            case "nativeInnerPay":
                nativeInnerPay();
                break;
            case "isMatrixForPay":
                isMatrixForPay();
                break;
            case "showVipRenewalDialog":
                showVipRenewalDialog();
                break;
            case "showCouponDialog":
                showCouponDialog();
                break;
            case "showCouponExpireDialog":
                showCouponExpireDialog();
                break;
            case "getVipTagInfo":
                getVipTagInfo();
                break;
            case "showRecommendDialogByPasterBook":
                showRecommendDialogByPasterBook();
                break;
            case "showRecommendAd":
                showRecommendAd();
                break;
            // Unmatched names end here, and this table sets no result for them.
            default:
                break;
        }
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】BBGame显示推荐弹窗
     */
    private void showRecommendAd() {
        // type is required: when it is missing or empty, the handler reports a format error and
        // never reaches the ad manager.
        String type = getStringParame("type");
        if (TextUtils.isEmpty(type)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            // analysisId is optional and is passed on as read, even when absent or empty.
            String analysisId = getStringParame("analysisId");
            boolean flag = JalnorenAdManager.get().showRecommendAd(type, analysisId);
            // The boolean from the ad manager is the result itself, not the success constant.
            setResult(flag);
        }
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】world返回
     */
    public void goBack() {
        WorldActionRxBean worldAction = new WorldActionRxBean();
        // The action code 1 is posted on the bus under WorldActionRxBean.TAG, and only subscribers
        // to that tag receive it.
        worldAction.action = 1;
        RxBus.get().post(WorldActionRxBean.TAG, worldAction);
        // Success is set right after posting, without waiting for any subscriber to act.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】openWebNavigator
     */
    private void openWebNavigator() {
        // No request parameters are read here; the call always gets an empty string and 0.
        PlatformSystem.openWebNavigator("", 0);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showRest
     */
    private void showRest() {
        RestPao.showRest();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showVerify
     */
    private void showVerify() {
        // An absent kind defaults to -1, and -1 is treated as missing, so a caller can never pass
        // -1 as a real kind.
        int type = getIntegerParame("kind", -1);
        String buyResource = getStringParame("place");
        // Both values are required. For example, kind 2 with an empty place gives a format error
        // and showVerify is not called.
        if (type == -1 || TextUtils.isEmpty(buyResource)) {
            setResult(BBRouteConstant.getRequestFormatError());
        } else {
            PlatformSystem.showVerify(type, buyResource);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showParentCenter
     */
    private void showParentCenter() {
        PlatformSystem.showParentCenter();
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】getAge4Umeng
     */
    private void getAge4Umeng() {
        // This value and the two below are passed straight through from PlatformSystem, unchanged.
        setResult(PlatformSystem.getAge4Umeng());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】getAppAge
     */
    private void getAppAge() {
        setResult(PlatformSystem.getAppAge());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】getLangGroup
     */
    private void getLangGroup() {
        setResult(PlatformSystem.getLangGroup());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】isInspireOpen
     */
    private void isInspireOpen() {
        // This handler always reports false without consulting any other state.
        setResult(false);
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】getSoundPath
     */
    private void getSoundPath() {
        setResult(GoogleDownloadSoundPao.gameGetSoundPath());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showWebPrivacyAgreement
     */
    private void showWebPrivacyAgreement() {
        // isVertical defaults to false. true selects the Title variant, while false or a missing
        // value selects the Dialog variant.
        boolean isVertical = getBooleanParame("isVertical", false);
        // The current activity is fetched at call time, so the page opens on whichever activity is
        // current then.
        Activity curACt = App.get().getCurAct();
        if (isVertical) {
            WebAgreementManager.INSTANCE.toPrivacyAgreementTitle(curACt);
        } else {
            WebAgreementManager.INSTANCE.toPrivacyAgreementDialog(curACt);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showWebUserAgreement
     */
    private void showWebUserAgreement() {
        // This uses the same isVertical switch and defaults as the privacy agreement handler
        // above.
        boolean isVertical = getBooleanParame("isVertical", false);
        Activity curACt = App.get().getCurAct();
        if (isVertical) {
            WebAgreementManager.INSTANCE.toUserAgreementTitle(curACt);
        } else {
            WebAgreementManager.INSTANCE.toUserAgreementDialog(curACt);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】isPlayInspireVideo
     */
    private void isPlayInspireVideo() {
        // Outside international builds this handler sets no result at all.
        if (ApkUtil.isInternationalApp()) {
            setResult(RewardedVideoPao.isPlayRewardedVideo());
        }
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showInspireVideo
     */
    private void showInspireVideo() {
        // In non-international builds nothing is played, but success is still reported below.
        if (ApkUtil.isInternationalApp()) {
            RewardedVideoPao.playRewardedVideo();
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】buyVip
     */
    private void buyVip() {
        String packageId = getStringParame("packageId");
        String callBackMethod = getStringParame("callbackName");
        JSONObject parentCheck = getJSONObjectParame("parentCheck");
        String payChannel = getStringParame("payChannel");
        // The checks run in order. A missing packageId gives the param error constant (not the
        // format error used elsewhere). A user who is not logged in gets the final constant. Only
        // after both checks does PayLogic run.
        if (TextUtils.isEmpty(packageId)) {
            setResult(BBRouteConstant.getRequestParamError());
        } else if (!AccountManager.getUserData().isLogin()) {
            setResult(BBRouteConstant.getRequestFinal());
        } else {
            // A fresh PayLogic is made per call. callbackName, parentCheck and payChannel are
            // forwarded without checks and may be empty or null.
            PayLogic payLogic = new PayLogic();
            payLogic.buyVip(packageId, callBackMethod, parentCheck, payChannel);
            setResult(BBRouteConstant.getRequestSuccess());
        }
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】nativePay
     * <p>
     * 【@description：】nativePay
     */
    private void nativePay() {
        // None of these parameters is validated here; each is forwarded exactly as read.
        final String channelCode = getStringParame("channelCode");
        String providerCode = getStringParame("providerCode");
        final String merchantOrderNo = getStringParame("merchantNo");
        final String requestNo = getStringParame("tradeNo");
        String payData = getStringParame("payData");
        String payGoodsType = getStringParame("payGoodsType");
        final String callBackMethod = getStringParame("callbackName");
        // The five empty strings fill the sku, skuType, goodsId, productName and productDesc slots
        // that nativeInnerPay supplies, so the argument order must match that call.
        NativePayPao.INSTANCE.nativePay(App.get().getCurAct(), channelCode, providerCode, merchantOrderNo, requestNo, payData, "", "", "", "", "", payGoodsType, new INativePayListener() {
            @Override
            public void result(int code, String msg) {
                // The listener forwards only the code, the callback name and both order numbers;
                // msg is dropped.
                PayLogic.Companion.nativePayCallBack(callBackMethod, merchantOrderNo, requestNo, code);
            }
        });

        // Success here means only that the payment was started; the outcome is delivered through
        // the listener above.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】nativeInnerPay
     * <p>
     * 【@description：】nativeInnerPay
     */
    private void nativeInnerPay() {
        // Same flow as nativePay, except that the product fields are read from the request instead
        // of being left empty.
        final String channelCode = getStringParame("channelCode");
        String providerCode = getStringParame("providerCode");
        final String merchantOrderNo = getStringParame("merchantNo");
        final String requestNo = getStringParame("tradeNo");
        String payData = getStringParame("payData");
        String sku = getStringParame("sku");
        String skuType = getStringParame("skuType");
        final String goodsId = getStringParame("goodsId");
        String productName = getStringParame("productName");
        String productDesc = getStringParame("productDesc");
        String payGoodsType = getStringParame("payGoodsType");
        final String callBackMethod = getStringParame("callbackName");
        NativePayPao.INSTANCE.nativePay(App.get().getCurAct(), channelCode, providerCode, merchantOrderNo, requestNo, payData, sku, skuType, goodsId, productName, productDesc, payGoodsType, new INativePayListener() {
            @Override
            public void result(int code, String msg) {
                PayLogic.Companion.nativePayCallBack(callBackMethod, merchantOrderNo, requestNo, code);
            }
        });
        // As in nativePay, success is set before the payment listener fires.
        setResult(BBRouteConstant.getRequestSuccess());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】isMatrixForPay
     * <p>
     * 【@description：】isMatrixForPay
     */
    private void isMatrixForPay() {
        // The isMatrix value from NativePayPao is passed through as the result.
        setResult(NativePayPao.INSTANCE.isMatrix());
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showVipRenewalDialog
     */
    private void showVipRenewalDialog() {
        // The same "游戏" argument is given to both the check and the show call. The dialog opens
        // only when the check passes, but success is reported either way.
        if (MemberCenterPao.canShowExpireDialog("游戏")) {
            // This reads App's curActivity field directly, unlike the getCurAct() calls elsewhere,
            // and passes a null third argument.
            MemberCenterPao.showExpireDialog("游戏", App.get().curActivity, null);
        }
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void showCouponDialog() {
        // The first argument is always an empty string and the third is null. Success is reported
        // without any parameters being read.
        MemberCenterPao.showCouponDialog("", App.get().curActivity, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void showCouponExpireDialog() {
        MemberCenterPao.showCouponExpireDialog("", App.get().curActivity, null);
        setResult(BBRouteConstant.getRequestSuccess());
    }

    private void getVipTagInfo() {
        // The data comes from a static cache on PurchaseTraceManager, which this handler reads but
        // does not fill.
        PurchaseTraceData data = PurchaseTraceManager.webCachePurchaseTraceData;
        // With no cached data, the success constant is returned in place of tag info.
        if (data == null) {
            setResult(BBRouteConstant.getRequestSuccess());
        } else {
            setResult(data.getResult());
        }
    }

    /**
     * -------------------------------------
     * <p>
     * 【@method：】
     * <p>
     * 【@description：】showRecommendDialogByPasterBook展示复读书转首页尾页退出弹窗
     */
    private void showRecommendDialogByPasterBook() {
        // This takes no parameters, and success is reported right after the call.
        HomePao.showRecommendDialogByPasterBook();
        setResult(BBRouteConstant.getRequestSuccess());
    }
}
