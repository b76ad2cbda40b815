/*
 * Base view for a home-screen game tile. It looks up its child widgets, shows install, update,
 * tag, VIP and "opened" state, and turns a tap into one of several outcomes: a download dialog, an
 * unlock or subscribe flow, a pack download, or opening the game. While attached it listens on the
 * RxBus for download-info events, posts each one through HandlerUtil before touching views, and
 * drops both bus subscriptions on detach. World actions from the bus can refresh the tile, replay
 * a click when index, id and name all match, or auto-open the game. Subclasses supply the progress
 * display, state reset, click interception and press feedback.
 */
package com.ralbetec.jalnoren.main.core;

import android.content.Context;
import android.graphics.Rect;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.analysis.VipTraceItemReportManager;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.managers.HomeDefaultPackManager;
import com.jalnoren.managers.SoundManager;
import com.jalnoren.plugin.base.PluginBase;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.PackEventHelper;
import com.jalnoren.plugin.packmanager.data.CommonItem;
import com.jalnoren.plugin.packmanager.data.PackItemBean;
import com.jalnoren.plugin.packmanager.manager.PackagePayConfigManager;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.jalnoren.sharjah.HomeSharjahHelper;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBCommonHelp;
import com.jalnoren.utils.NetUtil;
import com.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.account.base.AccountManager;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.baseservice.template.OnTouchNClickListener;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.PackActionHelper;
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData;
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo;
import com.ralbetec.jalnoren.main.download.PackageDownloadManager;
import com.ralbetec.jalnoren.main.game.GameUtil;
import com.ralbetec.jalnoren.main.manager.HomeDataManager;
import com.ralbetec.jalnoren.main.manager.SpecialAnalyticsManager;
import com.ralbetec.jalnoren.main.manager.UnlockByRewardManager;
import com.ralbetec.jalnoren.main.manager.packagelogic.PackageABTestManager;
import com.ralbetec.jalnoren.main.widgets.CompleteView;
import com.ralbetec.jalnoren.main.widgets.ItemStatusView;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.PackExtraInfoManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadDataManager;
import com.ralbetec.jalnoren.packmanager.download.PackDownloadInfo;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * Abstract base for game tiles. Subclasses must implement resetDownloadState, onDownloadProgress,
 * interceptClick and onItemTouch, and may override the protected hooks such as downloadCompleted,
 * requestRefresh, isAnimationEnabled and isSubCourse.
 */
public abstract class BaseGameItemView<T extends BaseGameData> extends BaseItemView<T> {
    /**
     * When false, refreshTag hides the tag image and returns early. In that case payTypeForSharjah
     * and tagTypeForSharjah keep whatever values they held before, so the reports built from them
     * are not updated.
     */
    public boolean isShowTag = true;

    /**
     * 角标控件
     */
    ImageView tagImage;
    /**
     * 安装状态控件样式
     */
    ItemStatusView installStatusView;
    /**
     * 完成度状态控件
     */
    CompleteView completeView;
    /**
     * 更新
     */
    ImageView updateImage;
    /**
     * VIP标记
     */
    View vipIconView;
    /**
     * 标题
     */
    TextView titleText;
    /**
     * Created lazily in subscribeDownloadInfo only while null, so repeated attaches never stack
     * listeners. unsubscribeAll sets it back to null so the next attach subscribes again.
     */
    Subscription downloadSubscription;


    protected boolean tagDisabled = false;

    public BaseGameItemView(Context context) {
        super(context);
    }

    public BaseGameItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onInit() {
        super.onInit();
        // findViewById returns null when the layout lacks an id, which is why each widget below is
        // null-checked before it is used.
        tagImage = findViewById(R.id.base_item_tag);
        installStatusView = findViewById(R.id.base_item_state_installed);
        completeView = findViewById(R.id.openedIv);
        updateImage = findViewById(R.id.base_item_state_update);
        vipIconView = findViewById(R.id.base_item_icon_vip);
        titleText = findViewById(R.id.tvTitle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Subscribing before the refresh means events that arrive right after attach are not
        // missed. The refresh picks up any download or install change that happened while the view
        // was detached.
        subscribeDownloadInfo();
        refreshDownloadStatus();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both the download subscription and the inherited world subscription are dropped here, so
        // a detached or recycled tile no longer reacts to bus events for a pack it may no longer
        // show.
        unsubscribeAll();
        if (installStatusView != null) {
            installStatusView.stopAnimation();
        }
    }

    @Override
    public void onViewShow() {
        super.onViewShow();
        if (mItemData == null) {
            return;
        }
        // The reporting calls walk chains such as mClassifyInfo and getItemBean(). Any exception
        // is only printed, so a reporting failure never interrupts showing the tile.
        try {
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.HOME_ITEM_EXPLORE, getRecordTag());
            HomeSharjahHelper.sendKcShow(
                    mItemData.getColumnName(),
                    mItemData.mClassifyInfo.localReportClassifyName,
                    mItemData.getClassifyId(),
                    mItemData.getFrom(),
                    mItemData.getLocalReportTitle(),
                    PackEventHelper.getPackageID(mItemData.getPackKey()),
                    mItemData.getPackKey(),
                    PackEventHelper.getPayTypeString(mItemData.getItemBean().payTypeForSharjah),
                    PackEventHelper.getTagDesc(mItemData.getItemBean().tagTypeForSharjah)
            );
            // The extra subscription-package exposure is reported only for packs that isLockedPack
            // treats as needing an unlock.
            if (isLockedPack(mItemData.getPackKey())) {
                VipTraceItemReportManager.INSTANCE.showSubPackage(
                        mItemData.getFrom(),
                        mItemData.getPackKey(),
                        mItemData.getSceneParam()
                );
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    @Override
    protected void initExposureControl() {
        super.initExposureControl();
        // The listener splits raw touches into a click, which goes to onBaseItemClick, and
        // press/release state, which goes to the subclass's onItemTouch so it can draw press
        // feedback.
        OnTouchNClickListener mOnClickListener = new OnTouchNClickListener() {
            @Override
            protected void onClick(View v) {
                onBaseItemClick(v);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }

            @Override
            protected void onTouch(View v, boolean press) {
                onItemTouch(press);
            }
        };
        // Only one target gets the listener. If contentView exists, touches on the outer view are
        // not handled here.
        if (contentView != null) {
            contentView.setOnTouchListener(mOnClickListener);
        } else {
            setOnTouchListener(mOnClickListener);
        }
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // All three (data, item bean and game info) must be present. Otherwise the VIP icon,
        // completion marker and state views keep what they showed before.
        if (mItemData != null && mItemData.getItemBean() != null && mItemData.getGameInfo() != null) {
            if (vipIconView != null) {
                if (mItemData.showVipIcon()) {
                    vipIconView.setVisibility(VISIBLE);
                } else {
                    vipIconView.setVisibility(GONE);
                }
            }
            // Despite its name, refreshVipStatus updates the "opened" completion marker. It also
            // consumes pendingClick.
            refreshVipStatus();
            refreshDownloadStatus();
        }
    }

    /**
     * Item点击
     *
     * @param view 当前点击View
     */
    public void onBaseItemClick(View view) {
        BBSoundUtil.get().playClickSound();
        if (isAnimationEnabled()) {
            BBAnimatorUtil.clickAnimation(view);
        }
        // A user tap passes true, so rapid repeat taps filtered by BBHomeCommonLogic are dropped.
        // The source falls back to "首页" when there is no item data.
        handleItemClick(true, mItemData != null ? mItemData.getFrom() : "首页");
    }

    /**
     * Steps run in this order: debounce, null guards, an already-downloading check, subclass
     * interception, marking pendingClick, letting the game info handle the click itself,
     * reporting, and finally the no-content toast or openOrDownload. An item with pack type 0 and
     * content ends after the click report.
     */
    private void handleItemClick(boolean filterInvalidClicks, String from) {
        if (filterInvalidClicks && BBHomeCommonLogic.INSTANCE.isInvalidClicks()) {
            return;
        }
        if (mItemData == null) {
            return;
        }
        if (mItemData.getGameInfo() == null) {
            return;
        }
        //正在下载，弹下载的窗口
        if (PackManager.getInstance().isDownloading(mItemData.getPackKey())) {
            if (PluginBase.isForeground) {
                SoundManager.get().playEffectOnlyWorldMainActivity(1);
            }
            PackDownloadInfo downloadInfo = PackDownloadDataManager.getInstance().getDownloadInfo(mItemData.getPackKey());
            PackEventHelper.startDownloadFailed(downloadInfo, "正在下载");
            PackageDownloadManager.INSTANCE.showDownloadDialog(mItemData.getPackKey(), from, getContext());
            return;
        }
        if (interceptClick(mItemData)) {
            return;
        }
        // This is set before gameInfo.onClick, so even a click that the game info consumes makes
        // the next refreshVipStatus pass true to CompleteView.
        pendingClick = true;
        if (mItemData.getGameInfo().onClick(getContext())) {
            return;
        }
        PackEventHelper.packClick(
                mItemData.getColumnName(),
                mItemData.mClassifyInfo.localReportClassifyName,
                from,
                mItemData.getLocalReportTitle(),
                PackEventHelper.getPackageID(mItemData.getPackKey()),
                mItemData.getPackKey(),
                PackEventHelper.getPayTypeString(mItemData.getItemBean().payTypeForSharjah),
                PackEventHelper.getTagDesc(mItemData.getItemBean().tagTypeForSharjah)
        );
        // Items without content show a coming-soon toast, except in international builds where
        // nothing is shown. Only a non-zero pack type goes on to openOrDownload.
        if (mItemData.getGameInfo() != null && !mItemData.getGameInfo().hasContent()) {
            if (!ApkUtil.isInternationalApp()) {
                ToastUtil.showToastShort("精彩内容即将上线，敬请期待~");
            }
        } else if (mItemData.getGameInfo().getPackType() != 0) {
            openOrDownload(from);
        }
    }


    /**
     * 尝试打开小程序
     */
    private void openOrDownload(String from) {
        if (mItemData == null) {
            return;
        }
        String packKey = mItemData.getPackKey();
        // While the home screen runs on default data, the three named course keys and any key
        // HomeDefaultPackManager does not recognise as default cannot be opened. The code only
        // triggers a network check and data request, then returns.
        if (HomeDataManager.INSTANCE.isUseDefaultData()) {
            if (TextUtils.equals(packKey, "CourseVolcanoApply") || TextUtils.equals(packKey, "CourseVolcanoExplore") || TextUtils.equals(packKey, "U2dCourseVolcanoEn") || !HomeDefaultPackManager.INSTANCE.checkDefault(packKey)) {
                //加载接口
                BBHomeCommonLogic.INSTANCE.checkNetAndRequestData();
                return;
            }
        }
        PackItemBean bean = mItemData.getItemBean();
        // buildOpenInfo also sends the topic-pack click event, so that event fires on every
        // attempt that gets this far, even when the result is a download or a subscribe prompt.
        ItemOpenInfo openInfo = buildOpenInfo(bean);
        // For a locked pack, enterPackageCheck on the area id decides whether entry is allowed. If
        // it is, the pack follows the same open-or-download rule as an unlocked one. Otherwise the
        // user gets a no-network prompt or the subscribe flow, and a failed start with the reason
        // "未解锁" is always recorded.
        if (isLockedPack(packKey)) {
            // 需要解锁
            if (UnlockByRewardManager.INSTANCE.enterPackageCheck(bean.areaDataID)) {
                if (isReadyToOpen(mItemData.getPackKey())) {
                    GameUtil.openGame(openInfo);
                    WorldCommonAnalyticsManager.recordGameStart("点击启动");
                    AnalysisManager.recordEvent(WorldCommonAnalyticsManager.HOME_ITEM_CLICK, getRecordTag(), "打开");
                } else {
                    startPackageDownload(bean, from);
                }
            } else {
                if (!NetUtil.isNetActive()) {
                    BBCommonHelp.INSTANCE.playNoNet();
                } else {
                    // The callback starts the pack download, letting the subscribe flow continue
                    // into downloading once it completes.
                    PackActionHelper.toSubscribeForGame(getContext(), from, openInfo, () -> startPackageDownload(bean, from));
                }
                PackEventHelper.startDownloadFailed(
                        mItemData.getItemBean().getColumnInfo().columnName,
                        mItemData.mClassifyInfo.localReportClassifyName,
                        mItemData.getGameInfo(),
                        "未解锁",
                        from,
                        bean.payTypeForSharjah,
                        bean.tagTypeForSharjah
                );
            }
        } else {
            if (isReadyToOpen(mItemData.getPackKey())) {
                GameUtil.openGame(openInfo);
                WorldCommonAnalyticsManager.recordGameStart("点击启动");
                AnalysisManager.recordEvent(WorldCommonAnalyticsManager.HOME_ITEM_CLICK, getRecordTag(), "打开");
            } else {
                startPackageDownload(bean, from);
            }
        }
    }

    /**
     * 是否可以直接进小游戏了
     *
     * @param packageKey 包
     */
    private boolean isReadyToOpen(String packageKey) {
        // A default pack counts as ready whenever the network is off, even if it is out of date,
        // so built-in games still open offline. For example, a default pack offline returns true,
        // but with the network on the same pack needs isUpToDate.
        if (HomeDefaultPackManager.INSTANCE.checkDefault(packageKey) && !NetUtil.isNetActive()) {
            return true;
        }
        return PackManager.getInstance().isUpToDate(packageKey);
    }


    /**
     * Copies column, classify, position, source, titles, image, pay/tag types, reward, paster and
     * area ids into a new ItemOpenInfo. The title audio path depends on whether default data is in
     * use. It has the side effect of sending a topic-pack click event.
     */
    private ItemOpenInfo buildOpenInfo(PackItemBean bean) {
        //打开小程序参数配置
        CommonItem.ColumnInfo mColumnInfo = bean.getColumnInfo();
        CommonItem.ClassifyInfo mClassifyInfo = bean.getClassifyInfo();
        SpecialAnalyticsManager.sendTopicPackClick(mItemData.getClassifyId(), mItemData.getPackKey());
        ItemOpenInfo info = new ItemOpenInfo();
        info.setType(HomePackManager.getInstance().getType());
        info.setMColumnInfo(mColumnInfo);
        info.setMClassifyInfo(mClassifyInfo);
        info.setPackageKey(mItemData.getPackKey());
        info.setSceneParam(bean.sceneParam);
        info.setPosition(mItemData.getIndex());
        info.setFrom(mItemData.getFrom());
        info.setTitle(mItemData.getTitle());
        info.setLocalReportTitle(mItemData.getLocalReportTitle());
        info.setImageUrlH(bean.getImage_H());
        info.setPayType(bean.payTypeForSharjah);
        info.setTagType(bean.tagTypeForSharjah);
        info.setRewardPage(bean.isRewardPage);
        info.setPasterID(bean.pasterID);
        info.setTitleImageLocalPath(bean.titleImageLocalPath);
        info.setTitleAudioLocalPath(bean.getTitleAudioLocalPathWithSwitch(HomeDataManager.INSTANCE.isUseDefaultData()));
        info.setAreaDataID(bean.areaDataID);
        return info;
    }

    /**
     * 是否需要点击动画
     */
    protected boolean isAnimationEnabled() {
        return true;
    }

    /**
     * Set by handleItemClick and autoOpenGame, then read and cleared by refreshVipStatus, so it
     * marks only the first completion refresh after a click or auto-open.
     */
    boolean pendingClick;

    /**
     * Builds the tag as column_classify_title: for example, column "A", classify "B" and title "C"
     * give "A_B_C". If any link in that chain throws, the pack key is used instead, and "未定义" is
     * returned when there is no item data.
     */
    protected String getRecordTag() {
        if (mItemData == null) {
            return "未定义";
        }
        String itemTitle = "";
        try {
            itemTitle = mItemData.getItemBean().getColumnInfo().columnName + "_" + mItemData.getItemBean().getClassifyInfo().localReportClassifyName + "_" + mItemData.getLocalReportTitle();
        } catch (Exception e) {
            e.printStackTrace();
            itemTitle = mItemData.getPackKey();
        }
        return itemTitle;
    }

    /**
     * 已安装（或默认包）但从未打开过
     */
    protected boolean isNeverOpened() {
        // Returns true only for a default or installed pack whose recorded open time is exactly 0.
        // A missing game info or any exception during the checks yields false.
        if (mItemData != null && mItemData.getGameInfo() != null) {
            try {
                if ((PackManager.getInstance().isDefaultPack(mItemData.getPackKey())
                        || PackManager.getInstance().isInstall(mItemData.getPackKey()))
                        && PackManager.getInstance().getOpenTime(mItemData.getPackKey()) == 0L) {
                    return true;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * 订阅下载信息
     */
    private void subscribeDownloadInfo() {
        if (downloadSubscription == null) {
            // Events are observed on an io thread, and onNext posts each one through HandlerUtil,
            // so onDownloadInfoChanged never touches views on the io thread.
            downloadSubscription =
                    RxBus.get().autoUnRegister("PackDownloadInfo",
                                    PackDownloadInfo.class)
                            .observeOn(Schedulers.io())
                            .subscribe(new Subscriber<PackDownloadInfo>() {
                                @Override
                                public void onCompleted() {

                                }

                                @Override
                                public void onError(Throwable e) {

                                }

                                @Override
                                public void onNext(PackDownloadInfo downloadInfo) {
                                    HandlerUtil.post(() -> onDownloadInfoChanged(downloadInfo));
                                }
                            });
        }
    }

    /**
     * 下载信息变化
     */
    private void onDownloadInfoChanged(PackDownloadInfo downloadInfo) {
        // The event bus carries every pack's download info, so events with an empty key or another
        // pack's key are ignored.
        if (mItemData == null || downloadInfo == null) {
            return;
        }
        String key = downloadInfo.getKey();
        if (TextUtils.isEmpty(key)) {
            return;
        }
        if (!TextUtils.equals(key, mItemData.getPackKey())) {
            return;
        }
        // A tile that is locked for display always resets, whatever the download state. Otherwise
        // states 0 and 1 drive the progress display, state 3 calls downloadCompleted, and every
        // other state resets.
        if (isLockedForDisplay()) {
            resetDownloadState();
        } else if (downloadInfo.getState() == 1 || downloadInfo.getState() == 0) {
            onDownloadProgress(downloadInfo.getProgress());
        } else if (downloadInfo.getState() == 3) {
            // 下载完成
            downloadCompleted();
        } else {
            // 其他状态
            resetDownloadState();
        }
        // Every matching event ends with a full refresh. Through refreshDownloadStatus, this
        // resets again once PackManager no longer reports the pack as downloading.
        requestRefresh();
    }


    /**
     * 重置状态
     */
    protected abstract void resetDownloadState();

    /**
     * 下载中
     */
    protected abstract void onDownloadProgress(int progress);

    /**
     * 点击拦截
     */
    protected abstract boolean interceptClick(BaseGameData bean);

    /**
     * 下载完成
     */
    protected void downloadCompleted() {

    }

    /**
     * Item触碰事件
     */
    protected abstract void onItemTouch(boolean press);

    /**
     * Every download started from this tile goes through PackageABTestManager, with the record
     * tag, the item index and the click source.
     */
    private void startPackageDownload(PackItemBean bean, String from) {
        PackageABTestManager.INSTANCE.download(getContext(), null, getRecordTag(), bean, mItemData.getIndex(), true, from);
    }

    /**
     * Unlike isLockedPack, this ignores the scene pay setting. AB-test packs are locked when the
     * pay config says not unlocked; all other packs are locked when unlock-all is off and
     * PackManager reports the pack as locked.
     */
    private boolean isLockedForDisplay() {
        if (mItemData == null) {
            return false;
        }
        IBasePackInfo packInfo = mItemData.getGameInfo();
        if (packInfo != null) {
            String packageKey = packInfo.getKey();
            if (PackagePayConfigManager.get().inABTest(packageKey)) {
                return !PackagePayConfigManager.get().isUnLock(packageKey);
            }
        }
        return !AppGlobal.unLockAll() && PackManager.getInstance().isLock(mItemData.getGameInfo());
    }

    /**
     * 刷新界所有状态
     */
    protected void refreshDownloadStatus() {
        if (mItemData == null) {
            return;
        }
        if (mItemData.getGameInfo() == null) {
            return;
        }
        // Clearing the progress state whenever no download is running removes stale progress left
        // over from earlier events or a recycled item.
        if (!PackManager.getInstance().isDownloading(mItemData.getPackKey())) {
            resetDownloadState();
        }
        // Each branch calls updateStateViews. Only one combination sets the update flag: an
        // installed, non-default pack that is not downloading and is not up to date. Pack type 0
        // is checked first, so the default and installed checks are skipped for it.
        if (mItemData.getGameInfo().getPackType() == 0) {
            updateStateViews(false, isLockedForDisplay(), false);
        } else if (PackManager.getInstance().isDefaultPack(mItemData.getPackKey())) {
            //默认包
            updateStateViews(true, isLockedForDisplay(), false);
        } else if (PackManager.getInstance().isInstall(mItemData.getPackKey())) {
            //是否在下载
            if (PackManager.getInstance().isDownloading(mItemData.getPackKey())) {
                updateStateViews(false, isLockedForDisplay(), false);
            } else {
                //是否有更新
                if (!PackManager.getInstance().isUpToDate(mItemData.getPackKey())) {
                    updateStateViews(false, isLockedForDisplay(), true);
                } else {
                    updateStateViews(true, isLockedForDisplay(), false);
                }
            }

        } else {
            updateStateViews(false, isLockedForDisplay(), false);
        }

    }


    /**
     * The update badge follows showUpdate, and every call ends in refreshTag, so each status
     * refresh also recomputes the tag and the Sharjah pay and tag types.
     */
    private void updateStateViews(boolean installed, boolean isLock, boolean showUpdate) {
        if (updateImage != null) {
            if (showUpdate) {
                updateImage.setVisibility(VISIBLE);
            } else {
                updateImage.setVisibility(GONE);
            }
        }
        refreshTag();
    }


    @Override
    protected void onWorldAction(WorldRxBean bean) {
        String action = bean.action;
        switch (action) {
            case "PackAction_REFRESH_ITEM": {
                //刷新指定item
                if (mItemData == null) {
                    return;
                }
                // The refresh applies only when the broadcast pack key matches this tile.
                if (!TextUtils.equals(bean.value, mItemData.getPackKey())) {
                    return;
                }
                requestRefresh();
                break;
            }

            case "PackAction_REFRESH_ITEM_PROGRESS":
                onProgressRefresh();
                break;

            case "PackAction_CLICK_ITEM_POSITION":
                if (mItemData == null) {
                    return;
                }
                WorldRxBean.ItemInfo value = bean.itemInfo;
                //(主菜单和Item是否一致，主菜单是否包含subCourse，Item是否包含subCourse)
                boolean menuMatchItemMain = (value.isMain && !isSubCourse()) || (!value.isMain && isSubCourse());
                //(下发Index和当前Index是否一致)
                boolean indexMatch = mItemData.getIndex() == bean.itemIndex;
                //(下发Id和当前Id是否一致)
                boolean idMatch = mItemData.getGameInfo() != null && TextUtils.equals(mItemData.getGameInfo().getId(), value.id);
                //(下发Name和当前Name是否一致)
                boolean nameMatch = TextUtils.equals(mItemData.getTitle(), value.name);
                //(是否非视频)
                boolean showTryInsteadOfVideo = !value.isVideo;
                if (menuMatchItemMain && indexMatch && idMatch && nameMatch && showTryInsteadOfVideo) {
                    // This passes false so the debounce cannot drop a click replayed from the bus.
                    // The broadcast source wins whenever it is non-empty.
                    handleItemClick(false, !TextUtils.isEmpty(value.from) ? value.from : mItemData.getFrom());
                }
                break;
            case "RXBUS_FRAGMENT_ON_RESUME":
                // On fragment resume the completion marker is rechecked, so a game that was opened
                // elsewhere shows as opened.
                refreshVipStatus();
                break;
            case "PackAction_AUTO_INTO_DEFAULT_PACK":
                if (isSubCourse() || mItemData == null) {
                    return;
                }
                // The index is compared as text. For example, index 3 matches only the value "3",
                // and subcourse tiles never auto-open.
                if (!TextUtils.equals(mItemData.getIndex() + "", bean.value)) {
                    return;
                }
                autoOpenGame();
                break;
            case "rxbus_reset_from":
                //将from重置为首页
                if (mItemData == null) {
                    return;
                }
                // Later reports and open infos from this tile will use "首页" as the source until it
                // is set again.
                mItemData.setFrom("首页");
                break;
        }
    }

    /**
     * 刷新完成状态
     */
    protected void refreshVipStatus() {
        // The marker is visible once isOpened is true. pendingClick tells CompleteView whether
        // this change follows a click; it is cleared right away so later refreshes pass false.
        if (completeView == null) {
            return;
        }
        if (isOpened()) {
            completeView.setVisibility(VISIBLE, pendingClick);
        } else {
            completeView.setVisibility(GONE, pendingClick);
        }
        pendingClick = false;
    }

    private boolean isOpened() {
        // Default packs look up open time by key alone. Other packs look it up by key plus the
        // item's scene param, so the same pack can count as opened in one scene and not in
        // another. Any positive time counts as opened.
        if (mItemData == null || mItemData.getGameInfo() == null) {
            return false;
        }
        String packageKey = mItemData.getPackKey();
        long openTime;
        if (HomeDefaultPackManager.INSTANCE.isDefault(packageKey)) {
            // 内置项，不需要考虑场景属性
            openTime = PackExtraInfoManager.getInstance().getOpenTime(packageKey);
        } else {
            openTime = PackExtraInfoManager
                    .getInstance()
                    .getOpenTime(packageKey, BBHomeCommonLogic.INSTANCE.getSceneParam(mItemData.itemBean));
        }
        return openTime > 0;
    }

    /**
     * 进度界面其他刷新
     */
    protected void onProgressRefresh() {
        // Hook for the progress-refresh bus action. The base version only recomputes the status
        // views.
        requestRefresh();
    }

    /**
     * 刷新tag
     */
    public void refreshTag() {
        if (tagImage == null) {
            return;
        }
        if (!isShowTag) {
            tagImage.setVisibility(GONE);
            return;
        }
        if (mItemData == null) {
            return;
        }
        IBasePackInfo packInfo = mItemData.getGameInfo();
        if (packInfo == null) {
            return;
        }
        if (TextUtils.equals(mItemData.getFrom(), "知识列表") && mItemData.getItemBean().showTagType == 1 && mItemData.isShowNewHot()) {
            this.tagImage.setImageResource(R.mipmap.base_item_tag_new);
            this.tagImage.setVisibility(View.VISIBLE);
            // Only the tag type is recorded here; payTypeForSharjah keeps its previous value on
            // this path.
            mItemData.getItemBean().tagTypeForSharjah = 1;
            return;
        }

        String packageKey = packInfo.getKey();
        if (PackagePayConfigManager.get().inABTest(packageKey)) {

            // 免费试玩
            if (PackagePayConfigManager.get().showFreeTry(packageKey)) {
                this.tagImage.setImageResource(R.mipmap.base_item_tag_free_try);
                this.tagImage.setVisibility(View.VISIBLE);
                // The free-try tag sets both the pay type and the tag type to 4.
                mItemData.getItemBean().payTypeForSharjah = 4;
                mItemData.getItemBean().tagTypeForSharjah = 4;
            } else {
                updateTagByType();
            }

        } else {
            // 免费
            String scenePay = BBHomeCommonLogic.INSTANCE.getScenePay(mItemData.itemBean);
            // An explicit scene pay of "1" or "2" skips the free-tag check and goes straight to
            // the type-based tag.
            if (TextUtils.equals(scenePay, "2") || TextUtils.equals(scenePay, "1")) {
                updateTagByType();
            } else if (isFreeTryAllowed()) {
                this.tagImage.setImageResource(R.mipmap.base_item_tag_free);
                this.tagImage.setVisibility(View.VISIBLE);
                mItemData.getItemBean().payTypeForSharjah = 2;
                mItemData.getItemBean().tagTypeForSharjah = 3;
            } else {//其他
                updateTagByType();
            }
        }

    }

    /**
     * 试玩
     */
    private boolean isFreeTryAllowed() {
        // With unlock-all on, this is always false, so the free tag is never chosen then.
        if (AppGlobal.unLockAll()) {
            return false;
        }
        return PackManager.getInstance().isFreeTry(mItemData.getGameInfo());
    }

    /**
     * 子课程脚标
     */
    public boolean isSubCourse() {
        return false;
    }

    private void updateTagByType() {
        if (tagImage == null) {
            return;
        }
        if (mItemData == null) {
            return;
        }
        // Types 1 (new) and 2 (hot) show their icon only when isShowNewHot is true, and only then
        // record the tag type. Any other value hides the tag and records tag type 0. The pay type
        // is refreshed in every case.
        int showTagType = mItemData.getItemBean().showTagType;
        switch (showTagType) {
            case 1://new
                if (mItemData.isShowNewHot()) {
                    this.tagImage.setImageResource(R.mipmap.base_item_tag_new);
                    this.tagImage.setVisibility(View.VISIBLE);
                    mItemData.getItemBean().tagTypeForSharjah = 1;
                } else {
                    this.tagImage.setVisibility(GONE);
                }
                updatePayType();
                break;
            case 2://hot
                if (mItemData.isShowNewHot()) {
                    this.tagImage.setImageResource(R.mipmap.base_item_tag_hot);
                    this.tagImage.setVisibility(View.VISIBLE);
                    mItemData.getItemBean().tagTypeForSharjah = 2;
                } else {
                    this.tagImage.setVisibility(GONE);
                }
                updatePayType();
                break;
            default://no tag
                this.tagImage.setVisibility(GONE);
                mItemData.getItemBean().tagTypeForSharjah = 0;
                updatePayType();
                break;
        }
    }

    private void updatePayType() {
        // Items showing the VIP icon record pay type 3, and all others record 1.
        if (mItemData.showVipIcon()) {
            mItemData.getItemBean().payTypeForSharjah = 3;
        } else {
            mItemData.getItemBean().payTypeForSharjah = 1;
        }
    }

    /**
     * 是否需要解锁
     *
     * @param packageKey
     * @return true 表示需要
     */
    protected boolean isLockedPack(String packageKey) {
        // Unlock-all means never locked. An AB-test pack follows the pay config. Otherwise scene
        // pay "1" means free and "2" means locked, and any other value falls back to PackManager's
        // unlock state for the game info.
        if (AppGlobal.unLockAll()) {
            return false;
        }
        boolean unLock;
        if (PackagePayConfigManager.get().inABTest(packageKey)) {
            unLock = PackagePayConfigManager.get().isUnLock(packageKey);
        } else {
            // 免费或者VIP任務
            if (mItemData != null) {
                String scenePay = BBHomeCommonLogic.INSTANCE.getScenePay(mItemData.itemBean);
                if (TextUtils.equals(scenePay, "1")) {
                    return false;
                } else if (TextUtils.equals(scenePay, "2")) {
                    return true;
                }
            }
            unLock = PackManager.getInstance().isUnLock(mItemData.getGameInfo());
        }
        return !unLock;
    }

    private void autoOpenGame() {
        // Auto-open skips the lock, download and readiness checks that openOrDownload applies and
        // opens directly with the auto flag. pendingClick is set so the next completion refresh
        // treats it like a click.
        pendingClick = true;
        PackItemBean bean = mItemData.getItemBean();
        ItemOpenInfo mOpenInfo = buildOpenInfo(bean);
        mOpenInfo.setAuto(true);
        GameUtil.openGame(mOpenInfo);
    }

    private void unsubscribeAll() {
        if (downloadSubscription != null) {
            downloadSubscription.unsubscribe();
            downloadSubscription = null;
        }
        if (worldSubscription != null) {
            worldSubscription.unsubscribe();
            worldSubscription = null;
        }
    }

    /**
     * 请求刷新
     */
    protected void requestRefresh() {
        // Subclasses override this to redraw more. Every caller here (download events,
        // refresh-item and progress actions) goes through it.
        refreshDownloadStatus();
    }


    /**
     * 获取图片地址
     *
     * @param isHorizontal true 获取横向图片 flase 纵向图片
     */
    protected String getItemImageUrl(boolean isHorizontal) {
        // An empty string is returned when there is no item data or item bean, so callers always
        // get a non-null URL.
        if (mItemData == null) {
            return "";
        }
        if (mItemData.getItemBean() == null) {
            return "";
        }
        return isHorizontal ? mItemData.getItemBean().getImage_H() : mItemData.getItemBean().getImage_V();
    }

    protected void handleDownloadingTip(String packageKey) {
        PackDownloadInfo info = PackDownloadDataManager.getInstance().getDownloadInfo(packageKey);
        // The extra is cast straight to boolean, so this expects download info with the silence
        // flag present.
        Object slient = info.getExtra("INTO_GAME_SILENCE_DOWNLOADING");
        boolean silent = (boolean) slient;
        //如果是VIP，且不是静默模式，则VIP提示
        if (info.isOpenNotice() && !silent
                && AccountManager.getMemberData().isMembers()) {
            if (!PackManager.getInstance().isFree(info) || PackManager.getInstance().isFreeTry(info)) {
                WorldRxBean bean = new WorldRxBean();
                bean.action = "rxbus_show_vip_tip";
                RxBus.get().post("rxbus_tag_world_activity", bean);
            }
        }
        SoundManager.get().playEffectOnlyWorldMainActivity(1);
        PackEventHelper.startDownloadFailed(info, "正在下载");
    }
}
