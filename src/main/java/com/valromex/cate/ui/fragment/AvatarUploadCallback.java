/*
 * Finishes the avatar upload that PersonalFragment starts. When the server reply carries the new
 * image URL, it stores that URL on the signed-in user and evicts the old avatar from the image
 * disk cache. It then seeds the cache with the uploaded bytes under the new URL and shows the
 * image in the fragment's avatar view. It also deletes the fragment's temporary photo and crop
 * files, and every path through the reply ends by dismissing the progress dialog that the fragment
 * shows before the request.
 */
package com.valromex.cate.ui.fragment;

import android.text.TextUtils;

import com.valromex.cate.R;
import com.valromex.cate.model.User;
import com.valromex.cate.user.UserManager;
import com.valromex.cate.rest.response.StringModelResponse;
import com.valromex.cate.util.CommonUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.utils.DiskCacheUtils;

import java.io.ByteArrayInputStream;
import java.io.IOException;

import retrofit.Callback;
import retrofit.RetrofitError;
import retrofit.client.Response;

class AvatarUploadCallback implements Callback {

    final PersonalFragment fragment;
    /**
     * Raw bytes of the cropped image, the same bytes that were Base64-encoded for the request;
     * they are kept so the new avatar can be cached locally without downloading it.
     */
    final byte[] imageBytes;

    AvatarUploadCallback(PersonalFragment f, byte[] b) {
        this.fragment = f;
        this.imageBytes = b;
    }

    @Override
    public void success(Object rst, Response response) {
        // The callback is raw, so the reply arrives as Object and is cast to the response type
        // expected from the upload call.
        handleUploadResult((StringModelResponse) rst, response);
    }

    @Override
    public void failure(RetrofitError e) {
        fragment.dismissProgress();
        CommonUtil.showNetworkError(fragment.activity, e);
    }

    public void handleUploadResult(StringModelResponse rsp, Response
            response) {
        // A null reply or an empty model means no URL came back, and that case is reported as a
        // failed upload.
        if (rsp != null && !TextUtils.isEmpty(rsp.model)) {
            try {
                String imageUrl = rsp.model;
                User user = UserManager.getInstance().getUser();
                String oldHeadPic = null;
                // Without a signed-in user the new URL is not stored, but the image is still
                // cached and displayed below.
                if (user != null) {
                    oldHeadPic = user.headPic;
                    user.headPic = imageUrl;
                    UserManager.getInstance().saveUser(fragment.activity, user);
                    if (!TextUtils.isEmpty(oldHeadPic)) {
                        // The old URL's cached file is dropped because the saved user no longer
                        // refers to it.
                        DiskCacheUtils.removeFromCache(oldHeadPic, ImageLoader.getInstance().getDiskCache());
                    }
                }
                // save the uploaded bytes to the disk cache
                ImageLoader.getInstance().getDiskCache().save(imageUrl, new ByteArrayInputStream(imageBytes), null);
                // load new pic
                ImageLoader.getInstance().displayImage(imageUrl, fragment.avatarView, CommonUtil.avatarOptions);
                // clear tmp resources
                if (fragment.takePhotoFile != null) fragment.takePhotoFile.delete();
                if (fragment.cropFile != null) fragment.cropFile.delete();
                // show system message
                CommonUtil.showToast(fragment.activity, rsp.message);
            } catch (IOException e) {
                // An IOException here can come from the disk cache save; like any other exception
                // it is only logged, and the steps after the failing one are skipped.
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            CommonUtil.showToast(fragment.activity, R.string.uploaded_image_fail);
        }
        // Reached after a success, after an exception inside the try and in the no-URL case alike.
        fragment.dismissProgress();
    }
}
