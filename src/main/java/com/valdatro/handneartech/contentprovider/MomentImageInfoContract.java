/*
 * Holds the URI and column names for the moment image table, which is served under the same
 * authority and provider as the comment table; images link to a comment through comment_id.
 */
package com.valdatro.handneartech.contentprovider;

import android.net.Uri;
import android.provider.BaseColumns;

public final class MomentImageInfoContract implements BaseColumns {
    public MomentImageInfoContract(){}
    private static final String CONTENT_AUTHORITY = "com.valdatro.handneartech.HandNearTechProvider";
    private static final String CONTENT_BASE_PATH = "momentimage_info";
    public static final String AUTHORITY = CONTENT_AUTHORITY;
    public static final Uri CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY + "/" + CONTENT_BASE_PATH);
    
    public static final String COMMENT_ID = "comment_id";
    public static final String TECH_ID = "tech_id";
    public static final String MIN_IMAGE_URL = "min_image_url";
    public static final String MAX_IMAGE_URL = "max_image_url";
    /**
     * Codes 13 and 14 follow the comment codes 11 and 12 so the shared UriMatcher can tell all
     * four paths apart.
     */
    public static final int MOMENT_TABLE = 13;
    public static final int MOMENT_ID_TABLE = 14; 
}
