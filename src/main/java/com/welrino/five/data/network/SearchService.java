/*
 * Retrofit interface for the server search; DataModule builds it, and each returned Observable
 * sends its request on the io scheduler once subscribed.
 */
package com.welrino.five.data.network;

import com.welrino.five.data.network.model.SearchResponse;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Searches a collection: a translation code ("500", "200", ...) for verses or "hymn" for hymns.
 * rows and offset page through the found rows; the path resolves against the host root.
 */
public interface SearchService {
    /**
     * q carries the search text, and format, rows and offset go into the query string as given;
     * each string in the answer's values is one row that Search or HymnSearch parses.
     */
    @GET("/five/search/{collection}")
    Observable<SearchResponse> getSearchResponse(@Path("collection") String collection, @Query("q") String query,
                                                 @Query("format") String format, @Query("rows") int rows,
                                                 @Query("offset") int offset);
}
