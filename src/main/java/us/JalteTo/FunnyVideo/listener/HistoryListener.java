package us.JalteTo.FunnyVideo.listener;

/**
 * Implemented by a screen that shows the played history; called whenever the history changes.
 */
public interface HistoryListener {
    void refreshList();
}
