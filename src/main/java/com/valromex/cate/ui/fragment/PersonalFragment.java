/*
 * Shows the profile tab and runs the avatar change flow. The avatar tap opens a source dialog, and
 * picking or taking a photo hands the image to the system crop activity. The crop result is
 * Base64-encoded and uploaded, and AvatarUploadCallback completes the update. Request codes 8041,
 * 8043 and 8044 link takePhoto, pickPhoto and cropPhoto to their branches in onActivityResult, and
 * the package-visible fields are shared with the listener and callback classes.
 */
package com.valromex.cate.ui.fragment;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.user.UserManager;
import com.valromex.cate.rest.request.AccountApi;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.FileUtil;
import com.valromex.cate.widget.DialogBuilder;
import com.valromex.cate.widget.OptionsDialog;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.io.File;

public class PersonalFragment extends BaseFragment {

    private View.OnClickListener clickListener = new PersonalClickListener(this);

    MainHomeFragmentActivity activity;
    ImageView avatarView;
    /**
     * Temporary files for the camera output and the cropped image; AvatarUploadCallback deletes
     * them after a successful upload.
     */
    File takePhotoFile, cropFile;

    /**
     * Created with the fragment, so CacheClearTask's message from its background thread is handled
     * on the constructing thread's looper.
     */
    Handler handler = new Handler(new CacheClearCallback(this));

    private View setupViews(View view) {
        activity = (MainHomeFragmentActivity) getActivity();
        avatarView = (ImageView) view.findViewById(R.id.ids_icon);
        avatarView.setOnClickListener(clickListener);
        showUser(view);
        view.findViewById(R.id.tv_wish_order).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_address).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_clear_cache).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_about).setOnClickListener(clickListener);
        view.findViewById(R.id.tv_logout).setOnClickListener(clickListener);
        return view;
    }

    /** Shows the signed-in user's avatar, gender and nickname, again each time the tab is shown. */
    private void showUser(View view) {
        ImageLoader.getInstance().displayImage(
                UserManager.getInstance().getHeadPic(), avatarView, CommonUtil.avatarOptions);
        ((ImageView) view.findViewById(R.id.iv_gender)).setImageResource(
                UserManager.getInstance().isMale() ? R.mipmap.ic_personal_gender_man : R.mipmap.ic_personal_gender_woman);
        ((TextView) view.findViewById(R.id.ids_nickname)).setText(
                UserManager.getInstance().getUserName());
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onHiddenChanged can arrive when no view exists, and showUser needs the view to find its
        // widgets.
        if (!hidden && getView() != null) {
            showUser(getView());
        }
    }

    private void cropPhoto(Uri uri) {
        // A fixed name means each crop overwrites the previous temporary file.
        cropFile = CommonUtil.getCacheFile(activity, "tempCropPhoto" + ".jpg");
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
        intent.putExtra("crop", "true");
        // Aspect 1 by 1 with a 150 by 150 output asks for a square avatar.
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
        intent.putExtra("outputX", 150);
        intent.putExtra("outputY", 150);
        intent.putExtra("scale", true);
        intent.putExtra("scaleUpIfNeeded", true);
        // The crop is written to cropFile through EXTRA_OUTPUT instead of being returned in the
        // result intent, and uploadAvatar reads it from there.
        intent.putExtra("return-data", false);
        intent.putExtra("noFaceDetection", true);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(cropFile));
        // The result arrives in onActivityResult under 8044, which triggers the upload.
        startActivityForResult(intent, 8044);
    }

    final void showClearCacheDialog() {
        DialogBuilder builder = new DialogBuilder(activity, 0)
                .setMessageRes(R.string.clear_cache)
                .setItemsRes(R.array.clear_cache_opt)
                .setNegativeListener(new CacheClearCancelListener(this))
                .setItemClickListener(new CacheClearChoiceListener(this));
        OptionsDialog dialog = new OptionsDialog(activity, builder);
        dialog.show();
    }

    final void showLogoutDialog() {
        new android.support.v7.app.AlertDialog.Builder(activity)
                .setTitle(R.string.prompt_exit)
                .setPositiveButton(R.string.confirm, new LogoutConfirmListener(this))
                .setNegativeButton(R.string.cancel, new LogoutCancelListener(this))
                .create().show();
    }

    final void showPictureSourceDialog() {
        DialogBuilder builder = new DialogBuilder(activity, 0)
                .setMessageRes(R.string.choose_picture)
                .setItemsRes(R.array.picture_opt)
                .setNegativeListener(new PictureSourceCancelListener(this))
                .setItemClickListener(new PictureSourceListener(this));
        OptionsDialog dialog = new OptionsDialog(activity, builder);
        dialog.show();
    }

    final void takePhoto() {
        // The camera writes the full photo here, and the 8041 result branch crops that file.
        takePhotoFile = CommonUtil.getCacheFile(activity, "tempTakePhoto" + ".jpg");
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(takePhotoFile));
        startActivityForResult(intent, 8041);
    }

    final void pickPhoto() {
        Intent intent = new Intent(Intent.ACTION_PICK, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        startActivityForResult(intent, 8043);
    }

    private void uploadAvatar() {
        String authKey = UserManager.getInstance().getAuthKey();
        // Nothing happens without an auth key or a non-empty crop file, and the user gets no
        // message in that case.
        if (authKey.length() == 0 || cropFile == null || !cropFile.isFile() || cropFile.length() == 0) return;
        byte[] data = FileUtil.readFileBytes(cropFile);
        String avatarStr = null;
        try {
            // The Base64 text is what the request sends, while the raw bytes go to the callback
            // for caching.
            avatarStr = Base64.encodeToString(data, Base64.DEFAULT);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // When encoding fails or yields nothing, no progress dialog is shown and no request is
        // made.
        if (!TextUtils.isEmpty(avatarStr)) {
            showProgress(R.string.upload_photo_wait, false);
            AccountApi.uploadAvatar(avatarStr, new AvatarUploadCallback(this, data));
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result other than RESULT_CANCELED is handled, so other result codes are treated as
        // success.
        if (resultCode != Activity.RESULT_CANCELED) {
            if (requestCode == 8041) {
                // A taken photo is read from takePhotoFile, not from the result intent.
                Uri uri = Uri.fromFile(takePhotoFile);
                if (uri != null) {
                    cropPhoto(uri);
                }
            } else if (requestCode == 8044 && data != null) {
                uploadAvatar();
            } else if (requestCode == 8043) {
                Uri uri = data.getData();
                // A picked URI without an authority is rejected with a toast instead of being
                // cropped.
                if (!TextUtils.isEmpty(uri.getAuthority())) {
                    cropPhoto(uri);
                } else {
                    CommonUtil.showToast(activity, R.string.inexistence_picture);
                }
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_tab_personal, container, false);
        return setupViews(view);
    }
}
