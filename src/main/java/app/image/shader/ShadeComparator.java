/*
 * Orders boxed Integer colors by HSV value through the painter's brightness helper, darkest first;
 * percentileColor sorts its samples with it.
 */
package app.image.shader;

import java.util.Comparator;

public class ShadeComparator implements Comparator {
    public final ShadowPainter painter;

    @Override
    public int compare(Object o, Object o1) {
        // Items that are not Integer throw ClassCastException; each comparison overwrites the
        // painter's hsv scratch array.
        Integer a = (Integer) o;
        Integer c = (Integer) o1;
        return Float.compare(ShadowPainter.brightnessOf(this.painter, a.intValue()),
                             ShadowPainter.brightnessOf(this.painter, c.intValue()));
    }

    public ShadeComparator(ShadowPainter b) {
        this.painter = b;
    }
}
