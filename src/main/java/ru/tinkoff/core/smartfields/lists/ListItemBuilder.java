/*
 * Fluent builder for ListItem, where each setter returns the builder and enable defaults to true.
 */
package ru.tinkoff.core.smartfields.lists;

import java.io.Serializable;

public class ListItemBuilder {

    private String id;
    private String subtitle;
    private String title;
    private String value;
    private String description;
    private Serializable tag;

    private boolean enable = true;

    /**
     * Throws IllegalArgumentException if title or value was not set; an unset id becomes the
     * value, and the subtitle becomes the item's label.
     */
    public ListItem build() {
        return new ListItem(id, title, subtitle, value, description, enable, tag);
    }

    public ListItemBuilder setDescription(String description) {
        this.description = description;
        return this;
    }

    public ListItemBuilder setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public ListItemBuilder setId(String id) {
        this.id = id;
        return this;
    }

    public ListItemBuilder setSubtitle(String subtitle) {
        this.subtitle = subtitle;
        return this;
    }

    public ListItemBuilder setTag(Serializable tag) {
        this.tag = tag;
        return this;
    }

    public ListItemBuilder setTitle(String title) {
        this.title = title;
        return this;
    }

    public ListItemBuilder setValue(String value) {
        this.value = value;
        return this;
    }
}
