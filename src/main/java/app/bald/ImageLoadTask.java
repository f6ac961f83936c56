package app.bald;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.avatar.hair.BeardPicker;
import app.gallery.ActivityHost;
import app.gallery.BitmapLoadCallback;
import app.gallery.FaceEditPresenter;
import app.gallery.GalleryItem;
import app.gallery.Callbacks;
import app.gallery.SingleImagePresenter;
import app.image.shader.DeformFrame;
import app.deform.proto.DeformAction;
import app.face.warp.DeformOptions;
import app.photo.BitmapPool;
import app.res.R;

import com.appspot.swisscodemonkeys.image.effects.ImageEffects;

import java.io.File;

/**
 * Presenter for the bald editor. On load it restores the hair image and deform frame stored in a
 * gallery entry's action, then clears the user-changed flag.
 */
public class ImageLoadTask extends FaceEditPresenter
{
    public static final String LOG_TAG= "s";

    protected static class LoadInput extends FaceState
    {
        public DeformAction result;

        public LoadInput()
        {
        }
    }

    public ImageLoadTask(Activity activity, Callbacks.ItemsCallback itemsCallback, ActivityHost ui)
    {
        super(activity, itemsCallback, ui);
    }

    @Override
    public LoadParams newLoadParams()
    {
        return new LoadInput();
    }

    @Override
    public void populateParams(GalleryItem item, LoadParams params)
    {
        params.uri= item.getDataUri();
        params.resId= item.getThumbnailId();
        // Options are read only when bit 0x10 is set in the entry's bit field; otherwise they are
        // passed as null.
        params.faceParams= (item.item.bitField & 0x10)==16 ? item.item.getFaceParams() : null;

        SingleImagePresenter.ImageState frameParams= (SingleImagePresenter.ImageState)params;
        Context applicationContext= this.activity.getApplicationContext();
        frameParams.images= DeformFrame.fromProtos(item.item.frames, applicationContext);

        ((FaceState)params).facePath= item.item.hasDisplacement() ? item.item.displacement : null;
        ((LoadInput)params).result= item.item.getAction();
    }

    @Override
    public synchronized void loadBitmap(LoadParams params) throws Exception
    {
        // The base class loads the image first, so config has its bitmap before the
        // stored hair image is scaled against it.
        super.loadBitmap(params);

        if (params instanceof LoadInput)
        {
            DeformAction action= ((LoadInput)params).result;

            if (action!=null)
            {
                if (action.hasImageName())
                {
                    String beardName= action.imageName;

                    try
                    {
                        BaldTemplate baldTemplate= (BaldTemplate)this.imageCache;
                        // The hair image is looked up by the action's image name under the
                        // template's paintInfoPath. This is the same place SaveBitmapTask writes
                        // it. BitmapFactory.decodeFile returns null for an unreadable file, and
                        // scaleToReference then throws. The catch below keeps the current hair
                        // image in that case.
                        Bitmap hairBitmap= BitmapFactory.decodeFile(new File(baldTemplate.paintInfoPath, beardName).getAbsolutePath());
                        // This can yield null when the aspect ratios differ, and the current
                        // hair image is then kept.
                        hairBitmap= scaleToReference(hairBitmap);
                        if (hairBitmap!=null)
                        {
                            ((BeardPicker)this.config).beardBitmap= hairBitmap;
                        }
                    }
                    catch (Exception e)
                    {
                        // the stored hair image could not be loaded; keep the current one
                    }
                }

                BeardPicker hairHolder= (BeardPicker)this.config;

                try
                {
                    // The frame is cleared before the spec is read, so a failed or missing spec
                    // never leaves a frame from an earlier image.
                    hairHolder.cachedLayer= null;

                    // bit 2: the action carries a deform spec
                    if ((action.bitField & 2)==2)
                    {
                        hairHolder.cachedLayer= new DeformFrame(action.getSpec(), this.activity);
                    }
                }
                catch (Exception e)
                {
                    // the deform frame could not be restored; leave it unset
                }
            }
        }

        this.config.modified= false;
    }

    /**
     * Scales the given bitmap to the size of the current image, if both have about the same aspect ratio.
     * @param bitmap the bitmap to match to the current image
     * @return the input bitmap if it already has the size of the current image, a scaled bitmap otherwise,
     * or null if the aspect ratios differ or scaling fails.
     */
    public Bitmap scaleToReference(Bitmap bitmap)
    {
        Bitmap scaled= bitmap;
        Bitmap refImage= this.config.bitmap;

        if (bitmap.getWidth()!=refImage.getWidth() || bitmap.getHeight()!=refImage.getHeight() )
        {
            // compute aspect ratios
            float refRatio= (float)refImage.getWidth()/(float)refImage.getHeight();
            float bmpRatio= (float)bitmap.getWidth()/(float)bitmap.getHeight();
            // For example, a 640x480 reference and a 1280x960 bitmap give a ratio of 1.0 and are
            // scaled. A 1280x1000 bitmap gives about 1.042 and is rejected.
            double ratio= refRatio/bmpRatio;

            // if hair-bmp not approximately the same relative w/h as original, give up
            if (ratio>1.01d || ratio<0.99d)
            {
                return null;
            }

            // otherwise scale bitmap
            try
            {
                // Only the width sets the factor. Heights agree to within the 1% ratio check, so
                // 640/1280 scales both sides by 0.5.
                float scalingFactor= (float)refImage.getWidth()/(float)bitmap.getWidth();
                scaled= BitmapPool.getInstance().scaleBitmap(bitmap, scalingFactor);
            }
            catch (Exception e)
            {
                scaled= null;
            }
        }

        return scaled;
    }

    @Override
    public void setImage(Uri imageUri, Bitmap bitmap, DeformOptions options)
    {
        // At least one source is required. A given bitmap always wins over the URI.
        if (bitmap==null && imageUri==null)
        {
            throw new IllegalArgumentException("Both, imageUri and bitmap are null. One of them must be non-null");
        }

        this.config.setTarget(options);

        if (bitmap != null)
        {
            // A bitmap that is immutable or not ARGB_8888 is copied first, so the holder always
            // gets a mutable ARGB_8888 bitmap.
            if (!bitmap.isMutable() || !bitmap.getConfig().equals(Bitmap.Config.ARGB_8888))
            {
                bitmap= BitmapPool.getInstance().copyBitmap(bitmap);
            }
            bitmap= ImageEffects.scaleBitmap(bitmap, 640);
            this.config.setBitmap(bitmap);
            ((GalleryNavigator)changeListener).openMarker();
        }
        else
        {
            // With only a URI, loading runs asynchronously. A LoadInput is used, but its result
            // stays null, so no stored action is applied.
            showProgress(this.activity.getString(R.string.loading));
            BitmapLoadCallback callback= new BitmapLoadCallback(this);
            LoadParams loadParams= new LoadInput();
            loadParams.uri= imageUri;
            loadBitmapAsync(loadParams, callback);
        }

        this.config.modified= false;
    }
}
