package com.fenletix.supremesdk.model;

import java.util.List;

/**
 * v1 login config (fastjson): login/reg 0 = open, realname 1 = open.
 */
public class SdkLoginConfigModel {
    public DataDTO data;

    public static class DataDTO {
        public FreeDTO free;
        public int realname;
        public SmsDTO sms;
        public PwdDTO pwd;
        public List<LoginconfigDTO> loginconfig;

        public static class FreeDTO {
            public int login;
        }

        public static class SmsDTO {
            public int sort;
            public int login;
        }

        public static class PwdDTO {
            public int sort;
            public int login;
            public int reg;
        }

        public static class LoginconfigDTO {
            public int id;
            public int sort;
            public int login;
        }
    }
}
