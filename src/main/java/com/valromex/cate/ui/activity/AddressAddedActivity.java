package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.Address;
import com.valromex.cate.model.Category;
import com.valromex.cate.rest.request.ShopApi;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.util.PermissionUtils;
import com.valromex.cate.widget.DialogBuilder;
import com.valromex.cate.widget.OptionsDialog;

import java.util.ArrayList;

import retrofit.Callback;

/**
 * Adds (cache 1 = 0) or edits (cache 1 = 1, the address in cache 11) an address; the region is
 * picked level by level from the area data: province, city, district.
 */
public class AddressAddedActivity extends BaseActivity {

    private View.OnClickListener clickListener = new AddressAddedClickListener(this);

    /* the address being edited, updated in place after a save; null when adding */
    Address editedAddress;
    /* non-null while the save request is in flight */
    Callback saveRequest;
    /* province list with cities and districts as children; null until loaded */
    ArrayList<Category> areaList;
    /* picked index on each level, -1 when not picked */
    int firstLevelIndex = -1, secondLevelIndex = -1, thirdLevelIndex = -1;
    /* the shown region: province, city, district names (saved as country, state, city) */
    private String[] region = new String[3];

    private TextView regionView;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_address_added;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Cache key 1 holds the mode, and a missing entry means add (0). Key 11 is read only in
        // edit mode.
        int mode = (Integer) CommonUtil.takeCachedOr(1, 0);
        if (mode == 1) {
            editedAddress = (Address) CommonUtil.takeCached(11);
        }
        ((TextView) findViewById(R.id.tvTopTitle)).setText(editedAddress == null ? R.string.add_address : R.string.edit_address);
        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);
        findViewById(R.id.tv_save).setOnClickListener(clickListener);
        regionView = (TextView) findViewById(R.id.tv_region);
        regionView.setOnClickListener(clickListener);
        if (editedAddress != null) {
            ((EditText) findViewById(R.id.et_name)).setText(editedAddress.name);
            ((EditText) findViewById(R.id.et_phone)).setText(editedAddress.phone);
            ((EditText) findViewById(R.id.et_address)).setText(editedAddress.address);
            regionView.setText(editedAddress.getRegionAddress());
            // region must match the shown text, so an edit can pass the region check in
            // saveAddress without picking again.
            region = new String[]{editedAddress.country, editedAddress.state, editedAddress.city};
        }
    }

    boolean hasAreaData() {
        // An empty list is treated the same as no data.
        return areaList != null && areaList.size() > 0;
    }

    void loadAreas() {
        new AddressLoadTask(this).execute();
    }

    /**
     * Shows one level of the region picker; a pick goes to AddressPickListener, cancel resets all
     * levels. A null list (area data unreadable) shows nothing.
     */
    void showAreaDialog(int level, Category parent, ArrayList<Category> items) {
        // An empty but non-null list still opens a dialog with no options.
        if (items == null) {
            return;
        }
        String[] names = new String[items.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = items.get(i).name;
        }
        DialogBuilder builder = new DialogBuilder(this, 0).setItems(names)
                .setCancelable(true)
                .setMessage(parent == null ? getString(R.string.prompt_select_region) : parent.name)
                .setNegativeListener(new AddressResetListener(this))
                .setItemClickListener(new AddressPickListener(this, items, level));
        new OptionsDialog(this, builder).show();
    }

    /**
     * Writes the picked province, city and district names, e.g. "广东省深圳市南山区", into the
     * region field; levels not picked are left out.
     */
    void showSelectedArea() {
        // firstLevelIndex must not be -1 here, because get(-1) would throw.
        Category province = areaList.get(firstLevelIndex);
        StringBuilder sb = new StringBuilder(province.name);
        // A new array on every call, so a city or district from an earlier pick never survives a
        // new province.
        region = new String[]{province.name, null, null};
        if (secondLevelIndex != -1) {
            Category city = province.children.get(secondLevelIndex);
            sb.append(city.name);
            region[1] = city.name;
            // A district is read only when a city is also picked.
            if (thirdLevelIndex != -1) {
                sb.append(city.children.get(thirdLevelIndex).name);
                region[2] = city.children.get(thirdLevelIndex).name;
            }
        }
        regionView.setText(sb.toString());
    }

    /**
     * Saves the form as a new address (mode 0) or as an update of editedAddress (mode 1); the
     * reply is handled by AddressSaveCallback. Each missing field shows its prompt.
     */
    void saveAddress() {
        String name = ((EditText) findViewById(R.id.et_name)).getText().toString().trim();
        String phone = ((EditText) findViewById(R.id.et_phone)).getText().toString().trim();
        String detail = ((EditText) findViewById(R.id.et_address)).getText().toString().trim();
        // Only the first failing check shows its prompt, in the order name, phone, region, detail.
        if (TextUtils.isEmpty(name)) {
            CommonUtil.showToast(this, R.string.prompt_input_name);
        } else if (!PermissionUtils.isMobilePhone(phone)) {
            CommonUtil.showToast(this, R.string.prompt_valid_mobile_phone);
        } else if (TextUtils.isEmpty(region[0])) {
            CommonUtil.showToast(this, R.string.prompt_select_region);
        } else if (TextUtils.isEmpty(detail)) {
            CommonUtil.showToast(this, R.string.prompt_input_address);
        } else if (saveRequest == null) {
            // The mode comes from editedAddress, not from the cached value, so a failed cache read
            // falls back to add.
            int mode = editedAddress == null ? 0 : 1;
            // region[1] and region[2] may be null when only a province was picked.
            Address address = Address.create(editedAddress == null ? null : editedAddress.id,
                    name, phone, region[0], region[1], region[2], detail);
            // The wait dialog goes up before the request, and AddressSaveCallback is expected to
            // close it.
            showDefaultDialog(false);
            saveRequest = new AddressSaveCallback(this, mode, address);
            ShopApi.editAddress(mode, address, saveRequest);
        }
    }
}
