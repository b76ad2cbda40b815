/*
 * Holds the verify feature's settings and runtime state in one lazily created, process-wide
 * object. This state covers a lock that releases itself after a set time, a window after unlock in
 * which asking can be skipped, the maximum error count, display options and a config callback.
 * Setters only write fields, and the time checks compare System.currentTimeMillis with stored
 * timestamps. lock must run before isLock can return true. setLastUnLockTime must be set before
 * avoidVerify's window counts from a real unlock. Only the verify type is also saved to SpUtil
 * storage.
 */
package com.ralbetec.jalnoren.verify;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;

public class VerifyConfig {

    public static volatile VerifyConfig instance;

    /**
     * Double-checked locking: the volatile field lets the first, unlocked check see a fully built
     * object. The second check inside the lock stops two threads from each creating one.
     */
    public static VerifyConfig get() {
        if (instance == null) {
            synchronized (VerifyConfig.class) {
                if (instance == null) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }

    public static final String spFileNameKey = "SP_VERIFY_FILE_NAME";
    public static final String spVerifyTypeKey = "SP_VERIFY_TYPE";

    public SpUtil getSp() {
        return SpUtil.getInstance(spFileNameKey);
    }

    /**
     * 是否避让提问
     */
    public boolean avoidVerifyFlag;

    /**
     * Default 15 minutes: 15 * 60 * 1000 = 900000 ms, the window avoidVerify measures from
     * lastUnLockTime.
     */
    public long avoidVerifyDuration = 15 * 60 * 1000L;

    @IPCAnnotation(instance = "get")
    public void setAvoidVerifyTime(long avoidVerifyTime) {
        avoidVerifyDuration = avoidVerifyTime;
    }

    @IPCAnnotation(instance = "get")
    public void setAvoidVerify(boolean avoidVerify) {
        avoidVerifyFlag = avoidVerify;
    }

    public long lastUnLockTime;

    @IPCAnnotation(instance = "get")
    public void setLastUnLockTime(long lastUnLockTime) {
        this.lastUnLockTime = lastUnLockTime;
    }

    /**
     * 最大答题错误次数
     */
    public int maxErrorTime = 3;

    @IPCAnnotation(instance = "get")
    public void setMaxErrorTime(int maxErrorTime) {
        this.maxErrorTime = maxErrorTime;
    }

    /**
     * 是否锁定答题
     */
    public boolean locked;
    /**
     * 锁定答题时间
     */
    public long lockTime;

    /**
     * Time of the previous isOnce call, 0 until the first call.
     */
    public long lastOnceTime;

    /**
     * 锁定最长持续时间
     */
    public long lockMaxTime = 60 * 1000L;

    @IPCAnnotation(instance = "get")
    public void setLockMaxTime(long lockMaxTime) {
        this.lockMaxTime = lockMaxTime;
    }

    /**
     * 是否谷歌商店上架
     */
    public boolean google;

    @IPCAnnotation(instance = "get")
    public void setGoogle(boolean google) {
        this.google = google;
    }


    /**
     * 标题
     */
    public CharSequence title;

    /**
     * Default 3, the same fallback setVerifyType passes when nothing is stored.
     */
    public int verifyType = 3;

    /**
     * 垂直方向显示
     */
    public boolean vertical;
    /**
     * 语音播放
     */
    public int voiceId;

    /**
     * 配置回调
     */
    public VerifyConfigCallback callback;


    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    public void setCallback(VerifyConfigCallback callback) {
        this.callback = callback;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setVerifyType(int verifyType) {
        // A type of zero or less is not kept. For example, setVerifyType(0) reuses the stored
        // value, with 3 passed as the default, while setVerifyType(2) takes 2. The chosen value is
        // written back so later fallbacks find it.
        this.verifyType = verifyType > 0 ? verifyType : getSp().get(spVerifyTypeKey, 3);
        getSp().set(spVerifyTypeKey, this.verifyType);
    }

    @IPCAnnotation(instance = "get")
    public boolean isGoogle() {
        return google;
    }

    @IPCAnnotation(instance = "get")
    public boolean isLimitTraffic() {
        // With no callback set, traffic is never treated as limited.
        if (callback == null) {
            return false;
        }
        return callback.limitTraffic();
    }

    @IPCAnnotation(instance = "get")
    public CharSequence getTitle() {
        return title;
    }

    @IPCAnnotation(instance = "get")
    public int getVerifyType() {
        return verifyType;
    }

    @IPCAnnotation(instance = "get")
    public boolean isVertical() {
        return vertical;
    }

    @IPCAnnotation(instance = "get")
    public int getVoiceId() {
        return voiceId;
    }

    @IPCAnnotation
    public static void ipcLock() {
        get().lock();
    }

    @IPCAnnotation(instance = "get")
    public void lock() {
        locked = true;
        // Marks when the lock started; isLock measures lockMaxTime from here.
        lockTime = System.currentTimeMillis();
    }

    /**
     * 距上次调用不少于800毫秒时返回true
     */
    @IPCAnnotation(instance = "get")
    public boolean isOnce() {
        long time = System.currentTimeMillis();
        // The timestamp is updated on every call, even when false is returned, so a burst of calls
        // keeps failing. Calls at 0, 500 and 1000 ms after a long gap give true, false, false.
        // Math.abs also counts a clock moved backwards as a gap.
        boolean result = Math.abs(time - lastOnceTime) >= 800L;
        lastOnceTime = time;
        return result;
    }

    @IPCAnnotation(instance = "get")
    public long getLockMaxTime() {
        return lockMaxTime;
    }

    /**
     * 锁定超过最长时间后自动解除
     */
    @IPCAnnotation(instance = "get")
    public boolean isLock() {
        // The lock is released lazily, only when queried. With lockMaxTime 60000 and lock at t, a
        // call at t+59999 returns true, while one at t+60000 clears locked and returns false.
        if (locked && Math.abs(System.currentTimeMillis() - lockTime) >= lockMaxTime) {
            locked = false;
        }
        return locked;
    }

    @IPCAnnotation(instance = "get")
    public boolean avoidVerify() {
        // True only while the switch is on and at most avoidVerifyDuration ms have passed since
        // lastUnLockTime. While lastUnLockTime is still 0, the gap is the whole current epoch
        // time, so with the default duration this is false.
        return avoidVerifyFlag && Math.abs(System.currentTimeMillis() - lastUnLockTime) <= avoidVerifyDuration;
    }

    @IPCAnnotation(instance = "get")
    public int getMaxErrorTime() {
        return maxErrorTime;
    }
}
