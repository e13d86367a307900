/*
 * An empty Room DAO interface that declares no queries.
 */
package com.calverel.smsrecovery.db.dao;

import androidx.room.Dao;

@Dao
public interface ConversationDao {
}
