/*
 * Abstract generic module that only passes its Context to BaseAppModule's constructor and adds no
 * behavior of its own.
 */
package com.jalnoren.base.template;

import android.content.Context;

import com.ralbetec.jalnoren.baseservice.template.BaseAppModule;

public abstract class AppModule<T> extends BaseAppModule<T> {

    public AppModule(Context context) {
        super(context);
    }
}
