/*
 * Reads a file from the app's assets and returns it as UTF-8 text.
 */
package com.s.core.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class ResourceUtils {

    /**
     * @return 资源文件的文本(UTF-8)，读取失败时返回null
     */
    public static String readAssetFile(Context context, String path) {
        try (InputStream in = context.getAssets().open(path)) {
            // The whole file is loaded into memory at once. Any IOException, including a path that
            // does not exist, gives null instead of throwing.
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            return null;
        }
    }
}
