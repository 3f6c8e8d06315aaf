/*
 * Maps rows of tickets_table, commands_table and comments_table into entity objects, either by id
 * lookup or by substring search with a row limit. Every query method follows the same order:
 * acquire a RoomSQLiteQuery, bind arguments starting at index 1, open a Cursor on __db, resolve
 * column positions, map each row, then close the cursor and release the statement in a finally
 * block. The comment and command searches read the main cursor twice. The first pass collects
 * keys, then one of the two __fetchRelationship methods fills a list per key from attachment_table
 * or local_attachment_table, and the second pass builds the paired results, all inside one __db
 * transaction. The __db field and the single __stringListConverter are the only state, and every
 * method shares them.
 */
package unnamed;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the lookups and searches that MemberDao declares, against __db. No per-call state is
 * kept between calls, because every method creates its own statement and cursor. searchMessages
 * and searchTickets only place the inherited implementation inside a transaction.
 */
public final class TicketDaoImpl extends MemberDao {
    /**
     * The database every query here runs on, whose transaction methods also bracket the searches.
     * It is set once by the constructor and never reassigned, since it is final.
     */
    public final AppDatabase __db;

    /**
     * One converter for the whole DAO, shared by getCommandByTicketId and searchCommands. It turns
     * the extra_fields text column into a Map<String, String>. It is handed null when that column
     * is SQL NULL, and whatever it returns is stored unchanged in CommandEntity.
     */
    public final StringListConverter __stringListConverter = new StringListConverter();

    /**
     * Only stores the database; no query or statement is prepared until a method is called.
     */
    public TicketDaoImpl(AppDatabase __db) {
        this.__db = __db;
    }

    /**
     * Returns the first tickets_table row matching ticketId, mapped to a TicketEntity, or null
     * when no row matches. The flat last_comment_* columns are folded into a nested
     * TicketLastComment, which itself may hold a nested CommentAuthor.
     */
    @Override
    public TicketEntity getTicketById(long ticketId) {
        // SQLite compares with LIKE as text, and the bound value is the decimal form of a long
        // with no % or _ in it, so it matches only an id whose text is exactly equal. For example,
        // 42 matches 42 but not 420. LIMIT 1 keeps at most one row.
        final String _sql = "SELECT * FROM tickets_table WHERE ticket_id LIKE ? LIMIT 1";
        // The second argument is the number of ? placeholders in the SQL; it must stay 1 while the
        // text has one placeholder. The pooled object acquired here is handed back by release() in
        // the finally block.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ticketId);
        __db.assertNotSuspendingTransaction();
        // Passes false as the third argument, unlike the two-pass searches, which pass true and
        // walk their cursor twice.
        final Cursor _cursor = DbCursorUtil.query(__db, _statement, false, null);
        try {
            // Every column position is resolved by name once, before any row is read. Row mapping
            // then uses plain int positions and does not depend on the column order that SELECT *
            // yields.
            final int _cursorIndexOfTicketId = CursorColumns.getColumnIndexOrThrow(_cursor, "ticket_id");
            final int _cursorIndexOfUserId = CursorColumns.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfSubject = CursorColumns.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfUnescapedSubject = CursorColumns.getColumnIndexOrThrow(_cursor, "unescaped_subject");
            final int _cursorIndexOfAuthor = CursorColumns.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfIsRead = CursorColumns.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfIsActive = CursorColumns.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfCreatedAt = CursorColumns.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfShowRating = CursorColumns.getColumnIndexOrThrow(_cursor, "show_rating");
            final int _cursorIndexOfShowRatingText = CursorColumns.getColumnIndexOrThrow(_cursor, "show_rating_text");
            final int _cursorIndexOfLastCommentCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
            final int _cursorIndexOfLastCommentCreatedAt = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
            final int _cursorIndexOfLastCommentBody = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_body");
            final int _cursorIndexOfLastCommentLastAttachmentName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
            final int _cursorIndexOfLastCommentAuthorName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
            final int _cursorIndexOfLastCommentAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
            final int _cursorIndexOfLastCommentAuthorAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
            final int _cursorIndexOfLastCommentAuthorAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
            final TicketEntity _result;
            // moveToFirst() returns false on an empty cursor, which is how a missing ticket
            // becomes a null result instead of an exception.
            if (_cursor.moveToFirst()) {
                final long _tmpTicketId;
                // ticket_id, user_id, subject and unescaped_subject are read with no isNull check,
                // unlike every field after them, which keeps SQL NULL as Java null.
                _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpSubject;
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                final String _tmpUnescapedSubject;
                _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                // Nullable integer to Boolean: a NULL column stays null, 0 becomes false, and any
                // other value becomes true. For example, 1 and 2 both give true. The same rule is
                // used for is_active and show_rating below.
                final Boolean _tmpIsRead;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsRead)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                }
                _tmpIsRead = _tmp == null ? null : _tmp != 0;
                final Boolean _tmpIsActive;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                }
                _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                // created_at is held as a Long rather than a long, so a NULL column stays
                // distinguishable from the value 0.
                final Long _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                final Boolean _tmpShowRating;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfShowRating)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                }
                _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpShowRatingText;
                if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                    _tmpShowRatingText = null;
                } else {
                    _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                }
                final TicketLastComment _tmpLastComment;
                // The embedded last comment is null only when all eight last_comment_* columns are
                // NULL. One non-null column is enough to build it. For example, a row with only
                // last_comment_body set yields a TicketLastComment whose body is set, whose author
                // is null, and whose id and time come from getLong on NULL columns.
                if (_cursor.isNull(_cursorIndexOfLastCommentCommentId) && _cursor.isNull(_cursorIndexOfLastCommentCreatedAt) && _cursor.isNull(_cursorIndexOfLastCommentBody) && _cursor.isNull(_cursorIndexOfLastCommentLastAttachmentName) && _cursor.isNull(_cursorIndexOfLastCommentAuthorName) && _cursor.isNull(_cursorIndexOfLastCommentAuthorId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarColor)) {
                    _tmpLastComment = null;
                } else {
                    // The comment id and its creation time are read into primitive longs with no
                    // isNull check, unlike the body and attachment name that follow.
                    final long _tmpCommentId;
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfLastCommentCommentId);
                    final long _tmpCreatedAt_1;
                    _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfLastCommentCreatedAt);
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfLastCommentBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfLastCommentBody);
                    }
                    final String _tmpLastAttachmentName;
                    if (_cursor.isNull(_cursorIndexOfLastCommentLastAttachmentName)) {
                        _tmpLastAttachmentName = null;
                    } else {
                        _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastCommentLastAttachmentName);
                    }
                    final CommentAuthor _tmpAuthor_1;
                    // The nested author uses the same rule over its own four columns. It is null
                    // only if name, id, avatar id and avatar color are all NULL. For example, a
                    // row with only an avatar color gives a CommentAuthor whose other three fields
                    // are null.
                    if (_cursor.isNull(_cursorIndexOfLastCommentAuthorName) && _cursor.isNull(_cursorIndexOfLastCommentAuthorId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarColor)) {
                        _tmpAuthor_1 = null;
                    } else {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfLastCommentAuthorName);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfLastCommentAuthorId);
                        }
                        // The avatar id is an Integer, so a NULL column stays null instead of
                        // becoming 0.
                        final Integer _tmpAvatarId;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarId)) {
                            _tmpAvatarId = null;
                        } else {
                            _tmpAvatarId = _cursor.getInt(_cursorIndexOfLastCommentAuthorAvatarId);
                        }
                        final String _tmpAvatarColor;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarColor)) {
                            _tmpAvatarColor = null;
                        } else {
                            _tmpAvatarColor = _cursor.getString(_cursorIndexOfLastCommentAuthorAvatarColor);
                        }
                        _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpId, _tmpAvatarId, _tmpAvatarColor);
                    }
                    // TicketLastComment takes the author third, before body and attachment name,
                    // which differs from the order in which the columns were read.
                    _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                }
                // The argument order follows the TicketEntity constructor, not the column order:
                // lastComment sits between isRead and isActive. Reordering the columns never
                // requires changing this call, but changing the constructor does.
                _result = new TicketEntity(_tmpTicketId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            // The cursor is closed before _statement.release() runs, and both run on every exit path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps the first commands_table row whose ticket_id equals ticketId, or returns null when none
     * exists. The query has no LIMIT and no ORDER BY. When several commands share a ticket, only
     * the first row the cursor yields is mapped, and which one that is is left to SQLite.
     */
    @Override
    public CommandEntity getCommandByTicketId(long ticketId) {
        // Uses = rather than LIKE, so the comparison is numeric equality on the bound long.
        final String _sql = "SELECT * FROM commands_table WHERE ticket_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ticketId);
        __db.assertNotSuspendingTransaction();
        final Cursor _cursor = DbCursorUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfIsError = CursorColumns.getColumnIndexOrThrow(_cursor, "is_error");
            final int _cursorIndexOfLocalId = CursorColumns.getColumnIndexOrThrow(_cursor, "local_id");
            final int _cursorIndexOfCommandId = CursorColumns.getColumnIndexOrThrow(_cursor, "command_id");
            final int _cursorIndexOfCommandType = CursorColumns.getColumnIndexOrThrow(_cursor, "command_type");
            final int _cursorIndexOfUserId = CursorColumns.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAppId = CursorColumns.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfCreationTime = CursorColumns.getColumnIndexOrThrow(_cursor, "creation_time");
            final int _cursorIndexOfRequestNewTicket = CursorColumns.getColumnIndexOrThrow(_cursor, "request_new_ticket");
            final int _cursorIndexOfComment = CursorColumns.getColumnIndexOrThrow(_cursor, "comment");
            final int _cursorIndexOfTicketId = CursorColumns.getColumnIndexOrThrow(_cursor, "ticket_id");
            final int _cursorIndexOfRating = CursorColumns.getColumnIndexOrThrow(_cursor, "rating");
            final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "comment_id");
            final int _cursorIndexOfToken = CursorColumns.getColumnIndexOrThrow(_cursor, "token");
            final int _cursorIndexOfTokenType = CursorColumns.getColumnIndexOrThrow(_cursor, "token_type");
            final int _cursorIndexOfRatingComment = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_comment");
            final int _cursorIndexOfExtraFields = CursorColumns.getColumnIndexOrThrow(_cursor, "extra_fields");
            final CommandEntity _result;
            if (_cursor.moveToFirst()) {
                // is_error is read into a primitive int with no null path. 0 gives false and any
                // other value gives true.
                final boolean _tmpIsError;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsError);
                _tmpIsError = _tmp != 0;
                final long _tmpLocalId;
                _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                final String _tmpCommandId;
                _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
                // command_type is kept as a raw int. searchCommands depends on the value 0 in its
                // SQL.
                final int _tmpCommandType;
                _tmpCommandType = _cursor.getInt(_cursorIndexOfCommandType);
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final long _tmpCreationTime;
                _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                // request_new_ticket is three-state: NULL stays null, 0 is false, and anything
                // else is true.
                final Boolean _tmpRequestNewTicket;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfRequestNewTicket)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfRequestNewTicket);
                }
                _tmpRequestNewTicket = _tmp_1 == null ? null : _tmp_1 != 0;
                final String _tmpComment;
                if (_cursor.isNull(_cursorIndexOfComment)) {
                    _tmpComment = null;
                } else {
                    _tmpComment = _cursor.getString(_cursorIndexOfComment);
                }
                // ticket_id is read back as a nullable Long even here, because CommandEntity
                // stores it that way for all commands.
                final Long _tmpTicketId;
                if (_cursor.isNull(_cursorIndexOfTicketId)) {
                    _tmpTicketId = null;
                } else {
                    _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                }
                final Integer _tmpRating;
                if (_cursor.isNull(_cursorIndexOfRating)) {
                    _tmpRating = null;
                } else {
                    _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                }
                final Long _tmpCommentId;
                if (_cursor.isNull(_cursorIndexOfCommentId)) {
                    _tmpCommentId = null;
                } else {
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                }
                final String _tmpToken;
                if (_cursor.isNull(_cursorIndexOfToken)) {
                    _tmpToken = null;
                } else {
                    _tmpToken = _cursor.getString(_cursorIndexOfToken);
                }
                final String _tmpTokenType;
                if (_cursor.isNull(_cursorIndexOfTokenType)) {
                    _tmpTokenType = null;
                } else {
                    _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
                }
                final String _tmpRatingComment;
                if (_cursor.isNull(_cursorIndexOfRatingComment)) {
                    _tmpRatingComment = null;
                } else {
                    _tmpRatingComment = _cursor.getString(_cursorIndexOfRatingComment);
                }
                // extra_fields is stored as a single text column. The raw string, or null, goes
                // through __stringListConverter, and the resulting Map is passed on as returned.
                final Map<String, String> _tmpExtraFields;
                final String _tmp_2;
                if (_cursor.isNull(_cursorIndexOfExtraFields)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getString(_cursorIndexOfExtraFields);
                }
                _tmpExtraFields = __stringListConverter.fromString(_tmp_2);
                // Sixteen arguments in CommandEntity constructor order, with is_error first even
                // though it is not the key. searchCommands builds the same object with the same
                // order.
                _result = new CommandEntity(_tmpIsError, _tmpLocalId, _tmpCommandId, _tmpCommandType, _tmpUserId, _tmpAppId, _tmpCreationTime, _tmpRequestNewTicket, _tmpComment, _tmpTicketId, _tmpRating, _tmpCommentId, _tmpToken, _tmpTokenType, _tmpRatingComment, _tmpExtraFields);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns up to limit comments whose unescaped_body contains query, oldest created_at first.
     * Each comment is paired with the attachment_table rows whose comment_id equals its own. The
     * attachment query runs inside the same transaction as the comment query, so both read the
     * same database state.
     */
    @Override
    public List<CommentWithAttachments> searchComments(String query, int limit) {
        // Concatenating '%' on both sides makes query match anywhere in the body. For example,
        // "abc" becomes "%abc%". A % or _ typed inside query still acts as a LIKE wildcard. A row
        // with NULL unescaped_body never matches. SQLite returns no rows for LIMIT 0 and treats a
        // negative limit as no limit.
        final String _sql = "SELECT * FROM comments_table WHERE unescaped_body LIKE '%' || ? || '%' ORDER BY created_at ASC LIMIT ?";
        // There are two placeholders, bound by position: index 1 is the search text and index 2 is
        // the limit. Reordering the ? marks in the SQL means swapping these bindings too.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, query);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        // Everything up to setTransactionSuccessful() runs inside the transaction. That call is
        // reached only once the whole list is built, and the outer finally always ends it.
        __db.beginTransaction();
        try {
            // Passes true as the third argument. This cursor is walked twice, once to collect keys
            // and once to build results.
            final Cursor _cursor = DbCursorUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "comment_id");
                final int _cursorIndexOfTicketId = CursorColumns.getColumnIndexOrThrow(_cursor, "ticket_id");
                final int _cursorIndexOfBody = CursorColumns.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfUnescapedBody = CursorColumns.getColumnIndexOrThrow(_cursor, "unescaped_body");
                final int _cursorIndexOfIsInbound = CursorColumns.getColumnIndexOrThrow(_cursor, "is_inbound");
                final int _cursorIndexOfCreatedAt = CursorColumns.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfRating = CursorColumns.getColumnIndexOrThrow(_cursor, "rating");
                final int _cursorIndexOfAuthorName = CursorColumns.getColumnIndexOrThrow(_cursor, "author_name");
                final int _cursorIndexOfAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "author_id");
                final int _cursorIndexOfAuthorAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "author_avatar_id");
                final int _cursorIndexOfAuthorAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "author_avatar_color");
                // Maps each comment_id to the list that will hold its attachments. It is filled in
                // two stages: empty lists now, attachment rows in the fetch call after the first
                // pass.
                final LongKeyMap<ArrayList<AttachmentEntity>> _collectionAttachments = new LongKeyMap<ArrayList<AttachmentEntity>>();
                // First pass: registers every distinct comment_id with an empty list. The
                // containsKey check stops a repeated id from replacing a list already registered.
                // For example, rows with ids 7, 9, 7 leave two keys.
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfCommentId);
                    if (!_collectionAttachments.containsKey(_tmpKey)) {
                        _collectionAttachments.put(_tmpKey, new ArrayList<AttachmentEntity>());
                    }
                }
                // Rewinds to the position before the first row, so the next moveToNext() lands on
                // row 0. Without it, the second loop would start past the last row and return an
                // empty list.
                _cursor.moveToPosition(-1);
                // Fills the lists in place. It must run after the key pass, which decides which
                // ids are queried, and before the second pass, which reads the lists.
                __fetchRelationshipattachmentTableAsAttachmentEntity(_collectionAttachments);
                // The row count is used as initial capacity, since the result gets one entry per
                // cursor row.
                final List<CommentWithAttachments> _result = new ArrayList<CommentWithAttachments>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final CommentWithAttachments _item;
                    final CommentEntity _tmpComment;
                    final long _tmpCommentId;
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                    final long _tmpTicketId;
                    _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpUnescapedBody;
                    if (_cursor.isNull(_cursorIndexOfUnescapedBody)) {
                        _tmpUnescapedBody = null;
                    } else {
                        _tmpUnescapedBody = _cursor.getString(_cursorIndexOfUnescapedBody);
                    }
                    final boolean _tmpIsInbound;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsInbound);
                    // is_inbound is a primitive int with no NULL path. 0 gives false and any other
                    // value gives true.
                    _tmpIsInbound = _tmp != 0;
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final Integer _tmpRating;
                    if (_cursor.isNull(_cursorIndexOfRating)) {
                        _tmpRating = null;
                    } else {
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                    }
                    final CommentAuthor _tmpAuthor;
                    // The author is null only when all four author columns are NULL. Otherwise the
                    // missing parts stay null inside CommentAuthor.
                    if (_cursor.isNull(_cursorIndexOfAuthorName) && _cursor.isNull(_cursorIndexOfAuthorId) && _cursor.isNull(_cursorIndexOfAuthorAvatarId) && _cursor.isNull(_cursorIndexOfAuthorAvatarColor)) {
                        _tmpAuthor = null;
                    } else {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfAuthorName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfAuthorName);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfAuthorId);
                        }
                        final Integer _tmpAvatarId;
                        if (_cursor.isNull(_cursorIndexOfAuthorAvatarId)) {
                            _tmpAvatarId = null;
                        } else {
                            _tmpAvatarId = _cursor.getInt(_cursorIndexOfAuthorAvatarId);
                        }
                        final String _tmpAvatarColor;
                        if (_cursor.isNull(_cursorIndexOfAuthorAvatarColor)) {
                            _tmpAvatarColor = null;
                        } else {
                            _tmpAvatarColor = _cursor.getString(_cursorIndexOfAuthorAvatarColor);
                        }
                        _tmpAuthor = new CommentAuthor(_tmpName, _tmpId, _tmpAvatarId, _tmpAvatarColor);
                    }
                    _tmpComment = new CommentEntity(_tmpCommentId, _tmpTicketId, _tmpBody, _tmpUnescapedBody, _tmpIsInbound, _tmpCreatedAt, _tmpRating, _tmpAuthor);
                    final ArrayList<AttachmentEntity> _tmpAttachmentsCollection;
                    final long _tmpKey_1;
                    // The key is read again from the current row. The first pass registered every
                    // comment_id, so this lookup returns that id's list, which is empty when the
                    // comment has no attachments.
                    _tmpKey_1 = _cursor.getLong(_cursorIndexOfCommentId);
                    _tmpAttachmentsCollection = _collectionAttachments.get(_tmpKey_1);
                    // The list is passed without copying. Two rows with the same comment_id
                    // therefore share one list instance.
                    _item = new CommentWithAttachments(_tmpComment, _tmpAttachmentsCollection);
                    _result.add(_item);
                }
                // This is not reached if any row fails to map. In that case the finally blocks
                // still close the cursor and then call __db.endTransaction().
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Same two-pass shape as searchComments, but over commands_table: commands of type 0 whose
     * comment contains query, oldest creation_time first. Each is paired with the
     * local_attachment_table rows whose command_id equals its own.
     */
    @Override
    public List<CommandWithAttachments> searchCommands(String query, int limit) {
        // command_type=0 is fixed in the SQL, so commands of any other type are never returned,
        // whatever query holds. A NULL comment never matches. The same % and _ wildcard rules
        // apply as in searchComments.
        final String _sql = "SELECT * FROM commands_table WHERE command_type=0 AND comment LIKE '%' || ? || '%' ORDER BY creation_time ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, query);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            final Cursor _cursor = DbCursorUtil.query(__db, _statement, true, null);
            try {
                final int _cursorIndexOfIsError = CursorColumns.getColumnIndexOrThrow(_cursor, "is_error");
                final int _cursorIndexOfLocalId = CursorColumns.getColumnIndexOrThrow(_cursor, "local_id");
                final int _cursorIndexOfCommandId = CursorColumns.getColumnIndexOrThrow(_cursor, "command_id");
                final int _cursorIndexOfCommandType = CursorColumns.getColumnIndexOrThrow(_cursor, "command_type");
                final int _cursorIndexOfUserId = CursorColumns.getColumnIndexOrThrow(_cursor, "user_id");
                final int _cursorIndexOfAppId = CursorColumns.getColumnIndexOrThrow(_cursor, "app_id");
                final int _cursorIndexOfCreationTime = CursorColumns.getColumnIndexOrThrow(_cursor, "creation_time");
                final int _cursorIndexOfRequestNewTicket = CursorColumns.getColumnIndexOrThrow(_cursor, "request_new_ticket");
                final int _cursorIndexOfComment = CursorColumns.getColumnIndexOrThrow(_cursor, "comment");
                final int _cursorIndexOfTicketId = CursorColumns.getColumnIndexOrThrow(_cursor, "ticket_id");
                final int _cursorIndexOfRating = CursorColumns.getColumnIndexOrThrow(_cursor, "rating");
                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "comment_id");
                final int _cursorIndexOfToken = CursorColumns.getColumnIndexOrThrow(_cursor, "token");
                final int _cursorIndexOfTokenType = CursorColumns.getColumnIndexOrThrow(_cursor, "token_type");
                final int _cursorIndexOfRatingComment = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_comment");
                final int _cursorIndexOfExtraFields = CursorColumns.getColumnIndexOrThrow(_cursor, "extra_fields");
                // Keyed by the text command_id instead of a long, because local attachments link
                // to commands by that string.
                final StringKeyMap<ArrayList<LocalAttachmentEntity>> _collectionLocalAttachments = new StringKeyMap<ArrayList<LocalAttachmentEntity>>();
                // First pass: registers each distinct command_id once with an empty list. Repeated
                // ids share the first list registered.
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfCommandId);
                    if (!_collectionLocalAttachments.containsKey(_tmpKey)) {
                        _collectionLocalAttachments.put(_tmpKey, new ArrayList<LocalAttachmentEntity>());
                    }
                }
                // Rewind so the second loop starts again at row 0.
                _cursor.moveToPosition(-1);
                // Must run between the two passes, for the same reasons as the comment search.
                __fetchRelationshipLocalAttachmentTableAsLocalAttachmentEntity(_collectionLocalAttachments);
                // One entry per cursor row, so the row count fits as the initial capacity.
                final List<CommandWithAttachments> _result = new ArrayList<CommandWithAttachments>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final CommandWithAttachments _item;
                    final CommandEntity _tmpCommand;
                    final boolean _tmpIsError;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsError);
                    _tmpIsError = _tmp != 0;
                    final long _tmpLocalId;
                    _tmpLocalId = _cursor.getLong(_cursorIndexOfLocalId);
                    final String _tmpCommandId;
                    _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
                    final int _tmpCommandType;
                    _tmpCommandType = _cursor.getInt(_cursorIndexOfCommandType);
                    final String _tmpUserId;
                    if (_cursor.isNull(_cursorIndexOfUserId)) {
                        _tmpUserId = null;
                    } else {
                        _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    }
                    final String _tmpAppId;
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                    final long _tmpCreationTime;
                    _tmpCreationTime = _cursor.getLong(_cursorIndexOfCreationTime);
                    final Boolean _tmpRequestNewTicket;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfRequestNewTicket)) {
                        _tmp_1 = null;
                    } else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfRequestNewTicket);
                    }
                    _tmpRequestNewTicket = _tmp_1 == null ? null : _tmp_1 != 0;
                    final String _tmpComment;
                    if (_cursor.isNull(_cursorIndexOfComment)) {
                        _tmpComment = null;
                    } else {
                        _tmpComment = _cursor.getString(_cursorIndexOfComment);
                    }
                    final Long _tmpTicketId;
                    if (_cursor.isNull(_cursorIndexOfTicketId)) {
                        _tmpTicketId = null;
                    } else {
                        _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                    }
                    final Integer _tmpRating;
                    if (_cursor.isNull(_cursorIndexOfRating)) {
                        _tmpRating = null;
                    } else {
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                    }
                    final Long _tmpCommentId;
                    if (_cursor.isNull(_cursorIndexOfCommentId)) {
                        _tmpCommentId = null;
                    } else {
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                    }
                    final String _tmpToken;
                    if (_cursor.isNull(_cursorIndexOfToken)) {
                        _tmpToken = null;
                    } else {
                        _tmpToken = _cursor.getString(_cursorIndexOfToken);
                    }
                    final String _tmpTokenType;
                    if (_cursor.isNull(_cursorIndexOfTokenType)) {
                        _tmpTokenType = null;
                    } else {
                        _tmpTokenType = _cursor.getString(_cursorIndexOfTokenType);
                    }
                    final String _tmpRatingComment;
                    if (_cursor.isNull(_cursorIndexOfRatingComment)) {
                        _tmpRatingComment = null;
                    } else {
                        _tmpRatingComment = _cursor.getString(_cursorIndexOfRatingComment);
                    }
                    final Map<String, String> _tmpExtraFields;
                    final String _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfExtraFields)) {
                        _tmp_2 = null;
                    } else {
                        _tmp_2 = _cursor.getString(_cursorIndexOfExtraFields);
                    }
                    _tmpExtraFields = __stringListConverter.fromString(_tmp_2);
                    _tmpCommand = new CommandEntity(_tmpIsError, _tmpLocalId, _tmpCommandId, _tmpCommandType, _tmpUserId, _tmpAppId, _tmpCreationTime, _tmpRequestNewTicket, _tmpComment, _tmpTicketId, _tmpRating, _tmpCommentId, _tmpToken, _tmpTokenType, _tmpRatingComment, _tmpExtraFields);
                    final ArrayList<LocalAttachmentEntity> _tmpLocalAttachmentsCollection;
                    final String _tmpKey_1;
                    _tmpKey_1 = _cursor.getString(_cursorIndexOfCommandId);
                    // Every command_id was registered in the first pass. The lookup yields that
                    // command's list, empty when it has no local attachments.
                    _tmpLocalAttachmentsCollection = _collectionLocalAttachments.get(_tmpKey_1);
                    _item = new CommandWithAttachments(_tmpCommand, _tmpLocalAttachmentsCollection);
                    _result.add(_item);
                }
                // Marked successful only after every row has been mapped and paired.
                __db.setTransactionSuccessful();
                return _result;
            } finally {
                _cursor.close();
                _statement.release();
            }
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Runs the inherited search between __db.beginTransaction() and __db.endTransaction(). __db.setTransactionSuccessful() is reached only when the
     * inherited call returns without throwing.
     */
    @Override
    public List searchMessages(String query, int limit) {
        __db.beginTransaction();
        try {
            // The inherited result is returned as is, as a raw List.
            final List _result = super.searchMessages(query, limit);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Substring search on unescaped_subject. Unlike the comment and command searches, this one is
     * not bracketed by __db.beginTransaction()/__db.endTransaction() and needs only a single pass.
     */
    @Override
    public List<TicketEntity> searchTicketsBySubject(String query, int limit) {
        // Same substring rules as the other searches, applied to unescaped_subject. Ordering is by
        // created_at ascending, and SQLite sorts NULL created_at values before all others in
        // ascending order.
        final String _sql = "SELECT * FROM tickets_table WHERE unescaped_subject LIKE '%' || ? || '%' ORDER BY created_at ASC LIMIT ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        _statement.bindString(_argIndex, query);
        _argIndex = 2;
        _statement.bindLong(_argIndex, limit);
        __db.assertNotSuspendingTransaction();
        // Passes false, because this cursor is read in a single forward pass.
        final Cursor _cursor = DbCursorUtil.query(__db, _statement, false, null);
        try {
            final int _cursorIndexOfTicketId = CursorColumns.getColumnIndexOrThrow(_cursor, "ticket_id");
            final int _cursorIndexOfUserId = CursorColumns.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfSubject = CursorColumns.getColumnIndexOrThrow(_cursor, "subject");
            final int _cursorIndexOfUnescapedSubject = CursorColumns.getColumnIndexOrThrow(_cursor, "unescaped_subject");
            final int _cursorIndexOfAuthor = CursorColumns.getColumnIndexOrThrow(_cursor, "author");
            final int _cursorIndexOfIsRead = CursorColumns.getColumnIndexOrThrow(_cursor, "is_read");
            final int _cursorIndexOfIsActive = CursorColumns.getColumnIndexOrThrow(_cursor, "is_active");
            final int _cursorIndexOfCreatedAt = CursorColumns.getColumnIndexOrThrow(_cursor, "created_at");
            final int _cursorIndexOfShowRating = CursorColumns.getColumnIndexOrThrow(_cursor, "show_rating");
            final int _cursorIndexOfShowRatingText = CursorColumns.getColumnIndexOrThrow(_cursor, "show_rating_text");
            final int _cursorIndexOfLastCommentCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
            final int _cursorIndexOfLastCommentCreatedAt = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
            final int _cursorIndexOfLastCommentBody = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_body");
            final int _cursorIndexOfLastCommentLastAttachmentName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
            final int _cursorIndexOfLastCommentAuthorName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
            final int _cursorIndexOfLastCommentAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
            final int _cursorIndexOfLastCommentAuthorAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
            final int _cursorIndexOfLastCommentAuthorAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
            final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
            // Each row is mapped with the same null and Boolean rules as getTicketById, but every
            // row up to limit is kept instead of only the first.
            while (_cursor.moveToNext()) {
                final TicketEntity _item;
                final long _tmpTicketId;
                _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpSubject;
                _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                final String _tmpUnescapedSubject;
                _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                final String _tmpAuthor;
                if (_cursor.isNull(_cursorIndexOfAuthor)) {
                    _tmpAuthor = null;
                } else {
                    _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                }
                final Boolean _tmpIsRead;
                final Integer _tmp;
                if (_cursor.isNull(_cursorIndexOfIsRead)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                }
                _tmpIsRead = _tmp == null ? null : _tmp != 0;
                final Boolean _tmpIsActive;
                final Integer _tmp_1;
                if (_cursor.isNull(_cursorIndexOfIsActive)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                }
                _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                final Long _tmpCreatedAt;
                if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                    _tmpCreatedAt = null;
                } else {
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                }
                final Boolean _tmpShowRating;
                final Integer _tmp_2;
                if (_cursor.isNull(_cursorIndexOfShowRating)) {
                    _tmp_2 = null;
                } else {
                    _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                }
                _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                final String _tmpShowRatingText;
                if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                    _tmpShowRatingText = null;
                } else {
                    _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                }
                final TicketLastComment _tmpLastComment;
                // The same all-eight-columns-NULL rule decides whether a row gets a
                // TicketLastComment.
                if (_cursor.isNull(_cursorIndexOfLastCommentCommentId) && _cursor.isNull(_cursorIndexOfLastCommentCreatedAt) && _cursor.isNull(_cursorIndexOfLastCommentBody) && _cursor.isNull(_cursorIndexOfLastCommentLastAttachmentName) && _cursor.isNull(_cursorIndexOfLastCommentAuthorName) && _cursor.isNull(_cursorIndexOfLastCommentAuthorId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarColor)) {
                    _tmpLastComment = null;
                } else {
                    final long _tmpCommentId;
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfLastCommentCommentId);
                    final long _tmpCreatedAt_1;
                    _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfLastCommentCreatedAt);
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfLastCommentBody)) {
                        _tmpBody = null;
                    } else {
                        _tmpBody = _cursor.getString(_cursorIndexOfLastCommentBody);
                    }
                    final String _tmpLastAttachmentName;
                    if (_cursor.isNull(_cursorIndexOfLastCommentLastAttachmentName)) {
                        _tmpLastAttachmentName = null;
                    } else {
                        _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastCommentLastAttachmentName);
                    }
                    final CommentAuthor _tmpAuthor_1;
                    if (_cursor.isNull(_cursorIndexOfLastCommentAuthorName) && _cursor.isNull(_cursorIndexOfLastCommentAuthorId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarId) && _cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarColor)) {
                        _tmpAuthor_1 = null;
                    } else {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorName)) {
                            _tmpName = null;
                        } else {
                            _tmpName = _cursor.getString(_cursorIndexOfLastCommentAuthorName);
                        }
                        final String _tmpId;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorId)) {
                            _tmpId = null;
                        } else {
                            _tmpId = _cursor.getString(_cursorIndexOfLastCommentAuthorId);
                        }
                        final Integer _tmpAvatarId;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarId)) {
                            _tmpAvatarId = null;
                        } else {
                            _tmpAvatarId = _cursor.getInt(_cursorIndexOfLastCommentAuthorAvatarId);
                        }
                        final String _tmpAvatarColor;
                        if (_cursor.isNull(_cursorIndexOfLastCommentAuthorAvatarColor)) {
                            _tmpAvatarColor = null;
                        } else {
                            _tmpAvatarColor = _cursor.getString(_cursorIndexOfLastCommentAuthorAvatarColor);
                        }
                        _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpId, _tmpAvatarId, _tmpAvatarColor);
                    }
                    _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                }
                _item = new TicketEntity(_tmpTicketId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
                // Items are added in cursor order, so the list keeps the created_at ascending
                // order of the SQL.
                _result.add(_item);
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Same bracketing as searchMessages: __db.setTransactionSuccessful() only after the inherited search returns, and
     * __db.endTransaction() always.
     */
    @Override
    public List searchTickets(String query, int limit) {
        __db.beginTransaction();
        try {
            final List _result = super.searchTickets(query, limit);
            __db.setTransactionSuccessful();
            return _result;
        } finally {
            __db.endTransaction();
        }
    }

    /**
     * Adds attachment_table rows to the lists already present in _map, matching each row to a list
     * by its comment_id. It never creates or removes keys. Lists with no matching rows stay empty,
     * and callers read the filled lists directly afterwards.
     */
    public final void __fetchRelationshipattachmentTableAsAttachmentEntity(
            final LongKeyMap<ArrayList<AttachmentEntity>> _map) {
        // With no keys, it returns before any SQL is built, so no query with an empty IN () list
        // is sent.
        if (_map.isEmpty()) {
            return;
        }
        // More keys than SQLite allows as bind parameters: fetch in chunks
        if (_map.size() > 999) {
            // The callback re-enters this same method with a smaller map. Each such call takes the
            // single-query path below whenever its map holds at most 999 keys, and the rows are
            // still added to the lists that the maps hold.
            RelationLoader.loadLongKeyedInChunks(_map, true, (map) -> {
                __fetchRelationshipattachmentTableAsAttachmentEntity(map);
                return VoidResult.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        // Columns are named explicitly, and their order here fixes the positions 0 to 8 used
        // below. Adding or reordering a column means updating those constants.
        _stringBuilder.append("SELECT `id`,`comment_id`,`guid`,`type`,`name`,`size`,`is_text`,`is_video`,`local_uri` FROM `attachment_table` WHERE `comment_id` IN (");
        final int _inputSize = _map.size();
        // The number of placeholders must equal the number of keys bound below, or the statement's
        // argument count would not match.
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // No parameter precedes the keys, so the argument count is just the key count. For
        // example, 3 comment ids give 3 arguments.
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Key i is bound at index i + 1. For example, keys 4 and 8 bind 4 at index 1 and 8 at
        // index 2. The order does not matter for the result, because rows are matched back by
        // value.
        for (int i = 0; i < _map.size(); i++) {
            final long _item = _map.keyAt(i);
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        // No transaction is begun here. When called from searchComments, the query runs inside
        // that method's open transaction.
        final Cursor _cursor = DbCursorUtil.query(__db, _stmt, false, null);
        try {
            // Uses the lookup that can return -1. If comment_id is absent, the method returns with
            // the lists unchanged, and the finally block still closes the cursor.
            final int _itemKeyIndex = CursorColumns.getColumnIndex(_cursor, "comment_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // These fixed positions mirror the SELECT list above: id is 0, comment_id is 1, and so
            // on up to local_uri at 8.
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfCommentId = 1;
            final int _cursorIndexOfGuid = 2;
            final int _cursorIndexOfType = 3;
            final int _cursorIndexOfName = 4;
            final int _cursorIndexOfSize = 5;
            final int _cursorIndexOfIsText = 6;
            final int _cursorIndexOfIsVideo = 7;
            final int _cursorIndexOfLocalUri = 8;
            while (_cursor.moveToNext()) {
                final long _tmpKey;
                _tmpKey = _cursor.getLong(_itemKeyIndex);
                final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_tmpKey);
                // A row whose comment_id has no list in _map is skipped instead of creating a new
                // entry.
                if (_tmpRelation != null) {
                    final AttachmentEntity _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpCommentId;
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                    final String _tmpGuid;
                    // guid and name are read with no isNull check; local_uri is the only column
                    // here mapped as nullable.
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final int _tmpSize;
                    _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                    final boolean _tmpIsText;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsText);
                    _tmpIsText = _tmp != 0;
                    final boolean _tmpIsVideo;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                    _tmpIsVideo = _tmp_1 != 0;
                    final String _tmpLocalUri;
                    if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                        _tmpLocalUri = null;
                    } else {
                        _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                    }
                    _item_1 = new AttachmentEntity(_tmpId, _tmpCommentId, _tmpGuid, _tmpType, _tmpName, _tmpSize, _tmpIsText, _tmpIsVideo, _tmpLocalUri);
                    // Added straight into the list held by _map, which is the same instance the
                    // caller later pairs with the comment.
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Same steps as the attachment_table fetch, but keyed by command_id strings and reading
     * local_attachment_table. It only adds rows to lists already registered in _map.
     */
    public final void __fetchRelationshipLocalAttachmentTableAsLocalAttachmentEntity(
            final StringKeyMap<ArrayList<LocalAttachmentEntity>> _map) {
        // The key set is taken once. Its size sets the placeholder and argument counts, and its
        // iteration supplies the bound values, so both come from the same set.
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // More keys than SQLite allows as bind parameters: fetch in chunks
        if (_map.size() > 999) {
            // Large maps are split the same way. Each smaller map re-enters this method and is
            // queried directly once it holds at most 999 keys.
            RelationLoader.loadStringKeyedInChunks(_map, true, (map) -> {
                __fetchRelationshipLocalAttachmentTableAsLocalAttachmentEntity(map);
                return VoidResult.INSTANCE;
            });
            return;
        }
        final StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        // Column order here fixes the positions 0 to 5 below: id, command_id, name, guid,
        // bytes_size, uri.
        _stringBuilder.append("SELECT `id`,`command_id`,`name`,`guid`,`bytes_size`,`uri` FROM `local_attachment_table` WHERE `command_id` IN (");
        final int _inputSize = __mapKeySet.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final int _argCount = 0 + _inputSize;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        int _argIndex = 1;
        // Binds keys in the set's iteration order starting at index 1. Rows are matched back by
        // value, so that order has no effect on which list a row joins.
        for (String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DbCursorUtil.query(__db, _stmt, false, null);
        try {
            // A missing command_id column ends the method with all lists unchanged; the finally
            // block still closes the cursor.
            final int _itemKeyIndex = CursorColumns.getColumnIndex(_cursor, "command_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            final int _cursorIndexOfId = 0;
            final int _cursorIndexOfCommandId = 1;
            final int _cursorIndexOfName = 2;
            final int _cursorIndexOfGuid = 3;
            final int _cursorIndexOfBytesSize = 4;
            final int _cursorIndexOfUri = 5;
            while (_cursor.moveToNext()) {
                final String _tmpKey;
                _tmpKey = _cursor.getString(_itemKeyIndex);
                final ArrayList<LocalAttachmentEntity> _tmpRelation = _map.get(_tmpKey);
                // Rows for command ids without a registered list are skipped.
                if (_tmpRelation != null) {
                    final LocalAttachmentEntity _item_1;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final String _tmpCommandId;
                    _tmpCommandId = _cursor.getString(_cursorIndexOfCommandId);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final String _tmpGuid;
                    // guid is nullable in this table, unlike attachment_table, where it is read
                    // with no NULL check.
                    if (_cursor.isNull(_cursorIndexOfGuid)) {
                        _tmpGuid = null;
                    } else {
                        _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                    }
                    final int _tmpBytesSize;
                    _tmpBytesSize = _cursor.getInt(_cursorIndexOfBytesSize);
                    final String _tmpUri;
                    // uri is read with no isNull check, like name and bytes_size.
                    _tmpUri = _cursor.getString(_cursorIndexOfUri);
                    _item_1 = new LocalAttachmentEntity(_tmpId, _tmpCommandId, _tmpName, _tmpGuid, _tmpBytesSize, _tmpUri);
                    _tmpRelation.add(_item_1);
                }
            }
        } finally {
            _cursor.close();
        }
    }

    /**
     * Always returns an empty list. The converter this class uses is created directly in the
     * __stringListConverter field rather than supplied from outside.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
