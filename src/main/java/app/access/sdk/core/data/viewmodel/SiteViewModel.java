/*
 * Holds only the context it is given and keeps no site data of its own.
 */
package app.access.sdk.core.data.viewmodel;

import android.content.Context;

/**
 * View model of the sites the stored cards belong to; the site rows themselves live in
 * app.mitavik.core.AppDatabase.
 */
public class SiteViewModel {

    public final Context context;

    public SiteViewModel(Context context) {
        this.context = context;
    }
}
