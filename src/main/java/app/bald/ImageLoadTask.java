package app.bald;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import app.bald.hair.HairHolder;
import app.gallery.ActivityHost;
import app.gallery.BitmapLoadCallback;
import app.gallery.FaceEditPresenter;
import app.gallery.GalleryItem;
import app.gallery.GalleryList;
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

    public ImageLoadTask(Activity activity, GalleryList.ItemsCallback itemsCallback, ActivityHost ui)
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
        params.uri= item.getImageUri();
        params.resultUri= item.getResultUri();
        // Options are read only when bit 0x10 is set in the entry's bit field; otherwise they are
        // passed as null.
        params.options= (item.entry.bitField & 0x10)==16 ? item.entry.getFaceParams() : null;

        SingleImagePresenter.FrameParams frameParams= (SingleImagePresenter.FrameParams)params;
        Context applicationContext= this.activity.getApplicationContext();
        frameParams.frames= DeformFrame.fromSpecs(item.entry.frames, applicationContext);

        ((FaceState)params).displacement= item.entry.hasDisplacement() ? item.entry.displacement : null;
        ((LoadInput)params).result= item.entry.getAction();
    }

    @Override
    public synchronized void loadBitmap(LoadParams params) throws Exception
    {
        // The base class loads the image first, so currentHairHolder has its bitmap before the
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
                        BaldTemplate baldTemplate= (BaldTemplate)this.overlaySettings;
                        // The hair image is looked up by the action's image name under the
                        // template's paintInfoPath. This is the same place SaveBitmapTask writes
                        // it. BitmapFactory.decodeFile returns null for an unreadable file, and
                        // scaleToReference then throws. The catch below keeps the current hair
                        // image in that case.
                        Bitmap hairBitmap= BitmapFactory.decodeFile(new File(baldTemplate.paintInfoPath, beardName).getAbsolutePath());
                        // This can yield null when the aspect ratios differ, and null is then
                        // stored as the hair image.
                        hairBitmap= scaleToReference(hairBitmap);
                        ((HairHolder)this.currentHairHolder).beardBitmap= hairBitmap;
                    }
                    catch (Exception e)
                    {
                        // the stored hair image could not be loaded; keep the current one
                    }
                }

                HairHolder hairHolder= (HairHolder)this.currentHairHolder;

                try
                {
                    // The frame is cleared before the spec is read, so a failed or missing spec
                    // never leaves a frame from an earlier image.
                    hairHolder.deformFrame= null;

                    // bit 2: the action carries a deform spec
                    if ((action.bitField & 2)==2)
                    {
                        hairHolder.deformFrame= new DeformFrame(action.getSpec(), this.activity);
                    }
                }
                catch (Exception e)
                {
                    // the deform frame could not be restored; leave it unset
                }
            }
        }

        ((HairHolder)this.currentHairHolder).setUserChanged(false);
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
        Bitmap refImage= this.currentHairHolder.bitmap;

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

        this.currentHairHolder.setOptions(options);

        if (bitmap != null)
        {
            // A bitmap that is immutable or not ARGB_8888 is copied first, so the holder always
            // gets a mutable ARGB_8888 bitmap.
            if (!bitmap.isMutable() || !bitmap.getConfig().equals(Bitmap.Config.ARGB_8888))
            {
                bitmap= BitmapPool.getInstance().copyBitmap(bitmap);
            }
            bitmap= ImageEffects.scaleBitmap(bitmap, 640);
            this.currentHairHolder.setBitmap(bitmap);
            ((GalleryNavigator)navigationActions).openMarker();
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

        ((HairHolder)this.currentHairHolder).setUserChanged(false);
    }
}
