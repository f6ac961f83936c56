/*
 * Builds a history entry for a saved bald edit. It saves the photo and result bitmaps, an optional
 * displacement map, the face parameters and the detected frames. It then writes the hair bitmap as
 * a PNG in the template's paint folder. The PNG file name, and an optional deform spec, become the
 * entry's action. The request must be a SaveInput, otherwise the cast throws ClassCastException.
 */
package app.bald;

import android.content.Context;
import android.graphics.Bitmap;

import app.image.shader.DeformFrame;
import app.deform.proto.DeformAction;
import app.deform.proto.DeformSpec;
import app.deform.proto.EntryProto;
import app.face.warp.WarpCacheWriter;
import app.face.warp.WarpConfig;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class SaveBitmapTask extends WarpCacheWriter
{
    public SaveBitmapTask(Context context, WarpConfig warpConfig)
    {
        super(context, warpConfig);
    }

    public static class SaveInput extends WarpRequest
    {
        public Bitmap bitmap;

        public DeformFrame frame;
    }

    @Override
    public EntryProto.Builder buildEntry(WarpRequest r, long timestampMillis) throws IOException
    {
        EntryProto.Builder entryBuilder= EntryProto.newBuilder();
        // The request holds the result in original and the photo in warped (see the suffixes);
        // the entry keeps the photo as original (reopened) and the result as warped (shared).
        entryBuilder.setOriginal(this.storage.saveBitmap(r.warped, r.warpedSuffix, r.prefix).toString());
        entryBuilder.setWarped(this.storage.saveBitmap(r.original, r.originalSuffix, r.prefix).toString());

        int[] displacement= r.displacement;
        // The displacement map is stored, and linked by its returned string, only when the request
        // carries one.
        if (displacement!=null)
        {
            String dispString= this.displacementStore.writeDisplacement(displacement, timestampMillis);
            entryBuilder.setDisplacement(dispString);
        }

        entryBuilder.setFaceParams(r.warpOptions.toProto());

        List<DeformFrame> detections= r.detections;
        // Each detection is converted to a proto and appended in list order; a null list adds no
        // frames.
        if (detections!=null)
        {
            for (DeformFrame detection : detections)
            {
                DeformSpec spec= detection.toProto();
                entryBuilder.addFrames(spec);
            }
        }

        // Clears any action so the action built below is the only one set.
        entryBuilder.clearAction();

        SaveInput input= (SaveInput)r;
        DeformAction.ActionBuilder actionBuilder= DeformAction.newBuilder();

        Bitmap bitmap= input.bitmap;
        BaldTemplate template= (BaldTemplate)this.settings;
        // The name is the template position followed by the millisecond timestamp, so saves made
        // in different milliseconds get different files.
        File bitmapFile= new File(template.paintInfoPath, template.position + timestampMillis);
        FileOutputStream fo= new FileOutputStream(bitmapFile);
        // PNG is lossless, so the quality value 100 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, fo);
        fo.close();
        // Only the bare name is recorded. ImageLoadTask later resolves it against the same
        // paintInfoPath, so the two must agree.
        String filename= bitmapFile.getName();
        actionBuilder.setImageName(filename);

        DeformFrame frame= input.frame;
        // The spec is set only when a frame exists. ImageLoadTask checks action bit 2 before
        // rebuilding a deform frame from it.
        if (frame!=null)
        {
            DeformSpec spec= frame.toProto();
            actionBuilder.setSpec(spec);
        }

        DeformAction action= actionBuilder.build();
        entryBuilder.setAction(action);

        return entryBuilder;
    }
}
