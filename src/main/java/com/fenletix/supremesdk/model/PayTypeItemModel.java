package com.fenletix.supremesdk.model;

/**
 * One row of the cashier's pay type list.
 */
public class PayTypeItemModel {
    public String type;
    public String name;
    public String operationTip;
    public boolean isShowRecommend;
    public boolean isChoose;
}
