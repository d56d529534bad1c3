/*
 * Holds one post comment, filled by Gson from the API and stored by ORMLite with a local generated
 * id; pkId ties it to its post. There are no setters, so only those two libraries write the
 * fields.
 */
package com.quanorel.yoteshin.model;

import com.google.gson.annotations.SerializedName;
import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

/**
 * A comment on a post, from the API and kept in the comments table under the post's pkId.
 */
@DatabaseTable(tableName = "comments")
public class Comment {

    /**
     * generatedId lets the database number the rows, so a comment from the API never needs an id
     * of its own.
     */
    @DatabaseField(generatedId = true)
    private int id;

    @DatabaseField(columnName = "pkId")
    @SerializedName("pk_id")
    private String pkId;

    @DatabaseField
    @SerializedName("name")
    private String name;

    @DatabaseField
    @SerializedName("content")
    private String content;

    /**
     * "yyyy-MM-dd HH:mm:ss" in UTC.
     */
    @DatabaseField
    @SerializedName("created_at")
    private String createdAt;

    public Comment() {
    }

    public String getName() {
        return name;
    }

    public String getContent() {
        return content;
    }

    public String getCreatedAt() {
        return createdAt;
    }
}
