/*
 * Opens a URL in a web page whose orientation is fixed by which subclass is launched, with an
 * optional title bar. toActivity puts the URL and title into the intent, and initData reads the
 * title back. createTitleLayout builds the bar only when a title exists and keeps its views in
 * fields. onNotchUpdate then pads those views by the screen insets. onDestroy clears a static
 * cache on PurchaseTraceManager that other code shares.
 */
package com.jalnoren.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.base.BaseWebViewActivity;
import com.jalnoren.managers.PurchaseTraceManager;
import com.superdo.magina.autolayout.util.LayoutUtil;

public class BaseUnifyWebViewActivity extends BaseWebViewActivity {
    public static final String KEY_TITLE = "KEY_TITLE";
    private ImageView closeIv = null;
    private View backIv = null;
    private LinearLayout parentLl = null;
    private String title = "";

    /**
     * Returns silently on a null activity or an empty URL. The title may be empty or null, and
     * then the page shows no title bar.
     */
    public static void toActivity(Activity activity, boolean isPortrait, String url, String title) {
        Intent intent;
        if (activity == null || TextUtils.isEmpty(url)) {
            return;
        }
        if (isPortrait) {
            intent = new Intent(activity, UnifyWebViewPortraitActivity.class);
        } else {
            intent = new Intent(activity, UnifyWebViewLandscapeActivity.class);
        }
        intent.putExtra("URL_KEY", url);
        // "KEY_TITLE" is the same string as the KEY_TITLE constant, so initData reads this value
        // back.
        intent.putExtra("KEY_TITLE", title);
        activity.startActivity(intent);
    }

    @Override
    protected void initData() {
        super.initData();
        Intent intent = getIntent();
        if (intent != null) {
            Bundle extras = intent.getExtras();
            if (extras != null) {
                // title becomes null if the extra is missing; createTitleLayout handles null and
                // empty the same way through TextUtils.isEmpty.
                this.title = extras.getString("KEY_TITLE");
            }
        }
    }

    @Override
    public View createTitleLayout() {
        // Returning null means no bar. parentLl, backIv and closeIv then stay null, and
        // onNotchUpdate skips all padding.
        if (TextUtils.isEmpty(this.title)) {
            return null;
        }
        View inflate = View.inflate(this, R.layout.view_unify_actionbar, null);
        this.parentLl = (LinearLayout) inflate.findViewById(R.id.ll_parent);
        this.backIv = inflate.findViewById(R.id.iv_back);
        TextView textView = (TextView) inflate.findViewById(R.id.tv_title);
        View frameLayout = inflate.findViewById(R.id.fl_close);
        this.closeIv = (ImageView) inflate.findViewById(R.id.iv_close);
        // Back goes through the inherited goBackAction, while the close area ends the activity
        // directly.
        this.backIv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseUnifyWebViewActivity.this.goBackAction();
            }
        });
        textView.setText(this.title);
        frameLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                BaseUnifyWebViewActivity.this.finish();
            }
        });
        return inflate;
    }

    @Override
    public void onNotchUpdate(int left, int top, int right, int bottom) {
        // The inset layout only runs once createTitleLayout has filled all three fields.
        LinearLayout linearLayout = this.parentLl;
        if (linearLayout != null && this.backIv != null && this.closeIv != null) {
            LayoutUtil.setViewPadding(linearLayout, 0.0f, top, 0.0f, 0.0f);
            // The bar height is the top inset plus 140, so a top inset of 60 gives 200.
            LayoutUtil.adapterView4RL(this.parentLl, 0.0f, top + 140.0f);
            LayoutUtil.adapterView4LL(this.backIv, 0.0f, 0.0f, left + 10.0f, 0.0f, 0.0f, 0.0f);
            LayoutUtil.adapterView4FL(this.closeIv, 0.0f, 0.0f, 0.0f, 0.0f, right + 20.0f, 0.0f);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the shared static cache before the base class tears down.
        PurchaseTraceManager.webCachePurchaseTraceData = null;
        super.onDestroy();
    }

    @Override
    protected boolean registerOrientationEventListener() {
        // Answers true to the base class's question about registering an orientation listener.
        return true;
    }
}
