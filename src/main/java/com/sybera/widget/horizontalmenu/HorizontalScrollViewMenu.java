/*
 * Shows a horizontal, scrollable row of text items built from a list of ItemData. setMenuItems
 * inflates the scroll container, adds it to this layout and then inflates one item view per entry,
 * and each click handler keeps its item's index. A click highlights that item, passes its ItemData
 * to the listener and records selectedPosition. setSelected does the same highlighting from code
 * and scrolls by whole item widths, measured from the previous selectedPosition.
 */
package com.sybera.widget.horizontalmenu;

import app.model.ItemData;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.obnerel.commonsurport.L;
import com.sybera.R;

import java.util.ArrayList;

/**
 * 功能描述：可横向滑动的菜单
 */
public class HorizontalScrollViewMenu extends RelativeLayout {
	private static final String TAG = "HorizontalScrollViewMenu";
	private LayoutInflater inflater;
	private HorizontalScrollView scrollView;
	private LinearLayout menuLayout;
	private ArrayList<ItemData> menuItems = new ArrayList<ItemData>();
	private int pendingIndex = 0;
	private Context context;
	private OnItemClickListener itemClickListener;
	/**
	 * Overwritten in setSelected with the laid-out width of the target item.
	 */
	private int itemWidth = 40;
	/**
	 * Index of the last selected item; setSelected measures its scroll distance from it.
	 */
	public int selectedPosition=0;

	public static void selectItemAt(HorizontalScrollViewMenu view, int position) {
		view.setSelectedBG(position);
	}
	private void setSelectedBG(int position) {
		// Every child is reset to the plain background before the chosen one gets the focus
		// drawable. position must be a valid child index.
		int n = menuLayout.getChildCount();
		for (int i = 0; i < n; i++) {
			menuLayout.getChildAt(i).setBackgroundResource(R.drawable.white_gray);
		}
		menuLayout.getChildAt(position).setBackgroundResource(R.drawable.search_category_focus);
	}

	public void setItemClick(OnItemClickListener listener) {
		this.itemClickListener = listener;
	}

	/**
	 * 设置选中的Item,并滚动到对应位置
	 */
	public void setSelected(int position) {
		setSelectedBG(position);
		L.d("setSelected index"+position);
		// Assumes equal item widths. Example: with width 120, moving from 1 to 4 scrolls 360 px
		// right, and then going to 2 scrolls 240 px left.
		itemWidth=menuLayout.getChildAt(position).getWidth();
		L.d("smoothScrollBy "+itemWidth*(position-selectedPosition));
		scrollView.smoothScrollBy(itemWidth*(position-selectedPosition), 0);
		selectedPosition=position;
	}
	public static OnItemClickListener getItemClickListener(HorizontalScrollViewMenu obj) {
		return obj.itemClickListener;
	}

	public void setMenuItems(ArrayList<ItemData> list) {
		this.menuItems.clear();
		this.menuItems.addAll(list);
		// context is stored by each constructor; the inflater is kept for populateItems.
		inflater = LayoutInflater.from(context);
		scrollView = (HorizontalScrollView) inflater.inflate(R.layout.horizontal_meun, null);
		
		this.addView(scrollView,LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
		populateItems();
	}

	private void populateItems() {
		// Item views go into the inner LinearLayout of the just-inflated scroll container, so
		// populateItems must run after it is created.
		menuLayout = (LinearLayout) scrollView.findViewById(R.id.horizontal_menu_parent_layout);
		int n = menuItems.size();
		for (int i = 0; i < n; i++) {
			final ItemData item = menuItems.get(i);
			// Copying the loop index into a final local lets each click handler keep its own
			// position.
			final int position=i;
			LinearLayout subMenu = (LinearLayout) inflater.inflate(R.layout.horizontal_meun_item, null);
			TextView tv=(TextView) subMenu.findViewById(R.id.item_name_tv);	
			tv.setText(item.text);
			menuLayout.addView(subMenu);
			subMenu.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					selectItemAt(HorizontalScrollViewMenu.this, position);
					// A listener must be set through setItemClick before any item is clicked,
					// because this reads it without a null check.
					getItemClickListener(HorizontalScrollViewMenu.this).onItemClick(item);
					selectedPosition=position;
				}
			});
		}
	}

	public HorizontalScrollViewMenu(Context context) {
		super(context);
		this.context = context;
	}

	public HorizontalScrollViewMenu(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	public HorizontalScrollViewMenu(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
	}

	public static interface OnItemClickListener {
		
		public void onItemClick(ItemData item);
	}
}
