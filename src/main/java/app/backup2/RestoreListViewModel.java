/*
 * Holds restore-screen state as LiveData that starts as empty lists and a loading flag set to
 * true, plus one Backup instance; the class has no behaviour and is created through injection.
 */
package app.backup2;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.calverel.smsrecovery.model.Backup;

import java.util.Collections;

import javax.inject.Inject;

public final class RestoreListViewModel extends ViewModel {
    public final MutableLiveData backupList = new MutableLiveData(Collections.emptyList());
    public final MutableLiveData restoreList = new MutableLiveData(Collections.emptyList());
    public final MutableLiveData messagesList = new MutableLiveData(Collections.emptyList());
    public final MutableLiveData loading = new MutableLiveData(Boolean.TRUE);
    public final Backup backup = new Backup();

    @Inject
    public RestoreListViewModel() {
    }
}
