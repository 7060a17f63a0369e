/*
 * Merchant menu with two lists: categories on one side and the foods of the chosen category on the
 * other. The merchant id comes from the same cache key as the detail screen, and the menu is
 * requested once through a callback that gets this activity. A category click goes through
 * MerchantMenuItemClickListener to selectCategory, which swaps the food list.
 */
package com.valromex.cate.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.GoodsGroup;
import com.valromex.cate.rest.request.MerchantApi;
import com.valromex.cate.rest.response.MenuListResponse;
import com.valromex.cate.ui.listing.CategoryAdapter;
import com.valromex.cate.ui.listing.FoodAdapter;
import com.valromex.cate.ui.listing.DecorationWrapper;
import com.valromex.cate.util.CommonUtil;
import com.valromex.cate.widget.ColorBlockDrawable;

import retrofit.Callback;

public class MerchantMenuActivity extends BaseActivity {

    private RecyclerView categoryList;
    private RecyclerView menuList;

    CategoryAdapter categoryAdapter;
    private FoodAdapter menuAdapter;
    Callback<MenuListResponse> menuCallback;
    private int merchantId;

    private View.OnClickListener clickListener = new MerchantMenuClickListener(this);

    /**
     * Null checks cover a missing adapter and a position with no category, and in either case the
     * food list stays as it is.
     */
    void selectCategory(int position) {
        if (categoryAdapter != null) {
            GoodsGroup category = categoryAdapter.getItem(position);
            if (category != null && menuAdapter != null) {
                menuAdapter.setFoods(category.items);
                if (menuList != null) {
                    // A new category starts at its first food and not at the last scroll position.
                    menuList.scrollToPosition(0);
                }
            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_layout_merchant_menu;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        merchantId = (Integer) CommonUtil.takeCachedOr(1, -1);
        // Only -1 closes the screen; unlike the detail screen, an id of 0 still loads.
        if (-1 == merchantId) {
            finish();
        } else {
            // Views and adapters are made before the request, so they exist by the time the
            // callback runs.
            initViews();
            loadMenu();
        }
    }

    private void initViews() {
        TextView title = (TextView) findViewById(R.id.tvTopTitle);
        title.setText(R.string.menu);

        findViewById(R.id.ivTopLeftImg).setOnClickListener(clickListener);

        categoryList = (RecyclerView) findViewById(R.id.recycler_view_menu);
        categoryList.setLayoutManager(new LinearLayoutManager(this));
        // Both lists use the same divider, drawn in the list_split_line colour.
        categoryList.addItemDecoration(new DecorationWrapper(new ColorBlockDrawable(getResources().getColor(R.color.list_split_line), 1)));

        menuList = (RecyclerView) findViewById(R.id.recycler_view);
        menuList.setLayoutManager(new LinearLayoutManager(this));
        menuList.addItemDecoration(new DecorationWrapper(new ColorBlockDrawable(getResources().getColor(R.color.list_split_line), 1)));

        categoryAdapter = new CategoryAdapter();
        categoryAdapter.setItemClickListener(new MerchantMenuItemClickListener(this));
        categoryList.setAdapter(categoryAdapter);

        menuAdapter = new FoodAdapter();
        menuList.setAdapter(menuAdapter);
    }

    private void loadMenu() {
        // A held callback means the menu request has already been sent.
        if (menuCallback == null) {
            showLoadingDialog();
            menuCallback = new MerchantMenuCallback(this);
            MerchantApi.menuMap(merchantId, menuCallback);
        }
    }

}
