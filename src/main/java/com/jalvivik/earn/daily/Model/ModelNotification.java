/*
 * Read-only holder shared by three lists; which field carries the content depends on type, so
 * renderers branch on getType before they use getUrl.
 */
package com.jalvivik.earn.daily.Model;

/**
 * One row of the FAQ, notification and offer lists; type is "Text", "Image" or "Video", and url
 * holds the text or the media URL.
 */
public class ModelNotification {

    private String id, title, description, url, type;

    public ModelNotification(String id, String title, String description, String url, String type) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.url = url;
        this.type = type;
    }

    public String getTitle() {
        return title;
    }

    /**
     * For type Text this is the body itself, not a link.
     */
    public String getUrl() {
        return url;
    }

    public String getType() {
        return type;
    }
}
