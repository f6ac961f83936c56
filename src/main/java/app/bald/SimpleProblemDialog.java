package app.bald;

public class SimpleProblemDialog extends ProblemDialog {

    @Override
    public b.a.a.l createDialog(b.a.a.l.a_2 alertBuilder, ProblemConfig config) {
        // The message comes only from messageText, with no custom view.
        alertBuilder.a(config.messageText);
        return alertBuilder.a();
    }
}
