/*
 * Base banner controller that holds the shared id-to-BannerHolder map and provides empty lifecycle
 * hooks for subclasses to override. getBanner returns null when the map is null, when it is empty,
 * or when it has no entry for the id.
 */
package com.jalnoren.plugin.admanager.logic.banner;

import androidx.annotation.Nullable;

import java.util.HashMap;
import java.util.Map;

public class BannerController {
    protected Map<String, BannerHolder> banners;

    public BannerController(@Nullable Map<String, BannerHolder> banners){
        if (banners == null) {
            this.banners = new HashMap<>();
        }
        this.banners = banners;
    }

    @Nullable
    protected BannerHolder getBanner(String index) {
        if (banners == null || banners.isEmpty()) {
            return null;
        }
        return banners.get(index);
    }

    public void load(int location, String adIndex) {

    }

    public void onResume(String adIndex) {

    }

    public void onPause(String adIndex) {

    }

    public void onRemove(String adIndex) {

    }

    public void onClear(String adIndex) {

    }
}
