/*
 * Uploads an image file as a multipart form POST to one of two endpoints, one for the baby's
 * avatar and one for the user's own. The server's AvatarInfo response comes back as an Observable.
 * Both methods build the full URL from getHost() and wrap the file the same way. They send it
 * through one Retrofit service created per model.
 */
package com.ralbetec.android.account.personalcenter.mvp.model;

import com.ralbetec.android.account.base.mvp.BaseModel;
import com.ralbetec.android.account.personalcenter.bean.AvatarInfo;
import com.ralbetec.jalnoren.network.BBNetwork;
import com.ralbetec.jalnoren.network.BaseResponse;

import io.reactivex.Observable;

import java.io.File;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.http.Headers;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Url;

/**
 * 上传头像
 */
public class AvatarUploadModel extends BaseModel {
    /**
     * Retrofit proxy built once in the constructor and shared by both uploads.
     */
    private AvatarUploadService service;

    public AvatarUploadModel() {
        service = BBNetwork.getInstance().create(AvatarUploadService.class);
    }

    /**
     * 上传宝宝头像
     *
     * @param imagePath 头像路径
     * @return 数据
     */
    public Observable<BaseResponse<AvatarInfo>> uploadBabyAvatar(String imagePath) {
        String url = getHost() + "BabyInfo/UploadBabyAvatarUrl";
        File file = new File(imagePath);
        // OkHttp reads the file only when the body is written, so a missing or unreadable path
        // fails at send time, not here.
        RequestBody requestBody = MultipartBody.create(MultipartBody.FORM, file);
        // The form field is "image" and the filename is the last path segment; for example
        // "/a/b/pic.jpg" is sent as "pic.jpg".
        MultipartBody.Part requestBodyPict = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        // The returned Observable makes no request until it is subscribed.
        return service.uploadBabyAvatar(url, requestBodyPict);
    }


    /**
     * 上传妈妈头像
     * @param imagePath 头像路径
     * @return 数据
     */
    public Observable<BaseResponse<AvatarInfo>> uploadAvatarFile(String imagePath) {
        // Same wrapping as the baby upload; only the endpoint path differs.
        String url = getHost() + "OAuthApi/UpdateAvatarUrl";
        File file = new File(imagePath);
        RequestBody requestBody = MultipartBody.create(MultipartBody.FORM, file);
        MultipartBody.Part requestBodyPict = MultipartBody.Part.createFormData("image", file.getName(), requestBody);
        return service.uploadAvatarFile(url, requestBodyPict);
    }


    public interface AvatarUploadService {

        //上传宝宝头像
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @Multipart
        @POST
        Observable<BaseResponse<AvatarInfo>> uploadBabyAvatar(@Url String url,
                                                                  @Part MultipartBody.Part image);
        //上传妈妈头像
        @Multipart
        @Headers("dynamic-header:com.ralbetec.jalnoren.android.header.BusinessXXTeaHeader")
        @POST
        Observable<BaseResponse<AvatarInfo>> uploadAvatarFile(@Url String url,
                                                              @Part MultipartBody.Part image);

    }

}
