/*
 * Runnable that calls redraw on the view it holds each time it runs, so a redraw can be posted.
 */
package ui.redraw;

import com.zalnonex.image.layer.fragment.TextLayerImageView;

public class RedrawRunnable implements Runnable {

    public final TextLayerImageView view;

    public RedrawRunnable(TextLayerImageView parent) {
        this.view = parent;
    }

    @Override
    public void run() {
        view.redraw();
    }
}
