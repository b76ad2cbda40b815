/*
 * Declares the contract for a verification prompt core and defines the request options handed to
 * it. Callers get a Builder from VerifyManager's factories, set listeners and options through
 * chained setters, and call show, which passes the Builder itself to the injected core's
 * showVerify. Default is a no-op core that never shows anything and reports nothing as locked.
 */
package com.ralbetec.jalnoren.verify.base;

import android.app.Activity;

import com.ralbetec.jalnoren.verify.base.listener.IVerifyCompleteListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifyFailListener;
import com.ralbetec.jalnoren.verify.base.listener.IVerifySuccessListener;

public interface IVerifyForm {


    void setPostTime(int postTime);

    void destroy();

    /**
     * 是否避免显示补救弹窗
     *
     * @return 返回 false为 弹出，返回 true 时为不弹出解锁
     */
    boolean isAvoidVerify();

    boolean isLocked();

    void updateLastUnlockTime();

    void saveVerifyType(int type);

    int getVerifyType();

    /**
     * Receives the whole Builder, so the core reads its public fields directly.
     */
    boolean showVerify(Activity activity, IVerifyForm.Builder builder);

    void setVoiceId(int voiceId);

    /**
     * Mutable request holder with public fields. Each setter returns this for chaining, and each
     * field keeps the last value set.
     */
    class Builder {
        public IVerifySuccessListener successListener;
        public IVerifyFailListener failListener;
        public IVerifyCompleteListener completeListener;
        public int verifyType;
        public int voiceId;
        public int requestCode;
        public int titleKind;
        public boolean forceShow;
        /**
         * Defaults to true, so voice is requested unless it is turned off.
         */
        public boolean requestVoice = true;
        public String extra;
        public String place;
        /**
         * Set by setPostTime; -1 means no value was set.
         */
        public int postResultType = -1;

        /**
         * Boxed, so null can mean the orientation was never chosen, which is distinct from false.
         */
        public Boolean vertical;

        public String title;

        /**
         * titleKind is the only constructor argument; VerifyManager's factories pass 0 to 9.
         */
        public Builder(int titleKind) {
            this.titleKind = titleKind;
        }

        /**
         * With no injected core, the fail listener is called with false and then the complete
         * listener, so callers are never left waiting. A Default core, such as the fallback from
         * VerifyManager.get(), is treated the same as no core.
         */
        public void show(Activity activity) {
            if (VerifyManager.core == null || VerifyManager.core instanceof Default) {
                if (failListener != null) {
                    failListener.onVerifyFail(false);
                }
                if (completeListener != null) {
                    completeListener.onVerifyComplete();
                }
                return;
            }
            // The core's boolean result is ignored here.
            VerifyManager.core.showVerify(activity, this);
        }

        public Builder addSuccessListener(IVerifySuccessListener listener) {
            // Replaces any earlier listener rather than adding to a list, so only one listener of
            // each kind is kept.
            successListener = listener;
            return this;
        }

        public Builder addFailListener(IVerifyFailListener listener) {
            failListener = listener;
            return this;
        }

        public Builder addCompleteListener(IVerifyCompleteListener listener) {
            completeListener = listener;
            return this;
        }

        public Builder setVerifyType(int type) {
            verifyType = type;
            return this;
        }

        public Builder setTitleKind(int titleKind) {
            this.titleKind = titleKind;
            return this;
        }


        public Builder setRequestCode(int requestCode) {
            this.requestCode = requestCode;
            return this;
        }

        public Builder setPlace(String place) {
            this.place = place;
            return this;
        }

        public Builder setForceShow(boolean forceShow) {
            this.forceShow = forceShow;
            return this;
        }


        public Builder setVertical(boolean flag) {
            this.vertical = flag;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setRequestVoice(boolean change) {
            requestVoice = change;
            return this;
        }

        public Builder setVoiceId(int id) {
            this.voiceId = id;
            return this;
        }

        public Builder setExtra(String extra) {
            this.extra = extra;
            return this;
        }

        public Builder setPostTime(int postTime) {
            // Writes postResultType, the field whose default is -1.
            postResultType = postTime;
            return this;
        }
    }

    /**
     * Fallback core that VerifyManager.get() creates when nothing is injected; Builder.show treats
     * an instance of it as no core.
     */
    class Default implements IVerifyForm {
        @Override
        public boolean showVerify(Activity activity, Builder builder) {
            // Reports that no prompt was shown.
            return false;
        }

        @Override
        public boolean isAvoidVerify() {
            return false;
        }

        @Override
        public void destroy() {

        }

        @Override
        public void setPostTime(int postTime) {

        }

        @Override
        public boolean isLocked() {
            return false;
        }

        @Override
        public void updateLastUnlockTime() {

        }

        @Override
        public void saveVerifyType(int type) {

        }

        @Override
        public int getVerifyType() {
            // Always reports type 3, whatever saveVerifyType was given, because saveVerifyType
            // here stores nothing.
            return 3;
        }

        @Override
        public void setVoiceId(int voiceId) {

        }
    }
}
