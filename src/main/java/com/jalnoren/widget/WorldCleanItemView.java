/*
 * One rounded white card in the clean dialog, showing a pack's icon and name. setData(null)
 * removes the card from the layout. All the loadImageUrl overloads pass into the four-argument
 * version, which uses the default icon as both placeholder and error image.
 */
package com.jalnoren.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalnoren.R;
import com.jalnoren.utils.DrawableUtil;
import com.jalnoren.utils.UIUtil;
import com.ralbetec.jalnoren.core.image.ImageLoaderManager;
import com.ralbetec.jalnoren.core.image.strategy.ImageLoadConfig;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;

public class WorldCleanItemView extends RelativeLayout {
    ImageView appIcon;
    TextView titleTxt;

    public WorldCleanItemView(Context context) {
        this(context, null);
    }

    public WorldCleanItemView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // The layout is inflated with this view as its parent, so the lookups below find children
        // of this view.
        inflate(getContext(), R.layout.world_clean_item_view, this);

        appIcon = findViewById(R.id.app_icon_imgview);
        titleTxt = findViewById(R.id.title);

        setBackground(DrawableUtil.getRoundCornerBg(0xffffffff, UIUtil.dip2Px(20)));
    }

    public void setData(LocalPackInfo packInfo) {
        // GONE rather than INVISIBLE, so an empty slot takes up no space in the dialog.
        if (packInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        // The icon string is passed straight to the image loader; failures show
        // app_default_icon_bg.
        loadImageUrl(appIcon, packInfo.getIcon());

        titleTxt.setText(packInfo.getName());
    }


    protected void loadImageUrl(ImageView imageView, String imageUrl, int defaultIcon) {
        loadImageUrl(imageView, imageUrl, defaultIcon, false);
    }

    protected void loadImageUrl(ImageView imageView, String imageUrl) {
        loadImageUrl(imageView, imageUrl, R.drawable.app_default_icon_bg, false);
    }

    protected void loadImageUrl(ImageView imageView, String imageUrl, boolean isCircle) {
        loadImageUrl(imageView, imageUrl, R.drawable.app_default_icon_bg, isCircle);
    }

    /**
     * The bitmap is loaded with the given default icon as placeholder and error image; isCircle
     * selects crop type 0 and false selects 1.
     */
    protected void loadImageUrl(ImageView imageView, String imageUrl, int defaultIcon, boolean isCircle) {
        ImageLoadConfig.Builder builder = new ImageLoadConfig.Builder()
                .setAsBitmap(true)
                .setPlaceHolderResId(defaultIcon)
                .setErrorResId(defaultIcon);
        if (isCircle) {
            builder.setCropType(0);
        } else {
            builder.setCropType(1);
        }

        ImageLoadConfig imageLoadConfig = builder.build();

        ImageLoaderManager.getInstance().loadImage(imageView, imageUrl, imageLoadConfig);

    }
}
