package us.JalteTo.FunnyVideo.bean;

/**
 * A category of the app's server: a YouTube playlist id, a title and an image address.
 */
public class CategoryBean {
    private String catId;
    private String catTitle;
    private String catIcon;

    public String getCatId() {
        return catId;
    }

    public String getCatTitle() {
        return catTitle;
    }

    public String getCatIcon() {
        return catIcon;
    }
}
