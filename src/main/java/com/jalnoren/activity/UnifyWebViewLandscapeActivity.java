/*
 * Landscape target of BaseUnifyWebViewActivity.toActivity; it passes activity results to the base
 * class, then logs them at error level.
 */
package com.jalnoren.activity;

import android.content.Intent;

import com.ralbetec.jalnoren.base.proxy.LogUtil;

public class UnifyWebViewLandscapeActivity extends BaseUnifyWebViewActivity {
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        LogUtil.e("onActivityResult");
    }
}
