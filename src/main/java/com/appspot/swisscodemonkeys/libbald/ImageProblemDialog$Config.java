package com.appspot.swisscodemonkeys.libbald;

import cmn.Assertions;

import java.io.Serializable;

/**
 * Building blocks for different image problem dialogs.
 */
class ImageProblemDialog$Config implements Serializable {
        // Dialog message.
        public String message;

        // Dialog title.
        public int titleResId = -1;

        /**
         * Neutral button text; must be -1 exactly when neutralAction is null, see isConsistent.
         */
        public int neutralTextResId = -1;
        public ImageProblemDialog$ClickListenerType positiveAction;

        public int buttonTextResId = R.string.proceed_anyway;
        public ImageProblemDialog$ClickListenerType negativeAction;

        // Optional neutral dialog button.
        public ImageProblemDialog$ClickListenerType neutralAction;

        /**
         * -1 means unset; isValid needs positive title, button and icon ids.
         */
        public int iconResId = -1;

        /**
         * The byte overload exists only to expose this private constructor to the package.
         */
        private ImageProblemDialog$Config() {
        }

        // Constructor reachable from outside this class.
        ImageProblemDialog$Config(byte ignored) {
            this();
        }

        /**
         * Asserts consistency first, so a half-set neutral button is caught here too.
         */
        public final boolean hasNeutralAction() {
            Assertions.check(isConsistent());
            return this.neutralAction != null;
        }

        /**
         * Returns true if the configuration is consistent. For each neutral
         * action there must be a corresponding resource id and vice versa.
         *
         * @return true, if the configuration is consistent.
         */
        private boolean isConsistent() {
            // Either both neutral fields are unset or both are set; -1 is the unset text id.
            return (this.neutralAction == null) == (this.neutralTextResId == -1);
        }

        /**
         * titleResId and iconResId start at -1, so they must be assigned before this passes.
         */
        public boolean isValid() {
            return (this.message != null &&
                    this.positiveAction != null &&
                    this.negativeAction != null &&
                    this.titleResId > 0 &&
                    this.buttonTextResId > 0 &&
                    this.iconResId > 0 &&
                    isConsistent());
        }
    }
