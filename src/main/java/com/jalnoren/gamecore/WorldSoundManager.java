/*
 * Plays the world screens' sound effects through a single shared instance. Callers pass a
 * SoundType constant, which indexes soundArray to get the raw resource handed to SoundUtil. Some
 * play methods first check isAvailableActivity: the main activity always qualifies, other screens
 * only after being registered by class name with addAvailableActivity. Playing through
 * playEffectOnlyWorldMainActivity sets a Once tag, and worldMainActivityOnPause releases effects
 * only once that tag is set.
 */
package com.jalnoren.gamecore;

import android.text.TextUtils;

import androidx.annotation.IntDef;

import com.jalnoren.R;
import com.jalnoren.app.App;
import com.jalnoren.utils.SoundUtil;
import com.ralbetec.jalnoren.base.proxy.LogUtil;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;

import jonathanfinerty.once.Once;

/**
 * Description：World项目的声音管理类
 */
public class WorldSoundManager {

    /**
     * 声音类型
     */
    @IntDef({
            // The values run 0 to 13 and must match positions in soundArray; adding a type means
            // appending a resource at the same index.
            SoundType.StartDownload, SoundType.Downloading, SoundType.DownloadSuccess,
            SoundType.NoPlay, SoundType.EnterPayDetail, SoundType.ClickSound, SoundType.StorageFull,
            SoundType.RewardPlayVerify, SoundType.WifiDisable, SoundType.menuGeneral, SoundType.menuMath,
            SoundType.progressIncrease,SoundType.newEasterEgg,SoundType.RestGuide
    }
    )
    @Retention(RetentionPolicy.SOURCE)
    public @interface SoundType {
        // 开始下载
        int StartDownload = 0;
        // 正在下载
        int Downloading = 1;
        // 下载成功
        int DownloadSuccess = 2;
        // 不能玩
        int NoPlay = 3;
        // 进入订阅方案详情页
        int EnterPayDetail = 4;
        // 点击音效
        int ClickSound = 5;
        // 存储空间不足
        int StorageFull = 6;
        // 奖励视频可以玩
        int RewardPlayVerify = 7;
        //非wifi禁用
        int WifiDisable = 8;
        //通用菜单点击
        int menuGeneral = 9;
        //数学菜单点击
        int menuMath = 10;
        //进步增量音效
        int progressIncrease = 11;
        // 新彩蛋获得
        int newEasterEgg = 12;
        // 休息引导
        int RestGuide = 13;
    }

    /**
     * 单例对象
     */
    static WorldSoundManager instance = new WorldSoundManager();

    /**
     * 允许播放音效的界面名称
     */
    List<String> availableActivityName = new ArrayList<>();

    String limitActivityName;

    /**
     * 音效资源数组，下标对应SoundType
     */
    int[] soundArray = new int[]{
            R.raw.download_start,
            R.raw.download_downloading,
            R.raw.download_success,
            R.raw.no_play_sound,
            R.raw.world_enter_subs_detail,
            R.raw.click_sound_effect,
            R.raw.download_storage_full,
            R.raw.reward_play_verify,
            R.raw.wifi_disable,
            R.raw.menu_general,
            R.raw.menu_math,
            R.raw.progress_increase,
            R.raw.new_easter_egg,
            R.raw.rest_guide
    };

    /**
     * Twelve tab sounds; playTabSound wraps any index onto these with a modulo.
     */
    private int[] worldTabSounds =
            {R.raw.world_tab1, R.raw.world_tab2, R.raw.world_tab3, R.raw.world_tab4, R.raw.world_tab5, R.raw.world_tab6,
                    R.raw.world_tab7, R.raw.world_tab8, R.raw.world_tab9, R.raw.world_tab10, R.raw.world_tab11, R.raw.world_tab12};

    /**
     * Eagerly created at class load, so every caller shares the same registered activity list.
     */
    public static WorldSoundManager getInstance() {
        return instance;
    }

    /**
     * Ignores null or empty names and names already present, so the list holds each name at most
     * once.
     */
    public void addAvailableActivity(String availableActivityName) {
        if (!TextUtils.isEmpty(availableActivityName) && !this.availableActivityName.contains(availableActivityName)) {
            this.availableActivityName.add(availableActivityName);
        }
    }

    /**
     * 当前所在界面是否支持音效的播放
     */
    public boolean isAvailableActivity() {
        // With no current activity nothing can play, so every gated play method returns silently.
        if (App.get().getCurAct() == null) {
            return false;
        }
        // The main activity is always allowed, without needing to be registered.
        if (App.isMainActivity(App.get().getCurAct())) {
            return true;
        }
        // Uses getLocalClassName, so registered names must be in that same form to match.
        return isAvailableActivity(App.get().getCurAct().getLocalClassName());
    }

    /**
     * 传入当前Activity的name，判断该界面能不能播放
     */
    public boolean isAvailableActivity(String curActivityName) {
        // The main-activity check looks at the current activity, not the argument, so any name
        // returns true while the main activity is current.
        if (App.isMainActivity(App.get().getCurAct())) {
            return true;
        }
        for (String activityName : availableActivityName) {
            if (TextUtils.equals(curActivityName, activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * 播放指定的声音
     */
    public void playSound(@SoundType int index) {
        // Unlike the other play methods this does not check the current screen; an index outside 0
        // to 13 throws inside the try and is only printed.
        try {
            LogUtil.printBorder().d("WorldSoundManager", "播放音效：" + index);
            SoundUtil.get().playEffect(soundArray[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void release() {
        try {
            SoundUtil.get().releaseEffect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放指定覆盖声音
     */
    public void playOverrideEffect(@SoundType int index) {
        try {
            // Silently skips playback on screens that are not allowed.
            if (!isAvailableActivity()) {
                return;
            }
            SoundUtil.get().playOverrideEffect(soundArray[index]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 释放覆盖声音
     */
    public void releaseOverrideEffect() {
        try {
            SoundUtil.get().releaseOverrideEffect();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放指定声音，只有当前界面支持播放时才会播放。
     */
    public void playEffectOnlyWorldMainActivity(@SoundType int index) {
        try {
            if (!isAvailableActivity()) {
                return;
            }

            // Starting a download stops the sounds already playing before the start sound plays.
            if (index == SoundType.StartDownload) {
                SoundUtil.get().releaseEffect();
            }

            // The tag is set only after playEffect returns; if it throws, the catch skips the
            // marking.
            SoundUtil.get().playEffect(soundArray[index]);
            // 用于标记在总菜单界面已经播放过音乐
            Once.clearAndMarkDone("common_play_sound_on_main");

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 总菜单界面暂停的时候处理
     */
    public void worldMainActivityOnPause() {
        // Releases effects only after playEffectOnlyWorldMainActivity has set the tag at least
        // once.
        if (soundArray != null && soundArray.length != 0 && Once.beenDone("common_play_sound_on_main")) {
            SoundUtil.get().releaseEffect();
        }
    }

    /**
     * No try/catch here; a negative index gives a negative remainder and throws
     * ArrayIndexOutOfBoundsException to the caller.
     */
    public void playTabSound(int index) {
        //在原资源基础上+index播放对应tab音效
        int tabSoundId = worldTabSounds[index % worldTabSounds.length];
        // Picks the resource by index modulo 12 and passes it both offset by index and as is; e.g.
        // index 13 selects world_tab2 and passes its id plus 13 alongside its id.
        SoundUtil.get().playEffect(tabSoundId + index, tabSoundId);
    }
}
