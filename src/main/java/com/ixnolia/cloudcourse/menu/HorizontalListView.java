/*
 * Shows the adapter's views side by side in one strip, shifted left by a scroll offset. A change
 * from the adapter's observer or from setAdapter sets a flag, and the next layout pass rebinds
 * every item. Each layout measures the children at their natural width and the view's full height,
 * and places them end to end starting at minus the offset. A GestureDetector turns drags into
 * scrollTo calls and a tap into performItemClick for the child under the finger.
 */
package com.ixnolia.cloudcourse.menu;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Lays out the adapter's views left to right in one strip. A drag scrolls the strip and a tap on
 * an item calls the OnItemClickListener with its position.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {
	private ListAdapter mAdapter;
	/** Pixels the strip is scrolled from its start. */
	private int mOffsetX = 0;
	private int mSelected = INVALID_POSITION;
	/**
	 * Starts true so that the first layout after an adapter is set builds the children.
	 */
	private boolean mDataChanged = true;
	private final GestureDetector mGesture;

	/**
	 * Both notifications only mark the data stale and ask for a layout, so rebinding always
	 * happens inside onLayout.
	 */
	private final DataSetObserver mObserver = new DataSetObserver() {
		@Override
		public void onChanged() {
			mDataChanged = true;
			requestLayout();
		}

		@Override
		public void onInvalidated() {
			onChanged();
		}
	};

	public HorizontalListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mGesture = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDown(MotionEvent e) {
				// Claiming the down event lets the detector see the moves and the up that follow;
				// without it the rest of the gesture is dropped.
				return true;
			}

			@Override
			public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
				// distanceX is the previous x minus the current x, so a drag to the left raises
				// the offset and moves the items left.
				scrollTo(mOffsetX + (int) distanceX);
				return true;
			}

			@Override
			public boolean onSingleTapUp(MotionEvent e) {
				// Children are added in adapter order with no gap, so child index i is also
				// adapter position i; only the x coordinate is compared.
				for (int i = 0; i < getChildCount(); i++) {
					View child = getChildAt(i);
					if (e.getX() >= child.getLeft() && e.getX() < child.getRight()) {
						performItemClick(child, i, mAdapter.getItemId(i));
						return true;
					}
				}
				return false;
			}
		});
	}

	@Override
	public ListAdapter getAdapter() {
		return mAdapter;
	}

	@Override
	public void setAdapter(ListAdapter adapter) {
		// The observer is detached from the old adapter so that adapter's later changes no longer
		// relayout this view.
		if (mAdapter != null)
			mAdapter.unregisterDataSetObserver(mObserver);
		mAdapter = adapter;
		if (mAdapter != null)
			mAdapter.registerDataSetObserver(mObserver);
		removeAllViewsInLayout();
		mOffsetX = 0;
		mObserver.onChanged();
	}

	@Override
	public View getSelectedView() {
		return mSelected == INVALID_POSITION ? null : getChildAt(mSelected);
	}

	@Override
	public void setSelection(int position) {
		mSelected = position;
	}

	/**
	 * Scrolls the strip to x pixels from its start; 0 is the start.
	 */
	public void scrollTo(int x) {
		// The strip's full width is the last child's right edge plus the offset, because children
		// sit shifted left by mOffsetX. Example: a right edge of 900 at offset 100 gives 1000; in
		// a 480 pixel view, x is clamped to 0..520.
		int strip = getChildCount() == 0 ? 0 : getChildAt(getChildCount() - 1).getRight() + mOffsetX;
		// When the strip is narrower than the view, the upper bound is negative and max keeps the
		// offset at 0, so no scrolling happens.
		mOffsetX = Math.max(0, Math.min(x, strip - getWidth()));
		requestLayout();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		return mGesture.onTouchEvent(event);
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		super.onLayout(changed, left, top, right, bottom);
		if (mAdapter == null)
			return;
		if (mDataChanged) {
			// Rebinds every item, handing each old view back to the adapter to reuse.
			View[] old = new View[getChildCount()];
			for (int i = 0; i < old.length; i++)
				old[i] = getChildAt(i);
			removeAllViewsInLayout();
			for (int i = 0; i < mAdapter.getCount(); i++) {
				// An old view is offered only to the same position; old views beyond the new count
				// are dropped.
				View child = mAdapter.getView(i, i < old.length ? old[i] : null, this);
				LayoutParams params = child.getLayoutParams();
				if (params == null)
					params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
				addViewInLayout(child, -1, params, true);
			}
			mDataChanged = false;
		}
		int height = bottom - top;
		int x = -mOffsetX;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Unconstrained horizontally, so each item takes its natural width, and exactly the
			// strip's height vertically.
			child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
					MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
			child.layout(x, 0, x + child.getMeasuredWidth(), height);
			x += child.getMeasuredWidth();
		}
	}
}
