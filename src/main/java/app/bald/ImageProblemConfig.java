/*
 * Configuration for the image problem dialog; isComplete also requires two image and two text
 * resource ids, all starting at -1, to be set positive.
 */
package app.bald;

public class ImageProblemConfig extends ProblemConfig {
    public int problemImage1 = -1;

    public int problemImage2 = -1;

    public int problemText1 = -1;

    public int problemText2 = -1;

    public ImageProblemConfig(EmptyArgs args) {
        super(null);
    }

    @Override
    public boolean isComplete() {
        return super.isComplete() &&
                problemImage1 > 0 &&
                problemImage2 > 0 &&
                problemText1 > 0 &&
                problemText2 > 0;
    }

    public ImageProblemConfig() {
        super(null);
    }
}
