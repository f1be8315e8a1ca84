/*
 * Holds an integer state as LiveData, created lazily by whichever of getState or setState runs
 * first.
 */
package cn.DorteMex.Activity.login.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

public class LoginStateViewModel extends ViewModel {
    private MutableLiveData<Integer> state;

    public LiveData<Integer> getState() {
        if (state == null) {
            state = new MutableLiveData<>();
            // -1 is the starting value only if getState creates the holder; if setState runs
            // first, -1 is never set.
            state.setValue(-1);
        }
        return state;
    }

    public void setState(int state) {
        if (this.state == null) {
            this.state = new MutableLiveData<>();
        }
        // MutableLiveData.setValue must run on the main thread; observers of the getState LiveData
        // get this value.
        this.state.setValue(state);
    }
}
