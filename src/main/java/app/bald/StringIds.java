package app.bald;

/** String resource ids, as aapt numbers them in R. */
public final class StringIds {
    public static final int error_while_sending_images = R.string.error_while_sending_images;
    public static final int preparing = R.string.preparing;
    public static final int send_mail_to_developer = R.string.send_mail_to_developer;
}
