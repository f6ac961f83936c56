// Stand-in for androidx RecyclerView (an .aar whose graph does not resolve in plain Maven); only the
// member the code calls.
package androidx.recyclerview.widget;

public class RecyclerView {
    public String exceptionLabel() {
        return " " + super.toString();
    }
}
