/*
 * Reports the outcome of one verification to the listeners on a pending static builder. Each
 * outcome method calls the success or fail listener with a flag, then the complete listener, and
 * always clears the builder. Only the first outcome reported for a builder reaches its listeners,
 * and calls made while no builder is set do nothing.
 */
package com.ralbetec.jalnoren.verify.hqy.manager;

import com.ralbetec.jalnoren.verify.base.IVerifyForm;

public class VerifyResultManager {
    /**
     * Must be set before verification starts. It is shared statically, so assigning a new builder
     * replaces any pending one.
     */
    public static IVerifyForm.Builder builder;

    /**
     * @desc 验证成功
     */
    public static void onVerifySuccess(){
        try {
            if (builder != null){
                if (builder.successListener != null){
                    // false marks a real successful check, as opposed to the no-validation path
                    // below.
                    builder.successListener.onVerifySuccess(false);
                }
                if (builder.completeListener != null){
                    builder.completeListener.onVerifyComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            // Cleared in finally, so even when a listener throws, the next outcome call finds no
            // builder and is ignored.
            builder = null;
        }
    }

    /**
     * @desc 无需验证
     */
    public static void onVerifyNoValidation() {
        try {
            if (builder != null){
                if (builder.successListener != null){
                    // true tells the listener the success came without any verification.
                    builder.successListener.onVerifySuccess(true);
                }
                if (builder.completeListener != null){
                    builder.completeListener.onVerifyComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            builder = null;
        }
    }

    /**
     * @desc 验证失败
     */
    public static void onVerifyFail(){
        try {
            if (builder != null){
                if (builder.failListener != null){
                    builder.failListener.onVerifyFail(false);
                }
                if (builder.completeListener != null){
                    builder.completeListener.onVerifyComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            builder = null;
        }
    }

    /**
     * @desc 验证取消
     */
    public static void onVerifyCancel() {
        try {
            if (builder != null){
                if (builder.failListener != null){
                    // true marks a cancel, while onVerifyFail passes false for a real failure.
                    builder.failListener.onVerifyFail(true);
                }
                if (builder.completeListener != null){
                    builder.completeListener.onVerifyComplete();
                }
            }
        }catch (Exception e){
            e.printStackTrace();
        }finally {
            builder = null;
        }
    }
}
