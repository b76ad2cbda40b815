/*
 * Builds a DevBean describing the device from Build fields, screen metrics, locale and the
 * identifiers already published in AppConfig2. init only keeps the Context, which getResolution
 * and the MAC and Android ID lookups need, so init must run before buildDevBean.
 */
package com.jalnoren.aiolos.analytics;

import android.content.Context;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.jalnoren.aiolos.AppConfig2;
import com.jalnoren.aiolos.pojo.DevBean;
import com.jalnoren.aiolos.util.DeviceInfo;
import com.jalnoren.aiolos.util.OperationDaysHelper;

/**
 * 设备基础信息构建逻辑。
 *
 * <p>负责组装设备基本信息（设备 ID、分辨率、语言等）。
 */
public class DeviceInfoLogic {

    private final static DeviceInfoLogic instance = new DeviceInfoLogic();
    private Context context;

    private DeviceInfoLogic() {
    }

    /**
     * Puts the longer side first, so a 1080 by 2400 portrait screen reports "2400x1080" in either
     * orientation.
     */
    private String getResolution() {
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;
        int height = metrics.heightPixels;

        // 确保宽度大于高度 (横屏布局)
        if (width < height) {
            int temp = width;
            width = height;
            height = temp;
        }

        // 格式化为 "宽x高"
        return width + "x" + height;
    }

    public synchronized static DeviceInfoLogic getInstance() {
        return instance;
    }

    /**
     * Only the context is stored; bid and channel are not read here.
     */
    public void init(Context context, String bid, String channel) {
        this.context = context;
    }

    public DevBean buildDevBean() {
        String brand = Build.BRAND + "_" + Build.MODEL; // 品牌和型号组合
        // These values are read from AppConfig2 at call time, so the ID and type code reflect
        // whatever DeviceIdLogic has loaded by then.
        String deviceId = AppConfig2.deviceId;
        String bid = AppConfig2.bid;
        String devType = AppConfig2.devType;
        String systemType = AppConfig2.systemType;
        String systemVersion = Build.VERSION.RELEASE;
        String resolution = getResolution();
        String language = DeviceInfo.getLocale();
        DevBean devBean = new DevBean();
        devBean.setDevid(deviceId);
        devBean.setBid(bid);
        devBean.setBrand(brand);
        devBean.setDevType(devType);
        devBean.setSystemType(systemType);
        devBean.setSystemVersion(systemVersion);
        devBean.setResolution(resolution);
        devBean.setLanguage(language);
        // Special channels get no MAC, Android ID, bitmap ID or OAID set. Other channels get an
        // empty bitmap ID plus the cached MAC, the Android ID and the current AppConfig2.oaid.
        if (!OperationDaysHelper.isSpecialChannel()) {
            String mac = DeviceInfo.getCachedMacAddress(context);
            String androidId = DeviceInfo.getAndroidId(context);
            devBean.setBitmapid("");
            devBean.setMac(mac);
            devBean.setAndroidid(androidId);
            devBean.setOaid(AppConfig2.oaid);
        }
        return devBean;
    }

}
