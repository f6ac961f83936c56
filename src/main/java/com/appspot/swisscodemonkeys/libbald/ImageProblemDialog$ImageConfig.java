/*
 * Problem dialog config that also carries a marker position and the image size; all four start at
 * -1 and must be set positive, on top of the base checks, for isValid to pass.
 */
package com.appspot.swisscodemonkeys.libbald;

/**
     * Special config class for images with image dimensions.
     */
    class ImageProblemDialog$ImageConfig extends ImageProblemDialog$Config  {
        private ImageProblemDialog$ImageConfig() {
            super((byte) 0);
        }

        // Constructor reachable from outside this class.
        ImageProblemDialog$ImageConfig(byte ignored) {
            this();
        }

        public int markerX = -1;
        public int markerY = -1;
        public int imageWidth = -1;
        public int imageHeight = -1;

        @Override
        public final boolean isValid() {
            return (super.isValid() &&
                    this.imageWidth > 0 &&
                    this.imageHeight > 0 &&
                    markerX > 0 && markerY > 0);
        }
    }
