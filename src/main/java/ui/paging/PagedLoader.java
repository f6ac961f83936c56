package ui.paging;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.R;
import app.core.BackgroundTask;

import java.util.ArrayList;
import java.util.List;

/**
 * List adapter that loads its items page by page off the UI thread. While a page loads, a footer
 * cell shows the loading layout; when a page fails, the footer shows the loading_error layout,
 * whose retry_button loads the page again. Scrolling near the end loads the next page.
 */
public abstract class PagedLoader<T> extends BaseAdapter {
    public static final int STATE_IDLE = 0;
    public static final int STATE_DONE = 1;
    public static final int STATE_ERROR = 2;
    public static final int STATE_LOADING = 3;

    /** One page as fetchPage returns it. */
    public static class Page<T> {
        public final List<T> items = new ArrayList<T>();
        public boolean isLast;
    }

    public final Activity activity;
    public final ItemList<T> photos;
    public final List<T> items;
    public int state = STATE_IDLE;
    /** Pages loaded so far. */
    public int page;
    /** Footer layout while a page loads; 0 shows a plain progress spinner. */
    public int loadingLayoutId;
    public BackgroundTask<?, ?, ?> loadTask;

    public final AbsListView.OnScrollListener scrollListener = new AbsListView.OnScrollListener() {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Starts the next page once less than a screenful of items is left below.
            if (state == STATE_IDLE && totalItemCount > 0
                    && firstVisibleItem + 2 * visibleItemCount >= totalItemCount) {
                loadNextPage();
            }
        }
    };

    public PagedLoader(Activity activity, ItemList<T> photos) {
        this.activity = activity;
        this.photos = photos;
        this.items = photos.items;
    }

    /** Fetches the page after the given token (null for the first page); runs off the UI thread. */
    public abstract Page<T> fetchPage(String state);

    /** The cell of one loaded item. */
    public View getItemView(int position, View convertView, ViewGroup parent) {
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(activity);
        view.setText(String.valueOf(items.get(position)));
        return view;
    }

    /** What the retry button of the error footer does. */
    public View.OnClickListener createRetryListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                retry();
            }
        };
    }

    public boolean isLastPageLoaded() {
        return page > 0 && photos.nextPage == null;
    }

    public void loadNextPage() {
        if (loadTask != null || state == STATE_ERROR || isLastPageLoaded()) {
            return;
        }
        state = STATE_LOADING;
        final String token = photos.nextPage;
        loadTask = new BackgroundTask<Void, Void, Page<T>>() {
            @Override
            public Page<T> doInBackground(Void... params) {
                try {
                    return fetchPage(token);
                } catch (RuntimeException e) {
                    return null;
                }
            }

            @Override
            public void onPostExecute(Page<T> result) {
                onPageLoaded(this, result);
            }
        }.execute();
        notifyDataSetChanged();
    }

    public void retry() {
        if (state == STATE_ERROR) {
            state = STATE_IDLE;
            loadNextPage();
        }
    }

    public final void onPageLoaded(BackgroundTask<?, ?, ?> task, Page<T> result) {
        if (task != loadTask) {
            // A task replaced by a newer load delivers nothing.
            return;
        }
        loadTask = null;
        if (result == null) {
            state = STATE_ERROR;
        } else {
            items.addAll(result.items);
            page++;
            photos.nextPage = result.isLast ? null : Integer.toString(page);
            state = result.isLast ? STATE_DONE : STATE_IDLE;
        }
        notifyDataSetChanged();
    }

    public final boolean hasFooter() {
        return state == STATE_LOADING || state == STATE_ERROR;
    }

    @Override
    public int getCount() {
        return items.size() + (hasFooter() ? 1 : 0);
    }

    @Override
    public Object getItem(int position) {
        return position < items.size() ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 3;
    }

    @Override
    public int getItemViewType(int position) {
        if (position < items.size()) {
            return 0;
        }
        return state == STATE_ERROR ? 2 : 1;
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    /** Only item cells are clickable; the footer is not. */
    @Override
    public boolean isEnabled(int position) {
        return position < items.size();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        switch (getItemViewType(position)) {
            case 0:
                return getItemView(position, convertView, parent);
            case 2: {
                View view = convertView != null ? convertView
                        : activity.getLayoutInflater().inflate(R.layout.loading_error, parent, false);
                View retryButton = view.findViewById(R.id.retry_button);
                if (retryButton != null) {
                    retryButton.setOnClickListener(createRetryListener());
                }
                return view;
            }
            default: {
                if (convertView != null) {
                    return convertView;
                }
                if (loadingLayoutId != 0) {
                    return activity.getLayoutInflater().inflate(loadingLayoutId, parent, false);
                }
                FrameLayout frame = new FrameLayout(activity);
                frame.addView(new ProgressBar(activity), new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
                return frame;
            }
        }
    }
}
