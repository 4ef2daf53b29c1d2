/*
 * Plain holder of a title and subtitle; both fields are public and mutable.
 */
package us.JalteTo.FunnyVideo.gui.audio.model;

public class AudioItem {
    public String title;
    public String subtitle;

    public AudioItem(String title, String subtitle) {
        this.title = title;
        this.subtitle = subtitle;
    }
}
