/*
 * Forwards a child view's click to its parent layout, so the layout's listener handles taps on
 * either view; the factory argument is not kept.
 */
package app.ads;

import android.view.View;
import android.widget.RelativeLayout;

public class ClickForwarder implements View.OnClickListener {
    public final RelativeLayout layout;

    public ClickForwarder(CenteredTextFactory factory, RelativeLayout layout) {
        this.layout = layout;
    }

    public ClickForwarder(ScmViewFactory factory, RelativeLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        // performClick triggers the layout's own listener and its click feedback.
        layout.performClick();
    }
}
