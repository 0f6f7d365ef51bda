/*
 * Stores and loads Account rows through Room. insert writes one Account inside a transaction,
 * using an insertion adapter that maps its nine fields onto statement parameters. getFirst and
 * observeAll both run SELECT * FROM Account and build an Account from the first row alone.
 * getFirst reads on the calling thread and returns null for an empty table, while observeAll wraps
 * the read in a Single that runs it on each subscription and signals an error when no row exists.
 */
package app.dalvario.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import io.reactivex.Single;
import androidx.room.util.CursorUtil;

import app.game.model.Account;

import java.util.concurrent.Callable;

public final class AccountDaoImpl implements AccountDao {
   public final RoomDatabase __db;
   /**
    * Created once in the constructor and reused by every insert call; it holds the statement for
    * createQuery's SQL and applies bind to each Account passed in.
    */
   public final EntityInsertionAdapter<Account> __insertionAdapterOfAccount;

   public AccountDaoImpl(RoomDatabase db) {
      this.__db = db;
      // Binds each Account field to its placeholder in the insert statement
      this.__insertionAdapterOfAccount = new EntityInsertionAdapter<Account>(db) {
         @Override
         public String createQuery() {
            // OR REPLACE means a row that clashes on a primary key or unique constraint is deleted
            // and replaced rather than failing the insert; the nine placeholders match the nine
            // listed columns, in order.
            return "INSERT OR REPLACE INTO `Account` (`id`,`uuid`,`countryCode`,`os`,`status`,`updatedAt`,`createdAt`,`token`,`currentTime`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void bind(SupportSQLiteStatement statement, Account account) {
            // Placeholder indexes are 1-based and follow the column order in createQuery, so
            // reordering columns there means renumbering every bind here.
            statement.bindLong(1, account.id);
            String value = account.uuid;
            // A null string field is bound as SQL NULL; the same check repeats for countryCode, os
            // and token through the reused value variable.
            if (value == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, value);
            }

            value = account.countryCode;
            if (value == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, value);
            }

            value = account.os;
            if (value == null) {
               statement.bindNull(4);
            } else {
               statement.bindString(4, value);
            }

            statement.bindLong(5, account.status);
            statement.bindLong(6, account.updatedAt);
            statement.bindLong(7, account.createdAt);
            value = account.token;
            if (value == null) {
               statement.bindNull(8);
            } else {
               statement.bindString(8, value);
            }

            statement.bindLong(9, account.currentTime);
         }
      };
   }

   @Override
   public void insert(Account account) {
      // endTransaction() is in a finally block, so it runs even when insert or
      // setTransactionSuccessful throws. setTransactionSuccessful is reached only if insert
      // returns normally.
      this.__db.assertNotSuspendingTransaction();
      this.__db.beginTransaction();

      try {
         // When this throws, endTransaction rolls back the transaction that was never marked
         // successful, leaving the table unchanged.
         this.__insertionAdapterOfAccount.insert(account);
         this.__db.setTransactionSuccessful();
      } finally {
         this.__db.endTransaction();
      }

   }

   @Override
   public Single<Account> observeAll() {
      // The query is acquired once when observeAll is called, not when the Single is subscribed.
      final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Account", 0);
      return Single.fromCallable(new Callable<Account>() {
         @Override
         public void finalize() {
            // Unlike getFirst, query.release() is not called after each read. It waits until this
            // Callable is finalized, so every call() uses the same query.
            query.release();
         }

         @Override
         public Account call() {
            Account account = null;
            // Each call opens its own cursor and closes it in the finally block, even when the
            // empty-result exception is thrown.
            Cursor cursor = DBUtil.query(__db, query, false, null);

            try {
               int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
               int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
               int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
               int osIndex = CursorUtil.getColumnIndexOrThrow(cursor, "os");
               int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
               int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
               int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
               int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
               int currentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentTime");
               // Only the first row is read; the SQL has no ORDER BY, so with several Account rows
               // the one returned is not fixed by the query.
               if (cursor.moveToFirst()) {
                  account = new Account(cursor.getInt(idIndex), cursor.getString(uuidIndex), cursor.getString(countryCodeIndex), cursor.getString(osIndex), cursor.getInt(statusIndex), cursor.getLong(updatedAtIndex), cursor.getLong(createdAtIndex), cursor.getString(tokenIndex), cursor.getLong(currentTimeIndex));
               }

               // An empty table leaves account null, and throwing here becomes an error on the
               // Single rather than a null emission.
               if (account == null) {
                  throw new EmptyResultSetException("Query returned empty result set: " + query.getSql());
               }
            } finally {
               cursor.close();
            }

            return account;
         }
      });
   }

   @Override
   public Account getFirst() {
      // Unlike observeAll, the query is acquired per call and released in the finally block after
      // the cursor closes.
      RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM Account", 0);
      this.__db.assertNotSuspendingTransaction();
      Account account = null;
      Cursor cursor = DBUtil.query(this.__db, query, false, null);

      try {
         int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
         int uuidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "uuid");
         int countryCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "countryCode");
         int osIndex = CursorUtil.getColumnIndexOrThrow(cursor, "os");
         int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
         int updatedAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "updatedAt");
         int createdAtIndex = CursorUtil.getColumnIndexOrThrow(cursor, "createdAt");
         int tokenIndex = CursorUtil.getColumnIndexOrThrow(cursor, "token");
         int currentTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "currentTime");
         if (cursor.moveToFirst()) {
            account = new Account(cursor.getInt(idIndex), cursor.getString(uuidIndex), cursor.getString(countryCodeIndex), cursor.getString(osIndex), cursor.getInt(statusIndex), cursor.getLong(updatedAtIndex), cursor.getLong(createdAtIndex), cursor.getString(tokenIndex), cursor.getLong(currentTimeIndex));
         }
      } finally {
         cursor.close();
         query.release();
      }

      // Null when the table has no rows, unlike observeAll, which errors in that case.
      return account;
   }
}
