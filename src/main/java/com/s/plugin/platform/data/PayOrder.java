/*
 * Plain mutable holder carrying a single order identifier string.
 */
package com.s.plugin.platform.data;

public class PayOrder {
    public String orderId;
}
