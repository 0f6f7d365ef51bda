package app.dalvario.db;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;

import app.game.model.Account;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import v.s.v_2;

/**
 * Writes Account rows and reads them back. Both reads return only the first row of SELECT * FROM
 * Account.
 */
public final class AccountDaoImpl implements AccountDao {
   public final v.v.i __db;
   public final v.v.c<Account> __insertionAdapterOfAccount;

   public AccountDaoImpl(v.v.i db) {
      this.__db = db;
      // Binds each Account field to its placeholder in the insert statement
      this.__insertionAdapterOfAccount = new v.v.c<Account>(db) {
         @Override
         public String b() {
            // With INSERT OR REPLACE, a row that clashes on a unique key replaces the existing row
            // instead of failing.
            return "INSERT OR REPLACE INTO `Account` (`id`,`uuid`,`countryCode`,`os`,`status`,`updatedAt`,`createdAt`,`token`,`currentTime`) VALUES (?,?,?,?,?,?,?,?,?)";
         }

         @Override
         public void d(v.y.a.f statement, Account account) {
            // Positions are 1-based and must match the column list above, from id at 1 through
            // currentTime at 9.
            statement.n1(1, account.id);
            String value = account.uuid;
            // Each nullable string is checked first, so null and non-null values take different
            // calls for the same position.
            if (value == null) {
               statement.q0(2);
            } else {
               statement.T(2, value);
            }

            value = account.countryCode;
            if (value == null) {
               statement.q0(3);
            } else {
               statement.T(3, value);
            }

            value = account.os;
            if (value == null) {
               statement.q0(4);
            } else {
               statement.T(4, value);
            }

            statement.n1(5, account.status);
            statement.n1(6, account.updatedAt);
            statement.n1(7, account.createdAt);
            value = account.token;
            if (value == null) {
               statement.q0(8);
            } else {
               statement.T(8, value);
            }

            statement.n1(9, account.currentTime);
         }
      };
      new AtomicBoolean(false);
      new AtomicBoolean(false);
      new AtomicBoolean(false);
   }

   @Override
   public void insert(Account account) {
      // g() is in a finally block, so it runs even when f or m throws. m is reached only if f
      // returns normally.
      this.__db.b();
      this.__db.c();

      try {
         this.__insertionAdapterOfAccount.f(account);
         this.__db.m();
      } finally {
         this.__db.g();
      }

   }

   @Override
   public x.a.j<Account> observeAll() {
      final v.v.k query = v.v.k.c("SELECT * FROM Account", 0);
      return v.v.m.a(new Callable<Account>() {
         @Override
         public void finalize() {
            // Unlike getFirst, query.f() is not called after each read. It waits until this
            // Callable is finalized, so every call() uses the same query.
            query.f();
         }

         @Override
         public Account call() {
            Account account = null;
            Cursor cursor = v.v.s.b_2.c(__db, query, false, null);

            try {
               int idIndex = v_2.h(cursor, "id");
               int uuidIndex = v_2.h(cursor, "uuid");
               int countryCodeIndex = v_2.h(cursor, "countryCode");
               int osIndex = v_2.h(cursor, "os");
               int statusIndex = v_2.h(cursor, "status");
               int updatedAtIndex = v_2.h(cursor, "updatedAt");
               int createdAtIndex = v_2.h(cursor, "createdAt");
               int tokenIndex = v_2.h(cursor, "token");
               int currentTimeIndex = v_2.h(cursor, "currentTime");
               // Only the first row is read, and any further Account rows are ignored.
               if (cursor.moveToFirst()) {
                  account = new Account(cursor.getInt(idIndex), cursor.getString(uuidIndex), cursor.getString(countryCodeIndex), cursor.getString(osIndex), cursor.getInt(statusIndex), cursor.getLong(updatedAtIndex), cursor.getLong(createdAtIndex), cursor.getString(tokenIndex), cursor.getLong(currentTimeIndex));
               }

               // An empty table throws here, whereas getFirst returns null in the same case.
               if (account == null) {
                  throw new EmptyResultSetException("Query returned empty result set: " + query.f);
               }
            } finally {
               // Closed in finally, so the cursor is released on both the normal path and the
               // throwing path.
               cursor.close();
            }

            return account;
         }
      });
   }

   @Override
   public Account getFirst() {
      v.v.k query = v.v.k.c("SELECT * FROM Account", 0);
      this.__db.b();
      Account account = null;
      Cursor cursor = v.v.s.b_2.c(this.__db, query, false, null);

      try {
         int idIndex = v_2.h(cursor, "id");
         int uuidIndex = v_2.h(cursor, "uuid");
         int countryCodeIndex = v_2.h(cursor, "countryCode");
         int osIndex = v_2.h(cursor, "os");
         int statusIndex = v_2.h(cursor, "status");
         int updatedAtIndex = v_2.h(cursor, "updatedAt");
         int createdAtIndex = v_2.h(cursor, "createdAt");
         int tokenIndex = v_2.h(cursor, "token");
         int currentTimeIndex = v_2.h(cursor, "currentTime");
         if (cursor.moveToFirst()) {
            account = new Account(cursor.getInt(idIndex), cursor.getString(uuidIndex), cursor.getString(countryCodeIndex), cursor.getString(osIndex), cursor.getInt(statusIndex), cursor.getLong(updatedAtIndex), cursor.getLong(createdAtIndex), cursor.getString(tokenIndex), cursor.getLong(currentTimeIndex));
         }
      } finally {
         cursor.close();
         // Runs after close on every path. query must not be used after this point.
         query.f();
      }

      // Returns null when the Account table is empty, so callers must check for it.
      return account;
   }
}
