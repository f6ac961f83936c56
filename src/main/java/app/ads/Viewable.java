package app.ads;

/**
 * ViewableCallback declares no methods and serves only as a type.
 */
public interface Viewable {
	interface ViewableCallback {

	}
	void show();
	void hide();
	void measure(int width, int height);
	void pause();
	void resume();
}
