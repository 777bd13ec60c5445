/*
 * Retrofit interface for the app's backend: each method maps to an HTTP GET or POST under
 * /five-1.0 and returns an RxJava Observable that emits the decoded response.
 */
package com.welrino.five.data.network;

import com.welrino.five.data.network.model.Export;
import com.welrino.five.data.network.model.Notice;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface ApiService {
    @GET ("/five-1.0/kakao/denarion")
    Observable<Integer> getDenarion(@Query("uid") String uid);

    @GET("/five-1.0/notice")
    Observable<List<Notice>> getNotice(@Query("lang") String lang);

    /**
     * The uuid argument fills the {id} path segment.
     */
    @GET("/five-1.0/export/{id}")
    Observable<Export> getExport(@Path("id") String uuid);

    @POST("/five-1.0/export")
    Observable<String> addExport(@Body Export export);
}
