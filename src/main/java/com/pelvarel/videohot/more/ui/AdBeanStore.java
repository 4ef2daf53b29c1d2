package com.pelvarel.videohot.more.ui;

import com.pelvarel.videohot.more.bean.AdBean;

import java.util.ArrayList;
import java.util.List;

/** The apps of the last fetched list that are not installed. */
public class AdBeanStore {
    public static final List<AdBean> adBeans = new ArrayList<>();
}
