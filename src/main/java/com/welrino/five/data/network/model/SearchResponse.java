/*
 * Gson fills these fields by name; values holds the raw rows for Search or HymnSearch, and
 * totalcount can be larger than its size when results are paged.
 */
package com.welrino.five.data.network.model;

import java.util.List;

/**
 * One page of search rows, with the count of all rows found and the query as the server read it.
 */
public class SearchResponse {
    long totalcount;
    String query;
    List<String> values;

    public long getTotalcount() {
        return totalcount;
    }

    public String getQuery() {
        return query;
    }

    public List<String> getValues() {
        return values;
    }
}
