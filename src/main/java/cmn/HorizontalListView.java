/*
 * A horizontally scrolling list built on HorizontalScrollView whose only child, ItemContainer,
 * creates adapter views just for the positions in the visible window. Every item takes the size
 * measured from position 0, so the container is that width times the item count wide and item i
 * sits at i times that width. Scrolling stores the offset in scrollX and posts a layout request;
 * onLayout then drops off-screen views, keeping the last one dropped for reuse, and fills in newly
 * visible positions. setAdapter resets this state.
 */
package cmn;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ListAdapter;

import app.core.ItemClickListener;
import app.core.ItemLongClickListener;
import app.core.LayoutRequestRunnable;
import app.core.ListViewDataObserver;

public class HorizontalListView extends HorizontalScrollView {
  public class ItemContainer extends ViewGroup {
    public final Runnable layoutRunnable = new LayoutRequestRunnable(this);
    /**
     * One slot per adapter position, null where no view is attached; sized by resetLayout from the
     * adapter count at that moment.
     */
    public View[] children;
    /**
     * Holds at most one detached view, passed to the adapter as convertView for the next position
     * that is created.
     */
    public View recycledView;
    /**
     * Shared item size taken from position 0; both being zero means it has not been measured yet.
     */
    public int childWidth;
    public int childHeight;

    public ItemContainer(Context context) {
      super(context);
    }

    public HorizontalListView getOuter() {
      return HorizontalListView.this;
    }
    /**
     * Clears every cached view and the template size so the next measure reads position 0 again; a
     * null adapter leaves children null.
     */
    public static void resetLayout(ItemContainer ic) {
      ic.children = 
          (getAdapterOf(ic.getOuter()) == null ? null : new View[getAdapterOf(ic.getOuter()).getCount()]);
      ic.recycledView = null;
      ic.childWidth = 0;
      ic.childHeight = 0;
      ic.removeAllViewsInLayout();
      ic.requestLayout();
    }

    public static void scheduleLayout(ItemContainer ic) {
      ic.post(ic.layoutRunnable);
    }

    @Override public void onLayout(boolean changed, int left, int top, int right, int bottom) {
      if (getAdapterOf(HorizontalListView.this) == null) return;
      // Visible positions come from integer division; e.g. childWidth 100, scroll 250 and width
      // 300 give firstVis 2 and lastVis 5. Before the first measure both are -1, so nothing is
      // created and any attached views are removed.
      int firstVis = childWidth == 0 ? -1 : getScrollOffset(HorizontalListView.this) / childWidth;
      int lastVis = childWidth == 0 ? -1 
          : (getScrollOffset(HorizontalListView.this) + HorizontalListView.this.getWidth()) / childWidth;
      // When several views leave the window, only the last one removed is kept for reuse.
      for (int i = 0; i < children.length; i++) {
        if (i < firstVis || i > lastVis) {
          if (children[i] != null) {
            removeView(children[i]);
            recycledView = children[i];
            children[i] = null;
          }
        }
      }
      for (int i = 0; i < children.length; i++) {
        if (i >= firstVis && i <= lastVis && children[i] == null) {
          // The recycled view goes to at most one new position and is then cleared, so it is never
          // attached twice.
          View child = getAdapterOf(HorizontalListView.this).getView(i, recycledView, this);
          recycledView = null;
          long id = getAdapterOf(HorizontalListView.this).getItemId(i);
          child.setOnClickListener(new ItemClickListener(this, child, i, id));
          child.setOnLongClickListener(new ItemLongClickListener(this, child, i, id));
          addView(child);
          // always measure with given width/height
          int w = MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY);
          int h = MeasureSpec.makeMeasureSpec(childHeight, MeasureSpec.EXACTLY);
          child.measure(w, h);
          children[i] = child;
        }
      }
      for (int i = 0; i < children.length; i++) {
        if (children[i] != null) {
          // always lay out at given width/height
          int childLeft = i * childWidth;
          int childTop = 0;
          int childRight = childLeft + childWidth;
          int childBottom = childHeight;
          children[i].layout(childLeft, childTop, childRight, childBottom);
        }
      }
    }

    /**
     * The incoming specs are ignored: the container is always exactly count items wide and one
     * item high.
     */
    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
      int count = getAdapterOf(HorizontalListView.this) == null ? 0
          : getAdapterOf(HorizontalListView.this).getCount();
      if (count == 0) {
        childWidth = 0;
        childHeight = 0;
      } else if (childWidth == 0 && childHeight == 0) {
        // just measure the first child as a template
        View child = getAdapterOf(HorizontalListView.this).getView(0, null, null);
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        child.measure(spec, spec);
        childWidth = child.getMeasuredWidth();
        childHeight = child.getMeasuredHeight();
      }
      int width = childWidth * count;
      int height = childHeight;
      setMeasuredDimension(width, height);
    }
  }

  public final DataSetObserver dataObserver = new ListViewDataObserver(this);
  public int scrollX;
  public ListAdapter adapter;
  public ItemContainer itemContainer;

  public HorizontalListView(Context context) {
    super(context);
    initContainer();
  }

  public HorizontalListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    initContainer();
  }

  public HorizontalListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    initContainer();
  }

  public final void initContainer() {
    // Saving is turned off, so the view keeps no saved state, including its scroll position,
    // across recreation.
    setSaveEnabled(false);
    itemContainer = new ItemContainer(getContext());
    addView(itemContainer, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
  }

  /**
   * Each scroll posts a layout pass instead of laying out now, so several scrolls before it runs
   * can post several requests.
   */
  @Override public void onScrollChanged(int l, int t, int oldl, int oldt) {
    super.onScrollChanged(l, t, oldl, oldt);
    scrollX = l;
    ItemContainer.scheduleLayout(itemContainer);
  }

  /**
   * Unregisters from the previous adapter so it stops notifying this view, then registers with the
   * new one and rebuilds the container.
   */
  public void setAdapter(ListAdapter adapter) {
    if (this.adapter != null) {
      this.adapter.unregisterDataSetObserver(dataObserver);
    }
    this.adapter = adapter;
    this.adapter.registerDataSetObserver(dataObserver);
    ItemContainer.resetLayout(itemContainer);
  }

  public ListAdapter getAdapter() {
    return adapter;
  }

  public static interface OnItemClickListener {
  }

  public static interface OnItemLongClickListener {
  }

  public void setOnItemClickListener(OnItemClickListener listener) {
  }

  public void setOnItemLongClickListener(OnItemLongClickListener listener) {
  }

  public static void syncPositions(HorizontalListView hlst) {
  }

  public static void resetScroll(HorizontalListView l) {
  }
  public static void clearItems(HorizontalListView hlst) {
  }
  public static int getScrollOffset(HorizontalListView hlst) {
    return hlst.scrollX;
  }
  public static ListAdapter getAdapterOf(HorizontalListView hlst) {
    return hlst.adapter;
  }
  public static ItemContainer getItemContainer(HorizontalListView hlst) {
    return hlst.itemContainer;
  }
  /**
   * Sets the field only: unlike setAdapter, it registers no observer and leaves the container's
   * cached views, sizes and children array as they were.
   */
  public static ListAdapter assignAdapter(HorizontalListView hlst, ListAdapter adapter) {
    hlst.adapter = adapter;
    return adapter;
  }
}
