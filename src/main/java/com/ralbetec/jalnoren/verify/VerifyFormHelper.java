/*
 * Offers a chained setup API for the verify feature and forwards every setting to the VerifyConfig
 * singleton, so all state lives there. init registers VerifyCoreImpl with VerifyManager and
 * installs a DefaultConfigCallback. A setConfigCallback made after init replaces that default, but
 * one made before init is overwritten by it.
 */
package com.ralbetec.jalnoren.verify;

import com.ralbetec.jalnoren.verify.base.VerifyManager;
import com.ralbetec.jalnoren.verify.base.callback.DefaultConfigCallback;
import com.ralbetec.jalnoren.verify.base.callback.VerifyConfigCallback;

/**
 * Describe:用于对外配置
 */
public class VerifyFormHelper {

    public static volatile VerifyFormHelper instance;

    /**
     * Same double-checked lazy creation as VerifyConfig.get.
     */
    public static VerifyFormHelper get() {
        if (instance == null) {
            synchronized (VerifyFormHelper.class) {
                if (instance == null) {
                    instance = new VerifyFormHelper();
                }
            }
        }
        return instance;
    }

    public void init() {
        VerifyManager.injectionCore(VerifyCoreImpl.get());
        // 设置默认配置
        setConfigCallback(new DefaultConfigCallback());
    }

    public boolean isGoogle() {
        return VerifyConfig.get().isGoogle();
    }

    /**
     * 是否锁定
     */
    public boolean isLocked() {
        // Reading can also clear the lock, since isLock resets the flag once lockMaxTime has
        // passed.
        return VerifyConfig.get().isLock();
    }

    /**
     * 是否垂直方向，默认false
     */
    public VerifyFormHelper setVertical(boolean vertical) {
        VerifyConfig.get().setVertical(vertical);
        return this;
    }

    /**
     * 播放那段语音
     */
    public VerifyFormHelper setVoiceId(int voiceId) {
        VerifyConfig.get().setVoiceId(voiceId);
        return this;
    }

    public VerifyFormHelper setConfigCallback(VerifyConfigCallback callback) {
        VerifyConfig.get().setCallback(callback);
        return this;
    }

    public VerifyFormHelper setTitle(CharSequence title) {
        VerifyConfig.get().setTitle(title);
        return this;
    }

    /**
     * 设置验证类型
     */
    public VerifyFormHelper setVerifyType(int verifyType) {
        // Zero or less keeps the stored type instead of replacing it.
        VerifyConfig.get().setVerifyType(verifyType);
        return this;
    }

    /**
     * 设置避让时间
     *
     * @param time 时间间隔
     */
    public VerifyFormHelper setAvoidVerifyTime(long time) {
        // Milliseconds after the last unlock during which avoidVerify can return true.
        VerifyConfig.get().setAvoidVerifyTime(time);
        return this;
    }

    /**
     * 设置避让开关
     */
    public VerifyFormHelper setAvoidVerify(boolean avoidVerify) {
        VerifyConfig.get().setAvoidVerify(avoidVerify);
        return this;
    }

    /**
     * 设置最大锁定时间
     */
    public VerifyFormHelper setLockTime(long time) {
        // Sets how long a lock lasts before isLock releases it, in milliseconds; it does not start
        // a lock.
        VerifyConfig.get().setLockMaxTime(time);
        return this;
    }

    /**
     * 设置最大错误次数
     */
    public VerifyFormHelper setMaxErrorTime(int num) {
        VerifyConfig.get().setMaxErrorTime(num);
        return this;
    }

    /**
     * 谷歌上架配置
     */
    public VerifyFormHelper setGoogle(boolean google) {
        VerifyConfig.get().setGoogle(google);
        return this;
    }

}
