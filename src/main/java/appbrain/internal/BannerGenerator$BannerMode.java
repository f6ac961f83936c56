package appbrain.internal;

/** How a banner fits a slot: as designed, as the narrow layout 7, or not at all. */
public enum BannerGenerator$BannerMode {
  DEFAULT, VERTICAL, INVALID
}
