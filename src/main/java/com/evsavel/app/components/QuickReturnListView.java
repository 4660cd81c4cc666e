/*
 * A ListView that measures adapter items itself to build a table of each item's top offset, so it
 * can report an absolute vertical scroll position. computeScrollY must run before
 * getComputedScrollY reads the table, and cleanInstance empties it so the next computation starts
 * from item 0.
 */
package com.evsavel.app.components;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ListView;

public class QuickReturnListView extends ListView
{

   private int mItemCount;
   private int[] mItemOffsetY;
   private boolean scrollIsComputed = false;
   private int mHeight = 0;

   public QuickReturnListView(Context context)
   {
      super(context);
   }

   public QuickReturnListView(Context context, AttributeSet attrs)
   {
      super(context, attrs);
   }

    public void cleanInstance(){
        this.mItemCount = 0;
        this.mItemOffsetY = new int[0];
        this.scrollIsComputed = false;
        mHeight = 0;
    }
   public void computeScrollY()
   {
       int start = 0;
       // Items already in the table keep their offsets, and only indices from the old table length
       // up to the new count are measured, continuing from mHeight. Heights 10, 20, 30 give
       // offsets 0, 10, 30 and mHeight 60; growing to five items measures only items 3 and 4,
       // starting at 60.
       int end = mItemCount = getAdapter().getCount();

       if (mItemOffsetY != null) {
           start = mItemOffsetY.length;
       }

      if (mItemOffsetY == null) mItemOffsetY = new int[mItemCount];
      else{
          int [] oldmItemOffsetY = mItemOffsetY;
          mItemOffsetY = new int[mItemCount];

          for (int i = 0; i < Math.min(oldmItemOffsetY.length, mItemCount); i++) {
            mItemOffsetY[i] = oldmItemOffsetY[i];
          }
      }


        int i = start;
        for (i = start; i < end; ++i)
        {

            View view = getAdapter().getView(i, null, this);
            view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            view.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));


            mItemOffsetY[i] = mHeight;
            mHeight += view.getMeasuredHeight();
         }

      scrollIsComputed = true;
   }

   public int getComputedScrollY()
   {
      int pos, nItemY, mScrollY;
      View view = null;

      mScrollY = 0;
      pos = getFirstVisiblePosition();
      view = getChildAt(0);

      if (view != null)
      {
         nItemY = view.getTop();
         // Offset of the first visible item minus its top: an offset of 300 with a top of -40
         // gives 340.
         mScrollY = mItemOffsetY[pos] - nItemY;
      }


      return mScrollY;
   }

    public int getListHeight(){
        return mHeight;
    }

   public boolean scrollYIsComputed(){
      return scrollIsComputed;
   }
}
