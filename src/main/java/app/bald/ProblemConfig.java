package app.bald;

import java.io.Serializable;

import app.common.AppLogger;

// Settings for a ProblemDialog, passed to it as a serializable argument.
public class ProblemConfig implements Serializable {
    /**
     * -1 marks a text as unset, and isComplete requires every text it checks to be above 0.
     */
    public int messageText = -1;

    public int positiveText = -1;

    public int neutralText = -1;

    public int negativeText = Strings.proceed_anyway;

    public String analyticsName;

    public ProblemAction primaryAction;

    public ProblemAction secondaryAction;

    public ProblemAction extraAction;

    /**
     * args is ignored; this overload only gives subclasses a constructor to call.
     */
    public ProblemConfig(EmptyArgs args) {
    }

    /**
     * An inconsistent extra state fails here, before the null check.
     */
    public boolean hasExtraAction() {
        AppLogger.check(isExtraStateConsistent(), (String) null);
        return null != extraAction;
    }

    public ProblemConfig() {
    }

    public boolean isComplete() {
        return analyticsName != null &&
                primaryAction != null &&
                secondaryAction != null &&
                positiveText > 0 &&
                negativeText > 0 &&
                messageText > 0 &&
                isExtraStateConsistent();
    }

    // The extra action and its button text are set together or not at all
    public final boolean isExtraStateConsistent() {
        // neutralText must be exactly -1 whenever extraAction is null; any other placeholder
        // breaks this rule.
        return (extraAction == null) == (neutralText == -1);
    }
}
