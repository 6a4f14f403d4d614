/*
 * Holds the URI and column names that callers and the content provider share for the comment
 * table. Each column constant is both the SQL column name and a projection-map key, and _ID comes
 * from BaseColumns.
 */
package com.valdatro.handneartech.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class CommentInfoContract implements BaseColumns{
    public CommentInfoContract(){}
    private static final String CONTENT_AUTHORITY = "com.valdatro.handneartech.HandNearTechProvider";
    private static final String CONTENT_BASE_PATH = "comment_info";
    public static final String AUTHORITY = CONTENT_AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/" + CONTENT_BASE_PATH);
    public static final String COMMENT_ID = "comment_id";
    public static final String TECH_ID = "tech_id";
    public static final String COMMENT_TYPE = "comment_type";
    public static final String COMMENT_TIME = "comment_time";
    public static final String COMMENT_USER_ID = "comment_user_id";
    public static final String COMMENT_USER_NAME = "comment_user_name";
    public static final String COMMENT_USER_IMAGE = "comment_user_image";
    public static final String COMMENT_CONTENT = "comment_content";
    public static final String REPLY_USER_ID = "reply_user_id";
    public static final String REPLY_USER_NAME = "reply_user_name";
    public static final String BLOG_ID = "blog_id";
    public static final String BLOG_CONTENT = "blog_content";
    /**
     * UriMatcher codes for the table path and the single-item path; they must differ from the
     * moment image codes because both contracts share one matcher.
     */
    public static final int COMMENT_TABLE = 11;
    public static final int COMMENT_ID_TABLE = 12;
}
