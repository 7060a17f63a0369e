/*
 * Drives a RecyclerView of banner images, optionally topped by a header that holds an
 * auto-scrolling ViewPager and a page counter. Row view types are 0 for the header, 1 for the
 * load-more footer and 2 for items, and list indexes shift by one while the header shows. setData
 * must follow construction to size views, build the pager pages and start the cycle. The
 * AutoScroll classes then loop through autoScrollHandler every five seconds until release nulls
 * it. The helper classes read this class's package fields directly.
 */
package com.valromex.cate.ui.listing;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.valromex.cate.R;
import com.valromex.cate.model.Banner;
import com.valromex.cate.model.ImageSize;
import com.nineoldandroids.animation.ObjectAnimator;
import com.nineoldandroids.animation.ValueAnimator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

import java.util.ArrayList;

public class PictorialAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

	/**
	 * Looked up in the header view by bindHeader during construction.
	 */
	ViewPager viewPager;
	
	private TextView pageTotal;
	TextView pageNumber;
	/**
	 * One size shared by every list row; it is rebuilt only when width or height changes, so
	 * holders can detect a change by reference.
	 */
	FrameLayout.LayoutParams itemParams;
	
	private View headerView;
	ArrayList<Banner> pagerItems;
	private ArrayList<Banner> listItems;
	/**
	 * One plain View per pager entry, rebuilt in setData; PictorialPageAdapter hands these out by
	 * position and loads each cover into them.
	 */
	ArrayList<View> pageViews = new ArrayList<View>();
	
	DisplayImageOptions imageOptions = new DisplayImageOptions.Builder()
	.cacheInMemory(true)
	.cacheOnDisk(true)
	.build();
	
	/**
	 * Runs from 0 to 1 and drives the counter flip in TitleFlipUpdateListener.
	 */
	ValueAnimator titleAnimator = ObjectAnimator.ofFloat(0f, 1f);

	SimpleImageLoadingListener imageListener = new ImageLoadListener(this);
	Handler autoScrollHandler = new Handler(new AutoScrollCallback(this));
	View.OnClickListener clickListener = new PictorialTabClickListener(this);
	
	/**
	 * True while the pager is being dragged or is settling; set by PictorialPageChangeListener and
	 * read by AutoScrollRunnable.
	 */
	boolean isScrolling;
	private boolean showHeader;
	private boolean showLoadMore;
	ItemClickCallback itemClickListener;
	ItemClickCallback backgroundClickListener;

	public PictorialAdapter(Context context, 
			ArrayList<Banner> pagerItems, ArrayList<Banner> listItems) {
		super();
		
		this.pagerItems = pagerItems;
		this.listItems = listItems;
		
		headerView = LayoutInflater.from(context)
				.inflate(R.layout.recyclerview_item_tab_pictorial_recmd, null);
		
		// The header and its pager exist from construction, before setData sizes them.
		bindHeader(headerView);
	}

	/**
	 * Sizes the header pager and the list item layout params to the screen width
	 * and the given aspect ratios.
	 */
	private void updateLayoutParams(Context context, ImageSize screenSize, ImageSize itemSize) {
		DisplayMetrics dm = context.getResources().getDisplayMetrics();

		if (viewPager != null && screenSize != null) {
			int width = dm.widthPixels;
			// Example: a width of 1080 pixels divided by an aspect ratio of 2.0 gives a height of
			// 540, and Math.round takes the nearest pixel.
			int height = Math.round(width / screenSize.getAspectRatio());
			ViewGroup.LayoutParams params = viewPager.getLayoutParams();
			// Existing params are kept when they already match; otherwise new FrameLayout params
			// of the exact size replace them.
			if (params == null || params.width != width || params.height != height) {
				params = new FrameLayout.LayoutParams(width, height);
			}
			viewPager.setLayoutParams(params);
		}

		if (itemSize != null) {
			int width = dm.widthPixels;
			int height = Math.round(width / itemSize.getAspectRatio());
			if (itemParams == null || itemParams.width != width || itemParams.height != height) {
				itemParams = new FrameLayout.LayoutParams(width, height);
			}
		}
	}

	private void bindHeader(View view) {
		pageNumber = (TextView)view.findViewById(R.id.tv_cmd_page);
		pageTotal = (TextView)view.findViewById(R.id.tv_cmd_total);
		viewPager = (ViewPager)view.findViewById(R.id.view_pager);
		viewPager.addOnPageChangeListener(new PictorialPageChangeListener(this));
	}

	/**
	 * The first and last pager slots act as wrap points: with six items, position 0 jumps to 4 and
	 * 5 jumps to 1 without animation, while 1 to 4 scroll smoothly.
	 */
	final void scrollPagerTo(int position) {
		if (viewPager != null) {
			if (position == 0) {
				viewPager.setCurrentItem(pagerItems.size() - 2, false);
			} else if (position > pagerItems.size() - 2) {
				viewPager.setCurrentItem(1, false);
			} else {
				viewPager.setCurrentItem(position, true);
			}
		}
	}

	/**
	 * Maps a pager position to the number shown in the counter. With zero or one item it returns
	 * the item count. Otherwise, with six items, 0 gives 4, 5 gives 1, and 1 to 4 map to
	 * themselves.
	 */
	final int toPageIndex(int position) {
		int index;
		if (!hasMultiplePages()) {
			index = pagerItems.size();
		} else {
			index = pagerItems.size() - 2;
			if (position == 0) {
				index = index;
			} else if (position > index) {
				index = 1;
			} else {
				index = position;
			}
		}
		return index;
	}

	private boolean hasMultiplePages() {
		return pagerItems.size() > 1;
	}

	final boolean hasItems() {
		return pagerItems.size() > 0;
	}

	@Override
	public int getItemCount() {
		// The header and the footer each add one row to the list entries.
		int count = listItems.size();
		if (showHeader) {
			count++;
		}
		if (showLoadMore) {
			count++;
		}
		return count;
	}

	@Override
	public int getItemViewType(int position) {
		int type = 2;
		// Example: with header and footer shown and three list entries the count is 5, so position
		// 0 is type 0, position 4 is type 1 and 1 to 3 are type 2.
		if (showHeader && position == 0) {
			type = 0;
		} else if (showLoadMore && position == getItemCount() - 1) {
			type = 1;
		}
		return type;
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
		RecyclerView.ViewHolder holder;
		if (viewType == 0) {
			// Every header holder wraps the single headerView inflated in the constructor.
			holder = new PictorialHeaderHolder(this, headerView);
		} else if (viewType == 1) {
			holder = new LoadMoreViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_load_more_margin_lrb, null));
		} else {
			holder = new PictorialItemHolder(this, 
					LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.recyclerview_item_tab_pictorial, null));
		}
		return holder;
	}

	public void setData(Context context, ImageSize screenSize, ImageSize itemSize, String name, boolean showLoadMore) {
		updateLayoutParams(context, screenSize, itemSize);
		// Only the category named "All" shows the header; name must not be null.
		boolean selected = name.equals("All");
		this.showLoadMore = showLoadMore;
		// The header also needs at least one pager item.
		showHeader = selected && pagerItems.size() > 0;
		if (selected) {
			// The page views are rebuilt, each tagged with its pager index for
			// PictorialTabClickListener.
			pageViews.clear();
			int count = pagerItems.size();
			ViewPager.LayoutParams params = new ViewPager.LayoutParams();
			for (int i = 0 ; i < count; i++) {
				View view = new View(viewPager.getContext());
				view.setLayoutParams(params);
				view.setId(R.id.ids_background);
				view.setTag(R.id.ids_background, Integer.valueOf(i));
				view.setOnClickListener(clickListener);
				pageViews.add(view);
			}
			// A fresh page adapter makes the pager recount the rebuilt page views.
			viewPager.setAdapter(new PictorialPageAdapter(this));

			if (autoScrollHandler != null) {
				autoScrollHandler.removeMessages(0);
				// Example with six items: the counter reads "1" and "of 4", the pager starts at
				// position 1, and the first auto-scroll step targets 2 after five seconds.
				if (hasMultiplePages()) {
					pageNumber.setText(Integer.toString(1));
					pageTotal.setText("of " + (pagerItems.size() - 2));
					viewPager.setCurrentItem(1, false);
					Message msg = Message.obtain();
					msg.what = 0;
					msg.arg1 = 2;
					autoScrollHandler.sendMessageDelayed(msg, 5000L);
				} else {
					pageNumber.setText(Integer.toString(pagerItems.size()));
					pageTotal.setText("of " + pagerItems.size());
				}
				// After release the handler is null, so this branch skips both the counter setup
				// and this refresh.
				notifyDataSetChanged();
			}
		} else {
			if (autoScrollHandler != null)
				autoScrollHandler.removeMessages(0);
			notifyDataSetChanged();
		}
	}

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
		// The header and footer need no binding, because the pager and counter update the header
		// directly.
		if (getItemViewType(i) == 2) {
			((PictorialItemHolder)viewHolder).bindItem(i);
		}
	}

	public void setItemClickListener(ItemClickCallback<Banner> listener) {
		itemClickListener = listener;
	}

	public void setBackgroundClickListener(ItemClickCallback<Banner> listener) {
		backgroundClickListener = listener;
	}

	public void setShowLoadMore(boolean showLoadMore) {
		this.showLoadMore = showLoadMore;
		notifyDataSetChanged();
	}

	public Banner getListItem(int i) {
		// The header takes adapter position 0, so position 1 maps to listItems index 0.
		if (showHeader) {
			i--;
		}

		return i >= 0 && listItems.size() > i ? listItems.get(i) : null;
	}

	public Banner getPagerItem(int i) {
		return i >= 0 && pagerItems.size() > i ? pagerItems.get(i) : null;
	}

	public int getLastId() {
		// Returns the id of the last list entry, or 0 when the list is empty.
		return listItems.size() > 0 ? listItems.get(listItems.size()-1).id : 0;
	}

	public void release() {
		// After this the callback, runnable and page listener all find a null handler and stop
		// scheduling.
		autoScrollHandler.removeMessages(0);
		autoScrollHandler = null;
	}
}
