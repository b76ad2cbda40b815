/*
 * Dialog for a banner whose picture is already on disk. It draws the picture from the local file,
 * and a tap opens the banner's url with ACTION_VIEW. The opened flag records a successful open, so
 * shouldDismiss tells the page to close the dialog on leaving only when the link was not opened.
 */
package com.jalnoren.plugin.parentcenter.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.jalnoren.plugin.parentcenter.bean.ParentBannerBean;
import com.jalnoren.plugin.parentcenter.databinding.PcLayoutDialogBannerBinding;

/**
 * The parent centre's daily banner: its picture (already downloaded); a tap opens its link, the
 * close button dismisses it.
 */
public class BannerDialog extends Dialog {

    private final ParentBannerBean banner;
    /**
     * Set only after startActivity returned without an exception.
     */
    private boolean opened;

    public BannerDialog(Context context, ParentBannerBean banner) {
        super(context);
        this.banner = banner;
    }

    /**
     * @return true when the banner should go away as the page is left (its link was not opened)
     */
    public boolean shouldDismiss() {
        // False both when the dialog is not showing and when its link was opened.
        return isShowing() && !opened;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        PcLayoutDialogBannerBinding binding = PcLayoutDialogBannerBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        if (getWindow() != null) {
            // A transparent window background shows only the layout's own shape.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        if (banner != null && !TextUtils.isEmpty(banner.getLocalImagePath())) {
            // The file is decoded on the calling thread when the dialog is created. An unreadable
            // file gives a null bitmap, so no picture is shown.
            binding.ivImg.setImageBitmap(BitmapFactory.decodeFile(banner.getLocalImagePath()));
        }
        binding.ivClose.setOnClickListener(v -> dismiss());
        binding.ivImg.setOnClickListener(v -> {
            // With no banner or no url, a tap does nothing and the dialog stays open.
            if (banner == null || TextUtils.isEmpty(banner.getUrl())) {
                return;
            }
            try {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(banner.getUrl()));
                if (!(getContext() instanceof Activity)) {
                    // Starting an activity from a context that is not an Activity requires
                    // FLAG_ACTIVITY_NEW_TASK.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                getContext().startActivity(intent);
                opened = true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The dialog closes after a tap with a url whether or not the link opened. opened
            // tells these two cases apart.
            dismiss();
        });
    }
}
