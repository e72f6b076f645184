/*
 * Plain mutable holder for the fields that describe one purchase request.
 */
package com.s.plugin.platform.data;

public class PayInfo {
    public String amount;
    public String productName;
    public int buyCount;
    public int coinNum;
    public String productId;
    public String productDesc;
}
