/*
 * Game card combining a cover image, a title and a stage progress bar with download feedback.
 * refreshUI reads the game's pack info for the cover and stage counts, and updateCover rounds the
 * cover only while the pack is neither installed nor up to date. Download progress drives the wave
 * view. downloadCompleted plays a short scale bounce and refreshes the cover after 130 ms. The
 * animatorSet field is non-null only while that bounce runs, and resetDownloadState checks it
 * before redrawing the cover.
 */
package com.ralbetec.jalnoren.main.adapter.view;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.jalnoren.managers.BBImageLoader;
import com.jalnoren.plugin.main.R;
import com.jalnoren.plugin.main.databinding.MainItemGameCardBinding;
import com.jalnoren.utils.ApkUtil;
import com.ralbetec.jalnoren.main.adapter.data.BaseGameData;
import com.ralbetec.jalnoren.main.adapter.data.GameData;
import com.ralbetec.jalnoren.main.core.BaseGameItemView;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.template.IBasePackInfo;

/**
 * @desc 游戏条目
 */
public class GameItemView extends BaseGameItemView<GameData> {

    public MainItemGameCardBinding mBinding;

    public GameItemView(Context context) {
        super(context);
    }

    @Override
    protected void initView() {
        mBinding = MainItemGameCardBinding.inflate(LayoutInflater.from(getContext()));
        addView(mBinding.getRoot(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onInit() {
        super.onInit();

    }

    @Override
    protected void refreshUI() {
        super.refreshUI();
        if (mBinding == null || mItemData == null) {
            return;
        }
        // 设置封面信息
        IBasePackInfo gameInfo = mItemData.getGameInfo();
        updateCover(gameInfo);
        if (ApkUtil.isInternationalApp()) {
            mBinding.titleText.setMaxLines(2);
        } else {
            mBinding.titleText.setMaxLines(1);
        }
        mBinding.titleText.setText(mItemData.getTitle());
        // A pack with zero stages hides the bar. Otherwise, for example, 5 stages with 2 unlocked
        // sets the maximum to 5 and the progress to 2 without animation; animated updates come
        // from onProgressRefresh.
        if (gameInfo.getTotalStage() == 0) {
            mBinding.progressPhaseView.setVisibility(View.GONE);
        } else {
            mBinding.progressPhaseView.setVisibility(View.VISIBLE);
            mBinding.progressPhaseView.setMaxProgress(gameInfo.getTotalStage());
            //代表已经解锁的小games数量
            mBinding.progressPhaseView.setProgress(gameInfo.getCurStage(), false);
        }

    }

    public void setMarginTop(int topMargin) {
        // The other three margins are forced to 0, and the cast requires RelativeLayout params
        // from the parent.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) mBinding.itemView.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);
        mBinding.itemView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onItemTouch(boolean isDown) {

    }

    @Override
    protected boolean interceptClick(BaseGameData data) {
        return false;
    }



    @Override
    protected void onDownloadProgress(int progress) {
        // Visibility is set only once per download; each call then pushes the new progress to the
        // wave.
        if (mBinding.waveView.getVisibility() != View.VISIBLE) {
            mBinding.waveView.setVisibility(View.VISIBLE);
        }
        mBinding.waveView.setProgress(progress);
    }
    private void updateCover(IBasePackInfo gameInfo) {

        BBImageLoader.loadImage(mBinding.iconImage, gameInfo.getImage(), R.mipmap.iv_main_item_default_bg);

        // Both checks use the pack key. A pack neither installed nor up to date gets radius 175,
        // while an installed or up-to-date one gets a square cover with radius 0.
        if (!PackManager.getInstance().isInstall(mItemData.getPackKey()) && !PackManager.getInstance().isUpToDate(mItemData.getPackKey())) {
            mBinding.iconImage.setRound(175.0F);
        } else {
            mBinding.iconImage.setRound(0f);
        }
        mBinding.iconImage.postInvalidate();
    }
    @Override
    protected void resetDownloadState() {
        mBinding.waveView.setProgress(100);
        mBinding.waveView.setVisibility(View.GONE);
        // While the completion bounce runs, animatorSet is non-null and the delayed updateCover
        // posted by downloadCompleted handles the cover, so the cover is not redrawn here.
        if (animatorSet == null) {
            updateCover(mItemData.getGameInfo());
        }
    }

    @Override
    protected void onProgressRefresh() {
        super.onProgressRefresh();
        IBasePackInfo gameInfo = mItemData.getGameInfo();
        // Missing pack info counts as stage 0; passing true animates the bar to the new stage.
        int stage = gameInfo!=null? gameInfo.getCurStage():0;
        mBinding.progressPhaseView.setProgress(stage, true);

    }
    /**
     * Set by downloadCompleted, cleared in onAnimationEnd, and read by resetDownloadState.
     */
    AnimatorSet animatorSet;
    @Override
    public void downloadCompleted() {
        // The cover refresh fires 130 ms in, partway through the 300 ms bounce. It reads mItemData
        // when the runnable runs, not when it is posted.
        mBinding.iconImage.postDelayed(new Runnable() {
            @Override
            public void run() {
               updateCover(mItemData.getGameInfo());
            }
        }, 130);

        // Each axis goes from the current scale up to 1.10, down to 0.9 and back to 1.0, so the
        // icon ends at normal size even if an earlier bounce was cut short.
        ObjectAnimator animatorScaleX = ObjectAnimator.ofFloat(mBinding.iconImage, "scaleX", mBinding.iconImage.getScaleX(), 1.10f, 0.9f, 1.f);
        ObjectAnimator animatorScaleY = ObjectAnimator.ofFloat(mBinding.iconImage, "scaleY", mBinding.iconImage.getScaleY(), 1.10f, 0.9f, 1.f);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(animatorScaleX, animatorScaleY);
        animatorSet.setDuration(300);
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Clearing the field lets resetDownloadState update the cover again once the
                // bounce is over. A cancelled animator also reaches onAnimationEnd, so the field
                // is cleared then too.
                animatorSet = null;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
        animatorSet.start();
    }
}
