/*
 * Holds the app's storage layout and share texts. The constructor roots every directory under
 * external storage plus the given folder name, fills the effect and template maps through the
 * populate methods, then wraps them read-only. The share strings are stored unchanged and read by
 * ShareUtils.shareImage.
 */
package app.face.warp;

import android.os.Environment;

import app.util.ViewUtils;
import app.deform.proto.FaceParams;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class WarpConfig {
    public final String baseDir;
    public final String rootDir;
    public final String galleryDir;
    public final String templatesDir;
    public final String badResultsDir;
    public final String originalName;
    public final Map<String, WarpEffect> effects;
    public final Map<String, LayerKey> templates;
    public final String warpHeight;
    public final String warpWidth;
    public final String replacementUrl;
    public final String shareText;
    /**
     * Not final, unlike the other fields, so it can be reassigned after construction; it starts as
     * "warped".
     */
    public String defaultSubDir = "warped";

    public WarpConfig(
            String baseDir, String warpHeight, String warpWidth, String shareText, String replacementUrl) {
        // Example: with baseDir "Warp" this is the external storage path plus "/Warp"; galleryDir,
        // templatesDir and badResultsDir are then built from it and their suffixes through
        // ViewUtils.appendTwo.
        this.baseDir = Environment.getExternalStorageDirectory().toString() + "/" + baseDir;
        // rootDir and baseDir hold the same path.
        this.rootDir = this.baseDir;
        this.galleryDir = ViewUtils.appendTwo(new StringBuilder(), this.baseDir, "/gallery");
        this.templatesDir = ViewUtils.appendTwo(new StringBuilder(), this.baseDir, "/templates");
        this.badResultsDir = ViewUtils.appendTwo(new StringBuilder(), this.baseDir, "/.badresults");
        this.originalName = "orig";
        Map<String, WarpEffect> effectMap = new HashMap<String, WarpEffect>();
        populateEffects(effectMap);
        // Callers get a read-only view, so a put on effects throws UnsupportedOperationException.
        this.effects = Collections.unmodifiableMap(effectMap);

        Map<String, LayerKey> templateMap = new HashMap<String, LayerKey>();
        populateTemplates(templateMap);
        this.templates = Collections.unmodifiableMap(templateMap);

        this.warpHeight = warpHeight;
        this.warpWidth = warpWidth;
        this.replacementUrl = replacementUrl;
        this.shareText = shareText;
    }

    public void populateTemplates(Map<String, LayerKey> map) {
        throw null;
    }

    public String getPreviewPath() {
        throw null;
    }

    public void populateEffects(Map<String, WarpEffect> map) {
        throw null;
    }

    public String getBadResultsDir() {
        return badResultsDir;
    }

    public String getGalleryDir() {
        return galleryDir;
    }

    public boolean isWarpEnabled() {
        throw null;
    }

    /**
     * Fixed file name, independent of the configured directories.
     */
    public String getIdentityEffectName() {
        return "_identity_effect_.warp";
    }

    public String getRootDir() {
        return rootDir;
    }


    public Map<String, LayerKey> getTemplates() {
        return templates;
    }

    /**
     * Pairs an effect id and name with the FaceParams it applies, kept in the field named shader.
     */
    public static class WarpEffect {
        public final int effectId;
        public final String effectName;
        public final FaceParams shader;

        public WarpEffect(int effectId, String effectName, FaceParams params) {
            this.effectId = effectId;
            this.effectName = effectName;
            this.shader = params;
        }
    }

    public String getBaseDir() {
        return baseDir;
    }

    public String getTemplatesDir() {
        return templatesDir;
    }
}
