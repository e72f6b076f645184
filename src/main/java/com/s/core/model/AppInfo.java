/*
 * Plain mutable holder for two integer settings: app type and language.
 */
package com.s.core.model;

public final class AppInfo {
    public int appType;
    public int language;
}
