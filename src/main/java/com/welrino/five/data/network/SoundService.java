/*
 * Retrofit interface for audio, hymn and usage lookups; each call is an HTTP GET built from a
 * language and resource path pair and returns an RxJava Observable of the parsed body.
 */
package com.welrino.five.data.network;

import com.welrino.five.data.network.model.BibleAudioChapterResponse;
import com.welrino.five.data.network.model.BibleAudioResponse;
import com.welrino.five.data.network.model.HymnUrlResponse;
import com.welrino.five.data.network.model.Version;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.GET;
import retrofit2.http.Path;

public interface SoundService {
    /**
     * This method and the next one hit the same path and differ only in the type the body is
     * decoded into, so the caller chooses by the response shape it expects.
     */
    @GET("/five/audio/{lang}/{resource}")
    Observable<BibleAudioResponse> getBibleAudioResponse(@Path("lang") String lang, @Path("resource") String resource);

    @GET("/five/audio/{lang}/{resource}")
    Observable<BibleAudioChapterResponse> getBibleAudioChapterResponse(@Path("lang") String lang, @Path("resource") String resource);

    @GET("/five/hymn/{lang}/{resource}")
    Observable<HymnUrlResponse> getHymnUrlResponse(@Path("lang") String lang, @Path("resource") String resource);

    /**
     * Decodes the body as a plain list of strings.
     */
    @GET("/five/usage/{lang}/{resource}")
    Observable<List<String>> getResource(@Path("lang") String lang, @Path("resource") String resource);

    @GET("/five/version")
    Observable<Version> getVersion();

}
