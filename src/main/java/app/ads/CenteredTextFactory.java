/*
 * Builds a centered, clickable text view for a view provider. The label sits inside a
 * RelativeLayout with centered gravity. A click on the label is forwarded to the layout, so a
 * listener set on the returned layout also receives clicks that land on the text.
 */
package app.ads;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class CenteredTextFactory implements ScmFeatProvider.ViewProvider {
    public final CharSequence text;

    public CenteredTextFactory(CharSequence text) {
        this.text = text;
    }

    public View createView(Context context) {
        RelativeLayout layout = new RelativeLayout(context);
        layout.setGravity(Gravity.CENTER);
        TextView label = new TextView(context);
        label.setText(text);
        styleText(label);
        layout.addView(label);
        // Without forwarding, the label would consume the tap and the layout's own click listener
        // would never fire.
        label.setOnClickListener(new ClickForwarder(this, layout));
        return layout;
    }

    public void styleText(TextView textView) {
        throw null;
    }
}
