/*
 * Serializable container of a raw item list and a nullable label, with final accessors for the
 * item count and lookup by position.
 */
package scm.adapters;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class ScrollableModel implements Serializable {
	
    private static final long serialVersionUID = 1L;
	public final List items = new ArrayList<>();
    public String label = null;
    boolean dirty = false;

    public final int getItemCount() {
        return items.size();
    }

    /**
     * A negative position, or one not below getItemCount(), makes ArrayList.get throw
     * IndexOutOfBoundsException.
     */
    public final Object getItem(int position) {
        return items.get(position);
    }
    
}
