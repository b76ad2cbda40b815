/*
 * Base list cell for a home-screen video or video album: it binds item data to an optional title,
 * tag, episode-count badge, play icon and VIP icon, reports exposure and click analytics, and
 * turns a click into navigation. A click goes from the touch listener to onBaseItemClick, then
 * handleItemClick, then openItem, which opens an album or, for a single video, checks network
 * access, VIP unlock and traffic verification before startVideo marks the video opened, records
 * last play and jumps to the player. The same click path can be triggered from an RxBus world
 * action without debounce, and other world actions refresh the item or reset its source.
 * Subclasses supply availability and press feedback, and can override refreshItem, the click
 * animation and the player jump.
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
import com.jalnoren.app.App;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.managers.AnalyticsManager;
import com.jalnoren.managers.UserManager;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.packmanager.PackEventHelper;
import com.jalnoren.plugin.packmanager.data.VideoAlbumInfo;
import com.jalnoren.plugin.packmanager.data.VideoInfo;
import com.jalnoren.plugin.packmanager.packmanager.HomePackManager;
import com.jalnoren.plugins.pao.MemberCenterPao;
import com.jalnoren.plugins.pao.VideoOlPao;
import com.jalnoren.sharjah.HomeSharjahHelper;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBCommonHelp;
import com.jalnoren.utils.NetUtil;
import com.ralbetec.jalnoren.autolayout.extensions.shape.ShapeBuilder;
import com.ralbetec.jalnoren.base.BBHelper;
import com.ralbetec.jalnoren.baseservice.template.OnTouchNClickListener;
import com.ralbetec.jalnoren.main.BBHomeCommonLogic;
import com.ralbetec.jalnoren.main.PackActionHelper;
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData;
import com.ralbetec.jalnoren.main.bean.ItemOpenInfo;
import com.ralbetec.jalnoren.main.manager.HomeDataManager;
import com.ralbetec.jalnoren.main.manager.HomeVideoManager;
import com.ralbetec.jalnoren.main.manager.KnowledgeListManager;
import com.ralbetec.jalnoren.main.manager.UnlockByRewardManager;
import com.ralbetec.jalnoren.main.manager.lastplay.LastPlayManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.utils.BBAnimatorUtil;
import com.ralbetec.jalnoren.utils.BBSoundUtil;
import com.ralbetec.jalnoren.utils.RxBus;
import com.ralbetec.jalnoren.utils.ToastUtil;
import com.ralbetec.jalnoren.verify.base.VerifyManager;
import com.ralbetec.jalnoren.verify.base.listener.IVerifySuccessListener;

public abstract class BaseVideoItemView<T extends BaseVideoData> extends BaseItemView<T> {

    /**
     * Set to true on every click that passes the checks in handleItemClick; nothing in this class
     * resets it.
     */
    public boolean isClickBefore;
    /**
     * View-level switch checked before any data in refreshTag; when false the tag is always
     * hidden, whatever the data says.
     */
    public boolean isShowTag = true;

    /**
     * The views below are looked up in onInit and may be null when a subclass layout lacks the id,
     * so every use checks for null first.
     */
    TextView titleView;
    ImageView tagView;
    TextView albumCountView;
    ImageView playIcon;
    View vipIcon;

    /**
     * Checked on every click after the data checks; returning true swallows the click before any
     * report or navigation.
     */
    protected abstract boolean isUnavailable(BaseVideoData baseVideoData);

    /**
     * Receives the press state from the touch listener so a subclass can show pressed feedback;
     * the click itself is routed separately.
     */
    protected abstract void onItemTouch(boolean press);


    /**
     * Subclasses return false to skip BBAnimatorUtil.clickAnimation; the click sound still plays.
     */
    protected boolean shouldPlayClickAnimation() {
        return true;
    }

    /**
     * Used only to match PackAction_CLICK_ITEM_POSITION events, where an item counts as a match
     * when itemInfo.isMain and this value differ.
     */
    public boolean isSubCourse() {
        return false;
    }

    public BaseVideoItemView(Context context) {
        super(context);
    }

    public BaseVideoItemView(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    /**
     * 是否VIP视频
     */
    protected boolean isVipVideo() {
        // True only with data, a VideoInfo, global unlock off and a payType of 3; album-only items
        // are never VIP here, so album clicks skip the VIP branch of openItem.
        if (mItemData == null) {
            return false;
        } else if (((BaseVideoData) mItemData).getVideoInfo() == null) {
            return false;
        } else if (AppGlobal.unLockAll() || ((BaseVideoData) mItemData).getVideoInfo().payType != 3) {
            return false;
        } else {
            return true;
        }
    }

    /**
     * 是否是未开启的成长包
     */
    protected boolean isPackUnopened() {
        if (mItemData == null) {
            return false;
        }
        try {
            // The pack must be a default pack or installed, and its open time must be 0, to count
            // as unopened; any exception from PackManager is printed and the method falls to
            // false.
            if (PackManager.getInstance().isDefaultPack(((BaseVideoData) mItemData).getPackKey()) || PackManager.getInstance().isInstall(((BaseVideoData) mItemData).getPackKey())) {
                if (PackManager.getInstance().getOpenTime(((BaseVideoData) mItemData).getPackKey()) == 0) {
                    return true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Builds "columnName_localReportClassifyName_localReportTitle"; if any step throws, including
     * a null bean, column or classify info, it falls back to the pack key.
     */
    protected String getRecordTag() {
        if (mItemData == null) {
            return "未定义";
        }
        try {
            return ((BaseVideoData) mItemData).getItemBean().getColumnInfo().columnName + "_"
                    + ((BaseVideoData) mItemData).getItemBean().getClassifyInfo().localReportClassifyName + "_"
                    + ((BaseVideoData) mItemData).getLocalReportTitle();
        } catch (Exception e) {
            e.printStackTrace();
            return ((BaseVideoData) mItemData).getPackKey();
        }
    }

    @Override
    protected void onInit() {
        super.onInit();
        this.tagView = findViewById(R.id.base_item_tag);
        this.albumCountView = findViewById(R.id.tvBlues);
        this.playIcon = findViewById(R.id.ivPlay);
        vipIcon = findViewById(R.id.base_item_icon_vip);
        titleView = findViewById(R.id.tvTitle);
    }

    @Override
    protected void initExposureControl() {
        super.initExposureControl();
        // One listener handles both touch and click: onClick goes to onBaseItemClick and press
        // changes go to onItemTouch, and the MotionEvent override only delegates to the parent
        // class.
        OnTouchNClickListener onClickListener = new OnTouchNClickListener() {
            @Override
            protected void onClick(View view) {
                onBaseItemClick(view);
            }

            @Override
            protected void onTouch(View view, boolean press) {
                onItemTouch(press);
            }

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return super.onTouch(v, event);
            }
        };
        // The listener goes on contentView when the layout has one, otherwise on the whole item,
        // so only one of them reacts to touches.
        if (contentView != null) {
            contentView.setOnTouchListener(onClickListener);
        } else {
            setOnTouchListener(onClickListener);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Re-evaluates the tag whenever the view is attached again, so a recycled view shows the
        // current new, hot or free state instead of the last one drawn.
        refreshTag();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
    }

    @Override
    protected void onFocusChanged(boolean gainFocus, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(gainFocus, direction, previouslyFocusedRect);
    }

    /**
     * Sound and animation play before any check, so they also fire on clicks that handleItemClick
     * then drops as too frequent or unavailable.
     */
    public void onBaseItemClick(View v) {
        BBSoundUtil.get().playClickSound();// 点击音效
        if (shouldPlayClickAnimation()) {
            BBAnimatorUtil.clickAnimation(v);// 点击动效
        }
        // Default source label used only when there is no data, in which case handleItemClick
        // returns right after the debounce check anyway.
        String from = "首页";
        if (mItemData != null) {
            from = ((BaseVideoData) mItemData).getFrom();
        }
        // Passing true turns on the rapid-click guard; world-action clicks pass false and skip it.
        handleItemClick(true, from);
    }

    private void handleItemClick(boolean checkClicks, String from) {
        // Order matters: debounce first, then data, item bean and subclass availability, and only
        // then is isClickBefore set and the click reported.
        if (checkClicks) {
            if (BBHomeCommonLogic.INSTANCE.isInvalidClicks()) {
                return;
            }
        }
        if (mItemData == null) {
            return;
        }
        if (((BaseVideoData) mItemData).getItemBean() == null) {
            return;
        }
        if (isUnavailable((BaseVideoData) mItemData)) {
            return;
        }
        isClickBefore = true;
        String videoTitle = "";
        // Reporting checks VideoInfo before the album, while openItem checks the album first; an
        // item holding both is reported as a video click but opens as an album, with the last flag
        // of sendHomeVideo telling album from video.
        if (((BaseVideoData) mItemData).getVideoInfo() != null) {
            videoTitle = ((BaseVideoData) mItemData).getVideoInfo().title;
            HomeSharjahHelper.sendHomeVideo(
                    ((BaseVideoData) mItemData).getColumnName(),
                    ((BaseVideoData) mItemData).mClassifyInfo.localReportClassifyName,
                    ((BaseVideoData) mItemData).getClassifyId(),
                    ((BaseVideoData) mItemData).getVideoInfo().videoID,
                    ((BaseVideoData) mItemData).getLocalReportTitle(),
                    PackEventHelper.getPayTypeDesc("", ((BaseVideoData) mItemData).getVideoInfo().payType),
                    PackEventHelper.getTagDesc(((BaseVideoData) mItemData).getVideoInfo().tagType),
                    "点击",
                    from,
                    false);
        } else if (((BaseVideoData) mItemData).getVideoAlbumInfo() != null) {
            videoTitle = ((BaseVideoData) mItemData).getVideoAlbumInfo().title;
            HomeSharjahHelper.sendHomeVideo(
                    ((BaseVideoData) mItemData).getColumnName(),
                    ((BaseVideoData) mItemData).mClassifyInfo.localReportClassifyName,
                    ((BaseVideoData) mItemData).getClassifyId(),
                    ((BaseVideoData) mItemData).getVideoAlbumInfo().albumID,
                    ((BaseVideoData) mItemData).getLocalReportTitle(),
                    PackEventHelper.getPayTypeDesc("", ((BaseVideoData) mItemData).getVideoAlbumInfo().payType),
                    PackEventHelper.getTagDesc(((BaseVideoData) mItemData).getVideoAlbumInfo().tagType),
                    "点击",
                    from,
                    true);

        }
        HomeDataManager.INSTANCE.isUseDefaultData();
        // Navigation happens before the activation event, and that event is sent only when a title
        // was found, e.g. classify "Songs" and title "ABC" gives "Songs_ABC".
        openItem(from);
        if (!TextUtils.isEmpty(videoTitle)) {
            AnalyticsManager.videoClickViewActivating(((BaseVideoData) mItemData).getClassifyName(true) + "_" + videoTitle);
        }
    }

    @Override
    public void onViewShow() {
        // Exposure reporting uses the same video-then-album order as click reporting, labelled
        // "展示" instead of "点击", with the data's own from value.
        super.onViewShow();
        if (mItemData == null) {
            return;
        }
        if (((BaseVideoData) mItemData).getVideoInfo() != null) {
            String videoID = ((BaseVideoData) mItemData).getVideoInfo().videoID;
            HomeSharjahHelper.sendHomeVideo(
                    ((BaseVideoData) mItemData).getColumnName(),
                    ((BaseVideoData) mItemData).mClassifyInfo.localReportClassifyName,
                    ((BaseVideoData) mItemData).getClassifyId(),
                    videoID,
                    ((BaseVideoData) mItemData).getLocalReportTitle(),
                    PackEventHelper.getPayTypeDesc("", ((BaseVideoData) mItemData).getVideoInfo().payType),
                    PackEventHelper.getTagDesc(((BaseVideoData) mItemData).getVideoInfo().tagType),
                    "展示",
                    ((BaseVideoData) mItemData).getFrom(),
                    false);
            // VIP exposure is also sent to the VIP trace manager, but only for single videos
            // because isVipVideo needs a VideoInfo.
            if (isVipVideo()) {
                VipTraceItemReportManager.INSTANCE.showVideo(((BaseVideoData) mItemData).getFrom(), "", videoID);
            }
        } else if (((BaseVideoData) mItemData).getVideoAlbumInfo() != null) {
            String albumID = ((BaseVideoData) mItemData).getVideoAlbumInfo().albumID;
            HomeSharjahHelper.sendHomeVideo(
                    ((BaseVideoData) mItemData).getColumnName(),
                    ((BaseVideoData) mItemData).mClassifyInfo.localReportClassifyName,
                    ((BaseVideoData) mItemData).getClassifyId(),
                    albumID,
                    ((BaseVideoData) mItemData).getLocalReportTitle(),
                    PackEventHelper.getPayTypeDesc("", ((BaseVideoData) mItemData).getVideoAlbumInfo().payType),
                    PackEventHelper.getTagDesc(((BaseVideoData) mItemData).getVideoAlbumInfo().tagType),
                    "展示",
                    ((BaseVideoData) mItemData).getFrom(),
                    true);
        }

    }

    /**
     * 刷新标签信息
     */
    public void refreshTag() {
        // Hiding rules in order: missing view, view-level isShowTag, no data, then the data's own
        // isShowTag; each hides the tag and stops.
        if (tagView == null) {
            return;
        }
        if (!isShowTag) {
            tagView.setVisibility(GONE);
            return;
        }
        if (mItemData == null) {
            tagView.setVisibility(GONE);
            return;
        }
        if (!((BaseVideoData) mItemData).isShowTag()) {
            tagView.setVisibility(GONE);
            return;
        }
        // In the knowledge list a tagType of 1 with isShowNewHot shows the new tag before the
        // free-trial check, so there "new" wins over "free".
        if (TextUtils.equals(((BaseVideoData) mItemData).getFrom(), "知识列表")) {
            if (((BaseVideoData) mItemData).getTagType() == 1) {
                if (((BaseVideoData) mItemData).isShowNewHot()) {
                    tagView.setImageResource(R.mipmap.base_item_tag_new);
                    tagView.setVisibility(VISIBLE);
                    return;
                }
            }
        }
        // Everywhere else a free-trial item shows the free tag whatever its tagType, e.g. tagType
        // 2 with isFreeTry true shows free, not hot.
        if (isFreeTrial()) {
            //限时体验特殊处理下
            tagView.setImageResource(R.mipmap.base_item_tag_free);
            tagView.setVisibility(VISIBLE);
            return;
        }
        // Mapping: 1 shows new and 2 shows hot, both only when isShowNewHot is true; 3 always
        // shows free; any other value hides the tag.
        switch (((BaseVideoData) mItemData).getTagType()) {
            case 1:
                if (((BaseVideoData) mItemData).isShowNewHot()) {
                    tagView.setImageResource(R.mipmap.base_item_tag_new);
                    tagView.setVisibility(VISIBLE);
                } else {
                    tagView.setVisibility(GONE);
                }
                break;
            case 2:
                if (((BaseVideoData) mItemData).isShowNewHot()) {
                    tagView.setImageResource(R.mipmap.base_item_tag_hot);
                    tagView.setVisibility(VISIBLE);
                } else {
                    tagView.setVisibility(GONE);
                }
                break;
            case 3:
                tagView.setImageResource(R.mipmap.base_item_tag_free);
                tagView.setVisibility(VISIBLE);
                break;
            default:
                tagView.setVisibility(GONE);
                break;
        }
    }

    /**
     * 是否限时体验
     *
     * @return true--限时体验
     */
    private boolean isFreeTrial() {
        // Global unlock turns the free-trial tag off, as it does the VIP state in isVipVideo.
        if (AppGlobal.unLockAll() || mItemData == null || !((BaseVideoData) mItemData).isFreeTry()) {
            return false;
        }
        return true;
    }

    /**
     * 刷新成长包内容时更新进度
     */
    protected void refreshItemProgress() {
        // Reached from PackAction_REFRESH_ITEM_PROGRESS without any pack-key filter, unlike
        // PackAction_REFRESH_ITEM, so every attached item refreshes.
        this.refreshItem();
    }

    /**
     * 刷新Item信息
     */
    protected void refreshItem() {
    }

    protected boolean isTouchEnabled() {
        return false;
    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        // The title is set whenever data exists, but the VIP icon, album badge and tag are updated
        // only when the item bean is also present.
        if (mItemData == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(((BaseVideoData) mItemData).getTitle());
        }
        if (((BaseVideoData) mItemData).getItemBean() == null) {
            return;
        }
        if (vipIcon != null) {
            if (((BaseVideoData) mItemData).showVipIcon()) {
                vipIcon.setVisibility(VISIBLE);
            } else {
                vipIcon.setVisibility(GONE);
            }
        }
        // updateAlbumTag reads mItemData without a null check; it relies on the checks above.
        updateAlbumTag();
        refreshTag();
    }

    /**
     * 更新专辑状态
     */
    private void updateAlbumTag() {
        // Album badge and play icon are exclusive: no album shows the play icon and hides the
        // badge, an album shows the badge and hides the play icon.
        VideoAlbumInfo albumInfo = ((BaseVideoData) mItemData).getVideoAlbumInfo();
        if (albumInfo == null) {
            if (albumCountView != null) {
                albumCountView.setVisibility(GONE);
            }
            if (playIcon != null) {
                playIcon.setVisibility(VISIBLE);
            }
            return;
        }
        if (albumCountView != null) {
            // A completed album with mediaCount 12 reads "12集全"; an ongoing one with 12 reads
            // "更新至12集".
            if (albumInfo.isCompleted) {
                albumCountView.setText(albumInfo.mediaCount + "集全");
            } else {
                albumCountView.setText("更新至" + albumInfo.mediaCount + "集");
            }
            // Gives the badge a rounded solid background of radius 10 every time the text is set.
            ShapeBuilder.create().solid(R.color.color_video_blues).radius(10.0F).build(albumCountView);
            albumCountView.setVisibility(VISIBLE);
        }
        if (playIcon != null) {
            playIcon.setVisibility(GONE);
        }
    }

    private void openItem(String from) {
        // Album items never go through network, VIP or traffic checks here; they record last play
        // with the album ID and go straight to the album page.
        VideoAlbumInfo albumInfo = ((BaseVideoData) mItemData).getVideoAlbumInfo();
        if (albumInfo != null) {
            String albumID = albumInfo.albumID;
            recordLastPlay(albumID);
            // Stores the source in the static MemberCenterPao.mSourceData before navigating, so a
            // later member-center flow can read which album and column the user came from.
            MemberCenterPao.mSourceData = MemberCenterPao.buildVideoAlbumSource(
                    HomeSharjahHelper.fromToHqyVipSource("专辑内锁定视频", from),
                    ((BaseVideoData) mItemData).getColumnName(),
                    ((BaseVideoData) mItemData).getClassifyName(true),
                    albumID,
                    albumInfo.title
            );
            VideoOlPao.toVideoAlbum(
                    albumID,
                    ((BaseVideoData) mItemData).getColumnName(),
                    ((BaseVideoData) mItemData).getClassifyName(true),
                    ((BaseVideoData) mItemData).getLocalReportTitle()
            );
        } else if (((BaseVideoData) mItemData).getVideoInfo() != null) {
            VideoInfo videoInfo = ((BaseVideoData) mItemData).getVideoInfo();
            String videoID = videoInfo.videoID;
            // Without an active network nothing is played or recorded; BBCommonHelp.playNoNet is
            // called instead.
            if (!NetUtil.isNetActive()) {
                BBCommonHelp.INSTANCE.playNoNet();
            } else {
                // The pack key for the unlock check comes from the item bean's areaDataID, while
                // the subscribe info below uses getPackKey.
                String packKey = ((BaseVideoData) mItemData).getItemBean().areaDataID;
                if (isVipVideo()) {
                    //如果当前是会员才能够观看的视频
                    if (UnlockByRewardManager.INSTANCE.enterPackageCheck(packKey)) {
                        playVideo(videoInfo, packKey);
                    } else {
                        ItemOpenInfo openInfo = new ItemOpenInfo();
                        openInfo.setType(HomePackManager.getInstance().getType());
                        openInfo.setMColumnInfo(((BaseVideoData) mItemData).mColumnInfo);
                        openInfo.setMClassifyInfo(((BaseVideoData) mItemData).mClassifyInfo);
                        openInfo.setPackageKey(((BaseVideoData) mItemData).getPackKey());
                        openInfo.setLocalReportTitle(((BaseVideoData) mItemData).getLocalReportTitle());
                        openInfo.setVideoId(videoID);
                        openInfo.setVideoTitle(videoInfo.title);
                        openInfo.setFrom(from);
                        PackActionHelper.toSubscribeVideo(
                                BaseVideoItemView.this.getContext(), from, openInfo,
                                () -> playVideo(videoInfo, packKey)
                        );
                    }
                } else {
                    //如果是免费视频
                    playVideo(videoInfo, packKey);
                }
            }
        }

    }


    /**
     * 播放前验证
     */
    private void playVideo(VideoInfo videoInfo, String from) {
        // The second argument is the areaDataID key passed from openItem; startVideo uses it for
        // UnlockByRewardManager.enterPackage.
        if (BBCommonHelp.INSTANCE.isNeedTrafficVerify()) {
            // The verify dialog is forced and shown on the app's current activity; the voice
            // prompt and the title are used only outside the international app, and the video
            // starts only in the success callback.
            VerifyManager.verifyNetworkMv()
                    .setForceShow(true)
                    .setRequestVoice(!ApkUtil.isInternationalApp())
                    .setTitle(ApkUtil.isInternationalApp() ? null : "正在使用流量，如需继续请验证")
                    .setVerifyType(2)
                    .addSuccessListener(new IVerifySuccessListener() {
                        @Override
                        public void onVerifySuccess(boolean isForceVerify) {
                            UserManager.trafficVerifySuccess();
                            startVideo(videoInfo, from);
                        }
                    })
                    .show(App.get().curActivity);
        } else {
            startVideo(videoInfo, from);
        }
    }

    /**
     * 记录历史播放记录
     */
    private void recordLastPlay(String videoID) {
        // Returns without recording when there is no data, item bean or ID; it is called with an
        // album ID from openItem and a video ID from startVideo.
        if (mItemData == null) {
            return;
        }
        if (((BaseVideoData) mItemData).itemBean == null) {
            return;
        }
        if (TextUtils.isEmpty(videoID)) {
            return;
        }
        ItemOpenInfo positionBean = new ItemOpenInfo();
        positionBean.setPosition(((BaseVideoData) mItemData).getIndex());
        positionBean.setVideoId(videoID);
        positionBean.setMColumnInfo(((BaseVideoData) mItemData).itemBean.getColumnInfo());
        positionBean.setMClassifyInfo(((BaseVideoData) mItemData).itemBean.getClassifyInfo());
        positionBean.setLocalReportTitle(((BaseVideoData) mItemData).getLocalReportTitle());
        // Saves the item's index, ID, column and classify info as the newest play, then posts
        // rxbus_enter_video with the same index on the world activity tag.
        LastPlayManager.INSTANCE.setNewPlay(positionBean);
        WorldRxBean worldRxBean = new WorldRxBean();
        worldRxBean.action = "rxbus_enter_video";
        worldRxBean.itemIndex = ((BaseVideoData) mItemData).getIndex();
        RxBus.get().post("rxbus_tag_world_activity", worldRxBean);
    }

    private void startVideo(VideoInfo videoInfo, String from) {
        if (videoInfo == null) {
            return;
        }
        String videoID = videoInfo.videoID;
        // An empty video ID stops playback with a toast only in debug builds; release builds go on
        // with the empty ID.
        if (BBHelper.isDebug()) {
            if (TextUtils.isEmpty(videoID)) {
                ToastUtil.showToastLong("videoID获取异常");
                return;
            }
        }
        // Marks the video opened in both the home video data and the knowledge list before
        // jumping, so both show it as watched on their next refresh.
        HomeVideoManager.INSTANCE.updateIsOpened(
                ((BaseVideoData) mItemData).mColumnInfo,
                ((BaseVideoData) mItemData).mClassifyInfo,
                videoInfo
        );
        KnowledgeListManager.getInstance().updateVideoOpen(videoInfo.videoID);
        //加载条亮屏时间为5秒
        long time = 5000;
        boolean needbanner = false;
        boolean addPlayStartAd = false;
        if (!TextUtils.isEmpty(((BaseVideoData) mItemData).mColumnInfo.columnType)) {
            String columnShape = ((BaseVideoData) mItemData).mColumnInfo.columnType;
            switch (columnShape) {
                case "PopularScience":
                    time = 2000;
                    needbanner = true;
                    addPlayStartAd = true;
                    break;
            }
        }
        // Last play is recorded just before the jump, and the reward pack entry is recorded after
        // it, only when a key was passed.
        recordLastPlay(videoID);
        jumpToVideoOl(videoInfo.videoID, needbanner, time, addPlayStartAd);
        if (!TextUtils.isEmpty(from)) {
            UnlockByRewardManager.INSTANCE.enterPackage(from);
        }
    }

    /**
     * Opens the player with the column type, classify name and the fixed list key
     * "video_list_key"; subclasses may override to open a different player.
     */
    protected void jumpToVideoOl(String videoId, boolean needbanner, long time, boolean addPlayStartAd) {
        VideoOlPao.toVideoOl(((BaseVideoData) mItemData).getColumnType(),
                ((BaseVideoData) mItemData).getClassifyName(true),
                "video_list_key",
                videoId,
                needbanner,
                time,
                addPlayStartAd);
    }

    /**
     * Returns getImage_H when isBand is true and getImage_V otherwise, or an empty string without
     * data or item bean.
     */
    protected String getCoverUrl(boolean isBand) {
        if (mItemData == null) {
            return "";
        }
        if (((BaseVideoData) mItemData).getItemBean() == null) {
            return "";
        }
        if (isBand) {
            return ((BaseVideoData) mItemData).getItemBean().getImage_H();
        } else {
            return ((BaseVideoData) mItemData).getItemBean().getImage_V();
        }
    }

    @Override
    protected void onWorldAction(WorldRxBean worldRxBean) {
        // 平台动作
        switch (worldRxBean.action) {
            case "PackAction_CLICK_ITEM_POSITION": {
                if (mItemData == null) {
                    return;
                }
                WorldRxBean.ItemInfo itemInfo = worldRxBean.itemInfo;
                // An item matches only when all five checks hold: main flag against isSubCourse,
                // same index, same video ID, same title, and the event marks a video.
                boolean isMain = (itemInfo.isMain && !isSubCourse()) || (!itemInfo.isMain && isSubCourse());
                boolean position = ((BaseVideoData) mItemData).getIndex() == worldRxBean.itemIndex;
                boolean id = TextUtils.equals(((BaseVideoData) mItemData).getVideoID(), itemInfo.id);
                boolean name = TextUtils.equals(((BaseVideoData) mItemData).getTitle(), itemInfo.name);
                boolean isShowContent = itemInfo.isVideo;
                if (isMain && position && id && name && isShowContent) {
                    // A matched event runs the normal click path without the rapid-click guard,
                    // using the event's from value when it is non-empty and the data's own
                    // otherwise.
                    handleItemClick(false, !TextUtils.isEmpty(itemInfo.from) ? itemInfo.from : ((BaseVideoData) mItemData).getFrom());
                }
                break;
            }
            case "PackAction_REFRESH_ITEM_PROGRESS":
                refreshItemProgress();
                break;
            case "PackAction_REFRESH_ITEM":
                if (mItemData == null) {
                    return;
                }
                // Only the item whose pack key equals the event value refreshes; other items
                // ignore the event.
                if (TextUtils.equals(worldRxBean.value, ((BaseVideoData) mItemData).getPackKey())) {
                    refreshItem();
                }
                break;
            // Sets the item's source back to "首页", so later clicks and exposure reports use that
            // label until it is changed again.
            case "rxbus_reset_from":
                if (mItemData == null) {
                    return;
                }
                ((BaseVideoData) mItemData).setFrom("首页");
        }
    }

}
