/*
 * Gson target of one recipe-list entry, fields named as its JSON keys.
 */
package com.velmedex.project.bean;

public class RecipeListBean {
    private String id;
    private String title;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
