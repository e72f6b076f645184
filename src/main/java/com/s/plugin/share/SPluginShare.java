/*
 * Shares a title and text through a plain-text ACTION_SEND intent, with every overload funnelling
 * into the array form. A target app is used only when exactly one index is given, the share config
 * has a package at that index, and that package resolves the intent. In every other case the
 * package is cleared and a chooser titled with the title opens.
 */
package com.s.plugin.share;

import android.content.Intent;

import com.s.core.config.SdkConfig;
import com.s.core.plugin.share.SharePlugin;

import org.json.JSONArray;

import java.util.Map;
import java.util.Objects;

/**
 * 用系统的分享(ACTION_SEND, text/plain)分享文字，sdkParams.json的share是可选的社交应用包名，未安装时用选择器
 */
public final class SPluginShare extends SharePlugin {

    @Override
    public void doShare(Map<String, Object> contents) {
        doShare(contents, new int[0]);
    }

    @Override
    public void doShare(Map<String, Object> contents, int toSocial) {
        doShare(contents, new int[]{toSocial});
    }

    @Override
    public void doShare(Map<String, Object> contents, int[] toSocials) {
        String title = Objects.toString(contents.get("title"), null);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, Objects.toString(contents.get("text"), null));

        JSONArray socials = SdkConfig.getInstance().getShareParams(getActivity());
        // optString with a null fallback gives null for an index past the end of the list, which
        // leads to the chooser.
        String social = socials != null && toSocials.length == 1 ? socials.optString(toSocials[0], null) : null;
        if (social != null && intent.setPackage(social).resolveActivity(getActivity().getPackageManager()) != null) {
            getActivity().startActivity(intent);
        } else {
            getActivity().startActivity(Intent.createChooser(intent.setPackage(null), title));
        }
    }
}
