package app.ads;

/** Use the builder to create and fully configure the {@link AdSettings} */
public class AdSettingsFactory {
	/**
	 * Creates a new settings builder.
	 */
	public static AdSettings.Builder newBuilder() {
		// The DummyArg is never read, so null is passed.
		return new AdSettings.Builder(null);
	}

	/** Settings created by the {@link Builder} */
	public static class AdSettings {
		public final int[] sizes;
		public final int mode;

		public AdSettings(Builder b, DummyArg dummy) {
			// Width and height are copied in dp, for example {320, 50]. Later changes to the
			// builder do not affect a built instance.
			sizes = new int[] {b.widthDp, b.heightDp};
			mode = b.minHeight;
		}

		
		/** Builder used to create {@link AdSettings} */
		public static class Builder {
			public int widthDp;
			public int heightDp;
			public int minWidth;
			public int minHeight;

			public Builder(DummyArg dummy) {}

			/**
			 * Builds the ad settings.
			 * 
			 * @return an instance of {@link AdSettings}.
			 */
			public AdSettings build() {
				return new AdSettings(this, null);
			}
		}
	}
}
