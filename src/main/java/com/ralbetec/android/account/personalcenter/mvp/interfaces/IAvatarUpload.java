/*
 * Callback-style contract for uploading an image, given its path, as the user's or the baby's
 * avatar; both report through IAvatarUploadCallBack.
 */
package com.ralbetec.android.account.personalcenter.mvp.interfaces;

import com.ralbetec.android.account.personalcenter.mvp.interfaces.callback.IAvatarUploadCallBack;

public interface IAvatarUpload {
    /** 上传用户头像 */
    void uploadAvatar(String imagePath, IAvatarUploadCallBack iAvatarUploadCallBack);

    /** 上传宝宝头像 */
    void uploadBabyAvatar(String imagePath, IAvatarUploadCallBack iAvatarUploadCallBack);
}
