/*
 * Nests version data by Android app store: mobile holds a PublicBean, whose anzhuo holds an
 * AndroidBean, whose six fields each hold a VersionBean with version, comment, url and an isUpdate
 * flag.
 */
package com.lormelor.hszxproject.data.remote.bean.response;

public class AppVersionBean {

    public PublicBean mobile;

    public static class VersionBean {
        public String version;
        public String comment;
        public String url;
        public boolean isUpdate;
    }

    // 各安卓应用市场的版本信息
    public static class AndroidBean {
        public VersionBean mi;
        public VersionBean vivo;
        public VersionBean se360;
        public VersionBean tencent;
        public VersionBean huawei;
        public VersionBean oppo;
    }

    public static class PublicBean {
        public AndroidBean anzhuo;
    }
}
