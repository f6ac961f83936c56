package ui.paging;

import java.util.ArrayList;
import java.util.List;

/**
 * The items a paged list has loaded so far, and the token of the page that comes next (null before
 * the first page and after the last one).
 */
public class ItemList<T> {
    public String nextPage;
    public final List<T> items = new ArrayList<T>();
}
