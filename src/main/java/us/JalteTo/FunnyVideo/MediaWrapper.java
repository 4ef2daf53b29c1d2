package us.JalteTo.FunnyVideo;

/**
 * A media item as the item bindings show it: a title, a subtitle and a description.
 */
public class MediaWrapper {
    private final String title;
    private final String subtitle;
    private final String description;

    public MediaWrapper(String title, String subtitle, String description) {
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    public String getTitle() {
        return title;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public String getDescription() {
        return description;
    }
}
