/*
 * A frame that inflates its button layout and shows itself only while at least one of
 * AccountManager's two alternative login services reports available. The constructor calls refresh
 * once. Nothing here watches availability, so callers must call refresh again whenever it may have
 * changed.
 */
package com.jalnoren.plugin.parentcenter.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import com.jalnoren.plugin.parentcenter.databinding.ViewMyAccountThirdAccountBinding;
import com.ralbetec.jalnoren.account.base.AccountManager;

/**
 * The third-party account (Huawei / Xiaomi) button of the account page: shown only when such a
 * login module is available.
 */
public class MyAccountThirdAccountView extends FrameLayout {

    private final ViewMyAccountThirdAccountBinding binding;

    public MyAccountThirdAccountView(Context context) {
        this(context, null);
    }

    public MyAccountThirdAccountView(Context context, AttributeSet attrs) {
        super(context, attrs);
        binding = ViewMyAccountThirdAccountBinding.inflate(LayoutInflater.from(context), this, true);
        refresh();
    }

    public void refresh() {
        boolean available = AccountManager.getHuaweiLogin().isAvailable()
                || AccountManager.getXiaomiLogin().isAvailable();
        // GONE rather than INVISIBLE, so the hidden button takes no space in the layout.
        setVisibility(available ? View.VISIBLE : View.GONE);
    }
}
