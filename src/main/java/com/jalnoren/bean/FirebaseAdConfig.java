/*
 * Plain holder for remote ad settings; CommonAdConfig.update copies all nine fields into its own
 * same-named fields and then saves.
 */
package com.jalnoren.bean;

public class FirebaseAdConfig {
    public boolean rewardSwitch;
    public boolean bannerSwitch;
    public boolean interstitialSwitch;
    public boolean openScreenSwitch;
    /**
     * A field the source leaves unset stays 0 or false, and update copies that value over the
     * cached one.
     */
    public int reward_min_app_start_times;
    public int reward_max_show_time_daily;
    public int interstitial_interval_seconds_show;
    public int banner_interval_seconds_change;
    public int unified_native_ad_type;

    @Override
    public String toString() {
        // Lists all nine fields by name.
        return "FirebaseAdConfig{" +
                "rewardSwitch=" + rewardSwitch +
                ", bannerSwitch=" + bannerSwitch +
                ", interstitialSwitch=" + interstitialSwitch +
                ", openScreenSwitch=" + openScreenSwitch +
                ", reward_min_app_start_times=" + reward_min_app_start_times +
                ", reward_max_show_time_daily=" + reward_max_show_time_daily +
                ", interstitial_interval_seconds_show=" + interstitial_interval_seconds_show +
                ", banner_interval_seconds_change=" + banner_interval_seconds_change +
                ", unified_native_ad_type=" + unified_native_ad_type +
                '}';
    }
}
