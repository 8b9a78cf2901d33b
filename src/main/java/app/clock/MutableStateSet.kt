package app.clock

import androidx.lifecycle.MutableLiveData

/** The clock loops publish their frames with set: they run off the main thread, so it posts. */
fun <T> MutableLiveData<T>.set(value: T) = postValue(value)
