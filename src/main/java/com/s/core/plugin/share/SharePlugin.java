/*
 * Abstract share plugin with three share overloads: one takes only the content map, one adds a
 * single target code, and one adds several target codes.
 */
package com.s.core.plugin.share;

import com.s.core.plugin.PluginModule;

import java.util.Map;

public abstract class SharePlugin extends PluginModule {

    public abstract void doShare(Map<String, Object> contents);

    public abstract void doShare(Map<String, Object> contents, int toSocial);

    public abstract void doShare(Map<String, Object> contents, int[] toSocials);
}
