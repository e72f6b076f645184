/*
 * Empty interface in the share plugin package; it declares no methods.
 */
package com.s.core.plugin.share;

public interface SIShareFinal {
}
