/*
 * Base list item view that ties item data to exposure tracking and to global world events. The
 * constructor builds the layout, finds the click-animation content view, runs subclass init and
 * then creates the exposure control. Attaching to the window subscribes to the world RxBus tag and
 * starts exposure tracking, and detaching cancels both. setData stores the data and refreshes the
 * exposure key, and world events are handed to onWorldAction through HandlerUtil.
 */
package com.ralbetec.jalnoren.main.core;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.jalnoren.gamecore.bean.WorldRxBean;
import com.jalnoren.plugin.main.R;
import com.jalnoren.utils.BBLogUtil;
import com.jalnoren.widget.ViewExposureControl;
import com.ralbetec.jalnoren.main.adapter.HomeContentAdapter;
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData;
import com.ralbetec.jalnoren.main.adapter.data.BaseVideoData;
import com.ralbetec.jalnoren.utils.HandlerUtil;
import com.ralbetec.jalnoren.utils.RxBus;

import rx.Subscriber;
import rx.Subscription;
import rx.schedulers.Schedulers;

/**
 * 基础Item View
 */
public abstract class BaseItemView<T extends BaseItemData> extends RelativeLayout {

    public T mItemData;
    public View contentView;//用于做点击动画
    /**
     * view曝光控制
     */
    ViewExposureControl exposureControl;
    /**
     * RxBus订阅状态
     */
    Subscription worldSubscription;

    public BaseItemView(Context context) {
        this(context, null);
    }

    public BaseItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        //允许子类View超出父布局的边界
        setClipChildren(false);
        setClipToPadding(false);

        // initView runs before the contentView lookup, so it must create the layout that holds
        // base_item_view. As with any call from a superclass constructor, subclass field
        // initializers have not run yet.
        initView();

        contentView = findViewById(R.id.base_item_view);

        onInit();

        // Runs after contentView is set, which subclasses such as BaseSpecialItemView rely on to
        // attach their touch listener.
        initExposureControl();
    }

    /**
     * 是否是当前Item
     */
    protected boolean isCurrentItem(WorldRxBean rxBean) {
        // Matches by display index only.
        if (mItemData == null) return false;
        if (rxBean == null) return false;
        return mItemData.getIndex() == rxBean.itemIndex;
    }

    protected void logDebug(String content) {
        BBLogUtil.homeLog(content);
    }

    /**
     * 初始化View
     */
    protected abstract void initView();

    /**
     * 与全局View的交互事件 (滑动切图等) 子类如有需要，请重写
     */
    protected void onWorldAction(WorldRxBean bean) {
    }

    /**
     * View初始化 子类如有需要，请重写
     */
    protected void onInit() {

    }

    /**
     * View显示 子类如有需要，请重写
     */
    public void onViewShow() {
    }

    private void unsubscribeWorld() {
        if (worldSubscription != null) {
            worldSubscription.unsubscribe();
            worldSubscription = null;
        }
    }

    /**
     * Builds the key from a type prefix and the index; game and video data also append the title.
     * For example, other data at index 5 gives BaseItemView_5. mItemData must not be null.
     */
    private String buildExposureKey() {
        String key = "BaseItemView_";
        if (mItemData instanceof BaseGameData) {
            key = "GameItemView_";
            BaseGameData data = (BaseGameData) mItemData;
            key += data.getIndex() + data.getTitle();
        } else if (mItemData instanceof BaseVideoData) {
            key = "VideoItemView_";
            BaseVideoData data = (BaseVideoData) mItemData;
            key += data.getIndex() + data.getTitle();
        } else {
            key += mItemData.getIndex();
        }
        return key;
    }

    /**
     * 初始化曝光控制类
     */
    protected void initExposureControl() {
        exposureControl = new ViewExposureControl() {
            @Override
            public boolean isScrolling() {
                //不是首页需要正常曝光
                if (mItemData instanceof BaseContentItemData && !((BaseContentItemData) mItemData).getFrom().equals("首页")) {
                    return false;
                }
                // Home items count as scrolling whenever the home content adapter reports
                // scrolling.
                return HomeContentAdapter.Companion.isScrolling();
            }

            @Override
            public void onViewShow() {
                // Routes the exposure callback to the view's own onViewShow so subclasses can
                // override it.
                BaseItemView.this.onViewShow();
            }
        };
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        if (mItemData != null) {
            logDebug("onAttachedToWindow," + "position" + mItemData.getIndex());
        } else {
            logDebug("onAttachedToWindow");
        }

        // A subscription is created only if none exists, so repeated attaches do not stack
        // listeners.
        subscribeWorldRx();

        exposureControl.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mItemData != null) {
            logDebug("onDetachedFromWindow," + "position" + mItemData.getIndex());
        } else {
            logDebug("onDetachedFromWindow");
        }

        //取消各种订阅 ，在DetachedFromWindow中调用
        unsubscribeWorld();

        exposureControl.onDetachedFromWindow();
    }

    /**
     * 滚动结束时调用
     */
    public void onScrollEnd() {
        // Reached from BaseViewHolder.onScrollEnd when this view is the holder's item view.
        exposureControl.onScrollEnd(this);
    }

    /**
     * 刷新UI，并以当前数据更新 ViewExposureControl 的key
     */
    protected void refreshUI() {
        exposureControl.setVisible(true);
        // Without data, buildExposureKey would dereference null, so the key is updated only once
        // data is set.
        if (mItemData != null) {
            exposureControl.onDataChanged(buildExposureKey());
        }
    }

    /**
     * 重置key
     */
    public void resetKey() {
        exposureControl.resetKey();
    }

    /**
     * 填充数据
     */
    public void setData(T data) {
        // Setting data always marks the view visible and, for non-null data, refreshes the
        // exposure key.
        mItemData = data;
        refreshUI();
    }

    public T getData() {
        return mItemData;
    }

    /**
     * 订阅全局RxBus
     */
    protected void subscribeWorldRx() {
        // Null means not subscribed; unsubscribeWorld resets it so the next attach subscribes
        // again.
        if (worldSubscription == null) {
            // Events that arrive faster than they are handled are dropped, and the rest are
            // delivered on an IO thread.
            worldSubscription = RxBus.get().autoUnRegister("rxbus_tag_world_activity", WorldRxBean.class)
                    .onBackpressureDrop()
                    .observeOn(Schedulers.io())
                    .subscribe(new Subscriber<WorldRxBean>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(final WorldRxBean bean) {
                            if (bean == null) return;

                            // This is logging only. The event is handled even when no data is
                            // bound, and onWorldAction receives every event, so subclasses filter
                            // with isCurrentItem.
                            if (mItemData != null) {
                                logDebug("「worldActionSubscription」action: " + bean.action
                                        + " ,RxBean的position:" + bean.itemIndex + " ,item的position: " + mItemData.getIndex());
                            }

                            //切换到主线程刷新UI
                            HandlerUtil.post(new Runnable() {
                                @Override
                                public void run() {
                                    onWorldAction(bean);
                                }
                            });
                        }
                    });
        }
    }
}
