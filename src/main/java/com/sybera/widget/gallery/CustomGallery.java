/*
 * Image carousel: a RelativeLayout holding an inflated Gallery and a row of dot indicators, one
 * per image URL. setImages builds both and starts a Handler that selects the next image every five
 * seconds and highlights its dot, wrapping after the last. User selection also moves the highlight
 * through the item-selected listener. Auto-scroll restarts on attach when images exist and stops
 * on detach, and item clicks go to an optional ItemClickListener.
 */
package com.sybera.widget.gallery;

import app.gallery.GalleryAdapter;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Gallery;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.obnerel.commonsurport.L;
import com.obnerel.commonsurport.util.CovertUtil;
import com.obnerel.commonsurport.util.NullUtil;
import com.sybera.R;

import java.util.ArrayList;

public class CustomGallery extends RelativeLayout {
   private static final int SCROLL_MESSAGE = 10000;
   private ArrayList<ImageView> mIndicators = new ArrayList<ImageView>();
   private static final String TAG = "CustomGallery";
   private LinearLayout indicatorLayout;
   private Handler scrollHandler = new Handler() {

      @Override
      public void handleMessage(Message msg) {

         // When NullUtil.isNull reports picUrls, the handler returns without reposting, which ends
         // the cycle.
         if (NullUtil.isNull(picUrls)) {
            return;
         }
         // currentPosition holds the next index to show, and it wraps once it passes the last one:
         // with 3 images the sequence is 0, 1, 2, 0.
         if (currentPosition >= picUrls.size()) {
            currentPosition = 0;
         }
         highlightIndicator(currentPosition);
         // The post-increment selects the current index, then advances it for the next tick.
         gallery.setSelection(currentPosition++);
         // Removing any queued scroll message before posting keeps at most one pending.
         scrollHandler.removeMessages(SCROLL_MESSAGE);
         scrollHandler.sendEmptyMessageDelayed(SCROLL_MESSAGE, 5 * 1000);
      }
   };
   private ArrayList<String> picUrls;
   private int currentPosition = 0;

   /**
    * Schedules the next automatic scroll in five seconds.
    */
   public void startAutoScroll() {
      scrollHandler.removeMessages(SCROLL_MESSAGE);
      scrollHandler.sendEmptyMessageDelayed(SCROLL_MESSAGE, 5 * 1000);
   }

   /**
    * Auto-scroll runs only while the gallery is on screen.
    */
   @Override
   protected void onAttachedToWindow() {
      super.onAttachedToWindow();
      if (!NullUtil.isNull(picUrls)) {
         startAutoScroll();
      }
   }

   @Override
   protected void onDetachedFromWindow() {
      super.onDetachedFromWindow();
      scrollHandler.removeMessages(SCROLL_MESSAGE);
   }

   private void buildIndicators() {

      // Clearing both the views and the list keeps mIndicators' indices equal to image positions
      // after a rebuild. The first dot starts out focused.
      indicatorLayout.removeAllViews();
      mIndicators.clear();

      int count = picUrls.size();
      for (int i = 0; i < count; i++) {

         ImageView view = new ImageView(context);
         view.setLayoutParams(new RelativeLayout.LayoutParams(20, 20));
         view.setPadding(20, 0, 20, 0);
         mIndicators.add(view);

         if (i == 0) {
            view.setBackgroundResource(R.drawable.page_indicator_focused);
         } else {
            view.setBackgroundResource(R.drawable.page_indicator);
         }

         indicatorLayout.addView(view);
      }
   }

   private Gallery gallery;
   private LayoutInflater inflater;
   private Context context;

   public CustomGallery(Context context, AttributeSet attrs) {
      super(context, attrs);
      this.context = context;
   }

   public CustomGallery(Context context, AttributeSet attrs, int defStyle) {
      super(context, attrs, defStyle);
      this.context = context;
   }

   public CustomGallery(Context context) {
      super(context);
      this.context = context;
   }

   public void setImages(final ArrayList<String> picUrls) {

      // Order matters: picUrls, indicatorLayout and gallery must be set before setupGallery and
      // buildIndicators use them. A layout from an earlier call is replaced.
      currentPosition = 0;
      if (gallery != null) {
         removeView((View) gallery.getParent());
      }
      inflater = LayoutInflater.from(context);
      View view = inflater.inflate(R.layout.custom_gallery_layout, null);
      addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

      this.picUrls = picUrls;
      this.indicatorLayout = (LinearLayout) view.findViewById(R.id.viewGroup);
      gallery = (Gallery) view.findViewById(R.id.one_gallery);
      this.setupGallery();

      buildIndicators();
      startAutoScroll();
   }

   private void setupGallery() {

      gallery.setAdapter(new GalleryAdapter(context, CovertUtil.list2Arr(picUrls)));
      gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {

         @Override
         public void onItemClick(AdapterView parent, View view, int position, long id) {
            L.d("onItemClick()");
            // Clicks are ignored until setItemClick supplies a listener.
            if (itemClickListener != null) {
               itemClickListener.onItemClick2(parent, view, position, id);
            }
         }
      });

      // Keeps the dots in step with swipes as well as with auto-scroll. setSelection in the
      // handler can also fire this listener.
      gallery.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

         @Override
         public void onNothingSelected(AdapterView<?> parent) {
         }

         @Override
         public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
            highlightIndicator(position);
         }
      });
   }

   /**
    * Marks the indicator at the given position as focused and all others as normal.
    */
   private void highlightIndicator(int position) {
      // picUrls.size() equals mIndicators' size because buildIndicators made one dot per URL, so
      // position must lie in 0..size−1.
      int count = picUrls.size();
      for (int i = 0; i < count; i++) {

         mIndicators.get(i).setBackgroundResource(R.drawable.page_indicator);
      }

      mIndicators.get(position).setBackgroundResource(R.drawable.page_indicator_focused);
   }

   public interface ItemClickListener {
      void onItemClick2(AdapterView parent, View view, int position, long id);
   }

   private ItemClickListener itemClickListener;

   public void setItemClick(ItemClickListener itemClickListener) {
      this.itemClickListener = itemClickListener;

   }

}
