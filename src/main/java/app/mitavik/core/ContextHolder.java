/*
 * Abstract base storing an Android Context for subclasses, via a public field with a getter and
 * setter.
 */
package app.mitavik.core;

import android.content.Context;

public abstract class ContextHolder {
    public Context mContext;

    public Context getServiceContext() {
        return mContext;
    }

    public void setServiceContext(Context mContext) {
        this.mContext = mContext;
    }

}
