/*
 * Holds a single raw resource id as a compile-time int constant.
 */
package app.bald;

public final class RawIds {
	public static final int razer1 = 2131492864;
}
