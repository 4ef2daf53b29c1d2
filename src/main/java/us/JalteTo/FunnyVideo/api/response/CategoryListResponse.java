/*
 * Gson target for the category reply; categories stays null if absent.
 */
package us.JalteTo.FunnyVideo.api.response;

import java.util.ArrayList;

import us.JalteTo.FunnyVideo.bean.CategoryBean;

public class CategoryListResponse {
    private ArrayList<CategoryBean> categories;

    public ArrayList<CategoryBean> getCategories() {
        return categories;
    }
}
