/*
 * Uploads an image from a local path as either the user's avatar or a baby's avatar through
 * AvatarUploadModel, and reports the result to an IAvatarUploadCallBack. Both methods run in the
 * same order: the base class is told to show loading, the model's observable is subscribed, and
 * the observer then calls onAfterCallBack on completion and forwards data or errors to the
 * callback. One model instance is created per presenter and shared by both calls.
 */
package com.ralbetec.android.account.personalcenter.mvp.persent;

import androidx.lifecycle.LifecycleOwner;

import com.ralbetec.android.account.base.mvp.AccountCenterBaseObserver;
import com.ralbetec.android.account.base.mvp.BasePresenter;
import com.ralbetec.android.account.personalcenter.bean.AvatarInfo;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.IAvatarUpload;
import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IAvatarUploadCallBack;
import com.ralbetec.android.account.personalcenter.mvp.model.AvatarUploadModel;
import com.ralbetec.jalnoren.network.BaseResponse;
import com.ralbetec.jalnoren.network.bean.ErrorEntity;

/**
 * Description：用户信息上传文件类
 */

public class AvatarUploadPresenter extends BasePresenter implements IAvatarUpload {

    /**
     * Created in the constructor and never replaced, so both upload methods go through the same
     * model.
     */
    private AvatarUploadModel model;

    public AvatarUploadPresenter(LifecycleOwner owner) {
        super(owner);
        model = new AvatarUploadModel();
    }

    @Override
    public void uploadAvatar(String imagePath, final IAvatarUploadCallBack iAvatarUploadCallBack) {
        // Loading is requested before subscribing, so it is in place before any observer callback
        // can fire; onAfterCallBack in onAfter is its paired step.
        onShowLoadingDialogCallBack(iAvatarUploadCallBack);
        subscribe(model.uploadAvatarFile(imagePath), new AccountCenterBaseObserver<AvatarInfo>() {
            @Override
            public void onAfter() {
                onAfterCallBack(iAvatarUploadCallBack);
            }

            @Override
            public void onData(BaseResponse<AvatarInfo> response) {
                // Both the URL and the status are read from response.getData(), and they are
                // passed in that order to onUploadSuccess.
                iAvatarUploadCallBack.onUploadSuccess(response.getData().getAvatarUrl(), response.getData().getAvatarStatus());
            }

            @Override
            public void onError(ErrorEntity error) {
                // Failures go through the base class's shared error path with the same callback,
                // so the error handling matches every other presenter.
                onErrorProcess(error, iAvatarUploadCallBack);
            }

        });
    }

    /**
     * 上传宝宝头像
     *
     * @param imagePath
     * @param iAvatarUploadCallBack
     */
    @Override
    public void uploadBabyAvatar(String imagePath, final IAvatarUploadCallBack iAvatarUploadCallBack) {
        // Same sequence as uploadAvatar; only the model endpoint differs, and the callback
        // receives the same URL and status pair.
        onShowLoadingDialogCallBack(iAvatarUploadCallBack);
        subscribe(model.uploadBabyAvatar(imagePath), new AccountCenterBaseObserver<AvatarInfo>() {
            @Override
            public void onAfter() {
                onAfterCallBack(iAvatarUploadCallBack);
            }

            @Override
            public void onData(BaseResponse<AvatarInfo> response) {
                iAvatarUploadCallBack.onUploadSuccess(response.getData().getAvatarUrl(), response.getData().getAvatarStatus());
            }

            @Override
            public void onError(ErrorEntity error) {
                onErrorProcess(error, iAvatarUploadCallBack);
            }

        });
    }

}
