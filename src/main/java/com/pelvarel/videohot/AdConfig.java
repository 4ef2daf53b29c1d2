/*
 * Holds the options AdManager.init reads: whether banner loading may start and reload, the wait
 * before a delayed banner shows, and whether Logger prints; each setter returns the same object so
 * calls chain.
 */
package com.pelvarel.videohot;

public class AdConfig {
    private boolean startEnabled = true;
    private boolean reloadEnabled = true;
    /**
     * Used as milliseconds by AdManager's postDelayed call; with no setter, this default is the
     * value init gets.
     */
    private int delay = 1999;
    private boolean logEnabled = false;

    public int getDelay() {
        return delay;
    }

    public boolean isStartEnabled() {
        return startEnabled;
    }

    public boolean isLogEnabled() {
        return logEnabled;
    }

    public boolean isReloadEnabled() {
        return reloadEnabled;
    }

    public AdConfig setReloadEnabled(boolean reloadEnabled) {
        this.reloadEnabled = reloadEnabled;
        return this;
    }

    public AdConfig setLogEnabled(boolean logEnabled) {
        this.logEnabled = logEnabled;
        return this;
    }

    public AdConfig setStartEnabled(boolean startEnabled) {
        this.startEnabled = startEnabled;
        return this;
    }

}
