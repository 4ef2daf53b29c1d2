/*
 * Gson target for the ad server reply; a missing beans field stays null.
 */
package com.pelvarel.videohot.more.bean;

import java.util.List;

public class RestBean {
    private List<AdBean> beans;

    public List<AdBean> getBeans() {
        return beans;
    }
}
