/*
 * Dagger singleton component built from AppModule and DataModule; each inject method fills the
 * injectable fields of a messaging service, the application, an activity or a fragment.
 */
package com.welrino.five.di.app.component;

import com.welrino.five.BaseActivity;
import com.welrino.five.FiveApp;
import com.welrino.five.FiveFirebaseMessagingService;
import com.welrino.five.fragment.BaseFragment;

import dagger.Component;

import modules.AppModule;
import modules.DataModule;

import javax.inject.Singleton;

@Singleton
@Component(modules = {AppModule.class, DataModule.class})
public interface AppComponent {

    void inject(FiveFirebaseMessagingService firebaseMessagingService);

    void inject(FiveApp app);

    void inject(BaseActivity baseActivity);

    void inject(BaseFragment baseFragment);
}
