/*
 * Offers to delete up to three downloaded packs that have not been used for seven days, largest
 * first, when the international app's clean switch is on and the storage check passes.
 * showCleanView checks needToShow, builds the list and shows the dialog; on confirm it removes the
 * packs on a background thread. It reports through the stored callback: true after all removals
 * succeed, and false on cancel, on an error, or when no dialog is shown. Only one dialog exists at
 * a time, because cleanDialog is set when a dialog is shown and cleared on dismiss.
 */
package com.jalnoren.gamecore.manager;

import android.content.Context;
import android.content.DialogInterface;

import com.jalnoren.base.AppGlobal;
import com.jalnoren.utils.ApkUtil;
import com.jalnoren.utils.SdUtil;
import com.jalnoren.widget.WorldCleanDialog;
import com.ralbetec.jalnoren.base.proxy.ThreadManager;
import com.ralbetec.jalnoren.packmanager.PackManager;
import com.ralbetec.jalnoren.packmanager.data.LocalPackInfo;
import com.ralbetec.jalnoren.packmanager.data.PackDataManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Describe:Classify清理弹窗
 */
public class WorldCleanManager {

    /**
     * Single eagerly created instance; every caller shares its callback and dialog fields.
     */
    static WorldCleanManager instance = new WorldCleanManager();

    public static WorldCleanManager getInstance() {
        return instance;
    }

    WorldCleanDialog cleanDialog;
    Callback mCallback;

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Stores the callback first, so the false reported when a dialog is already open or not needed
     * goes to this caller.
     */
    public void showCleanView(Context context, String gamename, Callback callback) {
        setCallback(callback);
        if (needToShow() && cleanDialog == null) {

            // Builds the list again after needToShow did; both calls apply the same age, size and
            // storage rules.
            final List<LocalPackInfo> mNeedToCleanGameList = getNeedToCleanList();
            cleanDialog = new WorldCleanDialog(context);
            // Clearing the field on dismiss is what lets a later showCleanView open a new dialog.
            cleanDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    cleanDialog = null;
                }
            });
            cleanDialog.setCallback(new WorldCleanDialog.Callback() {
                @Override
                public void onConfirm() {
                    // mCallback is read only after the loop ends, so the result goes to whichever
                    // callback the latest showCleanView stored.
                    ThreadManager.run(new Runnable() {
                        @Override
                        public void run() {
                            try {
                                for (LocalPackInfo packInfo : mNeedToCleanGameList) {
                                    //这里去清理
                                    PackManager.getInstance().removePack(packInfo.getKey());
                                }
                                if (mCallback != null) {
                                    mCallback.onResult(true);
                                }
                            } catch (Exception e) {
                                // An exception stops the loop, so packs before the failing one
                                // stay removed, the rest remain, and the caller gets false.
                                e.printStackTrace();
                                if (mCallback != null) {
                                    mCallback.onResult(false);
                                }
                            }
                        }
                    });
                }

                @Override
                public void onCancel() {
                    if (mCallback != null) {
                        mCallback.onResult(false);
                    }
                }
            });
            cleanDialog.show(mNeedToCleanGameList, gamename);
        } else {
            if (mCallback != null) {
                mCallback.onResult(false);
            }
        }
    }

    public boolean needToShow() {
        // Both the international build and the server switch must hold before any pack scan or
        // storage check runs.
        if (ApkUtil.isInternationalApp() && AppGlobal.commonNetConfig.worldGameCleanSwitch) {
            final List<LocalPackInfo> mNeedToCleanGameList = getNeedToCleanList();
            return mNeedToCleanGameList != null && mNeedToCleanGameList.size() != 0;
        }
        return false;
    }

    /**
     * Keeps packs whose last operate time is at least seven days (604800000 ms) ago and sorts them
     * by total size, largest first; returns null rather than an empty list when none qualify.
     */
    private List<LocalPackInfo> initNeedToCleanList() {
        List<LocalPackInfo> localInfoList = PackDataManager.getInstance().getLocalInfoList(true, true);
        if (localInfoList != null && localInfoList.size() != 0) {
            List<LocalPackInfo> temp = new ArrayList<>();
            for (LocalPackInfo packInfo : localInfoList) {
                if (packInfo == null) {
                    continue;
                }
                long mTime = packInfo.getOperateTime();
                long moreTime = System.currentTimeMillis() - mTime;
                if (moreTime >= TimeUnit.DAYS.toMillis(7)) {
                    temp.add(packInfo);
                }
            }
            if (temp.size() == 0) {
                return null;
            }
            //按大小从大到小排序
            Collections.sort(temp, new Comparator<LocalPackInfo>() {
                @Override
                public int compare(LocalPackInfo o1, LocalPackInfo o2) {
                    long n1 = o1.getTotalSize();
                    long n2 = o2.getTotalSize();
                    if (n2 > n1) {
                        return 1;
                    } else if (n2 < n1) {
                        return -1;
                    } else {
                        return 0;
                    }
                }
            });
            return temp;
        }
        return null;
    }

    private List<LocalPackInfo> getNeedToCleanList() {
        List<LocalPackInfo> localInfoList = initNeedToCleanList();
        if (localInfoList != null && localInfoList.size() != 0) {
            List<LocalPackInfo> mNeedToCleanGameList = new ArrayList<>();
            // Takes at most the three largest; with five candidates, only indexes 0 to 2 are
            // offered.
            if (localInfoList.size() <= 3) {
                mNeedToCleanGameList.addAll(localInfoList);
            } else {
                mNeedToCleanGameList.add(localInfoList.get(0));
                mNeedToCleanGameList.add(localInfoList.get(1));
                mNeedToCleanGameList.add(localInfoList.get(2));
            }
            long size = 0;
            for (LocalPackInfo packInfo : mNeedToCleanGameList) {
                size += packInfo.getTotalSize();
            }
            // 104857600 bytes, or 100 MB. For packs of 40, 30 and 20 MB the sum is 90 MB, so 10 MB
            // is passed to SdUtil; a sum above 100 MB passes a negative value.
            final long needSize = 100 * 1024 * 1024;
            size = needSize - size;
            long canUse = SdUtil.getGameSDAvailableSizeByte(size);
            // A result of zero or less means no list, and needToShow then reports false.
            if (canUse <= 0) {
                return null;
            }
            return mNeedToCleanGameList;
        }
        return null;
    }

    public interface Callback {
        void onResult(boolean clean);
    }

}
