package app.core;

import app.common.AppLogger;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Build;
import android.util.Base64;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/** Utilities related to package info. */
public final class PackageUtils {
    public static final List<String> knownPrefixes =
            Collections.unmodifiableList(Arrays.asList("com.appspot.swisscodemonkeys.", "com.zalnonex.",
                    "com.appbrain.", "com.swiss_codemonkeys.", "com.example.studio.", "com.example.labs."));

    /**
     * Returns the version code of the given package. For the Play Store package the version code
     * is negated if none of its signing certificates matches the expected one. If the version code
     * can't be read (because the package doesn't exist, for instance), then -1 is returned.
     *
     * @param packageName the package name to match for getting the version code.
     * @return the version code to use for this package.
     */
    public static int getVersionCode(String packageName) {
        try {
            int packageFlags = 0;
            // Signatures are requested and checked only for this one package.
            boolean checkSignature = packageName.equals("com.android.vending");
            if (checkSignature) {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    // PackageManager.GET_SIGNING_CERTIFICATES
                    packageFlags = 0x08000000;
                } else {
                    // PackageManager.GET_SIGNATURES
                    packageFlags = 64;
                }
            }
            PackageInfo pkgInfo = PackageUtil.getPackageManager()
                    .getPackageInfo(packageName, packageFlags);
            if (checkSignature) {
                boolean ok = false;
                Signature[] signatures;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                    SigningInfo signingInfo = pkgInfo.signingInfo;
                    // With multiple signers the current signers are checked. Otherwise the whole
                    // rotation history is checked, so a former signing key still matches.
                    if (signingInfo.hasMultipleSigners()) {
                        signatures = signingInfo.getApkContentsSigners();
                    } else {
                        signatures = signingInfo.getSigningCertificateHistory();
                    }
                } else {
                    signatures = pkgInfo.signatures;
                }
                for (Signature signature : signatures) {
                    // Each certificate digest is encoded URL-safe, unpadded and unwrapped before
                    // it is compared with the expected value.
                    byte[] digest = AppLogger.digest(signature.toByteArray());
                    String s = Base64.encodeToString(digest, Base64.NO_PADDING | Base64.NO_WRAP |
                            Base64.URL_SAFE);
                    if ("zen2II1nK1Sx2swLcCn16w".equals(s)) {
                        ok = true;
                        break;
                    }
                }
                if (!ok) {
                    // A version code of 1 that fails the check also returns -1, the same as a read
                    // failure.
                    return -pkgInfo.versionCode;
                }
            }
            return pkgInfo.versionCode;
        } catch (Throwable t) {
            // Any failure, including a missing package, ends in -1.
            t.printStackTrace();
        }
        return -1;
    }

    /** Remove any known prefix from the package name. Returns null if no known prefix matches. */
    public static String stripPrefix(String pkgName) {
        // The first matching prefix in list order wins, and the whole prefix is removed.
        for (String prefix : knownPrefixes) {
            if (pkgName.startsWith(prefix)) {
                return pkgName.substring(prefix.length());
            }
        }
        return null;
    }
}
