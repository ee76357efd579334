/*
 * Creates the shared AppComponent on the first onCreate and runs its inject before
 * Application.onCreate is called.
 */
package com.belritro.diarybook;

import android.app.Application;

import hiltsupport.ComponentHolder;
import hiltsupport.ComponentSource;
import injection.AppComponent;
import injection.AppComponentImpl;

public abstract class Hilt_DiaryApplication extends Application {
    public boolean injected = false;

    public final ComponentHolder componentManager = new ComponentHolder(new ComponentSource() {});

    @Override
    public void onCreate() {
        // The injected flag stops a second onCreate on the same instance from injecting again.
        if (!injected) {
            injected = true;
            ComponentHolder holder = componentManager;
            // Create the application component lazily, only once
            if (holder.component == null) {
                // The second null check under the lock keeps two threads from both constructing an
                // AppComponentImpl.
                synchronized (holder.lock) {
                    if (holder.component == null) {
                        holder.component = new AppComponentImpl();
                    }
                }
            }
            AppComponent component = holder.component;
            // This cast throws ClassCastException unless the concrete class is DiaryApplication.
            DiaryApplication application = (DiaryApplication) this;
            component.inject();
        }
        super.onCreate();
    }
}
