package app.avatar.hair;

import android.content.Context;

import app.gallery.GalleryItem;
import app.gallery.GalleryLoader;
import app.deform.proto.EntryProto;
import app.face.warp.BitmapRequest;
import app.face.warp.ThreadedLoader;

import java.io.File;
import java.util.List;

public class HairFileRemover extends GalleryLoader
{
	public final static String TAG3 = "b";

	public final String directory;

	public HairFileRemover(final Context act, final ThreadedLoader loader, final String dir)
	{
		super(act, loader);
		directory = dir;
	}

	@Override
	public void onEntriesLoaded(final List<BitmapRequest> items)
	{
		final EntryProto.Builder builder = EntryProto.newBuilder();

		// The BALD_GUY entry takes its face params from paths.effects and is added after the
		// loaded items, with its preset and name both set to BALD_GUY.
		builder.setFaceParams(paths.effects.get("BALD_GUY").shader);

		builder.setPreset("BALD_GUY");

		builder.setName("BALD_GUY");

		final GalleryItem remove = new GalleryItem(builder.build(), null, paths, context, options);
		items.add(remove);
	}

    @Override
    public void onItemReady(final BitmapRequest entry)
    {
        final GalleryItem removeEntry = (GalleryItem) entry;
        // deleteFiles runs outside the try, so its exceptions reach the caller. Only the icon
        // lookup and delete below are caught, including a null icon or file name, since new File
        // throws NullPointerException for a null child.
        removeEntry.deleteFiles();
        try
        {
            // Delete the file this item referred to.
            final String iconName = removeEntry.item.getAction().imageName;
            // File.delete returns false rather than throwing when it fails, and that result is not
            // checked. A null directory makes the icon name resolve as a path on its own.
            new File(directory, iconName).delete();
        }
        catch (final Exception e)
        {
            // Failure to delete is ignored.
        }
    }
}
