/*
 * Result callback for one-key login authorization: success receives a non-null token, and failure
 * receives an optional message.
 */
package com.ralbetec.jalnoren.account.core.listener;

import androidx.annotation.Keep;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

@Keep
public interface IShanyanLoginAuthCallback {
    /**
     * 授权成功后 ，透传输入的第三方token给第三方服务器
     *
     * @param token 第三方token
     */
    void onSuccess(@NonNull String token);

    void onFail(@Nullable String msg);
}
