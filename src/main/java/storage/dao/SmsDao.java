/*
 * Room access to recent_sms: messages are inserted one at a time, read together with getAll, then
 * cleared with deleteAll. Reading must come before deleteAll, or the queued messages are lost.
 */
package storage.dao;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.calverel.smsrecovery.model.Sms;

import java.util.List;

/**
 * recent_sms queues the messages caught by the live backup until they are added to its zip.
 */
@Dao
public interface SmsDao {

    @Query("SELECT * FROM recent_sms")
    List<Sms> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(Sms sms);

    @Query("DELETE FROM recent_sms")
    void deleteAll();
}
