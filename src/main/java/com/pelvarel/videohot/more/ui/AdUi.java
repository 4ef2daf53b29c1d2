package com.pelvarel.videohot.more.ui;

/** A screen that lists AdBeanStore.adBeans once they are fetched. */
public interface AdUi {
    void onAdsLoaded();
}
