/*
 * Holds one lazily created, shared set of verification settings: a window in which verification
 * may be skipped, a timed lockout, a guard against rapid repeat submits, and display options. Most
 * accessors carry an IPC annotation whose instance attribute names get(). Lock state needs a call
 * order: lock() stamps the start time, and isLock() later clears the flag once lockMaxTime has
 * passed. Only the verify type is persisted, through the preference store named by spFileNameKey.
 */
package com.ralbetec.jalnoren.verify.hqy;

import com.ralbetec.android.base.util.SpUtil;
import com.ralbetec.android.ipc.annotation.IPCAnnotation;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;

/**
 * Description:验证码配置，回调,
 */
public class VerifyConfig {
    //是否开启免验证
    public boolean avoidVerifyEnabled;
    //上一次的解锁时间
    public long lastUnlockTime;
    //免疫时长
    public long avoidVerifyTime = 15 * 60 * 1000;
    //最大错误次数
    public int maxErrorTime = 3;
    //锁屏的时长
    public long lockMaxTime = 1 * 60 * 1000;
    //回调
    public VerifyConfigCallback callback;
    //验证类型
    public int verifyType = 3;
    //退出/任务完成-上传答题结果
    public int postResultOnFinish = -1;
    //是否是谷歌版
    public boolean google;
    /**
     * Set only by lock(); isLock() clears it once lockMaxTime has passed since lockStartTime.
     */
    public boolean locked;
    //触发锁屏时间
    public long lockStartTime;
    //单次提交时间
    public long lastOnceTime;
    //临时是否上传记录
    public int tempPostTime = -1;
    //标题
    public CharSequence title;
    //正文音频id
    public int voiceId;
    //是否竖屏
    public boolean vertical;
    /**
     * Volatile so a thread passing the unsynchronized null check in get() sees a fully constructed
     * instance.
     */
    public static volatile VerifyConfig instance;
    public static final String spFileNameKey="SP_VERIFY_FILE_NAME";
    public static final String spVerifyTypeKey="SP_VERIFY_TYPE";

    public static VerifyConfig get() {
        if (instance == null) {
            synchronized (VerifyConfig.class) {
                // Second check under the lock stops two threads that both saw null from each
                // creating an instance.
                if (instance == null) {
                    instance = new VerifyConfig();
                }
            }
        }
        return instance;
    }
    public SpUtil getSp(){
        return SpUtil.getInstance(spFileNameKey);
    }

    public void setCallback(VerifyConfigCallback callback) {
        this.callback = callback;
    }

    public void setPostResultOnFinish(int postResultOnFinish) {
        this.postResultOnFinish = postResultOnFinish;
    }

    @IPCAnnotation(instance = "get")
    public boolean avoidVerify() {
        // Example: with the default 900000 ms window and an unlock 600000 ms ago, this is true if
        // enabled. Math.abs also treats a lastUnlockTime set in the future as inside the window.
        return avoidVerifyEnabled && Math.abs(System.currentTimeMillis() - lastUnlockTime) <= avoidVerifyTime;
    }

    @IPCAnnotation(instance = "get")
    public long getLockMaxTime() {
        return lockMaxTime;
    }

    @IPCAnnotation(instance = "get")
    public int getMaxErrorTime() {
        return maxErrorTime;
    }

    @IPCAnnotation(instance = "get")
    public int getPostResultTime() {
        return postResultOnFinish;
    }

    @IPCAnnotation(instance = "get")
    public int getTempPostTime() {
        return tempPostTime;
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
    public int getVoiceId() {
        return voiceId;
    }

    @IPCAnnotation(instance = "get")
    public boolean isGoogle() {
        return google;
    }

    @IPCAnnotation(instance = "get")
    public boolean isLimitTraffic() {
        // Without a callback, traffic is never reported as limited.
        if (callback == null) {
            return false;
        }
        return callback.limitTraffic();
    }

    @IPCAnnotation(instance = "get")
    public boolean isLock() {
        if (locked) {
            // Expiry is checked lazily on each call. Example: lockMaxTime 60000 and a lock started
            // 70000 ms ago gives false, and the flag stays false until lock() runs again.
            locked = Math.abs(System.currentTimeMillis() - lockStartTime) < lockMaxTime;
            return locked;
        }
        return false;
    }

    @IPCAnnotation(instance = "get")
    public boolean isOnce() {
        long now = System.currentTimeMillis();
        // Calls less than 800 ms apart return false. The timestamp moves on every call, accepted
        // or not, so taps every 500 ms keep returning false.
        boolean once = Math.abs(now - lastOnceTime) >= 800;
        lastOnceTime = now;
        return once;
    }

    @IPCAnnotation(instance = "get")
    public boolean isVertical() {
        return vertical;
    }

    @IPCAnnotation(instance = "get")
    public void lock() {
        locked = true;
        lockStartTime = System.currentTimeMillis();
    }

    @IPCAnnotation(instance = "get")
    public void setAvoidVerify(boolean avoidVerify) {
        avoidVerifyEnabled = avoidVerify;
    }

    @IPCAnnotation(instance = "get")
    public void setAvoidVerifyTime(long avoidVerifyTime) {
        this.avoidVerifyTime = avoidVerifyTime;
    }

    @IPCAnnotation(instance = "get")
    public void setGoogle(boolean google) {
        this.google = google;
    }

    @IPCAnnotation(instance = "get")
    public void setLastUnLockTime(long lastUnLockTime) {
        this.lastUnlockTime = lastUnLockTime;
    }

    @IPCAnnotation(instance = "get")
    public void setLockMaxTime(long lockMaxTime) {
        this.lockMaxTime = lockMaxTime;
    }

    @IPCAnnotation(instance = "get")
    public void setMaxErrorTime(int maxErrorTime) {
        this.maxErrorTime = maxErrorTime;
    }

    public void setTempPostTime(int tempPostTime) {
        this.tempPostTime = tempPostTime;
    }

    public void setTitle(CharSequence title) {
        this.title = title;
    }

    public void setVerifyType(int verifyType) {
        // Zero or negative restores the stored type, defaulting to 3. The value is then written
        // back, so the store always matches the field.
        if(verifyType<=0){
            this.verifyType =getSp().get(spVerifyTypeKey,3);
        }else {
            this.verifyType = verifyType;
        }
        getSp().set(spVerifyTypeKey,this.verifyType);
    }

    public void setVertical(boolean vertical) {
        this.vertical = vertical;
    }

    public void setVoiceId(int voiceId) {
        this.voiceId = voiceId;
    }

    /**
     * Static entry point that locks the shared instance without the caller holding a reference to
     * it.
     */
    @IPCAnnotation
    public static void ipcLock() {
        get().lock();
    }
}
