/*
 * Runs Android runtime permission requests: a one-time first-launch request behind several checks,
 * including a remote-config time window; a storage request; and route-table requests whose results
 * go back to the game engine as JSON. Each tip-based request logs analytics, posts a tip view
 * after 500 ms and then asks the system. The activity must pass its results to
 * onRequestPermissionsResult. That method clears the tip, branches on the request code, then logs
 * and handles each permission. Everything is static: the pending tip task, the shown tip view, the
 * first-launch callback and the guide flag from the latest requestPermissionsByTip call.
 */
package com.jalnoren.managers;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;

import com.jalnoren.app.App;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.BBFileUtil;
import com.jalnoren.utils.ExtendPermissonUtil;
import com.jalnoren.utils.SDCardUtil;
import com.jalnoren.utils.UIUtil;
import com.jalnoren.utils.WorldSPUtil;
import com.jalnoren.utils.permissionsutils.PermissionUtil;
import com.jalnoren.widget.PermissionGuideDialog;
import com.jalnoren.widget.PermissionTipView;
import com.ralbetec.android.util.GsonUtils;
import com.ralbetec.jalnoren.base.proxy.AnalysisManager;
import com.ralbetec.jalnoren.base.proxy.LogUtil;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.baseservice.BBAppHelper;
import com.ralbetec.jalnoren.baseservice.impl.ConfigManager;
import com.ralbetec.jalnoren.engine.OldEngineCallbackManager;
import com.ralbetec.jalnoren.utils.HandlerUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * Describe:动态申请权限管理类
 */
public class RequestPermissionManager {
    /**
     * Delayed task that will show the tip view; kept so a later request or an arriving result can
     * cancel it before it fires.
     */
    private static Runnable permissionTipRunnable;
    private static PermissionTipView mPermissionTipView;
    /**
     * First-launch completion callback; it stays set after running, so each later call to
     * finishRequestFirstPermissions runs it again.
     */
    private static Runnable onComplete;
    /**
     * Set by every requestPermissionsByTip call and read only when a route-table request is
     * denied, to decide whether the guide dialog is shown.
     */
    private static boolean sIsShowGuide = false;


    /**
     * Cancelling the runnable means a tip not yet shown within its 500 ms delay never appears once
     * the system dialog has been answered.
     */
    public static void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (permissionTipRunnable != null) {
            HandlerUtil.cancel(permissionTipRunnable);
            permissionTipRunnable = null;
        }
        if (mPermissionTipView != null) {
            mPermissionTipView.dismiss();
            mPermissionTipView = null;
        }
        // 7004 is the code used by the first-launch flow; it records the request in WorldSPUtil
        // and then runs the stored completion callback.
        if (requestCode == 7004) {
            //初始化申请权限完成
            WorldSPUtil.saveIsRequestedPermission();
            WorldSPUtil.requestedPermissionsOnce();
            finishRequestFirstPermissions();
        } else if (requestCode == 7007) {
            //路由表申请权限结果回调，需单独处理回调
            onRequestPermissionsResultRouteTable(permissions, grantResults);
        }
        // Runs for every request code, including 7007 and 7009, after any code-specific handling.
        handleRequestResult(permissions, grantResults);
    }


    /**
     * Describe:首次申请权限
     */
    public static void requestFirstPermissions(Runnable onComplete) {
        // The callback is stored before delegating so every exit path of the activity overload can
        // run it.
        RequestPermissionManager.onComplete = onComplete;
        requestFirstPermissions(App.get().getCurAct());
    }

    private static void finishRequestFirstPermissions() {
        if (onComplete != null) {
            onComplete.run();
        }
    }

    /**
     * Every guard that skips the request still runs the completion callback so the caller can
     * continue. The checks run in order: international build, OS level, saved flag, permission
     * list, denied subset, then time window.
     */
    public static void requestFirstPermissions(Activity activity) {
        if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
            //国际化不申请权限
            finishRequestFirstPermissions();
            return;
        }

        if (!ExtendPermissonUtil.isOverMarshmallow()) {
            //只有6.0以上才有动态申请权限
            finishRequestFirstPermissions();
            return;
        }
        if (WorldSPUtil.isRequestedPermissions()) {
            //只申请一次权限
            finishRequestFirstPermissions();
            return;
        }
        List<String> permissions = ExtendPermissonUtil.getFirstRequestPermission(activity);
        if (permissions == null || permissions.isEmpty()) {
            //当前无未申请权限
            finishRequestFirstPermissions();
            return;
        }
        // Only the permissions returned here are requested, not the whole first-request list.
        List<String> failPermissions = ExtendPermissonUtil.getFailPermissions(activity, permissions);
        if (failPermissions == null || failPermissions.isEmpty()) {
            //当前申请权限都已获取
            finishRequestFirstPermissions();
            return;
        }
        if (!requestPermissionsEnable()) {
            //需要在指定时间内才进行初始化申请
            finishRequestFirstPermissions();
            return;
        }
        requestPermissionsByTip(activity, failPermissions.toArray(new String[0]), 7004, false);
    }

    /**
     * Describe:APP存储权限异常申请
     */
    public static void requestExternalPermission(Activity activity) {
        // Unlike the first-launch flow, these early returns do not run the completion callback.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return;
        //如果为国际化包则跳过该步骤
        if (ApkUtil.isInternationalApp() || ApkUtil.isDomesticChannelInternationalApp()) {
            return;
        }
        List<String> maniPermissions = ExtendPermissonUtil.getManifestPermissions(activity);
        if (maniPermissions == null || maniPermissions.isEmpty())
            return;
        List<String> permissions = new ArrayList<>();
        // A permission is added only if the manifest declares it and it is currently denied.
        if (needRequestPermission(activity, maniPermissions, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        }
        if (needRequestPermission(activity, maniPermissions, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE);
        }
        if (permissions.isEmpty()) {
            return;
        }
        // 7009 has no branch in onRequestPermissionsResult; only handleRequestResult processes its
        // answer.
        requestPermissionsByTip(activity, permissions.toArray(new String[0]), 7009, false);
    }

    public static void requestPermissionsByTip(Activity activity, String[] permissions, int requestCode, boolean isShowGuide) {
        // Below Android M this runs the first-launch callback whatever the request code is.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            finishRequestFirstPermissions();
            return;
        }
        sIsShowGuide = isShowGuide;
        recordRequestPermissionEvent(permissions);
        // The tip is posted before the system request, so it appears about 500 ms after the system
        // dialog opens.
        showPermissionTipView(activity, permissions);
        ActivityCompat.requestPermissions(activity, permissions, requestCode);
    }

    /**
     * The event label is the last dot-separated part of the name, for example
     * "android.permission.CAMERA" gives "CAMERA". Only the four permissions in isNeedRecordEvent
     * are logged.
     */
    public static void recordRequestPermissionEvent(String[] permissions) {
        for (String permission : permissions) {
            if (isNeedRecordEvent(permission)) {
                String[] keys = permission.split("\\.");
                AnalysisManager.recordEvent("Y0891648E_894D_0714_99FF_F9B1B45C51AD",
                        keys[keys.length - 1]);
            }
        }
    }

    /**
     * Logs the same label as the request event, plus a success or failure text taken from the
     * grant result.
     */
    public static void handleRequestPermissionResultEvent(String permission, int grantResult) {
        if (isNeedRecordEvent(permission)) {
            String[] keys = permission.split("\\.");
            AnalysisManager.recordEvent("J810BE32F_08DD_DFD4_E37B_642653C9F3C7",
                    keys[keys.length - 1], grantResult == PackageManager.PERMISSION_GRANTED ? "成功" : "失败");
        }
    }

    private static boolean isNeedRecordEvent(String permission) {
        switch (permission) {
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.RECORD_AUDIO:
            case Manifest.permission.CAMERA:
                return true;
            default:
                return false;
        }
    }

    /**
     * The config value "time" is read with a default of -1. -1 disables the request and 0 always
     * allows it. 1 allows it once the first start was before today's local midnight, that is from
     * the second calendar day. A larger N needs more than N-1 days from the first start to today's
     * midnight. Example, N=3 and a first start at 10:00 on day 1: on day 3 the gap is 1 day 14 h,
     * so no; on day 4 it is 2 days 14 h, so yes.
     */
    private static boolean requestPermissionsEnable() {
        int time = ConfigManager.getInstance().getConfig("matrix_Permission_Request_Control", "time", -1);
        if (time == -1)
            return false;
        if (time == 0) {
            return true;
        }
        Calendar c = Calendar.getInstance();
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.MILLISECOND, 0);
        long today = c.getTimeInMillis();
        if (time == 1) {
            if (BBAppHelper.getAppStartInfo().getFirstStartTime() < today) {
                return true;
            }
        } else {
            long firstStart = BBAppHelper.getAppStartInfo().getFirstStartTime();
            long day = today - firstStart;
            if (day > TimeUnit.DAYS.toMillis(time - 1)) {
                return true;
            }
        }
        return false;
    }


    /**
     * 判断是否需要申请权限
     *
     * @param maniList   已声明的权限
     * @param permission 权限名称
     * @return true需要false不需要
     */
    public static boolean needRequestPermission(Activity activity, List<String> maniList, String permission) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M)
            return false;
        // checkSelfPermission needs API 23, which the check above ensures.
        if (maniList.contains(permission) && activity.checkSelfPermission(permission) == PackageManager.PERMISSION_DENIED) {
            return true;
        }
        return false;
    }

    /**
     * Describe:处理申请权限后的结果
     */
    private static void handleRequestResult(String[] permissions, int[] grantResults) {
        // grantResults is read at the same index as permissions, so it must have at least as many
        // entries.
        for (int i = 0; i < permissions.length; i++) {
            String permission = permissions[i];
            int result = grantResults[i];
            handleRequestPermissionResultEvent(permission, result);
            if (Manifest.permission.WRITE_EXTERNAL_STORAGE.equals(permission)) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    // The marker file is written on a ThreadManager thread rather than the
                    // caller's thread.
                    ThreadManager.run(() -> {
                        LogUtil.e("RequestPermissionManager", "handleRequestExternalResult success");
                        BBFileUtil.writeToFile(Environment.getExternalStorageDirectory(),
                                SDCardUtil.JALNOREN_PATH + "permissionTest", "success".getBytes());
                    });
                }
            } else if (Manifest.permission.READ_PHONE_STATE.equals(permission)) {
                if (result == PackageManager.PERMISSION_GRANTED) {
                    UIUtil.getIMEI();
                }
            }
        }
    }

    private static void showPermissionTipView(Activity activity, String[] permissions) {
        if (permissions == null || permissions.length == 0) {
            return;
        }
        // Only one tip is shown: the first permission in array order that has tip support.
        String curPermission = "";
        for (String permission : permissions) {
            if (isPermissionSupportTip(permission)) {
                curPermission = permission;
                break;
            }
        }
        if (TextUtils.isEmpty(curPermission)) {
            return;
        }
        // A newer request replaces any pending or visible tip. The old view reference is
        // overwritten when the new runnable runs.
        if (permissionTipRunnable != null) {
            HandlerUtil.cancel(permissionTipRunnable);
        }
        if (mPermissionTipView != null) {
            mPermissionTipView.dismiss();
        }
        String finalCurPermission = curPermission;
        permissionTipRunnable = () -> {
            // The view is built with the application context but shown on the activity captured
            // when the tip was scheduled.
            mPermissionTipView = new PermissionTipView(App.get());
            mPermissionTipView.show(activity, finalCurPermission);
        };
        HandlerUtil.postTaskDelay(permissionTipRunnable, 500L);
    }

    private static boolean isPermissionSupportTip(String permission) {
        switch (permission) {
            case Manifest.permission.WRITE_EXTERNAL_STORAGE:
            case Manifest.permission.CAMERA:
            case Manifest.permission.RECORD_AUDIO:
            case Manifest.permission.READ_PHONE_STATE:
            case Manifest.permission.READ_EXTERNAL_STORAGE:
                return true;
        }
        return false;
    }

    /**
     * Calls Activity.requestPermissions directly, with no tip, analytics or change to
     * sIsShowGuide. Code 7007 sends the result to onRequestPermissionsResultRouteTable.
     */
    public static void requestPermissionsRouteTable(String[] permissions) {
        App.get().getCurAct().requestPermissions(permissions, 7007);
    }

    public static void onRequestPermissionsResultRouteTable(String[] permissions, int[] grantResults) {
        // The result counts as granted only if every entry is granted; an empty grantResults array
        // counts as granted.
        boolean isGrant = true;
        for (int item : grantResults) {
            if (item != PackageManager.PERMISSION_GRANTED) {
                isGrant = false;
            }
        }
        if (isGrant) {
            //授权成功
            onPermissionsResultGameCallback(permissions, grantResults, true);
        } else {
            //授权失败,弹出开启弹框
            if (sIsShowGuide) {
                // The guide covers only the first permission. After it closes, the reported result
                // is whether that permission is now held, but grantResults still holds the
                // original answers.
                PermissionGuideDialog dialog = new PermissionGuideDialog(App.get().getCurAct());
                dialog.setPermissionType(permissions[0]);
                dialog.setOnDismissListener(v -> {
                    onPermissionsResultGameCallback(permissions, grantResults,
                            PermissionUtil.hasPermission(permissions[0]));
                });
                dialog.show();
            } else {
                // isGrant is always false on this path.
                onPermissionsResultGameCallback(permissions, grantResults, isGrant);
            }
        }
    }

    /**
     * 申请权限结果回调给游戏
     *
     * @param permissions  申请的权限列表
     * @param grantResults 申请结果
     * @param result       处理结果 true 成功  false 失败
     */
    public static void onPermissionsResultGameCallback(String[] permissions, int[] grantResults, boolean result) {
        // Gson turns this into a JSON object with a boolean result and the two arrays as JSON
        // arrays, passed to the engine under REQUEST_PERMISSIONS_CALLBACK.
        Map<String, Object> map = new HashMap<>();
        map.put("result", result);
        map.put("permissions", permissions);
        map.put("grantResults", grantResults);
        OldEngineCallbackManager.gameCallback("REQUEST_PERMISSIONS_CALLBACK", "REQUEST_PERMISSIONS_CALLBACK", GsonUtils.toJson(map));
    }
}
