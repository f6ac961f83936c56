/*
 * Empty marker interface; WarpApplication.createHost returns one for a given activity.
 */
package app.gallery;

public interface ActivityHost {
}
