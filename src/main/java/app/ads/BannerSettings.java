package app.ads;

import java.util.Random;

import app.interstitial.AdId;
import app.interstitial.AdRequest;

/**
 * Settings of one banner slot: its ad id and size, and the variant of the locally built banner
 * (layout, style, title and text), chosen at random once by {@link #prepare()}.
 */
public class BannerSettings {
    /** Told when the banner is clicked and when a load ends. */
    public interface Listener {
        void onClick();

        void onLoadFinished(boolean filled);
    }

    public AdId request;
    public String unityTag;
    public AdRequest.Size widthSize = AdRequest.Size.RESPONSIVE;
    public AdRequest.Size heightSize = AdRequest.Size.RESPONSIVE;
    public Listener listener;

    public boolean prepared;
    public int typeIndex;
    public int styleIndex;
    /** 0..3, the title of the locally built banner. */
    public int sizeIndex;
    /** 0..2, the text of the locally built banner. */
    public int colorIndex;

    public void prepare() {
        if (prepared) {
            return;
        }
        prepared = true;
        Random random = new Random();
        typeIndex = random.nextInt(AdLayouts.factories.length);
        styleIndex = random.nextInt(AdLayouts.styles.length);
        sizeIndex = random.nextInt(AdBannerFactory.answerTexts.length);
        colorIndex = random.nextInt(AdBannerFactory.questionIds.length);
    }

    public void onLoadFinished(boolean filled) {
        if (listener != null) {
            listener.onLoadFinished(filled);
        }
    }

    public void onClicked() {
        if (listener != null) {
            listener.onClick();
        }
    }
}
