/*
 * AndroidViewModel that holds only the Application and carries no state of its own.
 */
package com.ralbetec.jalnoren.verify.hqy.activity.number;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;

public class NumberViewModel extends AndroidViewModel {
    public NumberViewModel(Application application) {
        super(application);
    }
}
