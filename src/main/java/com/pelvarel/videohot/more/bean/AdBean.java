package com.pelvarel.videohot.more.bean;

/**
 * An app of the ad server's list: its package name, and for this app itself the ad type to use.
 */
public class AdBean {
    private String package_name;
    private String use_admob;

    public String getPackage_name() {
        return package_name;
    }

    public String getUse_admob() {
        return use_admob;
    }
}
