/*
 * Seeds the device with three SMS rows (two in the inbox, one sent), two call-log rows and one
 * contact, then builds the view model through the application's injector and reads its three
 * counts. The counts arrive asynchronously, so the test polls the main looper until all three hold
 * at once and only then asserts them.
 */
package com.calverel.smsrecovery;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.provider.CallLog;

import androidx.lifecycle.MutableLiveData;

import com.calverel.smsrecovery.views.activities.MainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.backup2.BackupViewModel;

/** The application from the manifest builds the graph, and the graph's repository counts the device's rows. */
@RunWith(RobolectricTestRunner.class)
public class DataCoreTest {

    @Before
    public void device() {
        // Must run first: the row inserts below go through the providers this call registers.
        DeviceData.install();
        DeviceData.sms("inbox", "+15550001", "hello", 1_000L);
        DeviceData.sms("inbox", "+15550002", "see you", 2_000L);
        // A sent message counts too, so the expected message count is 3 across both boxes.
        DeviceData.sms("sent", "+15550001", "hi back", 3_000L);
        DeviceData.call("+15550001", CallLog.Calls.INCOMING_TYPE, 1_000L, 30);
        DeviceData.call("+15550003", CallLog.Calls.OUTGOING_TYPE, 2_000L, 60);
        // Shares its number with the first SMS and call, yet it is a separate contact row; one
        // contact is expected.
        DeviceData.contact("Ann", "+15550001");
    }

    @Test
    public void repositoryFromTheGraphCountsTheDeviceRows() {
        BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
        MainActivity activity = new MainActivity();
        // Injection fills the activity's factory without running its lifecycle, so the view model
        // is created directly from it.
        app.androidInjector().inject(activity);
        BackupViewModel viewModel = activity.viewModelFactory.create(BackupViewModel.class);
        assertNotNull(viewModel);

        MutableLiveData<Integer> messages = viewModel.getMessageCountLiveData();
        MutableLiveData<Integer> callLogs = viewModel.getCallLogCountLiveData();
        MutableLiveData<Integer> contacts = viewModel.getContactCountLiveData();
        // All three conditions are checked together, since each count may land on a different
        // looper turn.
        DeviceData.waitFor(() -> Integer.valueOf(3).equals(messages.getValue())
                && Integer.valueOf(2).equals(callLogs.getValue())
                && Integer.valueOf(1).equals(contacts.getValue()));
        // The assertions repeat the condition so a mismatch reports the actual value rather than
        // only a timeout.
        assertEquals(Integer.valueOf(3), messages.getValue());
        assertEquals(Integer.valueOf(2), callLogs.getValue());
        assertEquals(Integer.valueOf(1), contacts.getValue());
    }
}
