/*
 * Identifies a deform layer by its string key alone. The renderer type is carried along but
 * ignored by equals and hashCode, so keys with equal strings and different renderers count as the
 * same in maps and sets.
 */
package app.face.warp;

import app.image.shader.DeformFrame;

public class LayerKey {
    public final DeformFrame.DeformRenderer type;
    public final String key;

    @Override
    public boolean equals(Object obj) {
        if (obj == null) {
            return false;
        }
        if (this == obj) {
            return true;
        }
        try {
            return this.key.equals(((LayerKey) obj).key);
        } catch (ClassCastException e) {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.key.hashCode();
    }

    public LayerKey(String key, DeformFrame.DeformRenderer mode) {
        this.type = mode;
        this.key = key;
    }
}
