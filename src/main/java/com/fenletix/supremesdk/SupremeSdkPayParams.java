package com.fenletix.supremesdk;

/**
 * What the game pays for: price in yuan, its order id, and an optional pay type for a pay without
 * the cashier.
 */
public class SupremeSdkPayParams {
    private String payType;
    private String orderId;
    private String price;
    private String roleName;
    private String productName;
    private String extension;
    private String notifyUrl;

    private SupremeSdkPayParams(Builder builder) {
        payType = builder.payType;
        orderId = builder.orderId;
        price = builder.price;
        roleName = builder.roleName;
        productName = builder.productName;
        extension = builder.extension;
        notifyUrl = builder.notifyUrl;
    }

    public String getPayType() {
        return payType;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPrice() {
        return price;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getProductName() {
        return productName;
    }

    public String getExtension() {
        return extension;
    }

    public String getNotifyUrl() {
        return notifyUrl;
    }

    public static class Builder {
        private String payType;
        private String orderId;
        private String price;
        private String roleName;
        private String productName;
        private String extension;
        private String notifyUrl;

        public Builder setPayType(String payType) {
            this.payType = payType;
            return this;
        }

        public Builder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        public Builder setPrice(String price) {
            this.price = price;
            return this;
        }

        public Builder setRoleName(String roleName) {
            this.roleName = roleName;
            return this;
        }

        public Builder setProductName(String productName) {
            this.productName = productName;
            return this;
        }

        public Builder setExtension(String extension) {
            this.extension = extension;
            return this;
        }

        public Builder setNotifyUrl(String notifyUrl) {
            this.notifyUrl = notifyUrl;
            return this;
        }

        public SupremeSdkPayParams build() {
            return new SupremeSdkPayParams(this);
        }
    }
}
