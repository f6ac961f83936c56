/*
 * Positions are concatenated: a merged position is walked through the children in the order they
 * were added, subtracting each child's count until it falls inside one. A single shared observer,
 * registered on every child, forwards their data changes so the merged list refreshes when any
 * piece changes. View types are offset per child so that a recycled view only goes back to the
 * child that made it.
 */
package app.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Shows several list adapters one after the other as one list. A single view (a section header)
 * is added as a one-item piece, so positions map through {@link #adapters} alone.
 */
public class MergeAdapter extends BaseAdapter {
    public final List<ListAdapter> adapters = new ArrayList<ListAdapter>();

    /**
     * Registered on each child in addAdapter; it re-raises the child's change or invalidation as
     * this adapter's own.
     */
    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    };

    /** A single fixed view as a one-item adapter. */
    public static class ViewPiece extends BaseAdapter {
        public final View view;
        public final boolean enabled;

        public ViewPiece(View view, boolean enabled) {
            this.view = view;
            this.enabled = enabled;
        }

        @Override
        public int getCount() {
            return 1;
        }

        @Override
        public Object getItem(int position) {
            return view;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean areAllItemsEnabled() {
            return enabled;
        }

        @Override
        public boolean isEnabled(int position) {
            return enabled;
        }

        @Override
        public int getItemViewType(int position) {
            // A fixed view is never recycled into another position.
            return IGNORE_ITEM_VIEW_TYPE;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            return view;
        }
    }

    public void addAdapter(ListAdapter adapter) {
        adapters.add(adapter);
        // Without this registration, a child's later change in count would leave the merged count
        // and positions stale.
        adapter.registerDataSetObserver(observer);
        notifyDataSetChanged();
    }

    public void addView(View view, boolean enabled) {
        addAdapter(new ViewPiece(view, enabled));
    }

    @Override
    public int getCount() {
        int count = 0;
        for (ListAdapter adapter : adapters) {
            count += adapter.getCount();
        }
        return count;
    }

    /** The child adapter holding the merged position, and the position inside it in out[0]. */
    private ListAdapter find(int position, int[] out) {
        // Example: children with counts 2 and 3, position 3 is not below 2, so it becomes 1, which
        // is below 3: the second child, local position 1. A position at or past the total returns
        // null.
        for (ListAdapter adapter : adapters) {
            final int count = adapter.getCount();
            if (position < count) {
                out[0] = position;
                return adapter;
            }
            position -= count;
        }
        return null;
    }

    @Override
    public Object getItem(int position) {
        final int[] local = new int[1];
        final ListAdapter adapter = find(position, local);
        return adapter == null ? null : adapter.getItem(local[0]);
    }

    @Override
    public long getItemId(int position) {
        // Ids are the merged positions, not the children's own ids.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        int types = 0;
        for (ListAdapter adapter : adapters) {
            types += adapter.getViewTypeCount();
        }
        // With no children the sum is 0, but a list needs at least one view type.
        return Math.max(types, 1);
    }

    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (ListAdapter adapter : adapters) {
            final int count = adapter.getCount();
            if (position < count) {
                final int type = adapter.getItemViewType(position);
                // Example: the first child has 2 types, so the second child's type 1 becomes 3. A
                // negative type such as IGNORE_ITEM_VIEW_TYPE passes through unshifted, so a
                // ViewPiece is still not recycled.
                return type < 0 ? type : typeOffset + type;
            }
            position -= count;
            typeOffset += adapter.getViewTypeCount();
        }
        // Only reached for a position past the merged count.
        return IGNORE_ITEM_VIEW_TYPE;
    }

    @Override
    public boolean areAllItemsEnabled() {
        for (ListAdapter adapter : adapters) {
            if (!adapter.areAllItemsEnabled()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public boolean isEnabled(int position) {
        final int[] local = new int[1];
        final ListAdapter adapter = find(position, local);
        // A position outside every child counts as disabled.
        return adapter != null && adapter.isEnabled(local[0]);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final int[] local = new int[1];
        final ListAdapter adapter = find(position, local);
        return adapter.getView(local[0], convertView, parent);
    }
}
