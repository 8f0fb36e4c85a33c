/*
 * A ListView that watches vertical drags and, once the last item is fully on screen and the finger
 * moves upward, offers the drag distance to a pluggable listener before normal scrolling. If the
 * listener returns true the move is consumed; otherwise the list scrolls as usual. mLastY keeps
 * the previous raw Y, so each move event yields a delta from the one before.
 */
package com.evlevik.widget.woshare.ListView;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ListView;

import com.evlevik.widget.woshare.Interface.OnScrollOverDownListener;

public class ListViewOnScroll extends ListView {

	private int mBottomPosition = 0;

	private int mLastY;

	/**
	 * The default listener declines every pull, so the list behaves as a plain ListView until
	 * setOnScrollOverListener replaces it.
	 */
	private OnScrollOverDownListener mOnScrollOverDownListener = new OnScrollOverDownListener() {
		@Override
		public boolean onListViewBottomAndPullUp(int delta) {
			return false;
		}
	};

	public ListViewOnScroll(Context context) {
		super(context);
	}

	public ListViewOnScroll(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ListViewOnScroll(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		
		boolean isHandleOnListViewBottomAndPullDown;
		int action = ev.getAction();
		int y = (int) ev.getRawY();
		switch (action) {
			case MotionEvent.ACTION_MOVE:
				
				int childCount = getChildCount();
				if (childCount == 0) {
					return super.onTouchEvent(ev);
				}
				// With mBottomPosition at 0 this is the adapter's item count; e.g. 20 items, first
				// visible 15 and 5 children gives 15 + 5 >= 20, so the last row is showing.
				int positionBottom = getAdapter().getCount() - mBottomPosition ;
				// Negative when the finger moves up, because raw Y grows downward.
				int deltaY = y - mLastY; 
				int childsH = getChildAt(childCount - 1).getBottom();
				int viewH = getHeight() - getPaddingBottom();
				int myListViewFirstPos = getFirstVisiblePosition();
				// 已滑到底部且继续上拉时交给监听器处理
				if (myListViewFirstPos + childCount >= positionBottom && childsH <= viewH && deltaY < 0 ) {
					isHandleOnListViewBottomAndPullDown = mOnScrollOverDownListener
							.onListViewBottomAndPullUp(deltaY);
					if (isHandleOnListViewBottomAndPullDown) {
						mLastY = y;
						return true;
					}
				}
			// An ACTION_MOVE the listener did not consume falls through here, so mLastY is still
			// updated for the next delta.
			default:
				mLastY = y;
				break;
		}
		return super.onTouchEvent(ev);
	}

	public void setOnScrollOverListener(OnScrollOverDownListener onScrollOverListener) {
		mOnScrollOverDownListener = onScrollOverListener;
	}
	
}
