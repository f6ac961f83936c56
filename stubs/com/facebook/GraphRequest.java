// Stand-in for the Facebook SDK's GraphRequest. Facebook's Graph API is not reached: a small
// local replacement answers the three paths the app asks for from a folder on the device, named
// by the system property "facebook.photos.dir" (default: the shared Pictures folder).
//   /me/albums          one album per sub-folder (id = folder name, count = its images, cover =
//                       its first image)
//   /me/photos          the images directly in the folder ("Photos of You")
//   /<album id>/photos  the images of that sub-folder
// Images are .jpg/.jpeg/.png/.gif/.webp/.bmp files sorted by name; "picture" and "images[0].source"
// are file: URLs. Photo lists are paged by the "limit" and "after" parameters like the Graph API.
package com.facebook;

import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileFilter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

public class GraphRequest {
    public static final String FOLDER_PROPERTY = "facebook.photos.dir";

    public interface Callback {
        void onCompleted(GraphResponse response);
    }

    private final AccessToken accessToken;
    private final String graphPath;
    private final Callback callback;
    private Bundle parameters = new Bundle();
    private String version;

    public GraphRequest(AccessToken accessToken, String graphPath, Callback callback) {
        this.accessToken = accessToken;
        this.graphPath = graphPath;
        this.callback = callback;
    }

    public static GraphRequest newGraphPathRequest(AccessToken accessToken, String graphPath, Callback callback) {
        return new GraphRequest(accessToken, graphPath, callback);
    }

    public void setParameters(Bundle parameters) {
        this.parameters = parameters;
    }

    public Bundle getParameters() {
        return parameters;
    }

    /**
     * The version is stored and handed back but never read when the request is answered, whereas
     * the Facebook SDK puts it into the request URL.
     */
    public void setVersion(String version) {
        this.version = version;
    }

    public String getVersion() {
        return version;
    }

    /** Answers the request on the calling thread and hands the response to the callback. */
    public GraphResponse executeAndWait() {
        final GraphResponse response = respond();
        if (callback != null) {
            callback.onCompleted(response);
        }
        return response;
    }

    /** Answers the request on a worker thread; the callback runs on the main thread. */
    public void executeAsync() {
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                final GraphResponse response = respond();
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (callback != null) {
                            callback.onCompleted(response);
                        }
                    }
                });
            }
        }, "GraphRequest").start();
    }

    public static File getFolder() {
        final String dir = System.getProperty(FOLDER_PROPERTY);
        return dir != null ? new File(dir)
                : Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
    }

    private GraphResponse respond() {
        if (accessToken == null) {
            return new GraphResponse(null, new FacebookRequestError("An active access token must be used."));
        }
        final String[] parts = graphPath.replaceAll("^/+", "").split("/");
        try {
            final File root = getFolder();
            if (parts.length == 2 && parts[0].equals("me") && parts[1].equals("albums")) {
                return new GraphResponse(albums(root).toString(), null);
            }
            if (parts.length == 2 && parts[1].equals("photos")) {
                final File folder = parts[0].equals("me") ? root : new File(root, Uri.decode(parts[0]));
                if (!parts[0].equals("me") && !isAlbum(root, folder)) {
                    return new GraphResponse(null, new FacebookRequestError("Unknown album: " + parts[0]));
                }
                return new GraphResponse(photos(folder).toString(), null);
            }
        } catch (JSONException e) {
            return new GraphResponse(null, new FacebookRequestError(e.getMessage()));
        }
        return new GraphResponse(null, new FacebookRequestError("Unknown path: " + graphPath));
    }

    private static boolean isAlbum(File root, File folder) {
        return folder.isDirectory() && root.equals(folder.getParentFile());
    }

    private JSONObject albums(File root) throws JSONException {
        final JSONArray data = new JSONArray();
        final File[] folders = root.listFiles(new FileFilter() {
            @Override
            public boolean accept(File file) {
                return file.isDirectory();
            }
        });
        if (folders != null) {
            Arrays.sort(folders);
            for (File folder : folders) {
                final List<File> images = images(folder);
                final JSONObject album = new JSONObject();
                album.put("id", Uri.encode(folder.getName()));
                album.put("name", folder.getName());
                album.put("count", images.size());
                album.put("type", "normal");
                if (!images.isEmpty()) {
                    final JSONObject cover = new JSONObject();
                    cover.put("id", images.get(0).getName());
                    cover.put("picture", Uri.fromFile(images.get(0)).toString());
                    album.put("cover_photo", cover);
                }
                data.put(album);
            }
        }
        return new JSONObject().put("data", data);
    }

    private JSONObject photos(File folder) throws JSONException {
        final List<File> images = images(folder);
        final int limit = parseInt(parameters.getString("limit"), 25);
        final int start = Math.min(parseInt(parameters.getString("after"), 0), images.size());
        final int end = Math.min(start + Math.max(limit, 1), images.size());
        final JSONArray data = new JSONArray();
        for (File image : images.subList(start, end)) {
            final String url = Uri.fromFile(image).toString();
            final JSONObject photo = new JSONObject();
            photo.put("id", image.getName());
            photo.put("picture", url);
            photo.put("images", new JSONArray().put(new JSONObject().put("source", url)));
            data.put(photo);
        }
        final JSONObject result = new JSONObject().put("data", data);
        if (end < images.size()) {
            // Cursors here are plain list indexes written as decimal strings, not the Graph API's
            // opaque cursors; with 30 images and limit 25 the first page gives before "0" and
            // after "25", and the second page (start 25, end 30) reaches the end and gets no
            // paging object at all.
            final JSONObject cursors = new JSONObject()
                    .put("before", Integer.toString(start))
                    .put("after", Integer.toString(end));
            result.put("paging", new JSONObject()
                    .put("cursors", cursors)
                    .put("next", graphPath + "?limit=" + limit + "&after=" + end));
        }
        return result;
    }

    private static List<File> images(File folder) {
        final List<File> images = new ArrayList<File>();
        final File[] files = folder.listFiles();
        if (files == null) {
            return images;
        }
        Arrays.sort(files);
        for (File file : files) {
            final String name = file.getName().toLowerCase(Locale.US);
            if (file.isFile() && (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png")
                    || name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp"))) {
                images.add(file);
            }
        }
        return images;
    }

    private static int parseInt(String value, int fallback) {
        try {
            return value == null ? fallback : Integer.parseInt(value);
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
