/*
 * Static helpers for the parent center cover several tasks: launching a hard-coded messaging app
 * by shell command or by Intent, rejecting taps that come too soon after the last accepted one,
 * and reading an app's version name. They also read screen side lengths and convert dp to pixels
 * from the application's display metrics, format durations, copy text to the clipboard, count
 * length with CJK ideographs weighted double, and map one small integer to another. lastClickTime
 * is shared by every isFastClick caller. The two duration formatters share one StringBuilder and
 * Formatter and clear the builder before each use.
 */
package com.jalnoren.plugin.parentcenter.common;

import android.content.ActivityNotFoundException;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.DisplayMetrics;
import android.widget.Toast;

import com.jalnoren.app.App;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.ShellCmdBuilder;

import java.util.Formatter;
import java.util.Locale;

/**
 * Describe: 家长中心工具类
 */
public class ParentCenterUtils {

    /** 点击时间记录 */
    private static long lastClickTime;
    /** 格式化缓冲 */
    private static StringBuilder formatBuilder = new StringBuilder();
    /** 格式化工具 */
    private static Formatter formatter = new Formatter(formatBuilder, Locale.getDefault());

    /**
     * Describe: 打开微信应用
     */
    public static void openWeChat(Context context) {
        // Only ActivityNotFoundException is caught; it turns a missing launch target into a toast
        // instead of a crash.
        try {
            //通过shell命令启动
            if (ShellCmdBuilder.isCmdStartActivity()) {
                ShellCmdBuilder.get()
                        .setAction("android.intent.action.MAIN")
                        .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        .addCategory("android.intent.category.LAUNCHER")
                        .setComponent("com.tencent.mm", "com.tencent.mm.ui.LauncherUI")
                        .execShellCmd();
            } else {
                Intent intent = new Intent("android.intent.action.MAIN");
                ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
                intent.addCategory("android.intent.category.LAUNCHER");
                // NEW_TASK lets the launch work from a non-Activity context such as the
                // application.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                intent.setComponent(cmp);
                context.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, "检查到您手机没有安装微信，请安装后使用该功能", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Describe: 判断是否快速点击
     */
    public static boolean isFastClick() {
        boolean bReturn = false;
        long now = System.currentTimeMillis();
        // The interval is measured from the last accepted click, not the last attempt. With
        // lastClickTime at 1000, a tap at 1500 gives 500 and is rejected without updating; a tap
        // at 1900 gives 900 and is accepted. The first call compares against 0 and is accepted,
        // and zero or negative intervals are also accepted.
        long interval = now - lastClickTime;
        if (0 < interval && interval < 800) {
            bReturn = true;
        } else {
            lastClickTime = now;
            bReturn = false;
        }
        return bReturn;
    }

    /**
     * 获取APP版本号
     *
     * @param packageName
     * @return res
     */
    public static String getAppVersionName(String packageName) {
        // Returns an empty string when the package is not installed.
        String versionName = "";
        try {
            PackageManager pm = App.get().getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            versionName = "";
        }
        return versionName;
    }

    /**
     * Describe: 判断是否安装微信
     */
    public static boolean isWeChatInstalled() {
        return ApkUtil.isInstalled("com.tencent.mm");
    }

    /**
     * Describe: 获取屏幕短边长度
     */
    public static int getScreenShortSide() {
        DisplayMetrics metrics = App.get().getResources().getDisplayMetrics();
        return Math.min(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * 毫秒转换成00:00的形式
     */
    public static String formatDurationWithHours(long durationMs) {
        int duration = (int) durationMs / 1000;
        int h;
        int m;
        int s;
        // Splits whole seconds: 125000 ms gives 125 s, so s = 5, m = 2 and h = 0, and the output
        // is 02:05.
        s = (duration) % 60;
        m = (duration / 60) % 60;
        h = (duration / 60 / 60);
        // The Formatter appends to the shared builder, so without this reset each result would
        // include all earlier ones.
        formatBuilder.setLength(0);
        // Durations of an hour or more also print the hours: 3725 s prints as 01:02:05.
        if (h > 0) {
            return formatter.format("%02d:%02d:%02d", h, m, s).toString();
        } else {
            return formatter.format("%02d:%02d", m, s).toString();
        }
    }

    /**
     * Describe: 复制文本到剪切板
     */
    public static void copyToClipboard(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        android.content.ClipData clip = android.content.ClipData.newPlainText("Label", text);
        clipboard.setPrimaryClip(clip);
        Toast.makeText(context, "已复制到剪切板", Toast.LENGTH_SHORT).show();
    }

    public static int dpToPx(float dpValue) {
        float scale = App.get().getResources().getDisplayMetrics().density;
        // Truncates toward zero: 3 dp at density 1.5 is 4.5 and becomes 4.
        return (int) (dpValue * scale);
    }

    /**
     * 获取带中文的字符串长度
     *
     * @param value value
     * @return length
     */
    public static int getChineseAwareLength(String value) {
        // Walks one UTF-16 unit at a time, so a character outside the BMP counts as two units of
        // 1. For example, "ab中" gives 1 + 1 + 2 = 4. A null value throws.
        int valueLength = 0;
        String chinese = "[\u4e00-\u9fa5]";
        for (int i = 0; i < value.length(); i++) {
            //获取一个字符
            String temp = value.substring(i, i + 1);
            //判断是否为中文字符
            if (temp.matches(chinese)) {
                //中文字符长度为2
                valueLength += 2;
            } else {
                //其他字符长度为1
                valueLength += 1;
            }
        }
        return valueLength;
    }

    /**
     * Describe: 获取屏幕长边长度
     */
    public static int getScreenLongSide() {
        DisplayMetrics metrics = App.get().getResources().getDisplayMetrics();
        return Math.max(metrics.widthPixels, metrics.heightPixels);
    }

    /**
     * Describe: 格式化视频时长（秒）
     */
    public static String formatDuration(long durationSeconds) {
        // Values above Integer.MAX_VALUE wrap when cast. The output is mm:ss, or hh:mm:ss from one
        // hour, the same as formatDurationWithHours.
        int duration = (int) durationSeconds;
        int h;
        int m;
        int s;
        // Uses the same split as formatDurationWithHours, but the input is already in seconds: 59
        // gives 00:59 and 60 gives 01:00.
        s = (duration) % 60;
        m = (duration / 60) % 60;
        h = (duration / 60 / 60);
        formatBuilder.setLength(0);
        if (h > 0) {
            return formatter.format("%02d:%02d:%02d", h, m, s).toString();
        } else {
            return formatter.format("%02d:%02d", m, s).toString();
        }
    }

    /**
     * Returns 4 for 0, 8 for 2, and 2 for every other input, including 1 and negatives.
     */
    public static int mapNetworkType(int type) {
        switch (type) {
            case 0:
                return 4;
            case 2:
                return 8;
            default:
                return 2;
        }
    }

}
