package com.fenletix.supremesdk.model;

import java.util.List;

/**
 * Pay config (fastjson): the pay types the cashier offers, listed by index.
 */
public class SdkPayConfigModel {
    public DataDTO data;

    public static class DataDTO {
        public List<PayTypeDTO> payType;

        public static class PayTypeDTO {
            public int platformId;
            public String platformName;
            public boolean recommendFlag;
            public String operationTip;
            public int index;
            public String payOperationInfo;
            public String preConsultId;
        }
    }
}
