/*
 * Keeps one image request, set at construction, in a public final field.
 */
package app.bald;

import app.image.request.ImageRequest;

public class BaseHolder
{
    public final static String LOG_TAG= "v";

    public final ImageRequest handler;

    public BaseHolder(ImageRequest handler)
    {
        this.handler= handler;
    }
}
