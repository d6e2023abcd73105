package com.belvoria.rwenie.data.provider;

import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;

/**
 * One ContentResolver query. The selection is handed over as written: the provider wraps it in
 * parentheses, which is what the "group by" selections of CPHelper rely on.
 */
public class Query
{
    public Uri uri;
    public String[] projection;
    public String selection;
    public String[] args;
    public String sort;
    public boolean ascending;

    public Query(Builder builder)
    {
        this.uri = builder.uri;
        this.projection = builder.projection;
        this.selection = builder.selection;
        this.args = builder.args;
        this.sort = builder.sort;
        this.ascending = builder.ascending;
    }

    /**
     * Runs the query. The caller closes the cursor; null when the provider returns none.
     */
    public Cursor getCursor(ContentResolver resolver)
    {
        // For example sort "date_modified" with ascending false orders by "date_modified DESC".
        String order = sort == null ? null : sort + (ascending ? " ASC" : " DESC");
        return resolver.query(uri, projection, selection, args, order);
    }

    public static class Builder
    {
        public Uri uri;
        public String[] projection;
        public String selection;
        public String[] args;
        public String sort;
        public boolean ascending;

        public Builder()
        {
        }

        public Builder uri(Uri uri)
        {
            this.uri = uri;
            return this;
        }

        public Builder projection(String[] projection)
        {
            this.projection = projection;
            return this;
        }

        public Builder selection(String selection)
        {
            this.selection = selection;
            return this;
        }

        /**
         * Values for the "?" placeholders, in order. Each is passed as its String form, e.g. the
         * int MEDIA_TYPE_IMAGE becomes "1".
         */
        public Builder args(Object... args)
        {
            this.args = new String[args.length];
            for (int i = 0; i < args.length; i++)
                this.args[i] = String.valueOf(args[i]);
            return this;
        }

        public Builder sort(String sort)
        {
            this.sort = sort;
            return this;
        }

        public Builder ascending(boolean ascending)
        {
            this.ascending = ascending;
            return this;
        }

        public Query build()
        {
            return new Query(this);
        }
    }
}
