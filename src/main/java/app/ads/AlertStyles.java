package app.ads;

/**
 * Looks of the app alert views: a style, a shape and a colour palette.
 */
public final class AlertStyles {

    /** An alert style. */
    public static class Style {
    }

    /** The shape of an alert's decorations. */
    public static class Shape {
    }

    /** The colours of an alert. */
    public static class Colors {
        public final int lineColor;

        public Colors(int lineColor) {
            this.lineColor = lineColor;
        }
    }

    /** A palette: the colours of one look. */
    public static class Palette {
        public final Colors colors;

        public Palette(Colors colors) {
            this.colors = colors;
        }
    }

    private AlertStyles() {
    }
}
