/*
 * Holds a LiveData state and starts a ChangePositionTicker coroutine as soon as it is constructed,
 * handing that ticker this instance; state and mutableState are the same object.
 */
package com.prilavex.nightanalogclock.viewmodels;

import android.app.Application;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.MutableLiveData;

import app.clock.ChangePositionTicker;

import kotlinx.coroutines.Dispatchers;

import androidx.lifecycle.ViewModelKt;

import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;

import repository.CommonRepository;

public final class ChangePositionViewModel extends AndroidViewModel {
    public final CommonRepository repository;
    public final MutableLiveData mutableState;
    public final MutableLiveData state;

    public ChangePositionViewModel(Application application, CommonRepository commonRepository) {
        super(application);
        Intrinsics.checkNotNullParameter(commonRepository, "commonRepository");
        this.repository = commonRepository;
        this.mutableState = new MutableLiveData();
        this.state = this.mutableState;
        // The ticker runs on Dispatchers.Default inside viewModelScope, so it works off the main
        // thread and is cancelled when the view model is cleared; this class has no start or stop
        // to call.
        BuildersKt.launch(ViewModelKt.getViewModelScope(this), Dispatchers.getDefault(), CoroutineStart.DEFAULT, new ChangePositionTicker(this));
    }

}
