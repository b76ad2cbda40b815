/*
 * A full-screen dialog that lists up to three local packs and asks the user to confirm or cancel
 * cleaning them. show(list, exploreKey) collects each non-null pack's key into keyList, fills the
 * three item views and records one explore event per key. Confirming and cancelling each record
 * one click event per key and notify the Callback. While the dialog is showing,
 * AppGlobal.autoOpenGame is false, and dismiss() sets it back to true.
 */
package com.jalnoren.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.base.AppGlobal;
import com.jalnoren.gamecore.analytics.WorldCommonAnalyticsManager;
import com.jalnoren.managers.NightModeManager;
import com.jalnoren.utils.DrawableUtil;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

import java.util.ArrayList;
import java.util.List;

public class WorldCleanDialog extends Dialog {
    /**
     * Keys from the most recent show(list, key) call, cleared at the start of each call. Null
     * packs are skipped, so it can be shorter than the list. The confirm and cancel events reuse
     * it, so a bare show() keeps whatever an earlier call left.
     */
    List<String> keyList = new ArrayList<>();

    WorldCleanItemView itemView1;
    WorldCleanItemView itemView2;
    WorldCleanItemView itemView3;

    TextView cancelView;
    TextView confirmView;
    TextView descTxtView;
    ImageView imageView;
    View rootView;
    View contentView;

    Callback mCallback;

    public WorldCleanDialog(Context context) {
        super(context, R.style.Dialog);
        // Only the layout is set here; the view fields stay null until onCreate runs during the
        // first show().
        setContentView(R.layout.dialog_world_clean);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCanceledOnTouchOutside(true);
        // A transparent window stretched to the full screen lets rootView cover everything, so a
        // tap anywhere outside contentView lands on rootView.
        getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        getWindow().getDecorView().setPadding(0, 0, 0, 0);

        imageView = findViewById(R.id.bg);
        cancelView = findViewById(R.id.cancel);
        confirmView = findViewById(R.id.confirm);
        rootView = findViewById(R.id.root_layout);
        contentView = findViewById(R.id.content_layout);
        descTxtView = findViewById(R.id.desc);

        itemView1 = findViewById(R.id.item1);
        itemView2 = findViewById(R.id.item2);
        itemView3 = findViewById(R.id.item3);

        // Swallow clicks on the content so they don't reach the root layout
        contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        // Any tap that reaches the root cancels the dialog; the empty listener on contentView
        // stops taps inside the card from reaching this one.
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller is notified before the events and before dismiss(). Confirm never
                // goes through cancel(), so onCancel is not fired.
                if (mCallback != null) {
                    mCallback.onConfirm();
                }
                for (String key : keyList) {
                    AnalysisManager.recordEvent(WorldCommonAnalyticsManager.WORLD_CLEAN_DIALOG_CLICK, "确认清理", key);
                }
                dismiss();
            }
        });

        cancelView.setBackground(DrawableUtil.getRoundCornerBg(0xff0096eb, 9999f));
        confirmView.setBackground(DrawableUtil.getRoundCornerBg(0xffffa750, 9999f));
    }

    public void show(List<LocalPackInfo> packInfoList, String exploreKey) {

        // A null or empty list does nothing: the dialog is not shown and no events are recorded.
        if (packInfoList == null || packInfoList.size() == 0) {
            return;
        }
        // This must come first, because the item views are only found in onCreate, which the first
        // show() triggers.
        show();
        keyList.clear();
        for (LocalPackInfo packInfo : packInfoList) {
            if (packInfo == null) {
                continue;
            }
            keyList.add(packInfo.getKey());
        }

        // With three or more packs only the first three are displayed, but keyList still holds
        // every non-null key, so extra packs still get events. A null entry reaches setData(null)
        // and hides its slot.
        if (packInfoList.size() == 1) {
            itemView1.setData(packInfoList.get(0));
            itemView2.setData(null);
            itemView3.setData(null);
        } else if (packInfoList.size() == 2) {
            itemView1.setData(packInfoList.get(0));
            itemView2.setData(packInfoList.get(1));
            itemView3.setData(null);
        } else {
            itemView1.setData(packInfoList.get(0));
            itemView2.setData(packInfoList.get(1));
            itemView3.setData(packInfoList.get(2));
        }

        // exploreKey is passed through as the event's second argument, once per key.
        for (String key : keyList) {
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.WORLD_CLEAN_DIALOG_EXPLORE, exploreKey, key);
        }

    }

    @Override
    public void cancel() {
        // The back key, a tap on the root and the cancel button all end here. Dialog.cancel
        // dismisses, so the dismiss() override below runs and restores autoOpenGame before
        // onCancel fires.
        super.cancel();
        if (mCallback != null) {
            mCallback.onCancel();
        }
        for (String key : keyList) {
            AnalysisManager.recordEvent(WorldCommonAnalyticsManager.WORLD_CLEAN_DIALOG_CLICK, "取消清理", key);
        }
    }

    @Override
    public void show() {
        super.show();
        // Night mode is read on every show, so switching themes between shows takes effect the
        // next time the dialog opens.
        if (NightModeManager.get().isEnableNightMode()) {
            imageView.setImageResource(R.drawable.dialog_world_clean_bg_night);
            cancelView.setBackground(DrawableUtil.getRoundCornerBg(0xff1662d4, 9999f));
            confirmView.setBackground(DrawableUtil.getRoundCornerBg(0xffe7a53e, 9999f));
        } else {
            imageView.setImageResource(R.drawable.dialog_world_clean_bg);
            cancelView.setBackground(DrawableUtil.getRoundCornerBg(0xff4cc5ff, 9999f));
            confirmView.setBackground(DrawableUtil.getRoundCornerBg(0xffffa750, 9999f));
        }
        AppGlobal.autoOpenGame = false;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Set to true on every dismiss, whatever its value was before show().
        AppGlobal.autoOpenGame = true;
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    /**
     * onConfirm fires while the dialog is still showing, just before dismiss; onCancel fires after
     * the dialog has closed.
     */
    public interface Callback {
        void onConfirm();

        void onCancel();

    }
}
