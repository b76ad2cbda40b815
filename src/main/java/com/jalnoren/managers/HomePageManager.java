/*
 * Entry point for the home-page module. getInstance returns the implementation chosen by
 * BaseManagerTemplate.getImpl, and this class supplies AppModuleName.Main as the module name and
 * itself as the default module. The default does nothing or returns fixed values, except that
 * openHomePage shows a toast saying the Main component is not registered.
 */
package com.jalnoren.managers;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.jalnoren.analysis.PurchaseTraceData;
import com.jalnoren.base.constants.AppModuleName;
import com.jalnoren.plugins.interfaces.IHomePage;
import com.jalnoren.plugins.pao.MemberCenterPao;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.baseservice.template.BaseManagerTemplate;

public class HomePageManager extends BaseManagerTemplate<IHomePage> implements IHomePage {
    /**
     * Created eagerly so getInstance always has a manager to ask.
     */
    private static HomePageManager INSTANCE = new HomePageManager();

    public static IHomePage getInstance() {
        return INSTANCE.getImpl();
    }

    @Override
    protected String getModuleName() {
        return AppModuleName.Main;
    }

    @Override
    protected IHomePage getDefaultModule() {

        return this;
    }


    @Override
    public void openHomePage(Activity act) {
        ToastUtil.showToastShort("Main组件未注册！！！");
    }

    @Override
    public void openHomePage(Activity activity, Bundle bundle) {
        ToastUtil.showToastShort("Main组件未注册！！！");
    }

    @Override
    public void playHomeBgm(Activity act) {

    }

    @Override
    public void pauseHomeBgm(Activity act) {

    }


    @Override
    public void showVipDialog(Context context, boolean touristHint, PurchaseTraceData purchaseData, MemberCenterPao.SourceData sourceDataL, String moduleValue, String memberCenterSource, String EPI, String from) {

    }

    @Override
    public void exitGame() {
    }

    /**
     * Defaults report that the default package is in use and that no game is open.
     */
    @Override
    public boolean isIntoDefaultPackage() {
        return true;
    }

    @Override
    public boolean isGameOpening(String packName) {
        return false;
    }

    @Override
    public void showRecommendDialogByPasterBook() {

    }
}
