/*
 * Merchant detail screen: it reads a merchant id from a cache, loads the merchant over the network
 * and renders whatever the merchant field holds. Requests are guarded by their callback fields: a
 * request starts only while its callback is null, so repeated taps do not send it twice.
 * showMerchantInfo redraws the picture pager, name, want-go/been-to states and info sections from
 * the merchant. Helper listeners, callbacks and the pager adapter get this activity and use its
 * package-visible fields and methods.
 */
package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.ImageSize;
import com.valromex.cate.model.InfoEntry;
import com.valromex.cate.model.Merchant;
import com.valromex.cate.model.MerchantInfoSection;
import com.valromex.cate.rest.request.MerchantApi;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.rest.response.BaseResponse;
import com.valromex.cate.rest.response.MerchantResponse;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.widget.ViewPagerShield;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

import retrofit.Callback;

public class MerchantDescActivity extends BaseActivity {

    private LinearLayout baseTypeLayout;
    private TextView totalView;
    private ViewPagerShield viewPager;
    TextView pageNumberView;
    /**
     * Parallel to imageUrls: one ImageView per URL, rebuilt together in showImages.
     */
    ArrayList<View> imageViews = new ArrayList<View>();
    ArrayList<String> imageUrls = new ArrayList<String>();

    Callback<MerchantResponse> merchantCallback;
    Callback<BaseResponse> collectCallback;
    Merchant merchant;
    private int merchantId;
    private TextView storeNameView;
    private TextView beenToView;
    private TextView wantGoView;

    /**
     * Images are cached in memory and on disk.
     */
    DisplayImageOptions displayOptions = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .cacheOnDisk(true)
            .build();

    ValueAnimator animator = ObjectAnimator.ofFloat(0f, 1f);
    private View.OnClickListener clickListener = new MerchantDescClickListener(this);

    private void loadMerchant(int merchantId) {
        // A non-null callback means a load has already started, so no second request or loading
        // dialog is created.
        if (merchantCallback == null) {
            showLoadingDialog();
            merchantCallback = new MerchantDescInfoCallback(this);
            MerchantApi.merchantMap(merchantId, merchantCallback);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_merchant_desc;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Views are bound before the id check, so they exist even on the path that finishes at
        // once.
        initViews();

        merchantId = (Integer) CommonUtil.takeCachedOr(1, -1);
        // Both zero and -1 close the screen, so only positive ids are loaded.
        if (merchantId <= 0) {
            finish();
        } else {
            loadMerchant(merchantId);
        }
    }

    private void initViews() {
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        ((TextView) findViewById(R.id.tvTopTitle)).setText(R.string.commercial_tenant_details);
        viewPager = (ViewPagerShield) findViewById(R.id.view_pager);
        pageNumberView = (TextView) findViewById(R.id.tv_cmd_page);
        totalView = (TextView) findViewById(R.id.tv_cmd_total);
        storeNameView = (TextView) findViewById(R.id.tv_store_name);
        beenToView = (TextView) findViewById(R.id.tv_been_to);
        beenToView.setOnClickListener(clickListener);
        wantGoView = (TextView) findViewById(R.id.tv_want_go);
        wantGoView.setOnClickListener(clickListener);
        findViewById(R.id.tv_menu).setOnClickListener(clickListener);
        findViewById(R.id.tv_reservation).setOnClickListener(clickListener);
        findViewById(R.id.tv_phone).setOnClickListener(clickListener);
        baseTypeLayout = (LinearLayout) findViewById(R.id.ly_base_type);
    }

    SimpleImageLoadingListener imageLoadingListener = new MerchantDescImageLoadingListener(this);

    final void toggleCollect(final int type) {
        // Nothing happens until the merchant has loaded or while a collect request is held.
        if (collectCallback == null && merchant != null) {
            showLoadingDialog();

            collectCallback = new MerchantDescFavouriteCallback(this, type);
            int action = 0;
            // Type 0 uses the favourited flag and any other type uses visited. The action is 2
            // when that flag is already set and 0 when it is not: type 0 with favourited true
            // sends 2, and type 1 with visited false sends 0.
            if (type == 0) {
                action = merchant.favourited ? 2 : 0;
            } else {
                action = merchant.visited ? 2 : 0;
            }
            ShopApi.collectOpt(action, type, merchant.id, collectCallback);
        }
    }

    public void showImages(ArrayList<String> images, ImageSize imageSize) {
        // Both lists are cleared first, so a repeat call never keeps old pages.
        imageUrls.clear();
        imageViews.clear();

        if (images != null) {
            imageUrls.addAll(images);
        }
        // With no URLs or no size the method returns here, and the container's visibility is left
        // as it was.
        if (imageUrls.size() == 0 || imageSize == null) {
            return;
        }
        View container = (View) viewPager.getParent();
        container.setVisibility(View.VISIBLE);
        int width = getResources().getDisplayMetrics().widthPixels;
        // Height follows the image aspect ratio at full screen width: a width of 1080 with a ratio
        // of 1.5 gives 720.
        int height = Math.round(width / imageSize.getAspectRatio());
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        viewPager.setLayoutParams(params);
        viewPager.addOnPageChangeListener(new MerchantDescPageChangeListener(this));
        int count = imageUrls.size();
        // One LayoutParams instance is shared by all the page views.
        ViewPager.LayoutParams imageParams = new ViewPager.LayoutParams();
        for (int i = 0; i < count; i++) {
            ImageView iv = new ImageView(this);
            iv.setLayoutParams(imageParams);
            imageViews.add(iv);
        }
        // The counter starts at page 1 and shows the total as "of N", for example "of 4".
        pageNumberView.setText("1");
        totalView.setText("of " + count);
        // The adapter is set only after both lists are filled.
        viewPager.setAdapter(new MerchantDescPagerAdapter(this));
    }

    final void showCallDialog() {
        // Opens only when a phone number is present; the dialog's message is the number itself.
        if (merchant != null && !TextUtils.isEmpty(merchant.phone)) {
            new AlertDialog.Builder(this)
                    .setMessage(merchant.phone)
                    .setIcon(null)
                    .setPositiveButton(R.string.call_out, new MerchantDescConfirmListener(this))
                    .setNegativeButton(R.string.cancel, new MerchantDescDismissListener(this)).create().show();
        }
    }

    final void updateWantGo() {
        if (wantGoView != null && merchant != null) {
            // The selected state mirrors the flag, so it follows the merchant after each load or
            // toggle.
            wantGoView.setSelected(merchant.favourited);
        }
    }

    final void updateBeenTo() {
        if (beenToView != null && merchant != null) {
            beenToView.setSelected(merchant.visited);
        }
    }

    public void showMerchantInfo() {
        if (merchant != null) {
            // Old sections are removed so that a redraw does not repeat them.
            baseTypeLayout.removeAllViews();

            showImages(merchant.pictures, merchant.pictureSize);

            storeNameView.setText(merchant.name);
            updateWantGo();
            updateBeenTo();

            View itemLayout = null;

            if (merchant.info != null) {
                int typeSize = merchant.info.size();
                for (int i = 0; i < typeSize; i++) {
                    // Inflated with a null parent, so the layout's root params are not applied and
                    // addView uses the LinearLayout defaults.
                    itemLayout = LayoutInflater.from(this).inflate(R.layout.layout_merchant_desc_baseinfo_type, null);
                    TextView typeNameView = (TextView) itemLayout.findViewById(R.id.tv_type_name);
                    LinearLayout contentLayout = (LinearLayout) itemLayout
                            .findViewById(R.id.ly_base_content);
                    // setPadding takes raw pixels, so this is 10 px whatever the screen density.
                    contentLayout.setPadding(0, 10, 0, 10);

                    MerchantInfoSection infoSection = merchant.info.get(i);
                    typeNameView.setText(infoSection.title);
                    if (infoSection.items != null) {
                        int contentSize = infoSection.items.size();
                        for (int j = 0; j < contentSize; j++) {
                            InfoEntry entry = infoSection.items.get(j);
                            // An entry is skipped only when name and value are both empty. A
                            // missing name hides the tag but still shows the value.
                            if (!TextUtils.isEmpty(entry.name) || !TextUtils.isEmpty(entry.value)) {
                                View contentLayoutView = LayoutInflater.from(this).inflate(
                                        R.layout.layout_merchant_desc_baseinfo_content, null);
                                TextView tagNameView = (TextView) contentLayoutView.findViewById(R.id.tv_tag);
                                TextView tagContent = (TextView) contentLayoutView.findViewById(R.id.tv_tag_content);
                                if (TextUtils.isEmpty(entry.name)) {
                                    tagNameView.setVisibility(View.GONE);
                                } else {
                                    tagNameView.setText(entry.name);
                                }
                                tagContent.setText(entry.value);
                                contentLayout.addView(contentLayoutView);
                            }
                        }
                    }
                    baseTypeLayout.addView(itemLayout);
                }
            }
        }
    }

}
