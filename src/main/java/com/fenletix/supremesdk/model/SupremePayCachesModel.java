package com.fenletix.supremesdk.model;

/**
 * The order being paid: the game's params, the pay config and the platform's order id.
 */
public class SupremePayCachesModel {
    private String orderId;
    private String price;
    private String productName;
    private String extension;
    private String notifyUrl;
    private String roleName;
    private String platformOrderId;
    private String extOrderId;
    private int payType;
    private SdkPayConfigModel model;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getExtension() {
        return extension;
    }

    public void setExtension(String extension) {
        this.extension = extension;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public void setNotifyUrl(String notifyUrl) {
        this.notifyUrl = notifyUrl;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getPlatformOrderId() {
        return platformOrderId;
    }

    public void setPlatformOrderId(String platformOrderId) {
        this.platformOrderId = platformOrderId;
    }

    public String getExtOrderId() {
        return extOrderId;
    }

    public int getPayType() {
        return payType;
    }

    public void setPayType(int payType) {
        this.payType = payType;
    }

    public SdkPayConfigModel getModel() {
        return model;
    }

    public void setModel(SdkPayConfigModel model) {
        this.model = model;
    }
}
