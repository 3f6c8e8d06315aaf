/*
 * Defines an SQLite schema of eight tables: applications, users, tickets, comments, attachments,
 * commands, local attachments and members. It also hands out the three DAOs that work on those
 * tables. createOpenHelper puts the table-creation SQL, the open and migration hooks and the
 * schema check into one delegate, wraps it in a SchemaCallback, and passes that callback to the
 * configured open-helper factory. onOpen stores the connection in mDatabase, turns on foreign keys
 * and starts the invalidation tracker, whose table list comes from createInvalidationTracker.
 * clearAllTables empties every table in one transaction, and each DAO getter builds its DAO once
 * per instance and caches it in a volatile field.
 */
package com.zenviren.pyrusservicedesk.sdk.repositories.data_base;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import unnamed.CommandDao;
import unnamed.CommandDaoImpl;
import unnamed.DbCursorUtil;
import unnamed.MemberDao;
import unnamed.ObjectUtil;
import unnamed.SchemaCallback;
import unnamed.TicketDao;
import unnamed.TicketDaoImpl;
import unnamed.TicketStoreImpl;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SdDatabase_Impl extends SdDatabase {
    // Cached DAO set on the first ticketDao() call. It is volatile so a thread that reads it as
    // non-null outside the lock also sees the fully built object.
    public volatile TicketDao _ticketDao;

    // Cached DAO for commandDao(), published under the same volatile double-checked rule as
    // _ticketDao.
    public volatile CommandDao _commandDao;

    // Cached DAO for memberDao(); it holds a TicketDaoImpl, built under the same double-checked
    // rule.
    public volatile MemberDao _memberDao;

    // Builds the open helper and runs no SQL itself. The anonymous delegate holds all schema SQL
    // and checks. SchemaCallback wraps it together with the two strings that follow it, and the
    // configuration's factory creates the helper with that callback.
    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate keeps the DDL in createAllTables and the expected shape in
        // onValidateSchema. Both must change together, because validation compares the live tables
        // against the hand-listed columns, keys and indices below, and any drift fails the check.
        final SchemaCallback _openCallback = new SchemaCallback(configuration, new SchemaCallback.Delegate(5) {
            // Creates the eight tables, their indices and the master table. IF NOT EXISTS makes
            // each statement a no-op for an object that is already present. A rerun on a partly
            // built file therefore does not fail, but it also never alters an existing table whose
            // shape differs.
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                // applications_table is the root of a cascade chain: users_table references it,
                // and tickets_table references users_table, both with ON DELETE CASCADE.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `applications_table` (`app_id` TEXT NOT NULL, `org_name` TEXT, `org_logo_url` TEXT, `org_description` TEXT, `welcome_message` TEXT, `rating_settings_size` INTEGER, `rating_settings_type` INTEGER, `rating_settings_rating_text_values` TEXT, PRIMARY KEY(`app_id`))");
                // This unique index sits beside the primary key on the same column.
                // onValidateSchema lists it too, so removing it here alone would make validation
                // report a mismatch for applications_table.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_applications_table_app_id` ON `applications_table` (`app_id`)");
                // Once foreign keys are on, each user row must name an existing app_id. Deleting
                // an application deletes its users, and through the tickets key, their tickets as
                // well. Changes to app_id are not propagated, because ON UPDATE is NO ACTION.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `users_table` (`user_id` TEXT NOT NULL, `app_id` TEXT NOT NULL, `user_name` TEXT NOT NULL, PRIMARY KEY(`user_id`), FOREIGN KEY(`app_id`) REFERENCES `applications_table`(`app_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_users_table_app_id` ON `users_table` (`app_id`)");
                // subject and unescaped_subject are both NOT NULL, so every insert must supply
                // both. The last_comment_* columns hold a flattened copy of one comment inside the
                // ticket row, and no constraint here keeps them in step with comments_table.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `tickets_table` (`ticket_id` INTEGER NOT NULL, `user_id` TEXT NOT NULL, `subject` TEXT NOT NULL, `unescaped_subject` TEXT NOT NULL, `author` TEXT, `is_read` INTEGER, `is_active` INTEGER, `created_at` INTEGER, `show_rating` INTEGER, `show_rating_text` TEXT, `last_comment_comment_id` INTEGER, `last_comment_created_at` INTEGER, `last_comment_body` TEXT, `last_comment_last_attachment_name` TEXT, `last_comment_author_name` TEXT, `last_comment_author_id` TEXT, `last_comment_author_avatar_id` INTEGER, `last_comment_author_avatar_color` TEXT, PRIMARY KEY(`ticket_id`), FOREIGN KEY(`user_id`) REFERENCES `users_table`(`user_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_tickets_table_ticket_id` ON `tickets_table` (`ticket_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_tickets_table_user_id` ON `tickets_table` (`user_id`)");
                // comments_table has no foreign key. Its ticket_id is not checked against
                // tickets_table, and deleting a ticket leaves its comments in place; the ticket_id
                // index only speeds up lookups.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `comments_table` (`comment_id` INTEGER NOT NULL, `ticket_id` INTEGER NOT NULL, `body` TEXT, `unescaped_body` TEXT, `is_inbound` INTEGER NOT NULL, `created_at` INTEGER NOT NULL, `rating` INTEGER, `author_name` TEXT, `author_id` TEXT, `author_avatar_id` INTEGER, `author_avatar_color` TEXT, PRIMARY KEY(`comment_id`))");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_comments_table_comment_id` ON `comments_table` (`comment_id`)");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_comments_table_ticket_id` ON `comments_table` (`ticket_id`)");
                // Attachment rows cascade from comments_table by comment_id. The parent column is
                // that table's primary key, which meets SQLite's rule that a referenced column
                // must be unique.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `attachment_table` (`id` INTEGER NOT NULL, `comment_id` INTEGER NOT NULL, `guid` TEXT NOT NULL, `type` INTEGER NOT NULL, `name` TEXT NOT NULL, `size` INTEGER NOT NULL, `is_text` INTEGER NOT NULL, `is_video` INTEGER NOT NULL, `local_uri` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`comment_id`) REFERENCES `comments_table`(`comment_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_attachment_table_comment_id` ON `attachment_table` (`comment_id`)");
                // The primary key is the pair (command_id, local_id). In table_info terms,
                // command_id therefore has key position 1 and local_id position 2, which is what
                // the Column entries in onValidateSchema expect.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `commands_table` (`is_error` INTEGER NOT NULL, `local_id` INTEGER NOT NULL, `command_id` TEXT NOT NULL, `command_type` INTEGER NOT NULL, `user_id` TEXT, `app_id` TEXT NOT NULL, `creation_time` INTEGER NOT NULL, `request_new_ticket` INTEGER, `comment` TEXT, `ticket_id` INTEGER, `rating` INTEGER, `comment_id` INTEGER, `token` TEXT, `token_type` TEXT, `rating_comment` TEXT, `extra_fields` TEXT, PRIMARY KEY(`command_id`, `local_id`))");
                // These two unique indices make each half of the key unique on its own, not just
                // the pair. For example, rows ('a', 1) and ('a', 2) satisfy the primary key but
                // fail here. The command_id index also lets local_attachment_table use that column
                // as a foreign-key parent.
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_commands_table_command_id` ON `commands_table` (`command_id`)");
                _db.execSQL("CREATE UNIQUE INDEX IF NOT EXISTS `index_commands_table_local_id` ON `commands_table` (`local_id`)");
                // Local attachments belong to a command through command_id, and they are deleted
                // with that command while foreign keys are on.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `local_attachment_table` (`id` INTEGER NOT NULL, `command_id` TEXT NOT NULL, `name` TEXT NOT NULL, `guid` TEXT, `bytes_size` INTEGER NOT NULL, `uri` TEXT NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`command_id`) REFERENCES `commands_table`(`command_id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_local_attachment_table_command_id` ON `local_attachment_table` (`command_id`)");
                // members_table has no foreign key; user_id is only indexed, so member rows stay
                // when their user is deleted.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `members_table` (`id` TEXT NOT NULL, `user_id` TEXT NOT NULL, `author_id` TEXT NOT NULL, `name` TEXT, `has_access` INTEGER NOT NULL, `phone` TEXT, PRIMARY KEY(`id`))");
                _db.execSQL("CREATE INDEX IF NOT EXISTS `index_members_table_user_id` ON `members_table` (`user_id`)");
                // The master table holds one row under a fixed id. INSERT OR REPLACE overwrites
                // that row on a rerun instead of failing on the duplicate key.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // The stored string is the same one passed to SchemaCallback right after the
                // delegate, so the two must change together.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd702e403cd90aaa63130d4b3f77fcfcc')");
            }

            // Drops all eight schema tables in the order they were created, but not
            // room_master_table.
            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `applications_table`");
                _db.execSQL("DROP TABLE IF EXISTS `users_table`");
                _db.execSQL("DROP TABLE IF EXISTS `tickets_table`");
                _db.execSQL("DROP TABLE IF EXISTS `comments_table`");
                _db.execSQL("DROP TABLE IF EXISTS `attachment_table`");
                _db.execSQL("DROP TABLE IF EXISTS `commands_table`");
                _db.execSQL("DROP TABLE IF EXISTS `local_attachment_table`");
                _db.execSQL("DROP TABLE IF EXISTS `members_table`");
                if (mCallbacks != null) {
                    final Iterator _iterator = mCallbacks.iterator();
                    if (_iterator.hasNext()) {
                        // Any registered callback ends in a NullPointerException.
                        ObjectUtil.check(_iterator.next());
                        throw null;
                    }
                }
            }

            // Runs no SQL of its own; the table DDL lives in createAllTables.
            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    final Iterator _iterator = mCallbacks.iterator();
                    if (_iterator.hasNext()) {
                        // Any registered callback ends in a NullPointerException.
                        ObjectUtil.check(_iterator.next());
                        throw null;
                    }
                }
            }

            // Prepares each opened connection in a fixed order. mDatabase is set first so this
            // instance can reach the connection. Foreign keys are then switched on, and the
            // tracker is initialized on that same connection.
            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                mDatabase = _db;
                _db.execSQL("PRAGMA foreign_keys = ON");
                // Hands the open connection to the tracker built by createInvalidationTracker, so
                // it can watch the eight tables listed there.
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    final Iterator _iterator = mCallbacks.iterator();
                    if (_iterator.hasNext()) {
                        // Any registered callback ends in a NullPointerException.
                        ObjectUtil.check(_iterator.next());
                        throw null;
                    }
                }
            }

            // Nothing needs to happen before a migration.
            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
            }

            // After a migration the migrated connection is passed to DbCursorUtil.clean.
            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
                DbCursorUtil.clean(_db);
            }

            // Checks the on-disk schema table by table in a fixed order: applications, users,
            // tickets, comments, attachment, commands, local attachment, members. For each table
            // it builds the expected TableInfo, reads the live one and returns a failed result at
            // the first difference. Only one mismatch is reported per call, and reaching the end
            // means all eight matched.
            @Override
            public SchemaCallback.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The initial capacity of each map and set matches the number of entries put into
                // it, here 8 columns.
                final HashMap<String, TableInfo.Column> _columnsApplicationsTable = new HashMap<String, TableInfo.Column>(8);
                // Column arguments are name, declared type, NOT NULL flag, primary-key position (0
                // when the column is not part of the key), default value and origin. app_id is the
                // sole key column, so its position is 1.
                _columnsApplicationsTable.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationsTable.put("org_name", new TableInfo.Column("org_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationsTable.put("org_logo_url", new TableInfo.Column("org_logo_url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationsTable.put("org_description", new TableInfo.Column("org_description", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationsTable.put("welcome_message", new TableInfo.Column("welcome_message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationsTable.put("rating_settings_size", new TableInfo.Column("rating_settings_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationsTable.put("rating_settings_type", new TableInfo.Column("rating_settings_type", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsApplicationsTable.put("rating_settings_rating_text_values", new TableInfo.Column("rating_settings_rating_text_values", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // An empty set still takes part in the comparison. Adding a foreign key to this
                // table's DDL without listing it here would fail validation.
                final HashSet<TableInfo.ForeignKey> _foreignKeysApplicationsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesApplicationsTable = new HashSet<TableInfo.Index>(1);
                _indicesApplicationsTable.add(new TableInfo.Index("index_applications_table_app_id", true, Arrays.asList("app_id"), Arrays.asList("ASC")));
                final TableInfo _infoApplicationsTable = new TableInfo("applications_table", _columnsApplicationsTable, _foreignKeysApplicationsTable, _indicesApplicationsTable);
                // Reads the live table's columns, foreign keys and indices from the connection
                // being validated.
                final TableInfo _existingApplicationsTable = TableInfo.read(_db, "applications_table");
                // Any difference in column names, types, null rules, key positions, foreign keys
                // or indices ends validation here.
                if (!_infoApplicationsTable.equals(_existingApplicationsTable)) {
                    // The message names the table and its entity class and prints both the
                    // expected and found shapes, so the difference can be read directly from it.
                    return new SchemaCallback.ValidationResult(false, "applications_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.ApplicationEntity).\n"
                            + " Expected:\n" + _infoApplicationsTable + "\n"
                            + " Found:\n" + _existingApplicationsTable);
                }
                // users_table has three columns, and all three are NOT NULL, matching its DDL.
                final HashMap<String, TableInfo.Column> _columnsUsersTable = new HashMap<String, TableInfo.Column>(3);
                _columnsUsersTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsUsersTable.put("user_name", new TableInfo.Column("user_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysUsersTable = new HashSet<TableInfo.ForeignKey>(1);
                // ForeignKey arguments are referenced table, ON DELETE action, ON UPDATE action,
                // local columns and referenced columns. They mirror the CASCADE and NO ACTION
                // clauses in the users_table DDL.
                _foreignKeysUsersTable.add(new TableInfo.ForeignKey("applications_table", "CASCADE", "NO ACTION", Arrays.asList("app_id"), Arrays.asList("app_id")));
                final HashSet<TableInfo.Index> _indicesUsersTable = new HashSet<TableInfo.Index>(1);
                _indicesUsersTable.add(new TableInfo.Index("index_users_table_app_id", false, Arrays.asList("app_id"), Arrays.asList("ASC")));
                final TableInfo _infoUsersTable = new TableInfo("users_table", _columnsUsersTable, _foreignKeysUsersTable, _indicesUsersTable);
                final TableInfo _existingUsersTable = TableInfo.read(_db, "users_table");
                if (!_infoUsersTable.equals(_existingUsersTable)) {
                    return new SchemaCallback.ValidationResult(false, "users_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.UserEntity).\n"
                            + " Expected:\n" + _infoUsersTable + "\n"
                            + " Found:\n" + _existingUsersTable);
                }
                // tickets_table has 18 columns. Nullability here must match the DDL exactly: for
                // example, subject and unescaped_subject are true (NOT NULL) while author is
                // false.
                final HashMap<String, TableInfo.Column> _columnsTicketsTable = new HashMap<String, TableInfo.Column>(18);
                _columnsTicketsTable.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("subject", new TableInfo.Column("subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("unescaped_subject", new TableInfo.Column("unescaped_subject", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("author", new TableInfo.Column("author", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("is_read", new TableInfo.Column("is_read", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("is_active", new TableInfo.Column("is_active", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("show_rating", new TableInfo.Column("show_rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("show_rating_text", new TableInfo.Column("show_rating_text", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_comment_id", new TableInfo.Column("last_comment_comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_created_at", new TableInfo.Column("last_comment_created_at", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_body", new TableInfo.Column("last_comment_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_last_attachment_name", new TableInfo.Column("last_comment_last_attachment_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_author_name", new TableInfo.Column("last_comment_author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_author_id", new TableInfo.Column("last_comment_author_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_author_avatar_id", new TableInfo.Column("last_comment_author_avatar_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsTicketsTable.put("last_comment_author_avatar_color", new TableInfo.Column("last_comment_author_avatar_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysTicketsTable = new HashSet<TableInfo.ForeignKey>(1);
                // Expects the cascade from users_table on user_id, which chains below the
                // users-to-applications cascade.
                _foreignKeysTicketsTable.add(new TableInfo.ForeignKey("users_table", "CASCADE", "NO ACTION", Arrays.asList("user_id"), Arrays.asList("user_id")));
                // Both indices must match by name, uniqueness, column and sort order: ticket_id is
                // unique and user_id is not.
                final HashSet<TableInfo.Index> _indicesTicketsTable = new HashSet<TableInfo.Index>(2);
                _indicesTicketsTable.add(new TableInfo.Index("index_tickets_table_ticket_id", true, Arrays.asList("ticket_id"), Arrays.asList("ASC")));
                _indicesTicketsTable.add(new TableInfo.Index("index_tickets_table_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
                final TableInfo _infoTicketsTable = new TableInfo("tickets_table", _columnsTicketsTable, _foreignKeysTicketsTable, _indicesTicketsTable);
                final TableInfo _existingTicketsTable = TableInfo.read(_db, "tickets_table");
                if (!_infoTicketsTable.equals(_existingTicketsTable)) {
                    return new SchemaCallback.ValidationResult(false, "tickets_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.TicketEntity).\n"
                            + " Expected:\n" + _infoTicketsTable + "\n"
                            + " Found:\n" + _existingTicketsTable);
                }
                // Apart from the two ids, only is_inbound and created_at are NOT NULL, mirroring
                // the comments_table DDL. The foreign-key set that follows is empty because that
                // DDL declares none.
                final HashMap<String, TableInfo.Column> _columnsCommentsTable = new HashMap<String, TableInfo.Column>(11);
                _columnsCommentsTable.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("body", new TableInfo.Column("body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("unescaped_body", new TableInfo.Column("unescaped_body", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("is_inbound", new TableInfo.Column("is_inbound", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("created_at", new TableInfo.Column("created_at", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("author_name", new TableInfo.Column("author_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("author_id", new TableInfo.Column("author_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("author_avatar_id", new TableInfo.Column("author_avatar_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommentsTable.put("author_avatar_color", new TableInfo.Column("author_avatar_color", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommentsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommentsTable = new HashSet<TableInfo.Index>(2);
                _indicesCommentsTable.add(new TableInfo.Index("index_comments_table_comment_id", true, Arrays.asList("comment_id"), Arrays.asList("ASC")));
                _indicesCommentsTable.add(new TableInfo.Index("index_comments_table_ticket_id", false, Arrays.asList("ticket_id"), Arrays.asList("ASC")));
                final TableInfo _infoCommentsTable = new TableInfo("comments_table", _columnsCommentsTable, _foreignKeysCommentsTable, _indicesCommentsTable);
                final TableInfo _existingCommentsTable = TableInfo.read(_db, "comments_table");
                if (!_infoCommentsTable.equals(_existingCommentsTable)) {
                    return new SchemaCallback.ValidationResult(false, "comments_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommentEntity).\n"
                            + " Expected:\n" + _infoCommentsTable + "\n"
                            + " Found:\n" + _existingCommentsTable);
                }
                // Every column except local_uri is required, so an attachment row without a local
                // file is still valid.
                final HashMap<String, TableInfo.Column> _columnsAttachmentTable = new HashMap<String, TableInfo.Column>(9);
                _columnsAttachmentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("guid", new TableInfo.Column("guid", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("type", new TableInfo.Column("type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("size", new TableInfo.Column("size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("is_text", new TableInfo.Column("is_text", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("is_video", new TableInfo.Column("is_video", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsAttachmentTable.put("local_uri", new TableInfo.Column("local_uri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysAttachmentTable = new HashSet<TableInfo.ForeignKey>(1);
                // Expects the cascade from comments_table on comment_id declared in the
                // attachment_table DDL.
                _foreignKeysAttachmentTable.add(new TableInfo.ForeignKey("comments_table", "CASCADE", "NO ACTION", Arrays.asList("comment_id"), Arrays.asList("comment_id")));
                final HashSet<TableInfo.Index> _indicesAttachmentTable = new HashSet<TableInfo.Index>(1);
                _indicesAttachmentTable.add(new TableInfo.Index("index_attachment_table_comment_id", false, Arrays.asList("comment_id"), Arrays.asList("ASC")));
                final TableInfo _infoAttachmentTable = new TableInfo("attachment_table", _columnsAttachmentTable, _foreignKeysAttachmentTable, _indicesAttachmentTable);
                final TableInfo _existingAttachmentTable = TableInfo.read(_db, "attachment_table");
                if (!_infoAttachmentTable.equals(_existingAttachmentTable)) {
                    return new SchemaCallback.ValidationResult(false, "attachment_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.AttachmentEntity).\n"
                            + " Expected:\n" + _infoAttachmentTable + "\n"
                            + " Found:\n" + _existingAttachmentTable);
                }
                // The order of entries in this map does not matter, but the key positions do.
                // command_id is 1 and local_id is 2 because the DDL declares PRIMARY
                // KEY(command_id, local_id); swapping them in only one place breaks validation.
                final HashMap<String, TableInfo.Column> _columnsCommandsTable = new HashMap<String, TableInfo.Column>(16);
                _columnsCommandsTable.put("is_error", new TableInfo.Column("is_error", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("local_id", new TableInfo.Column("local_id", "INTEGER", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("command_id", new TableInfo.Column("command_id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("command_type", new TableInfo.Column("command_type", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("user_id", new TableInfo.Column("user_id", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("app_id", new TableInfo.Column("app_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("creation_time", new TableInfo.Column("creation_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("request_new_ticket", new TableInfo.Column("request_new_ticket", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("comment", new TableInfo.Column("comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("ticket_id", new TableInfo.Column("ticket_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("rating", new TableInfo.Column("rating", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("comment_id", new TableInfo.Column("comment_id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("token", new TableInfo.Column("token", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("token_type", new TableInfo.Column("token_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("rating_comment", new TableInfo.Column("rating_comment", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsCommandsTable.put("extra_fields", new TableInfo.Column("extra_fields", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysCommandsTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesCommandsTable = new HashSet<TableInfo.Index>(2);
                // Both indices are flagged unique (true), matching the two CREATE UNIQUE INDEX
                // statements for commands_table.
                _indicesCommandsTable.add(new TableInfo.Index("index_commands_table_command_id", true, Arrays.asList("command_id"), Arrays.asList("ASC")));
                _indicesCommandsTable.add(new TableInfo.Index("index_commands_table_local_id", true, Arrays.asList("local_id"), Arrays.asList("ASC")));
                final TableInfo _infoCommandsTable = new TableInfo("commands_table", _columnsCommandsTable, _foreignKeysCommandsTable, _indicesCommandsTable);
                final TableInfo _existingCommandsTable = TableInfo.read(_db, "commands_table");
                if (!_infoCommandsTable.equals(_existingCommandsTable)) {
                    return new SchemaCallback.ValidationResult(false, "commands_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.CommandEntity).\n"
                            + " Expected:\n" + _infoCommandsTable + "\n"
                            + " Found:\n" + _existingCommandsTable);
                }
                // Only guid may be null here; bytes_size and uri are required, as in the
                // local_attachment_table DDL.
                final HashMap<String, TableInfo.Column> _columnsLocalAttachmentTable = new HashMap<String, TableInfo.Column>(6);
                _columnsLocalAttachmentTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachmentTable.put("command_id", new TableInfo.Column("command_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachmentTable.put("name", new TableInfo.Column("name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachmentTable.put("guid", new TableInfo.Column("guid", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachmentTable.put("bytes_size", new TableInfo.Column("bytes_size", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLocalAttachmentTable.put("uri", new TableInfo.Column("uri", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysLocalAttachmentTable = new HashSet<TableInfo.ForeignKey>(1);
                // Expects the cascade from commands_table on command_id, the column made unique by
                // index_commands_table_command_id.
                _foreignKeysLocalAttachmentTable.add(new TableInfo.ForeignKey("commands_table", "CASCADE", "NO ACTION", Arrays.asList("command_id"), Arrays.asList("command_id")));
                final HashSet<TableInfo.Index> _indicesLocalAttachmentTable = new HashSet<TableInfo.Index>(1);
                _indicesLocalAttachmentTable.add(new TableInfo.Index("index_local_attachment_table_command_id", false, Arrays.asList("command_id"), Arrays.asList("ASC")));
                final TableInfo _infoLocalAttachmentTable = new TableInfo("local_attachment_table", _columnsLocalAttachmentTable, _foreignKeysLocalAttachmentTable, _indicesLocalAttachmentTable);
                final TableInfo _existingLocalAttachmentTable = TableInfo.read(_db, "local_attachment_table");
                if (!_infoLocalAttachmentTable.equals(_existingLocalAttachmentTable)) {
                    return new SchemaCallback.ValidationResult(false, "local_attachment_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.LocalAttachmentEntity).\n"
                            + " Expected:\n" + _infoLocalAttachmentTable + "\n"
                            + " Found:\n" + _existingLocalAttachmentTable);
                }
                // members_table's id is its TEXT primary key. author_id and has_access are
                // required, while name and phone may be null.
                final HashMap<String, TableInfo.Column> _columnsMembersTable = new HashMap<String, TableInfo.Column>(6);
                _columnsMembersTable.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMembersTable.put("user_id", new TableInfo.Column("user_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMembersTable.put("author_id", new TableInfo.Column("author_id", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMembersTable.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMembersTable.put("has_access", new TableInfo.Column("has_access", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsMembersTable.put("phone", new TableInfo.Column("phone", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysMembersTable = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesMembersTable = new HashSet<TableInfo.Index>(1);
                _indicesMembersTable.add(new TableInfo.Index("index_members_table_user_id", false, Arrays.asList("user_id"), Arrays.asList("ASC")));
                final TableInfo _infoMembersTable = new TableInfo("members_table", _columnsMembersTable, _foreignKeysMembersTable, _indicesMembersTable);
                final TableInfo _existingMembersTable = TableInfo.read(_db, "members_table");
                if (!_infoMembersTable.equals(_existingMembersTable)) {
                    return new SchemaCallback.ValidationResult(false, "members_table(com.zenviren.pyrusservicedesk.sdk.repositories.data_base.data.MemberEntity).\n"
                            + " Expected:\n" + _infoMembersTable + "\n"
                            + " Found:\n" + _existingMembersTable);
                }
                // All eight tables matched; the null message means there is no error to report.
                return new SchemaCallback.ValidationResult(true, null);
            }
        }, "d702e403cd90aaa63130d4b3f77fcfcc", "6c7f759b3261b8b0687ca95d20719969");
        // Configures the helper with the database name and the SchemaCallback. In the
        // SupportSQLiteOpenHelper API, a null name means an in-memory database.
        final SupportSQLiteOpenHelper.Configuration _sqliteBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory from the configuration decides which SQLite implementation backs the
        // returned helper.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteBuilder);
        return _helper;
    }

    // Lists the eight tables whose changes the tracker watches. There are no shadow tables or
    // views, so both maps are empty. A table added to the schema but left out here would not
    // notify observers of its changes.
    @Override
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "applications_table","users_table","tickets_table","comments_table","attachment_table","commands_table","local_attachment_table","members_table");
    }

    // Empties all eight tables inside one transaction, then checkpoints and vacuums the file; the
    // schema and room_master_table are kept.
    @Override
    public void clearAllTables() {
        // Throws when called on the main thread, because the deletes, checkpoint and VACUUM below
        // can block.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All deletes share this transaction, so they either all commit or all roll back.
            super.beginTransaction();
            // Defers foreign-key checks until commit. No delete in this sequence can then fail on
            // a reference that a later delete in the same transaction removes.
            _db.execSQL("PRAGMA defer_foreign_keys = TRUE");
            // With foreign keys on, this delete cascades at once to users_table and then
            // tickets_table. The later deletes clear whatever is left, such as comments and
            // members, which have no foreign key.
            _db.execSQL("DELETE FROM `applications_table`");
            _db.execSQL("DELETE FROM `users_table`");
            _db.execSQL("DELETE FROM `tickets_table`");
            _db.execSQL("DELETE FROM `comments_table`");
            _db.execSQL("DELETE FROM `attachment_table`");
            _db.execSQL("DELETE FROM `commands_table`");
            _db.execSQL("DELETE FROM `local_attachment_table`");
            _db.execSQL("DELETE FROM `members_table`");
            // Marks the deletes for commit. If any statement throws, this line is skipped and
            // endTransaction rolls back every delete.
            super.setTransactionSuccessful();
        } finally {
            // In finally, so the transaction is always closed, even after a failed delete; the
            // checkpoint and VACUUM then still run.
            super.endTransaction();
            // Forces a full checkpoint of the write-ahead log. The returned cursor is closed at
            // once, since only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. It is skipped when a transaction that
            // began before clearAllTables is still open on this connection.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    // Maps each DAO interface to the converter classes its implementation reports through a static
    // getRequiredConverters. MemberDao's list comes from TicketDaoImpl, the class that memberDao()
    // builds.
    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(TicketDao.class, TicketStoreImpl.getRequiredConverters());
        _typeConvertersMap.put(CommandDao.class, CommandDaoImpl.getRequiredConverters());
        _typeConvertersMap.put(MemberDao.class, TicketDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    // No auto-migration specs are required; each call returns a new empty set.
    @Override
    public Set getRequiredAutoMigrationSpecs() {
        final HashSet _autoMigrationSpecsSet = new HashSet();
        return _autoMigrationSpecsSet;
    }

    // Ignores autoMigrationSpecs and returns a new empty list, so this class supplies no automatic
    // migrations.
    @Override
    public List getAutoMigrations(Map autoMigrationSpecs) {
        final List _autoMigrations = new ArrayList();
        return _autoMigrations;
    }

    // Creates the TicketStoreImpl once per database instance using double-checked locking. The
    // unsynchronized read serves every call after the first without locking. The second check
    // inside the lock stops two racing threads from each building one.
    @Override
    public TicketDao ticketDao() {
        if (_ticketDao != null) {
            return _ticketDao;
        } else {
            // Locks on this database instance, the same monitor that commandDao() and memberDao()
            // use. First calls to different getters therefore wait on each other.
            synchronized(this) {
                if(_ticketDao == null) {
                    _ticketDao = new TicketStoreImpl(this);
                }
                return _ticketDao;
            }
        }
    }

    // Same double-checked pattern as ticketDao(), caching a CommandDaoImpl in _commandDao.
    @Override
    public CommandDao commandDao() {
        if (_commandDao != null) {
            return _commandDao;
        } else {
            synchronized(this) {
                if(_commandDao == null) {
                    _commandDao = new CommandDaoImpl(this);
                }
                return _commandDao;
            }
        }
    }

    // Same double-checked pattern as ticketDao(), caching the MemberDao in _memberDao.
    @Override
    public MemberDao memberDao() {
        if (_memberDao != null) {
            return _memberDao;
        } else {
            synchronized(this) {
                if(_memberDao == null) {
                    // The MemberDao handed out is a TicketDaoImpl built on this database, the same
                    // class whose converters getRequiredTypeConverters lists for MemberDao.
                    _memberDao = new TicketDaoImpl(this);
                }
                return _memberDao;
            }
        }
    }
}
