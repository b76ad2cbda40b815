/*
 * Fetches, adds and edits baby records through BabyInfoModel, and keeps the list cached in
 * BBAccountPersonalCenter.getDefault() matched to each server result. Add and modify check their
 * input first and report error 3001 through onErrorProcess without a network call. Each request
 * then shows loading, subscribes, and calls onAfterCallBack when done. A fetch replaces the cached
 * list, or clears it on error; an add appends the returned baby; a modify swaps in the entry whose
 * ID matches. Overloads without headImageUrl pass an empty string.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import android.text.TextUtils;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.bean.BabyInfo;
import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.personalcenter.BBAccountPersonalCenter;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoList;
import com.ralbetec.android.account.personalcenter.bean.BabyInfoModify;
import com.ralbetec.android.account.personalcenter.mvp.BasePersonalCenterPresenter;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IBabyInfo;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IBabyInfoCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.BabyInfoModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Description：有关宝宝信息的逻辑类
 */

public class BabyInfoPersonalCenterPresenter extends BasePersonalCenterPresenter implements IBabyInfo {

    /**
     * Single model instance, built in the constructor, used by every request in this presenter.
     */
    private BabyInfoModel babyInfoModel;

    public BabyInfoPersonalCenterPresenter(LifecycleOwner owner) {
        super(owner);
        babyInfoModel = new BabyInfoModel();
    }

    @Override
    public void getBabyInfoList(final IBabyInfoCallBack iBabyInfoCallBack) {
        onShowLoadingDialogCallBack(iBabyInfoCallBack);
        subscribe(babyInfoModel.getBabyInfoList(), new AccountCenterBaseObserver<BabyInfoList>() {
            @Override
            public void onAfter() {
                onAfterCallBack(iBabyInfoCallBack);
            }

            @Override
            public void onData(BaseResponse<BabyInfoList> response) {
                // Only a successful response touches the cache or the callback; an unsuccessful
                // response that arrives as data produces no callback at all.
                if (response.isSuccess()) {
                    // Stays null when the response has no data; the cache is then left unchanged
                    // and the callback receives null.
                    List<BabyInfo> babyInfoList = null;
                    if (response.getData() != null) {
                        babyInfoList = response.getData().getBabyList();
                        BBAccountPersonalCenter.getDefault().updateBabyInfo(babyInfoList);
                    }
                    // This is the only success path in the class that tolerates a null callback.
                    if (iBabyInfoCallBack != null) {
                        iBabyInfoCallBack.getBabyInfoList(babyInfoList);
                    }
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                // The cached list is cleared before the error is reported, so readers of
                // BBAccountPersonalCenter see no list instead of an old one.
                BBAccountPersonalCenter.getDefault().updateBabyInfo(null);
                onErrorProcess(error, iBabyInfoCallBack);
            }
        });
    }

    @Override
    public void addBabyInfo(long birthdayTimeStamp, String nickName, int gender, IBabyInfoCallBack iBabyInfoCallBack) {
        // The empty string counts as empty in the validation below, the same as a missing image.
        addBabyInfo(birthdayTimeStamp, nickName, gender, "", iBabyInfoCallBack);
    }

    @Override
    public void addBabyInfo(long birthdayTimeStamp, String nickName, int gender, String headImageUrl, final IBabyInfoCallBack iBabyInfoCallBack) {
        // The request is rejected only when all four fields are empty or non-positive. For
        // example, nickName "" with birthday 0, gender 0 and URL "" gives 3001, but nickName "Bo"
        // with the rest left empty is sent.
        if (TextUtils.isEmpty(nickName) && birthdayTimeStamp <= 0 && gender <= 0 && TextUtils.isEmpty(headImageUrl)) {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iBabyInfoCallBack);
            return;
        }
        onShowLoadingDialogCallBack(iBabyInfoCallBack);
        subscribe(babyInfoModel.addBabyInfo(birthdayTimeStamp, nickName, gender, headImageUrl), new AccountCenterBaseObserver<BabyInfoModify>() {
            @Override
            public void onAfter() {
                onAfterCallBack(iBabyInfoCallBack);
            }

            @Override
            public void onData(BaseResponse<BabyInfoModify> response) {
                if (response.isSuccess() && response.getData() != null) {
                    // The shared list is changed in place and then written back. If nothing is
                    // cached yet, a new list is started, so the first added baby becomes a
                    // one-entry list.
                    List<BabyInfo> babyInfoList = BBAccountPersonalCenter.getDefault().getBabyInfoList();
                    if (babyInfoList == null) {
                        babyInfoList = new ArrayList<>();
                    }
                    BabyInfo newBaby = response.getData().getBabyInfo();
                    babyInfoList.add(newBaby);
                    BBAccountPersonalCenter.getDefault().updateBabyInfo(babyInfoList);
                    // Reached only when isSuccess is true and data is non-null; in any other case
                    // no success callback is made.
                    iBabyInfoCallBack.onAddBabyInfoSuccess();
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                onErrorProcess(error, iBabyInfoCallBack);
            }
        });
    }

    @Override
    public void modifyBabyInfo(long babyID, long birthdayTimeStamp, String nickName, int gender, IBabyInfoCallBack iBabyInfoCallBack) {
        modifyBabyInfo(babyID, birthdayTimeStamp, nickName, gender, "", iBabyInfoCallBack);
    }

    @Override
    public void modifyBabyInfo(final long babyID, long birthdayTimeStamp, String nickName, int gender, String headImageUrl, final IBabyInfoCallBack iBabyInfoCallBack) {
        // babyID must also be positive, so babyID 0 is rejected even with a valid nickname. After
        // that, the same rule applies as for adding: at least one field must be set.
        if (babyID <= 0 || (TextUtils.isEmpty(nickName) && birthdayTimeStamp <= 0 && gender <= 0 && TextUtils.isEmpty(headImageUrl))) {
            onErrorProcess(new ErrorEntity("3001", "\u53c2\u6570\u4e0d\u80fd\u4e3a\u7a7a\uff0c\u8bf7\u68c0\u67e5", ""), iBabyInfoCallBack);
            return;
        }
        onShowLoadingDialogCallBack(iBabyInfoCallBack);
        subscribe(babyInfoModel.modifyBabyInfo(babyID, birthdayTimeStamp, nickName, gender, headImageUrl), new AccountCenterBaseObserver<BabyInfoModify>() {
            @Override
            public void onAfter() {
                onAfterCallBack(iBabyInfoCallBack);
            }

            @Override
            public void onData(BaseResponse<BabyInfoModify> response) {
                if (response.isSuccess() && response.getData() != null) {
                    List<BabyInfo> babyInfoList = BBAccountPersonalCenter.getDefault().getBabyInfoList();
                    BabyInfo babyInfo = response.getData().getBabyInfo();
                    if (babyInfoList != null) {
                        // Linear search by ID that stops at the first match. Any later duplicates
                        // with the same ID stay in the list.
                        BabyInfo modifyBabyInfo = null;
                        for (BabyInfo info : babyInfoList) {
                            if (info.getBabyID() == babyID) {
                                modifyBabyInfo = info;
                                break;
                            }
                        }
                        if (modifyBabyInfo != null) {
                            babyInfoList.remove(modifyBabyInfo);
                        }
                    } else {
                        babyInfoList = new ArrayList<>();
                    }
                    // The returned record is appended, so an edited baby moves to the end of the
                    // list. If no cached entry matched, this simply adds it.
                    babyInfoList.add(babyInfo);
                    BBAccountPersonalCenter.getDefault().updateBabyInfo(babyInfoList);
                    iBabyInfoCallBack.onModifyBabyInfoSuccess();
                }
            }

            @Override
            public void onError(ErrorEntity error) {
                onErrorProcess(error, iBabyInfoCallBack);
            }
        });
    }
}
