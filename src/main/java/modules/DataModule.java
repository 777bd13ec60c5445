/*
 * Dagger module that builds one Retrofit instance and, from it, one singleton of each server
 * interface, so every request shares the same base URL, call adapter and converters.
 */
package modules;

import android.content.Context;

import com.welrino.five.R;
import com.welrino.five.data.network.ApiService;
import com.welrino.five.data.network.PromoService;
import com.welrino.five.data.network.SearchService;
import com.welrino.five.data.network.SoundService;

import dagger.Module;
import dagger.Provides;

import io.reactivex.schedulers.Schedulers;

import javax.inject.Singleton;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The app's server interfaces, built by Retrofit against the base URL of the settings. Calls run on
 * the io scheduler; plain text answers (scalars) are read before JSON (Gson).
 */
@Module
public class DataModule {

    public DataModule() {
    }

    @Provides
    @Singleton
    public Retrofit provideRetrofit(Context context) {
        // Requests are subscribed on the io scheduler and their results arrive there, so a
        // subscriber that touches views must move to the main thread first. Retrofit tries
        // converters in the order they were added: scalars takes String and primitive bodies,
        // while Gson accepts any type and so must come last, leaving plain text to scalars.
        return new Retrofit.Builder()
                .baseUrl(context.getString(R.string.server_base_url))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.createWithScheduler(Schedulers.io()))
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                .build();
    }

    @Provides
    @Singleton
    public ApiService provideApiService(Retrofit retrofit) {
        return retrofit.create(ApiService.class);
    }

    @Provides
    @Singleton
    public SoundService provideSoundService(Retrofit retrofit) {
        return retrofit.create(SoundService.class);
    }

    @Provides
    @Singleton
    public SearchService provideSearchService(Retrofit retrofit) {
        return retrofit.create(SearchService.class);
    }

    @Provides
    @Singleton
    public PromoService providePromoService(Retrofit retrofit) {
        return retrofit.create(PromoService.class);
    }
}
