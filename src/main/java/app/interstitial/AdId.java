package app.interstitial;

/**
 * An ad unit id of the ad SDK: a number, and whether it names an interstitial or a banner unit.
 * Its text form is the number, with a leading "i" for an interstitial unit (e.g. "12", "i7"); the
 * same text goes into tracking queries as {@link #tag}.
 */
public final class AdId implements java.io.Serializable {
    /**
     * The interstitial unit for leaving the app, used when an exit interstitial is given no id
     * (the number is this build's; no other unit uses it).
     */
    public static final AdId EXIT = new AdId(1, true);

    public final int id;
    public final boolean interstitial;
    public final String tag;

    public AdId(int id, boolean interstitial) {
        this.id = id;
        this.interstitial = interstitial;
        this.tag = (interstitial ? "i" : "") + id;
    }

    /** Returns the id written in {@code text}, or null when it is not one. */
    public static AdId fromString(String text) {
        if (text == null) {
            return null;
        }
        boolean interstitial = text.startsWith("i");
        String number = interstitial ? text.substring(1) : text;
        try {
            int id = Integer.parseInt(number);
            return id < 0 ? null : new AdId(id, interstitial);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof AdId)) {
            return false;
        }
        AdId other = (AdId) o;
        return id == other.id && interstitial == other.interstitial;
    }

    @Override
    public int hashCode() {
        return id * 2 + (interstitial ? 1 : 0);
    }

    @Override
    public String toString() {
        return tag;
    }
}
