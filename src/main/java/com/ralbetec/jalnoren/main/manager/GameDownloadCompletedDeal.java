/*
 * Opens a game by itself once its download finishes, but only while the screen that owns this
 * listener is in front. A subclass decides which downloads qualify and names the owner activity,
 * and may change the analytics start label and run setup before opening. registerGameDownload
 * subscribes to "PackDownloadInfo" events on RxBus, and unRegisterGameDownload must be called to
 * stop listening. Each finished download must pass checks for open dialogs, the auto-open
 * settings, the foreground screen and a 3000 ms throttle. Its extras are then copied into an
 * ItemOpenInfo and passed to GameUtil.openGame.
 */
package com.ralbetec.jalnoren.main.manager;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo;
import com.ralbetec.jalnoren.main.dialog.NewCoursePreviewDialog;
import com.ralbetec.jalnoren.main.download.PackageDownloadManager;
import com.ralbetec.jalnoren.main.game.GameUtil;
import com.ralbetec.jalnoren.main.logic.viprecommend.VipRecommendDialogLogic;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.utils.RxBus;

import java.util.List;

import jonathanfinerty.once.Once;

import rx.Observable;
import rx.Subscriber;

/**
 * Description 游戏下载结束事件监听
 */
public abstract class GameDownloadCompletedDeal {

    /**
     * This is non-null while subscribed, so calling registerGameDownload again adds no second
     * subscriber to the bus.
     */
    Observable<PackDownloadInfo> downloadObservable;

    /**
     * Description 设置返回游戏来源
     */
    protected String getStartType() {
        // This is the default source label sent with the game-start analytics event; subclasses
        // override it to report a different entry point.
        return "自启动";
    };

    /**
     * Description 通过此判断是否可以自动打开游戏
     */
    public abstract boolean isAvailable(PackDownloadInfo packDownloadInfo);

    /**
     * Description 打开游戏前准备
     */
    protected void prepareOpenGame() {

    }

    /**
     * Description 打开游戏时，回到拥有者的ActivityName
     */
    public abstract String getOwnerActivityName();

    /**
     * Description 所属activity在最前面
     */
    private boolean isOwnerActivityOnTop() {
        // The local class name is the activity's name relative to the app package, so
        // getOwnerActivityName must return it in that form. The result is false when no activity
        // is current.
        return App.get().getCurAct() != null
            && App.get().getCurAct().getLocalClassName().equals(getOwnerActivityName());
    }

    private Application.ActivityLifecycleCallbacks activityCallbacks;

    private void registerActivityCallbacks() {
        if (activityCallbacks == null) {
            // Every callback body is empty, so registering this object only adds a listener that
            // does nothing.
            activityCallbacks = new Application.ActivityLifecycleCallbacks() {
                @Override
                public void onActivityCreated(Activity activity, Bundle savedInstanceState) {

                }

                @Override
                public void onActivityStarted(Activity activity) {

                }

                @Override
                public void onActivityResumed(Activity activity) {

                }

                @Override
                public void onActivityPaused(Activity activity) {

                }

                @Override
                public void onActivityStopped(Activity activity) {

                }

                @Override
                public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

                }

                @Override
                public void onActivityDestroyed(Activity activity) {

                }

            };
        }
        App.get().registerActivityLifecycleCallbacks(activityCallbacks);
    }

    private void unregisterActivityCallbacks() {
        if (activityCallbacks != null) {
            App.get().unregisterActivityLifecycleCallbacks(activityCallbacks);
            // Setting the field to null lets a later registration build a new callbacks object.
            activityCallbacks = null;
        }
    }

    /**
     * Description 注册下载监听，需要自己主动调用
     */
    public void registerGameDownload() {
        registerActivityCallbacks();
        if (downloadObservable == null) {
            // unRegisterGameDownload must pass this same tag and observable to RxBus to remove the
            // subscription.
            downloadObservable = RxBus.get().register("PackDownloadInfo", PackDownloadInfo.class);
            downloadObservable.subscribe(new Subscriber<PackDownloadInfo>() {
                @Override
                public void onCompleted() {

                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onNext(PackDownloadInfo packDownloadInfo) {
                    // state 3: download finished
                    if (packDownloadInfo.getState() != 3) {
                        return;
                    }

                    // While any of these dialogs is showing, the finished download is dropped, not
                    // delayed, so the game will not open later for this event.
                    if (NewCoursePreviewDialog.Companion.isShow()) {
                        return;
                    }

                    if (VipRecommendDialogLogic.INSTANCE.isShowDialog()) return;
                    if (PasterBookManager.INSTANCE.isShowEasterEggDialog()) return;

                    // Once.beenDone(3000, tag) is true when the tag was marked within the last
                    // 3000 ms. So if two downloads finish one second apart, only the first can
                    // open a game.
                    if (AppGlobal.autoOpenGame && packDownloadInfo.isOpenNotice()
                        && isAvailable(packDownloadInfo)
                        && isOwnerActivityOnTop()
                        && !Once.beenDone(3000, "world.downloadmanager.opengame")) {
                        String from = packDownloadInfo.getStringExtra("from");
                        // The download key and its "from" extra are checked by
                        // PackageDownloadManager, which can block the open.
                        if (!PackageDownloadManager.INSTANCE.checkOpenGame(packDownloadInfo.getKey(), from)) {
                            return;
                        }
                        PackageDownloadManager.INSTANCE.closeDownloadDialog(true);
                        // The foreground is checked again after the download dialog closes. If the
                        // owner is no longer on top, the method returns before the throttle tag is
                        // marked.
                        if (!App.get().isCurActivityOnTop(getOwnerActivityName())) {
                            return;
                        }
                        // The start event is recorded only when ApkUtil reports a
                        // non-international build, and it uses the subclass's getStartType label.
                        if (!ApkUtil.isInternationalApp()) WorldCommonAnalyticsManager.recordGameStart(getStartType());
                        // The throttle mark is set only once every check has passed, so the 3000
                        // ms window starts at a real open.
                        Once.clearAndMarkDone("world.downloadmanager.opengame");
                        openGameFromDownload(packDownloadInfo);
                    }

                }
            });
        }
    }

    /**
     * Description 取消下载监听
     */
    public void unRegisterGameDownload() {
        if (downloadObservable != null) {
            RxBus.get().unregister("PackDownloadInfo", downloadObservable);
            downloadObservable = null;
        }
        unregisterActivityCallbacks();
    }

    private void openGameFromDownload(PackDownloadInfo info) {
        if (info == null) {
            return;
        }
        // The subclass hook runs before any open info is built.
        prepareOpenGame();
        ItemOpenInfo mLocalItemInfo = new ItemOpenInfo();
        mLocalItemInfo.setTitle(info.getStringExtra("KEY_SUBPACKAGE_NAME"));
        mLocalItemInfo.setType(HomePackManager.getInstance().getType());
        mLocalItemInfo.setMColumnInfo((CommonItem.ColumnInfo) info.getExtra("KEY_COLUMN_INFO"));
        mLocalItemInfo.setMClassifyInfo((CommonItem.ClassifyInfo) info.getExtra("KEY_CLASSIFY_INFO"));
        mLocalItemInfo.setPackageKey(info.getKey());
        mLocalItemInfo.setAuto(true);
        mLocalItemInfo.setSceneParam(info.getStringExtra("KEY_SCENE_PARAM"));
        // 获取列表入口上报所需title
        mLocalItemInfo.setLocalReportTitle(info.getStringExtra("KEY_LOCAL_REPORT_TITLE"));
        // 获取列表入口上报所需position
        mLocalItemInfo.setPosition(info.getIntExtra("KEY_POSITION", -1));
        mLocalItemInfo.setFrom(info.getStringExtra("from"));
        // These extras are cast to Integer, so a missing extra passes null to the setter.
        mLocalItemInfo.setTagType((Integer) info.getExtra("KEY_TAY_TAG"));
        mLocalItemInfo.setPayType((Integer) info.getExtra("KEY_PAY_TAG"));
        mLocalItemInfo.setTitleImageLocalPath(info.getStringExtra("KEY_TITLE_IMAGE_LOCAL_PATH"));
        mLocalItemInfo.setTitleAudioLocalPath(info.getStringExtra("KEY_TITLE_AUDIO_LOCAL_PATH"));
        mLocalItemInfo.setPasterID(info.getStringExtra("KEY_PASTER_ID"));
        mLocalItemInfo.setAreaDataID(info.getStringExtra("KEY_AREA_DATA_ID"));
        // The reward flag may be stored in any type, so its text form is parsed: only "true", in
        // any case, gives true. When the extra is absent the setter is not called.
        Object hasRewardPage = info.getExtra("KEY_IS_REWARD_PAGE");
        if (hasRewardPage != null) {
            mLocalItemInfo.setRewardPage(Boolean.parseBoolean(hasRewardPage.toString()));
        }
        mLocalItemInfo.setImageUrlH(info.getStringExtra("KEY_SUBPACKAGE_IMAGE_URL_H"));
        mLocalItemInfo.setSubCourseDataList((List) info.getExtra("KEY_SUBCOURSES_PACKAGE_NAME_LIST"));
        GameUtil.openGame(mLocalItemInfo);
    }


}
