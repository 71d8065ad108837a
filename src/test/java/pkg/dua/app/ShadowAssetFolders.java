package pkg.dua.app;

import android.content.res.AssetManager;

import java.io.IOException;
import java.util.LinkedHashSet;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowArscAssetManager14;

/**
 * Host fix, registered for every run in robolectric.properties: Robolectric's AssetManager.list
 * gives every file below a folder with its path from there, where a device gives the folder's own
 * entries (its files and sub-folders). This keeps the first part of each path, once.
 */
@Implements(value = AssetManager.class, minSdk = 34)
public class ShadowAssetFolders extends ShadowArscAssetManager14 {

    @Implementation
    protected static String[] nativeList(long ptr, String path) throws IOException {
        LinkedHashSet<String> entries = new LinkedHashSet<>();
        for (String entry : ShadowArscAssetManager14.nativeList(ptr, path)) {
            entries.add(entry.split("/")[0]);
        }
        return entries.toArray(new String[0]);
    }
}
