package unnamed;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;

import kotlinx.coroutines.flow.Flow;

@SuppressWarnings("unchecked")
public final class TicketStoreImpl extends TicketDao {
    /**
     * One instance serves both directions for the rating text values: the application adapter
     * turns the list into one string with fromList, and the three application readers turn that
     * string back with toList. Together the two calls define what the
     * rating_settings_rating_text_values column holds, so any change to one has to keep the other
     * able to read it.
     */
    public final StringListConverter typeConverter = new StringListConverter();

    /**
     * The Room database every statement here runs on; compiled statements, transactions and query
     * cursors all come from it, and all six insertion adapters are built against this same
     * instance in the constructor.
     */
    public final AppDatabase database;

    /**
     * Writes applications_table rows; in this class only insertApplications uses it.
     */
    public final EntityInsertAdapter applicationInsertionAdapter;

    /**
     * Writes users_table rows; in this class only insertUsers uses it.
     */
    public final EntityInsertAdapter userInsertionAdapter;

    /**
     * Writes members_table rows; in this class only insertMembers uses it. No read method in this
     * class touches that table.
     */
    public final EntityInsertAdapter memberInsertionAdapter;

    /**
     * Writes tickets_table rows, including the flattened last comment; in this class insertTicket
     * uses it for one ticket at a time.
     */
    public final EntityInsertAdapter ticketInsertionAdapter;

    /**
     * Writes comments_table rows, with the author flattened into four columns; in this class only
     * insertComments uses it.
     */
    public final EntityInsertAdapter commentInsertionAdapter;

    /**
     * Writes attachment_table rows; in this class only insertAttachments uses it.
     */
    public final EntityInsertAdapter attachmentInsertionAdapter;

    /**
     * Builds every insertion adapter once, so each insert method reuses the same SQL and bind
     * logic. In each adapter the bind indexes follow the column order written in its SQL string,
     * starting at 1, so adding, removing or reordering a column means changing that string and the
     * index of every later bind call together.
     */
    public TicketStoreImpl(AppDatabase database) {
        this.database = database;
        this.applicationInsertionAdapter = new EntityInsertAdapter(database) {
            @Override
            public String createQuery() {
                // INSERT OR REPLACE makes SQLite delete any stored row that conflicts on a primary
                // key or unique constraint and insert the new one, so writing conflicting data
                // again overwrites the stored row instead of failing. The eight placeholders match
                // the eight listed columns in order.
                return "INSERT OR REPLACE INTO `applications_table` (`app_id`,`org_name`,`org_logo_url`,`org_description`,`welcome_message`,`rating_settings_size`,`rating_settings_type`,`rating_settings_rating_text_values`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object entity) {
                // Entities reach the adapter as Object; this cast means only ApplicationEntity
                // values may be passed, and any other type throws ClassCastException before
                // anything is bound.
                bindEntity(statement, (ApplicationEntity) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement,
                                   ApplicationEntity entity) {
                // app_id is bound with no NULL branch, while the four text fields after it each
                // bind SQL NULL when their getter returns null.
                statement.bindString(1, entity.getAppId());
                if (entity.getOrgName() == null) {
                    statement.bindNull(2);
                }
                else {
                    statement.bindString(2, entity.getOrgName());
                }
                if (entity.getOrgLogoUrl() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, entity.getOrgLogoUrl());
                }
                if (entity.getOrgDescription() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, entity.getOrgDescription());
                }
                if (entity.getWelcomeMessage() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, entity.getWelcomeMessage());
                }
                // The rating settings have no table of their own; they are flattened into columns
                // 6 to 8 of the same row, and a null settings object writes NULL into all three.
                RatingSettings ratingSettings = entity.getRatingSettings();
                if (ratingSettings != null) {
                    if (ratingSettings.getSize() == null) {
                        statement.bindNull(6);
                    }
                    else {
                        // Size and type are nullable Integers widened to long for binding; NULL
                        // stays distinct from zero, so a size of 0 is stored as 0, not NULL.
                        statement.bindLong(6, ratingSettings.getSize());
                    }
                    if (ratingSettings.getType() == null) {
                        statement.bindNull(7);
                    }
                    else {
                        statement.bindLong(7, ratingSettings.getType());
                    }
                    // A null text list skips the converter entirely; otherwise the list is turned
                    // into one string that goes into column 8.
                    String _tmp;
                    if (ratingSettings.getRatingTextValues() == null) {
                        _tmp = null;
                    }
                    else {
                        _tmp = typeConverter.fromList(ratingSettings.getRatingTextValues());
                    }
                    if (_tmp == null) {
                        statement.bindNull(8);
                    }
                    else {
                        statement.bindString(8, _tmp);
                    }
                }
                else {
                    // Writing null settings and writing settings whose size, type and text values
                    // are all null give the same row. The readers rebuild a RatingSettings only
                    // when at least one of the three columns is non-null, so both cases read back
                    // as null settings.
                    statement.bindNull(6);
                    statement.bindNull(7);
                    statement.bindNull(8);
                }
            }
        };
        this.userInsertionAdapter = new EntityInsertAdapter(database) {
            @Override
            public String createQuery() {
                // Three columns, so the bind method below fills indexes 1 to 3 in the order
                // user_id, app_id, user_name.
                return "INSERT OR REPLACE INTO `users_table` (`user_id`,`app_id`,`user_name`) VALUES (?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object entity) {
                bindEntity(statement, (UserEntity) entity);
            }

            // All three user fields are bound as strings with no NULL branch, unlike the optional
            // fields in the other adapters. The app_id bound here is the column loadUsersByAppIds
            // later matches on.
            public void bindEntity(SupportSQLiteStatement statement, UserEntity entity) {
                statement.bindString(1, entity.getUserId());
                statement.bindString(2, entity.getAppId());
                statement.bindString(3, entity.getUserName());
            }
        };
        this.memberInsertionAdapter = new EntityInsertAdapter(database) {
            @Override
            public String createQuery() {
                // Six columns; name and phone are the only ones that may be stored as NULL.
                return "INSERT OR REPLACE INTO `members_table` (`id`,`user_id`,`author_id`,`name`,`has_access`,`phone`) VALUES (?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object entity) {
                bindEntity(statement, (MemberEntity) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, MemberEntity entity) {
                // The id, user id and author id are bound with no NULL branch; name and phone
                // below get one.
                statement.bindString(1, entity.getId());
                statement.bindString(2, entity.getUserId());
                statement.bindString(3, entity.getAuthorId());
                if (entity.getName() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, entity.getName());
                }
                // hasAccess is a primitive flag, stored as 1 for true and 0 for false; unlike the
                // ticket flags it has no NULL state.
                final int _tmp = entity.hasAccess() ? 1 : 0;
                statement.bindLong(5, _tmp);
                if (entity.getPhone() == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindString(6, entity.getPhone());
                }
            }
        };
        this.ticketInsertionAdapter = new EntityInsertAdapter(database) {
            @Override
            public String createQuery() {
                // Eighteen columns: ten ticket fields, then eight that flatten the embedded last
                // comment and, inside it, the comment author. The bind method below writes them as
                // indexes 1 to 10 and 11 to 18 in the same order.
                return "INSERT OR REPLACE INTO `tickets_table` (`ticket_id`,`user_id`,`subject`,`unescaped_subject`,`author`,`is_read`,`is_active`,`created_at`,`show_rating`,`show_rating_text`,`last_comment_comment_id`,`last_comment_created_at`,`last_comment_body`,`last_comment_last_attachment_name`,`last_comment_author_name`,`last_comment_author_id`,`last_comment_author_avatar_id`,`last_comment_author_avatar_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object entity) {
                bindEntity(statement, (TicketEntity) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, TicketEntity entity) {
                // The ticket id, user id, subject and unescaped subject have no NULL branch; every
                // other ticket column can be stored as NULL. The user_id bound here is what
                // loadTicketsByUserIds matches on.
                statement.bindLong(1, entity.getId());
                statement.bindString(2, entity.getUserId());
                statement.bindString(3, entity.getSubject());
                statement.bindString(4, entity.getUnescapedSubject());
                if (entity.getAuthor() == null) {
                    statement.bindNull(5);
                }
                else {
                    statement.bindString(5, entity.getAuthor());
                }
                // isRead is a nullable Boolean mapped to three stored states: NULL for null, 1 for
                // true, 0 for false. The same two-step mapping through a temporary Integer is
                // repeated for isActive and showRating below.
                final Integer _tmp;
                if (entity.isRead() == null) {
                    _tmp = null;
                }
                else {
                    _tmp = entity.isRead() ? 1 : 0;
                }
                if (_tmp == null) {
                    statement.bindNull(6);
                }
                else {
                    statement.bindLong(6, _tmp);
                }
                final Integer _tmp_1;
                if (entity.isActive() == null) {
                    _tmp_1 = null;
                }
                else {
                    _tmp_1 = entity.isActive() ? 1 : 0;
                }
                if (_tmp_1 == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindLong(7, _tmp_1);
                }
                // The creation time is a nullable Long; a null value is stored as NULL rather than
                // as 0.
                if (entity.getCreatedAt() == null) {
                    statement.bindNull(8);
                }
                else {
                    statement.bindLong(8, entity.getCreatedAt());
                }
                final Integer _tmp_2;
                if (entity.getShowRating() == null) {
                    _tmp_2 = null;
                }
                else {
                    _tmp_2 = entity.getShowRating() ? 1 : 0;
                }
                if (_tmp_2 == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindLong(9, _tmp_2);
                }
                // The rating text flag is stored as text, with NULL for a null value.
                if (entity.getShowRatingText() == null) {
                    statement.bindNull(10);
                }
                else {
                    statement.bindString(10, entity.getShowRatingText());
                }
                // When a last comment exists, its id and creation time are bound as longs with no
                // NULL branch, and its body and attachment name may each be NULL. When it is
                // absent, the else branch below clears all eight last-comment columns.
                TicketLastComment lastComment = entity.getLastComment();
                if (lastComment != null) {
                    statement.bindLong(11, lastComment.getCommentId());
                    statement.bindLong(12, lastComment.getCreatedAt());
                    if (lastComment.getBody() == null) {
                        statement.bindNull(13);
                    }
                    else {
                        statement.bindString(13, lastComment.getBody());
                    }
                    if (lastComment.getLastAttachmentName() == null) {
                        statement.bindNull(14);
                    }
                    else {
                        statement.bindString(14, lastComment.getLastAttachmentName());
                    }
                    // The author inside the last comment owns columns 15 to 18; a null author
                    // clears just those four and leaves columns 11 to 14 as bound above.
                    CommentAuthor author = lastComment.getAuthor();
                    if (author != null) {
                        if (author.getName() == null) {
                            statement.bindNull(15);
                        }
                        else {
                            statement.bindString(15, author.getName());
                        }
                        if (author.getAuthorId() == null) {
                            statement.bindNull(16);
                        }
                        else {
                            statement.bindString(16, author.getAuthorId());
                        }
                        if (author.getAvatarId() == null) {
                            statement.bindNull(17);
                        }
                        else {
                            statement.bindLong(17, author.getAvatarId());
                        }
                        if (author.getAvatarColor() == null) {
                            statement.bindNull(18);
                        }
                        else {
                            statement.bindString(18, author.getAvatarColor());
                        }
                    }
                    else {
                        // With no author, all four author columns are NULL, which the readers turn
                        // back into a null CommentAuthor.
                        statement.bindNull(15);
                        statement.bindNull(16);
                        statement.bindNull(17);
                        statement.bindNull(18);
                    }
                }
                else {
                    // No last comment: NULL goes into all eight columns 11 to 18. The readers'
                    // all-NULL test covers exactly these eight columns, so such a ticket reads
                    // back with a null last comment.
                    statement.bindNull(11);
                    statement.bindNull(12);
                    statement.bindNull(13);
                    statement.bindNull(14);
                    statement.bindNull(15);
                    statement.bindNull(16);
                    statement.bindNull(17);
                    statement.bindNull(18);
                }
            }
        };
        this.commentInsertionAdapter = new EntityInsertAdapter(database) {
            @Override
            public String createQuery() {
                // Eleven columns: the comment's own seven fields, then four that flatten the
                // author, bound as indexes 8 to 11.
                return "INSERT OR REPLACE INTO `comments_table` (`comment_id`,`ticket_id`,`body`,`unescaped_body`,`is_inbound`,`created_at`,`rating`,`author_name`,`author_id`,`author_avatar_id`,`author_avatar_color`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object entity) {
                bindEntity(statement, (CommentEntity) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, CommentEntity entity) {
                // The comment id and ticket id are bound as longs with no NULL branch; ticket_id
                // is the column loadCommentsByTicketIds and deleteCommentsNotIn match on.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getTicketId());
                if (entity.getBody() == null) {
                    statement.bindNull(3);
                }
                else {
                    statement.bindString(3, entity.getBody());
                }
                if (entity.getUnescapedBody() == null) {
                    statement.bindNull(4);
                }
                else {
                    statement.bindString(4, entity.getUnescapedBody());
                }
                // isInbound is a primitive flag, stored as 1 for true and 0 for false, with no
                // NULL state.
                final int _tmp = entity.isInbound() ? 1 : 0;
                statement.bindLong(5, _tmp);
                statement.bindLong(6, entity.getCreatedAt());
                // The rating is a nullable Integer; NULL keeps "no rating" apart from a rating of
                // 0.
                if (entity.getRating() == null) {
                    statement.bindNull(7);
                }
                else {
                    statement.bindLong(7, entity.getRating());
                }
                // The author fills columns 8 to 11; each of its four fields may be NULL on its
                // own.
                CommentAuthor author = entity.getAuthor();
                if (author != null) {
                    if (author.getName() == null) {
                        statement.bindNull(8);
                    }
                    else {
                        statement.bindString(8, author.getName());
                    }
                    if (author.getAuthorId() == null) {
                        statement.bindNull(9);
                    }
                    else {
                        statement.bindString(9, author.getAuthorId());
                    }
                    if (author.getAvatarId() == null) {
                        statement.bindNull(10);
                    }
                    else {
                        statement.bindLong(10, author.getAvatarId());
                    }
                    if (author.getAvatarColor() == null) {
                        statement.bindNull(11);
                    }
                    else {
                        statement.bindString(11, author.getAvatarColor());
                    }
                }
                else {
                    // A null author writes NULL into all four author columns; a CommentAuthor
                    // whose four fields are all null writes the same row, and both read back as a
                    // null author.
                    statement.bindNull(8);
                    statement.bindNull(9);
                    statement.bindNull(10);
                    statement.bindNull(11);
                }
            }
        };
        this.attachmentInsertionAdapter = new EntityInsertAdapter(database) {
            @Override
            public String createQuery() {
                // Nine columns; local_uri is the only one that may be stored as NULL.
                return "INSERT OR REPLACE INTO `attachment_table` (`id`,`comment_id`,`guid`,`type`,`name`,`size`,`is_text`,`is_video`,`local_uri`) VALUES (?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement statement,
                             Object entity) {
                bindEntity(statement, (AttachmentEntity) entity);
            }

            public void bindEntity(SupportSQLiteStatement statement, AttachmentEntity entity) {
                // Every attachment field except the local URI is bound with no NULL branch.
                // comment_id is the column loadAttachmentsByCommentIds matches on.
                statement.bindLong(1, entity.getId());
                statement.bindLong(2, entity.getCommentId());
                statement.bindString(3, entity.getGuid());
                statement.bindLong(4, entity.getType());
                statement.bindString(5, entity.getName());
                statement.bindLong(6, entity.getSize());
                // isText and isVideo are primitive flags, each stored as 1 for true and 0 for
                // false.
                final int _tmp = entity.isText() ? 1 : 0;
                statement.bindLong(7, _tmp);
                final int _tmp_1 = entity.isVideo() ? 1 : 0;
                statement.bindLong(8, _tmp_1);
                // The local URI is optional; a null value is stored as NULL and read back as null.
                if (entity.getLocalUri() == null) {
                    statement.bindNull(9);
                }
                else {
                    statement.bindString(9, entity.getLocalUri());
                }
            }
        };
    }

    /**
     * Returns the shared immutable empty list from Collections, so the result is empty and callers
     * cannot add to it.
     */
    public static List getRequiredConverters() {
        return Collections.EMPTY_LIST;
    }

    /**
     * Fills each list in the given map, in place, with the attachments whose comment_id equals
     * that list's key. Callers first map every comment id they need to an empty list; ids with no
     * attachments keep their empty lists. The method starts no transaction of its own, and its
     * callers shown here call it inside theirs.
     */
    public final void loadAttachmentsByCommentIds(final LongKeyMap<ArrayList<AttachmentEntity>> _map) {
        // No keys: return before building any query, leaving the map untouched.
        if (_map.isEmpty()) {
            return;
        }
        // Bound parameters are limited, so large key sets are loaded in chunks.
        if (_map.size() > 999) {
            // Example: 1,500 comment ids go to the chunk loader instead of one statement with
            // 1,500 arguments, while 999 ids still take the single-query path below. Each chunk
            // comes back through loadAttachmentsUnit into this method again.
            RelationLoader.loadLongKeyedInChunks(
                    _map,
                    true,
                    (__map) -> {
                        loadAttachmentsUnit(__map);
                        // The callback has nothing to report, so it returns the VoidResult
                        // singleton.
                        return VoidResult.INSTANCE;
                    }
            );
            // The chunked path has already filled the lists, so the single query below must not
            // run as well.
            return;
        }
        // Builds the SELECT with an IN list for the keys. The statement is acquired for _inputSize
        // arguments and the loop below binds exactly that many, so the placeholders appended here
        // have to match the key count; three comment ids mean three arguments.
        StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `id`,`comment_id`,`guid`,`type`,`name`,`size`,`is_text`,`is_video`,`local_uri` FROM `attachment_table` WHERE `comment_id` IN (");
        final int _inputSize = _map.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // Keys are read by position with keyAt, so argument 1 is the map's first key in its own
        // order; order has no effect on an IN test.
        for (int _item = 0; _item < _map.size(); _item++) {
            long _item_1;
            _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        // The cursor is closed in the finally block below on every path out of the try, including
        // the early return.
        final Cursor _cursor = DbCursorUtil.query(this.database, _stmt, false, null);
        try {
            // The grouping column is found by name. If the cursor has no comment_id column, the
            // method returns with every list still empty, and the finally block still closes the
            // cursor.
            final int _itemKeyIndex = CursorColumns.getColumnIndex(_cursor, "comment_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // The remaining columns are read by fixed position, matching the SELECT list above;
            // reordering that list without changing these indexes would read the wrong columns.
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
                // Finds the list for this row's comment id; a row whose id has no list in the map
                // is skipped instead of getting a new one.
                final ArrayList<AttachmentEntity> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                    final long _tmpCommentId;
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                    final String _tmpGuid;
                    _tmpGuid = _cursor.getString(_cursorIndexOfGuid);
                    final int _tmpType;
                    _tmpType = _cursor.getInt(_cursorIndexOfType);
                    final String _tmpName;
                    _tmpName = _cursor.getString(_cursorIndexOfName);
                    final int _tmpSize;
                    _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                    final boolean _tmpIsText;
                    // Flags come back as integers, and any non-zero value counts as true: 1 and 2
                    // both read as true, 0 as false.
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsText);
                    _tmpIsText = _tmp != 0;
                    final boolean _tmpIsVideo;
                    final int _tmp_1;
                    _tmp_1 = _cursor.getInt(_cursorIndexOfIsVideo);
                    _tmpIsVideo = _tmp_1 != 0;
                    final String _tmpLocalUri;
                    // local_uri is the only column checked for NULL here, matching the one
                    // nullable field in the adapter.
                    if (_cursor.isNull(_cursorIndexOfLocalUri)) {
                        _tmpLocalUri = null;
                    }
                    else {
                        _tmpLocalUri = _cursor.getString(_cursorIndexOfLocalUri);
                    }
                    // Rows are appended in cursor order, so a comment with three attachment rows
                    // ends with three entries in the order SQLite returned them; the query gives
                    // no ORDER BY.
                    _tmpRelation.add(new AttachmentEntity(_tmpId, _tmpCommentId, _tmpGuid, _tmpType, _tmpName, _tmpSize, _tmpIsText, _tmpIsVideo, _tmpLocalUri));
                }
            }
        }
        finally {
            // Runs on every path, including the early return for a missing key column.
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map with the comments of the ticket id used as its key, each paired
     * with its attachments. It reads the comment rows once to collect their ids, fills those ids'
     * attachments through loadAttachmentsByCommentIds, rewinds, then reads the same rows again to
     * build the results, so one call issues one comment query plus the attachment query or
     * queries.
     */
    public final void loadCommentsByTicketIds(final LongKeyMap<ArrayList<CommentWithAttachments>> _map)
    {
        // An empty map returns before any query, leaving callers' lists as they were.
        if (_map.isEmpty()) {
            return;
        }
        // Bound parameters are limited, so large key sets are loaded in chunks.
        if (_map.size() > 999) {
            // Chunks come back through loadCommentsUnit, and each chunk repeats the two-pass work
            // below, including its own attachment lookup.
            RelationLoader.loadLongKeyedInChunks(
                    _map,
                    true,
                    (__map) -> {
                        loadCommentsUnit(__map);
                        return VoidResult.INSTANCE;
                    }
            );
            return;
        }
        // The column order of this SELECT fixes the positional indexes 0 to 10 used in both passes
        // below.
        StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        _stringBuilder.append("SELECT `comment_id`,`ticket_id`,`body`,`unescaped_body`,`is_inbound`,`created_at`,`rating`,`author_name`,`author_id`,`author_avatar_id`,`author_avatar_color` FROM `comments_table` WHERE `ticket_id` IN (");
        final int _inputSize = _map.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        // One argument per ticket id, bound by position in the loop below.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (int _item = 0; _item < _map.size(); _item++) {
            long _item_1;
            _item_1 = _map.keyAt(_item);
            _stmt.bindLong(_argIndex, _item_1);
            _argIndex++;
        }
        final Cursor _cursor = DbCursorUtil.query(this.database, _stmt, true, null);
        try {
            // The rows are grouped by ticket_id; if that column is missing the method returns
            // before touching any list.
            final int _itemKeyIndex = CursorColumns.getColumnIndex(_cursor, "ticket_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Pass one: position 0 is comment_id. Each distinct comment id gets one empty
            // attachment list; a repeated id keeps the list it already has.
            final int _cursorIndexOfCommentId_1 = 0;
            final LongKeyMap<ArrayList<AttachmentEntity>> _collectionAttachment = new LongKeyMap<ArrayList<AttachmentEntity>>();
            while (_cursor.moveToNext()) {
                final long _tmpKey_1;
                _tmpKey_1 = _cursor.getLong(_cursorIndexOfCommentId_1);
                if (!_collectionAttachment.containsKey(_tmpKey_1)) {
                    _collectionAttachment.put(_tmpKey_1, new ArrayList<AttachmentEntity>());
                }
            }
            // Rewinds to before the first row so the second loop starts at row one again; without
            // it that loop would find the cursor already at the end and add no comments.
            _cursor.moveToPosition(-1);
            // Example: tickets 7 and 9, with comments 101 and 102 on ticket 7 and 103 on ticket 9,
            // give a map of three comment ids, one attachment query with three arguments, and
            // three lists filled before any comment object is built.
            loadAttachmentsByCommentIds(_collectionAttachment);
            // Pass two reads by fixed position in SELECT order; comment_id is read again from
            // position 0.
            final int _cursorIndexOfCommentId_1_1 = 0;
            final int _cursorIndexOfTicketId_1 = 1;
            final int _cursorIndexOfBody = 2;
            final int _cursorIndexOfUnescapedBody = 3;
            final int _cursorIndexOfIsInbound = 4;
            final int _cursorIndexOfCreatedAt = 5;
            final int _cursorIndexOfRating = 6;
            final int _cursorIndexOfName_1 = 7;
            final int _cursorIndexOfAuthorId = 8;
            final int _cursorIndexOfAvatarId = 9;
            final int _cursorIndexOfAvatarColor = 10;
            while (_cursor.moveToNext()) {
                // Finds the list of the ticket this comment belongs to; rows whose ticket id has
                // no list are skipped.
                final ArrayList<CommentWithAttachments> _tmpRelation = _map.get(_cursor.getLong(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final CommentEntity _tmpEntity;
                    final long _tmpCommentId;
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId_1_1);
                    final long _tmpTicketId;
                    _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId_1);
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    }
                    else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpUnescapedBody;
                    if (_cursor.isNull(_cursorIndexOfUnescapedBody)) {
                        _tmpUnescapedBody = null;
                    }
                    else {
                        _tmpUnescapedBody = _cursor.getString(_cursorIndexOfUnescapedBody);
                    }
                    final boolean _tmpIsInbound;
                    final int _tmp;
                    // Any non-zero stored value reads as an inbound comment; 0 reads as not
                    // inbound.
                    _tmp = _cursor.getInt(_cursorIndexOfIsInbound);
                    _tmpIsInbound = _tmp != 0;
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final Integer _tmpRating;
                    // A NULL rating stays null instead of becoming 0.
                    if (_cursor.isNull(_cursorIndexOfRating)) {
                        _tmpRating = null;
                    }
                    else {
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                    }
                    final CommentAuthor _tmpAuthor;
                    // The author is rebuilt only when at least one of its four columns is
                    // non-null. With all four NULL the comment gets a null author; with only
                    // author_id set, the author has that id and three null fields.
                    if (_cursor.isNull(_cursorIndexOfName_1) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                            _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                        _tmpAuthor = null;
                    }
                    else {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName_1)) {
                            _tmpName = null;
                        }
                        else {
                            _tmpName = _cursor.getString(_cursorIndexOfName_1);
                        }
                        final String _tmpAuthorId;
                        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                            _tmpAuthorId = null;
                        }
                        else {
                            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                        }
                        final Integer _tmpAvatarId;
                        if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                            _tmpAvatarId = null;
                        }
                        else {
                            _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                        }
                        final String _tmpAvatarColor;
                        if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                            _tmpAvatarColor = null;
                        }
                        else {
                            _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                        }
                        _tmpAuthor = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                    }
                    // CommentEntity takes its arguments in the same order as the selected columns,
                    // with the author last.
                    _tmpEntity = new CommentEntity(_tmpCommentId, _tmpTicketId, _tmpBody, _tmpUnescapedBody, _tmpIsInbound, _tmpCreatedAt, _tmpRating, _tmpAuthor);
                    // Looks up the attachments by this comment's id; pass one gave every comment
                    // id in the cursor a list, so the lookup finds one, possibly empty.
                    final ArrayList<AttachmentEntity> _tmpAttachmentsCollection = _collectionAttachment.get(_cursor.getLong(_cursorIndexOfCommentId_1_1));
                    CommentWithAttachments _item_1;
                    _item_1 = new CommentWithAttachments(_tmpEntity, _tmpAttachmentsCollection);
                    // In the example above, ticket 7's list ends with two entries, for comments
                    // 101 and 102, in cursor order.
                    _tmpRelation.add(_item_1);
                }
            }
        }
        finally {
            // Closes the comment cursor; the attachment loader has already closed its own.
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map with the tickets whose user_id equals its string key. Tickets
     * come back as plain TicketEntity objects without their comments; loadUsersByAppIds uses this
     * method to attach tickets to users.
     */
    public final void loadTicketsByUserIds(final StringKeyMap<ArrayList<TicketEntity>> _map) {
        // The binding loop below iterates this key set, and its size sets the argument count, so
        // both follow the same keys.
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Bound parameters are limited, so large key sets are loaded in chunks.
        if (_map.size() > 999) {
            // More than 999 user ids go to the string-keyed chunk loader, and each chunk comes
            // back through loadTicketsUnit.
            RelationLoader.loadStringKeyedInChunks(
                    _map,
                    true,
                    (__map) -> {
                        loadTicketsUnit(__map);
                        return VoidResult.INSTANCE;
                    }
            );
            return;
        }
        StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        // The column order of this SELECT fixes the positional indexes 0 to 17 below.
        _stringBuilder.append("SELECT `ticket_id`,`user_id`,`subject`,`unescaped_subject`,`author`,`is_read`,`is_active`,`created_at`,`show_rating`,`show_rating_text`,`last_comment_comment_id`,`last_comment_created_at`,`last_comment_body`,`last_comment_last_attachment_name`,`last_comment_author_name`,`last_comment_author_id`,`last_comment_author_avatar_id`,`last_comment_author_avatar_color` FROM `tickets_table` WHERE `user_id` IN (");
        final int _inputSize = __mapKeySet.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        // User ids are bound as strings, one per argument, in key-set iteration order.
        for (final String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DbCursorUtil.query(this.database, _stmt, false, null);
        try {
            // Rows are grouped by user_id; if that column is missing the method returns with every
            // list still empty.
            final int _itemKeyIndex = CursorColumns.getColumnIndex(_cursor, "user_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Indexes 0 to 9 are ticket fields and 10 to 17 the flattened last comment and its
            // author, in SELECT order.
            final int _cursorIndexOfTicketId = 0;
            final int _cursorIndexOfUserId = 1;
            final int _cursorIndexOfSubject = 2;
            final int _cursorIndexOfUnescapedSubject = 3;
            final int _cursorIndexOfAuthor = 4;
            final int _cursorIndexOfIsRead = 5;
            final int _cursorIndexOfIsActive = 6;
            final int _cursorIndexOfCreatedAt = 7;
            final int _cursorIndexOfShowRating = 8;
            final int _cursorIndexOfShowRatingText = 9;
            final int _cursorIndexOfCommentId = 10;
            final int _cursorIndexOfCreatedAt_1 = 11;
            final int _cursorIndexOfBody = 12;
            final int _cursorIndexOfLastAttachmentName = 13;
            final int _cursorIndexOfName = 14;
            final int _cursorIndexOfAuthorId = 15;
            final int _cursorIndexOfAvatarId = 16;
            final int _cursorIndexOfAvatarColor = 17;
            while (_cursor.moveToNext()) {
                // Finds the list for this ticket's user id; rows whose user id has no list are
                // skipped.
                final ArrayList<TicketEntity> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final TicketEntity _tmpEntity;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfTicketId);
                    final String _tmpUserId;
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    final String _tmpSubject;
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    final String _tmpUnescapedSubject;
                    _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                    final String _tmpAuthor;
                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmpAuthor = null;
                    }
                    else {
                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                    }
                    final Boolean _tmpIsRead;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsRead)) {
                        _tmp = null;
                    }
                    else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                    }
                    // Tri-state read: NULL gives null, 0 gives false, any other integer true. It
                    // reverses the adapter's mapping of true to 1 and false to 0, and isActive and
                    // showRating below follow the same steps.
                    _tmpIsRead = _tmp == null ? null : _tmp != 0;
                    final Boolean _tmpIsActive;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsActive)) {
                        _tmp_1 = null;
                    }
                    else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                    }
                    _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                    final Long _tmpCreatedAt;
                    // A NULL creation time stays null instead of becoming 0.
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    }
                    else {
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    }
                    final Boolean _tmpShowRating;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfShowRating)) {
                        _tmp_2 = null;
                    }
                    else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                    }
                    _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpShowRatingText;
                    if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                        _tmpShowRatingText = null;
                    }
                    else {
                        _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                    }
                    final TicketLastComment _tmpLastComment;
                    // The last comment is null only when all eight of its columns are NULL; a
                    // single non-null column, such as the body alone, is enough to build one.
                    if (_cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1)
                            && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName)
                            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId)
                            && _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                        _tmpLastComment = null;
                    }
                    else {
                        // The id and creation time are read as primitive longs, matching the
                        // adapter, which binds them with no NULL branch whenever a last comment
                        // exists.
                        final long _tmpCommentId;
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                        final long _tmpCreatedAt_1;
                        _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        }
                        else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpLastAttachmentName;
                        if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
                            _tmpLastAttachmentName = null;
                        }
                        else {
                            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
                        }
                        final CommentAuthor _tmpAuthor_1;
                        // Inside a last comment, the author is null only when all four of its
                        // columns are NULL, the same test the comment readers use.
                        if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                                _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                            _tmpAuthor_1 = null;
                        }
                        else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            }
                            else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpAuthorId;
                            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                                _tmpAuthorId = null;
                            }
                            else {
                                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                            }
                            final Integer _tmpAvatarId;
                            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                                _tmpAvatarId = null;
                            }
                            else {
                                _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                            }
                            final String _tmpAvatarColor;
                            if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                                _tmpAvatarColor = null;
                            }
                            else {
                                _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                            }
                            _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                        }
                        // TicketLastComment takes the author third, between the creation time and
                        // the body, which differs from the column order.
                        _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                    }
                    // TicketEntity takes lastComment seventh, after isRead and before isActive,
                    // though its columns come last in the row; this argument order has to follow
                    // the constructor, not the SELECT list.
                    _tmpEntity = new TicketEntity(_tmpId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
                    // Tickets are appended in cursor order; the query gives no ORDER BY.
                    _tmpRelation.add(_tmpEntity);
                }
            }
        }
        finally {
            _cursor.close();
        }
    }

    /**
     * Fills each list in the map with the users of the app id used as its key, each paired with
     * that user's tickets. Like the comment loader it reads the user rows twice: first to collect
     * user ids and load their tickets through loadTicketsByUserIds, then to build UserWithTickets
     * objects. The tickets carry no comments.
     */
    public final void loadUsersByAppIds(final StringKeyMap<ArrayList<UserWithTickets>> _map) {
        final Set<String> __mapKeySet = _map.keySet();
        if (__mapKeySet.isEmpty()) {
            return;
        }
        // Bound parameters are limited, so large key sets are loaded in chunks.
        if (_map.size() > 999) {
            // More than 999 app ids go to the chunk loader, and each chunk comes back through
            // loadUsersUnit, including its own nested ticket load.
            RelationLoader.loadStringKeyedInChunks(
                    _map,
                    true,
                    (__map) -> {
                        loadUsersUnit(__map);
                        return VoidResult.INSTANCE;
                    }
            );
            return;
        }
        StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        // Three columns, read by positions 0 to 2 below.
        _stringBuilder.append("SELECT `user_id`,`app_id`,`user_name` FROM `users_table` WHERE `app_id` IN (");
        final int _inputSize = __mapKeySet.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _inputSize);
        int _argIndex = 1;
        for (final String _item : __mapKeySet) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        final Cursor _cursor = DbCursorUtil.query(this.database, _stmt, true, null);
        try {
            // Rows are grouped by app_id; if that column is missing the method returns before
            // loading any tickets.
            final int _itemKeyIndex = CursorColumns.getColumnIndex(_cursor, "app_id");
            if (_itemKeyIndex == -1) {
                return;
            }
            // Pass one: position 0 is user_id. Each distinct user id gets one empty ticket list,
            // so two rows for the same user share a list.
            final int _cursorIndexOfUserId_1 = 0;
            final StringKeyMap<ArrayList<TicketEntity>> _collectionTickets = new StringKeyMap<ArrayList<TicketEntity>>();
            while (_cursor.moveToNext()) {
                final String _tmpKey_1;
                _tmpKey_1 = _cursor.getString(_cursorIndexOfUserId_1);
                if (!_collectionTickets.containsKey(_tmpKey_1)) {
                    _collectionTickets.put(_tmpKey_1, new ArrayList<TicketEntity>());
                }
            }
            // Rewinds so pass two sees every user row again; without it no users would be added.
            _cursor.moveToPosition(-1);
            // Fills the ticket lists in one nested query; for example users u1 and u2 give one
            // tickets query with two string arguments.
            loadTicketsByUserIds(_collectionTickets);
            // Both constants point at position 0, user_id: one is used for the ticket lookup
            // below, the other to build the entity.
            final int _cursorIndexOfUserId_1_1 = 0;
            final int _cursorIndexOfUserId_2 = 0;
            final int _cursorIndexOfAppId = 1;
            final int _cursorIndexOfUserName = 2;
            while (_cursor.moveToNext()) {
                // Finds the list for this user's app id; rows whose app id has no list are
                // skipped.
                final ArrayList<UserWithTickets> _tmpRelation = _map.get(_cursor.getString(_itemKeyIndex));
                if (_tmpRelation != null) {
                    final UserEntity _tmpEntity;
                    final String _tmpUserId;
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId_2);
                    final String _tmpAppId;
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                    final String _tmpUserName;
                    _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                    _tmpEntity = new UserEntity(_tmpUserId, _tmpAppId, _tmpUserName);
                    // Looks up the tickets by user id; pass one gave every user id in the cursor a
                    // list, so this finds one, possibly empty.
                    final ArrayList<TicketEntity> _tmpTicketsCollection = _collectionTickets.get(_cursor.getString(_cursorIndexOfUserId_1_1));
                    UserWithTickets _item_1;
                    // The ticket list is handed to the new object itself, not copied by this code.
                    _item_1 = new UserWithTickets(_tmpEntity, _tmpTicketsCollection);
                    _tmpRelation.add(_item_1);
                }
            }
        }
        finally {
            _cursor.close();
        }
    }

    /**
     * Used by the chunked path of loadAttachmentsByCommentIds: runs the loader on one chunk and
     * returns the VoidResult singleton so it fits a value-returning callback.
     */
    public final VoidResult loadAttachmentsUnit(final LongKeyMap<ArrayList<AttachmentEntity>> _map) {
        loadAttachmentsByCommentIds(_map);
        return VoidResult.INSTANCE;
    }

    /**
     * Chunk bridge for loadCommentsByTicketIds; same role as loadAttachmentsUnit.
     */
    public final VoidResult loadCommentsUnit(final LongKeyMap<ArrayList<CommentWithAttachments>> _map) {
        loadCommentsByTicketIds(_map);
        return VoidResult.INSTANCE;
    }

    /**
     * Chunk bridge for loadTicketsByUserIds, for string-keyed chunks.
     */
    public final VoidResult loadTicketsUnit(final StringKeyMap<ArrayList<TicketEntity>> _map) {
        loadTicketsByUserIds(_map);
        return VoidResult.INSTANCE;
    }

    /**
     * Chunk bridge for loadUsersByAppIds, for string-keyed chunks.
     */
    public final VoidResult loadUsersUnit(final StringKeyMap<ArrayList<UserWithTickets>> _map) {
        loadUsersByAppIds(_map);
        return VoidResult.INSTANCE;
    }

    /**
     * Deletes every application whose app_id is not in the given list, in its own transaction.
     * Example: keeping ["a", "b"] with stored applications a, b and c removes only c.
     */
    @Override
    public void deleteApplicationsNotIn(final List<String> appIdsToKeep) {
        // Room's check that this blocking call is not being made from inside a suspending,
        // coroutine-based transaction; it runs before any SQL is built.
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        // The SQL depends on the list length, so it is built and compiled again on every call
        // rather than cached.
        _stringBuilder.append("DELETE FROM applications_table WHERE app_id NOT IN (");
        final int _inputSize = appIdsToKeep.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Each id is bound as a string at the next index, starting at 1, in list order.
        for (final String _item : appIdsToKeep) {
            _stmt.bindString(_argIndex, _item);
            _argIndex++;
        }
        // The transaction starts after binding. If execute throws, setTransactionSuccessful is
        // skipped and endTransaction rolls the delete back.
        this.database.beginTransaction();
        try {
            _stmt.execute();
            this.database.setTransactionSuccessful();
        }
        finally {
            // Ends the transaction on every path; it commits only if setTransactionSuccessful ran.
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every comment whose ticket_id is not in the list, keeping all comments of the listed
     * tickets. Example: keeping tickets [7] removes a comment on ticket 9 and keeps both comments
     * on ticket 7. The compile, bind and transaction steps match deleteApplicationsNotIn, with
     * long arguments.
     */
    @Override
    public void deleteCommentsNotIn(final List<Long> ticketsIdToKeep) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM comments_table WHERE ticket_id NOT IN (");
        final int _inputSize = ticketsIdToKeep.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Each Long is unboxed for binding, so a null element in the list throws
        // NullPointerException here, before the transaction starts.
        for (final long _item : ticketsIdToKeep) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.execute();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Deletes every ticket whose ticket_id is not in the list. The statement names only
     * tickets_table; removing the comments of those tickets is the job of deleteCommentsNotIn,
     * which takes the same kind of id list.
     */
    @Override
    public void deleteTicketsNotIn(final List<Long> ticketsIdToKeep) {
        this.database.assertNotSuspendingTransaction();
        final StringBuilder _stringBuilder = SqlStringUtil.newStringBuilder();
        _stringBuilder.append("DELETE FROM tickets_table WHERE ticket_id NOT IN (");
        final int _inputSize = ticketsIdToKeep.size();
        SqlStringUtil.appendPlaceholders(_stringBuilder, _inputSize);
        _stringBuilder.append(")");
        final String _sql = _stringBuilder.toString();
        final SupportSQLiteStatement _stmt = this.database.compileStatement(_sql);
        int _argIndex = 1;
        // Same unboxing as in deleteCommentsNotIn: the list order is the binding order, and a null
        // element throws here.
        for (final long _item : ticketsIdToKeep) {
            _stmt.bindLong(_argIndex, _item);
            _argIndex++;
        }
        this.database.beginTransaction();
        try {
            _stmt.execute();
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every application row as an ApplicationEntity, without users. It issues a single
     * query and begins no transaction.
     */
    @Override
    public List getApplications() {
        final String _sql = "SELECT * FROM applications_table";
        // No arguments to bind. Room hands out the query object through acquire, and release in
        // the finally block gives it back.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DbCursorUtil.query(this.database, _statement, false, null);
        try {
            // With SELECT * the columns are looked up by name, so these reads do not depend on the
            // table's column order.
            final int _cursorIndexOfAppId = CursorColumns.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfOrgName = CursorColumns.getColumnIndexOrThrow(_cursor, "org_name");
            final int _cursorIndexOfOrgLogoUrl = CursorColumns.getColumnIndexOrThrow(_cursor, "org_logo_url");
            final int _cursorIndexOfOrgDescription = CursorColumns.getColumnIndexOrThrow(_cursor, "org_description");
            final int _cursorIndexOfWelcomeMessage = CursorColumns.getColumnIndexOrThrow(_cursor, "welcome_message");
            final int _cursorIndexOfSize = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_size");
            final int _cursorIndexOfType = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_type");
            final int _cursorIndexOfRatingTextValues = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_rating_text_values");
            // The list is sized from the cursor's row count up front.
            final List<ApplicationEntity> _result = new ArrayList<ApplicationEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final ApplicationEntity _item;
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpOrgName;
                if (_cursor.isNull(_cursorIndexOfOrgName)) {
                    _tmpOrgName = null;
                }
                else {
                    _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                }
                final String _tmpOrgLogoUrl;
                if (_cursor.isNull(_cursorIndexOfOrgLogoUrl)) {
                    _tmpOrgLogoUrl = null;
                }
                else {
                    _tmpOrgLogoUrl = _cursor.getString(_cursorIndexOfOrgLogoUrl);
                }
                final String _tmpOrgDescription;
                if (_cursor.isNull(_cursorIndexOfOrgDescription)) {
                    _tmpOrgDescription = null;
                }
                else {
                    _tmpOrgDescription = _cursor.getString(_cursorIndexOfOrgDescription);
                }
                final String _tmpWelcomeMessage;
                if (_cursor.isNull(_cursorIndexOfWelcomeMessage)) {
                    _tmpWelcomeMessage = null;
                }
                else {
                    _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
                }
                final RatingSettings _tmpRatingSettings;
                // Rating settings are built when any of the three columns is non-null. Example:
                // size 5, type NULL and text NULL give RatingSettings(5, null, null); all three
                // NULL give null settings.
                if (!_cursor.isNull(_cursorIndexOfSize) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfRatingTextValues)) {
                    final Integer _tmpSize;
                    if (_cursor.isNull(_cursorIndexOfSize)) {
                        _tmpSize = null;
                    }
                    else {
                        _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                    }
                    final Integer _tmpType;
                    if (_cursor.isNull(_cursorIndexOfType)) {
                        _tmpType = null;
                    }
                    else {
                        _tmpType = _cursor.getInt(_cursorIndexOfType);
                    }
                    final List<String> _tmpRatingTextValues;
                    final String _tmp;
                    if (_cursor.isNull(_cursorIndexOfRatingTextValues)) {
                        _tmp = null;
                    }
                    else {
                        _tmp = _cursor.getString(_cursorIndexOfRatingTextValues);
                    }
                    // A stored string goes through toList; a NULL column becomes a null list
                    // without calling the converter.
                    _tmpRatingTextValues = _tmp == null ? null : typeConverter.toList(_tmp);
                    _tmpRatingSettings = new RatingSettings(_tmpSize, _tmpType, _tmpRatingTextValues);
                }
                else {
                    _tmpRatingSettings = null;
                }
                // ApplicationEntity takes the rating settings before the welcome message, the
                // reverse of their column order.
                _item = new ApplicationEntity(_tmpAppId, _tmpOrgName, _tmpOrgLogoUrl, _tmpOrgDescription, _tmpRatingSettings, _tmpWelcomeMessage);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            // The cursor is closed first, then the query object is released, on every path.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns a Flow of all applications, each with its users and each user's tickets. The query
     * object is acquired once here and reused every time the callable runs; it is released only
     * when the callable is finalized.
     */
    @Override
    public Flow observeApplications() {
        final String _sql = "SELECT * FROM applications_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room reruns the callable and emits a new list whenever one of the listed tables changes.
        // The three tables are exactly the ones this read touches: applications directly, users
        // and tickets through the nested loaders.
        return CoroutinesRoom.createFlow(
                this.database,
                true,
                new String[] {"tickets_table", "users_table", "applications_table"},
                new Callable<List<ApplicationWithUsers>>() {
                    @Override
                    public List<ApplicationWithUsers> call() throws Exception {
                        // Each run wraps the parent query and the nested user and ticket loads in
                        // one transaction, so all three levels read the same database state.
                        database.beginTransaction();
                        try {
                            final Cursor _cursor = DbCursorUtil.query(database, _statement, true, null);
                            try {
                                final int _cursorIndexOfAppId = CursorColumns.getColumnIndexOrThrow(_cursor, "app_id");
                                final int _cursorIndexOfOrgName = CursorColumns.getColumnIndexOrThrow(_cursor, "org_name");
                                final int _cursorIndexOfOrgLogoUrl = CursorColumns.getColumnIndexOrThrow(_cursor, "org_logo_url");
                                final int _cursorIndexOfOrgDescription = CursorColumns.getColumnIndexOrThrow(_cursor, "org_description");
                                final int _cursorIndexOfWelcomeMessage = CursorColumns.getColumnIndexOrThrow(_cursor, "welcome_message");
                                final int _cursorIndexOfSize = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_size");
                                final int _cursorIndexOfType = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_type");
                                final int _cursorIndexOfRatingTextValues = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_rating_text_values");
                                // Pass one collects each distinct app id into an empty user list.
                                final StringKeyMap<ArrayList<UserWithTickets>> _collectionUsers = new StringKeyMap<ArrayList<UserWithTickets>>();
                                while (_cursor.moveToNext()) {
                                    final String _tmpKey;
                                    _tmpKey = _cursor.getString(_cursorIndexOfAppId);
                                    if (!_collectionUsers.containsKey(_tmpKey)) {
                                        _collectionUsers.put(_tmpKey, new ArrayList<UserWithTickets>());
                                    }
                                }
                                // Rewinds so the second loop builds an entry for every application
                                // row.
                                _cursor.moveToPosition(-1);
                                // One nested user query, and inside it one ticket query, fills
                                // every list before any application object is built.
                                loadUsersByAppIds(_collectionUsers);
                                final List<ApplicationWithUsers> _result = new ArrayList<ApplicationWithUsers>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final ApplicationWithUsers _item;
                                    final ApplicationEntity _tmpApplication;
                                    final String _tmpAppId;
                                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                                    final String _tmpOrgName;
                                    if (_cursor.isNull(_cursorIndexOfOrgName)) {
                                        _tmpOrgName = null;
                                    }
                                    else {
                                        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                                    }
                                    final String _tmpOrgLogoUrl;
                                    if (_cursor.isNull(_cursorIndexOfOrgLogoUrl)) {
                                        _tmpOrgLogoUrl = null;
                                    }
                                    else {
                                        _tmpOrgLogoUrl = _cursor.getString(_cursorIndexOfOrgLogoUrl);
                                    }
                                    final String _tmpOrgDescription;
                                    if (_cursor.isNull(_cursorIndexOfOrgDescription)) {
                                        _tmpOrgDescription = null;
                                    }
                                    else {
                                        _tmpOrgDescription = _cursor.getString(_cursorIndexOfOrgDescription);
                                    }
                                    final String _tmpWelcomeMessage;
                                    if (_cursor.isNull(_cursorIndexOfWelcomeMessage)) {
                                        _tmpWelcomeMessage = null;
                                    }
                                    else {
                                        _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
                                    }
                                    final RatingSettings _tmpRatingSettings;
                                    if (!_cursor.isNull(_cursorIndexOfSize) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfRatingTextValues)) {
                                        final Integer _tmpSize;
                                        if (_cursor.isNull(_cursorIndexOfSize)) {
                                            _tmpSize = null;
                                        }
                                        else {
                                            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                                        }
                                        final Integer _tmpType;
                                        if (_cursor.isNull(_cursorIndexOfType)) {
                                            _tmpType = null;
                                        }
                                        else {
                                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                                        }
                                        final List<String> _tmpRatingTextValues;
                                        final String _tmp;
                                        if (_cursor.isNull(_cursorIndexOfRatingTextValues)) {
                                            _tmp = null;
                                        }
                                        else {
                                            _tmp = _cursor.getString(_cursorIndexOfRatingTextValues);
                                        }
                                        // A NULL text column stays a null list; only a stored
                                        // string goes through the converter.
                                        _tmpRatingTextValues = _tmp == null ? null : typeConverter.toList(_tmp);
                                        _tmpRatingSettings = new RatingSettings(_tmpSize, _tmpType, _tmpRatingTextValues);
                                    }
                                    else {
                                        _tmpRatingSettings = null;
                                    }
                                    _tmpApplication = new ApplicationEntity(_tmpAppId, _tmpOrgName, _tmpOrgLogoUrl, _tmpOrgDescription, _tmpRatingSettings, _tmpWelcomeMessage);
                                    // An application with no users still gets the empty list
                                    // created in pass one, not null.
                                    final ArrayList<UserWithTickets> _tmpUsersCollection = _collectionUsers.get(_cursor.getString(_cursorIndexOfAppId));
                                    _item = new ApplicationWithUsers(_tmpApplication, _tmpUsersCollection);
                                    _result.add(_item);
                                }
                                // Marked successful just before returning, so endTransaction
                                // commits; an exception earlier makes it roll back.
                                database.setTransactionSuccessful();
                                return _result;
                            }
                            finally {
                                _cursor.close();
                            }
                        }
                        finally {
                            // Ends this run's transaction; the cursor was already closed by the
                            // inner finally.
                            database.endTransaction();
                        }
                    }

                    // Releases the shared query object when the callable is garbage-collected;
                    // individual runs only close their cursors.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * The blocking version of observeApplications: the same two passes and nested loads, run once
     * inside a transaction, returning applications with users and their tickets.
     */
    @Override
    public List getApplicationsWithUsers() {
        final String _sql = "SELECT * FROM applications_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        // One transaction covers the parent query and both nested loads, so they read the same
        // database state.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DbCursorUtil.query(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfAppId = CursorColumns.getColumnIndexOrThrow(_cursor, "app_id");
                final int _cursorIndexOfOrgName = CursorColumns.getColumnIndexOrThrow(_cursor, "org_name");
                final int _cursorIndexOfOrgLogoUrl = CursorColumns.getColumnIndexOrThrow(_cursor, "org_logo_url");
                final int _cursorIndexOfOrgDescription = CursorColumns.getColumnIndexOrThrow(_cursor, "org_description");
                final int _cursorIndexOfWelcomeMessage = CursorColumns.getColumnIndexOrThrow(_cursor, "welcome_message");
                final int _cursorIndexOfSize = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_size");
                final int _cursorIndexOfType = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_type");
                final int _cursorIndexOfRatingTextValues = CursorColumns.getColumnIndexOrThrow(_cursor, "rating_settings_rating_text_values");
                final StringKeyMap<ArrayList<UserWithTickets>> _collectionUsers = new StringKeyMap<ArrayList<UserWithTickets>>();
                while (_cursor.moveToNext()) {
                    final String _tmpKey;
                    _tmpKey = _cursor.getString(_cursorIndexOfAppId);
                    if (!_collectionUsers.containsKey(_tmpKey)) {
                        _collectionUsers.put(_tmpKey, new ArrayList<UserWithTickets>());
                    }
                }
                _cursor.moveToPosition(-1);
                // Fills the users, and through them the tickets, for every app id collected above.
                loadUsersByAppIds(_collectionUsers);
                final List<ApplicationWithUsers> _result = new ArrayList<ApplicationWithUsers>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final ApplicationWithUsers _item;
                    final ApplicationEntity _tmpApplication;
                    final String _tmpAppId;
                    _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                    final String _tmpOrgName;
                    if (_cursor.isNull(_cursorIndexOfOrgName)) {
                        _tmpOrgName = null;
                    }
                    else {
                        _tmpOrgName = _cursor.getString(_cursorIndexOfOrgName);
                    }
                    final String _tmpOrgLogoUrl;
                    if (_cursor.isNull(_cursorIndexOfOrgLogoUrl)) {
                        _tmpOrgLogoUrl = null;
                    }
                    else {
                        _tmpOrgLogoUrl = _cursor.getString(_cursorIndexOfOrgLogoUrl);
                    }
                    final String _tmpOrgDescription;
                    if (_cursor.isNull(_cursorIndexOfOrgDescription)) {
                        _tmpOrgDescription = null;
                    }
                    else {
                        _tmpOrgDescription = _cursor.getString(_cursorIndexOfOrgDescription);
                    }
                    final String _tmpWelcomeMessage;
                    if (_cursor.isNull(_cursorIndexOfWelcomeMessage)) {
                        _tmpWelcomeMessage = null;
                    }
                    else {
                        _tmpWelcomeMessage = _cursor.getString(_cursorIndexOfWelcomeMessage);
                    }
                    final RatingSettings _tmpRatingSettings;
                    if (!_cursor.isNull(_cursorIndexOfSize) || !_cursor.isNull(_cursorIndexOfType) || !_cursor.isNull(_cursorIndexOfRatingTextValues)) {
                        final Integer _tmpSize;
                        if (_cursor.isNull(_cursorIndexOfSize)) {
                            _tmpSize = null;
                        }
                        else {
                            _tmpSize = _cursor.getInt(_cursorIndexOfSize);
                        }
                        final Integer _tmpType;
                        if (_cursor.isNull(_cursorIndexOfType)) {
                            _tmpType = null;
                        }
                        else {
                            _tmpType = _cursor.getInt(_cursorIndexOfType);
                        }
                        final List<String> _tmpRatingTextValues;
                        final String _tmp;
                        if (_cursor.isNull(_cursorIndexOfRatingTextValues)) {
                            _tmp = null;
                        }
                        else {
                            _tmp = _cursor.getString(_cursorIndexOfRatingTextValues);
                        }
                        _tmpRatingTextValues = _tmp == null ? null : typeConverter.toList(_tmp);
                        _tmpRatingSettings = new RatingSettings(_tmpSize, _tmpType, _tmpRatingTextValues);
                    }
                    else {
                        _tmpRatingSettings = null;
                    }
                    _tmpApplication = new ApplicationEntity(_tmpAppId, _tmpOrgName, _tmpOrgLogoUrl, _tmpOrgDescription, _tmpRatingSettings, _tmpWelcomeMessage);
                    // Every app id from pass one has a list here, so an application with no users
                    // gets an empty one.
                    final ArrayList<UserWithTickets> _tmpUsersCollection = _collectionUsers.get(_cursor.getString(_cursorIndexOfAppId));
                    _item = new ApplicationWithUsers(_tmpApplication, _tmpUsersCollection);
                    _result.add(_item);
                }
                // Marked successful only after the whole list is built, so a failure while reading
                // rolls back.
                this.database.setTransactionSuccessful();
                return _result;
            }
            finally {
                _cursor.close();
                // The cursor and the query object are released before endTransaction runs in the
                // outer finally.
                _statement.release();
            }
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns the comment with the given id and its attachments, or null when no row matches. The
     * attachment loader runs inside this method's transaction before the comment object is built.
     */
    @Override
    public CommentWithAttachments getComment(final long commentId) {
        final String _sql = "SELECT * FROM comments_table WHERE comment_id = ?";
        // One argument: the comment id, bound at index 1.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, commentId);
        this.database.assertNotSuspendingTransaction();
        // The transaction keeps the comment row and its attachment query on the same database
        // state.
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DbCursorUtil.query(this.database, _statement, true, null);
            try {
                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "comment_id");
                final int _cursorIndexOfTicketId = CursorColumns.getColumnIndexOrThrow(_cursor, "ticket_id");
                final int _cursorIndexOfBody = CursorColumns.getColumnIndexOrThrow(_cursor, "body");
                final int _cursorIndexOfUnescapedBody = CursorColumns.getColumnIndexOrThrow(_cursor, "unescaped_body");
                final int _cursorIndexOfIsInbound = CursorColumns.getColumnIndexOrThrow(_cursor, "is_inbound");
                final int _cursorIndexOfCreatedAt = CursorColumns.getColumnIndexOrThrow(_cursor, "created_at");
                final int _cursorIndexOfRating = CursorColumns.getColumnIndexOrThrow(_cursor, "rating");
                final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "author_name");
                final int _cursorIndexOfAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "author_id");
                final int _cursorIndexOfAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "author_avatar_id");
                final int _cursorIndexOfAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "author_avatar_color");
                // Pass one collects comment ids from every matching row, though only the first row
                // becomes the result below.
                final LongKeyMap<ArrayList<AttachmentEntity>> _collectionAttachments = new LongKeyMap<ArrayList<AttachmentEntity>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfCommentId);
                    if (!_collectionAttachments.containsKey(_tmpKey)) {
                        _collectionAttachments.put(_tmpKey, new ArrayList<AttachmentEntity>());
                    }
                }
                _cursor.moveToPosition(-1);
                // Fills the attachment list of each collected id with one query.
                loadAttachmentsByCommentIds(_collectionAttachments);
                final CommentWithAttachments _result;
                // moveToFirst both rewinds past pass one and tells whether any row matched; with
                // no row the result is null and the transaction still commits.
                if (_cursor.moveToFirst()) {
                    final CommentEntity _tmpComment;
                    final long _tmpCommentId;
                    _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                    final long _tmpTicketId;
                    _tmpTicketId = _cursor.getLong(_cursorIndexOfTicketId);
                    final String _tmpBody;
                    if (_cursor.isNull(_cursorIndexOfBody)) {
                        _tmpBody = null;
                    }
                    else {
                        _tmpBody = _cursor.getString(_cursorIndexOfBody);
                    }
                    final String _tmpUnescapedBody;
                    if (_cursor.isNull(_cursorIndexOfUnescapedBody)) {
                        _tmpUnescapedBody = null;
                    }
                    else {
                        _tmpUnescapedBody = _cursor.getString(_cursorIndexOfUnescapedBody);
                    }
                    final boolean _tmpIsInbound;
                    final int _tmp;
                    _tmp = _cursor.getInt(_cursorIndexOfIsInbound);
                    _tmpIsInbound = _tmp != 0;
                    final long _tmpCreatedAt;
                    _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    final Integer _tmpRating;
                    if (_cursor.isNull(_cursorIndexOfRating)) {
                        _tmpRating = null;
                    }
                    else {
                        _tmpRating = _cursor.getInt(_cursorIndexOfRating);
                    }
                    final CommentAuthor _tmpAuthor;
                    // The author is null only when all four author columns are NULL.
                    if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                            _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                        _tmpAuthor = null;
                    }
                    else {
                        final String _tmpName;
                        if (_cursor.isNull(_cursorIndexOfName)) {
                            _tmpName = null;
                        }
                        else {
                            _tmpName = _cursor.getString(_cursorIndexOfName);
                        }
                        final String _tmpAuthorId;
                        if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                            _tmpAuthorId = null;
                        }
                        else {
                            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                        }
                        final Integer _tmpAvatarId;
                        if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                            _tmpAvatarId = null;
                        }
                        else {
                            _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                        }
                        final String _tmpAvatarColor;
                        if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                            _tmpAvatarColor = null;
                        }
                        else {
                            _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                        }
                        _tmpAuthor = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                    }
                    _tmpComment = new CommentEntity(_tmpCommentId, _tmpTicketId, _tmpBody, _tmpUnescapedBody, _tmpIsInbound, _tmpCreatedAt, _tmpRating, _tmpAuthor);
                    // Looks up the attachments by the same comment id; pass one gave it a list, so
                    // this is at worst empty.
                    final ArrayList<AttachmentEntity> _tmpAttachmentsCollection = _collectionAttachments.get(_cursor.getLong(_cursorIndexOfCommentId));
                    _result = new CommentWithAttachments(_tmpComment, _tmpAttachmentsCollection);
                }
                else {
                    // No matching row gives null rather than an exception.
                    _result = null;
                }
                this.database.setTransactionSuccessful();
                return _result;
            }
            finally {
                _cursor.close();
                _statement.release();
            }
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns one ticket with its comments and each comment's attachments, or null if no ticket
     * has that id. Three levels load in one transaction: the ticket row, its comments through
     * loadCommentsByTicketIds, and their attachments inside that loader.
     */
    @Override
    public TicketWithComments getTicket(final long ticketId) {
        final String _sql = "SELECT * FROM tickets_table WHERE ticket_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ticketId);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DbCursorUtil.query(this.database, _statement, true, null);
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
                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
                final int _cursorIndexOfCreatedAt_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
                final int _cursorIndexOfBody = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_body");
                final int _cursorIndexOfLastAttachmentName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
                final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
                final int _cursorIndexOfAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
                final int _cursorIndexOfAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
                final int _cursorIndexOfAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
                // Pass one maps each ticket id found to an empty comment list; for a single
                // matching row that is one key.
                final LongKeyMap<ArrayList<CommentWithAttachments>> _collectionComments = new LongKeyMap<ArrayList<CommentWithAttachments>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfTicketId);
                    if (!_collectionComments.containsKey(_tmpKey)) {
                        _collectionComments.put(_tmpKey, new ArrayList<CommentWithAttachments>());
                    }
                }
                _cursor.moveToPosition(-1);
                // One call fills the comment list for this ticket; for example ticket 7 with two
                // comments gets two entries, each already holding its attachments.
                loadCommentsByTicketIds(_collectionComments);
                final TicketWithComments _result;
                // moveToFirst rewinds past pass one and reports whether the ticket exists; only
                // the first row is used.
                if (_cursor.moveToFirst()) {
                    final TicketEntity _tmpTicket;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfTicketId);
                    final String _tmpUserId;
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    final String _tmpSubject;
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    final String _tmpUnescapedSubject;
                    _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                    final String _tmpAuthor;
                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmpAuthor = null;
                    }
                    else {
                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                    }
                    final Boolean _tmpIsRead;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsRead)) {
                        _tmp = null;
                    }
                    else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                    }
                    _tmpIsRead = _tmp == null ? null : _tmp != 0;
                    final Boolean _tmpIsActive;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsActive)) {
                        _tmp_1 = null;
                    }
                    else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                    }
                    _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                    final Long _tmpCreatedAt;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    }
                    else {
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    }
                    final Boolean _tmpShowRating;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfShowRating)) {
                        _tmp_2 = null;
                    }
                    else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                    }
                    _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpShowRatingText;
                    if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                        _tmpShowRatingText = null;
                    }
                    else {
                        _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                    }
                    final TicketLastComment _tmpLastComment;
                    // Example: a ticket written with no last comment has NULL in all eight
                    // last_comment columns, so this test is true and lastComment reads back as
                    // null.
                    if (_cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1)
                            && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName)
                            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId)
                            && _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                        _tmpLastComment = null;
                    }
                    else {
                        final long _tmpCommentId;
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                        final long _tmpCreatedAt_1;
                        _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        }
                        else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpLastAttachmentName;
                        if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
                            _tmpLastAttachmentName = null;
                        }
                        else {
                            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
                        }
                        final CommentAuthor _tmpAuthor_1;
                        if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                                _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                            _tmpAuthor_1 = null;
                        }
                        else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            }
                            else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpAuthorId;
                            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                                _tmpAuthorId = null;
                            }
                            else {
                                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                            }
                            final Integer _tmpAvatarId;
                            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                                _tmpAvatarId = null;
                            }
                            else {
                                _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                            }
                            final String _tmpAvatarColor;
                            if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                                _tmpAvatarColor = null;
                            }
                            else {
                                _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                            }
                            _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                        }
                        _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                    }
                    _tmpTicket = new TicketEntity(_tmpId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
                    // Looks up the comments by the ticket id; pass one gave it a list, so a ticket
                    // without comments gets an empty one.
                    final ArrayList<CommentWithAttachments> _tmpCommentsCollection = _collectionComments.get(_cursor.getLong(_cursorIndexOfTicketId));
                    _result = new TicketWithComments(_tmpTicket, _tmpCommentsCollection);
                }
                else {
                    // No matching row: null, and the transaction still commits.
                    _result = null;
                }
                this.database.setTransactionSuccessful();
                return _result;
            }
            finally {
                _cursor.close();
                _statement.release();
            }
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Flow version of getTicket. The id is bound once into the shared query object, so every rerun
     * queries the same ticket.
     */
    @Override
    public Flow observeTicket(final long ticketId) {
        final String _sql = "SELECT * FROM tickets_table WHERE ticket_id = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
        int _argIndex = 1;
        _statement.bindLong(_argIndex, ticketId);
        // Watches attachment_table, comments_table and tickets_table, the three tables this read
        // touches; a change in any of them reruns the callable and emits the ticket again, or null
        // if it is gone.
        return CoroutinesRoom.createFlow(
                this.database,
                true,
                new String[] {"attachment_table", "comments_table", "tickets_table"},
                new Callable<TicketWithComments>() {
                    @Override
                    public TicketWithComments call() throws Exception {
                        // Each run opens its own transaction around the ticket query and the
                        // nested comment and attachment loads.
                        database.beginTransaction();
                        try {
                            final Cursor _cursor = DbCursorUtil.query(database, _statement, true, null);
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
                                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
                                final int _cursorIndexOfCreatedAt_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
                                final int _cursorIndexOfBody = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_body");
                                final int _cursorIndexOfLastAttachmentName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
                                final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
                                final int _cursorIndexOfAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
                                final int _cursorIndexOfAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
                                final int _cursorIndexOfAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
                                final LongKeyMap<ArrayList<CommentWithAttachments>> _collectionComments = new LongKeyMap<ArrayList<CommentWithAttachments>>();
                                while (_cursor.moveToNext()) {
                                    final long _tmpKey;
                                    _tmpKey = _cursor.getLong(_cursorIndexOfTicketId);
                                    if (!_collectionComments.containsKey(_tmpKey)) {
                                        _collectionComments.put(_tmpKey, new ArrayList<CommentWithAttachments>());
                                    }
                                }
                                _cursor.moveToPosition(-1);
                                // Loads the comments and their attachments before the ticket
                                // object is built, so the emitted value arrives complete.
                                loadCommentsByTicketIds(_collectionComments);
                                final TicketWithComments _result;
                                if (_cursor.moveToFirst()) {
                                    final TicketEntity _tmpTicket;
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfTicketId);
                                    final String _tmpUserId;
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                                    final String _tmpSubject;
                                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                                    final String _tmpUnescapedSubject;
                                    _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                                    final String _tmpAuthor;
                                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                                        _tmpAuthor = null;
                                    }
                                    else {
                                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                                    }
                                    final Boolean _tmpIsRead;
                                    final Integer _tmp;
                                    if (_cursor.isNull(_cursorIndexOfIsRead)) {
                                        _tmp = null;
                                    }
                                    else {
                                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                                    }
                                    _tmpIsRead = _tmp == null ? null : _tmp != 0;
                                    final Boolean _tmpIsActive;
                                    final Integer _tmp_1;
                                    if (_cursor.isNull(_cursorIndexOfIsActive)) {
                                        _tmp_1 = null;
                                    }
                                    else {
                                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                                    }
                                    _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                                    final Long _tmpCreatedAt;
                                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                        _tmpCreatedAt = null;
                                    }
                                    else {
                                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                    }
                                    final Boolean _tmpShowRating;
                                    final Integer _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfShowRating)) {
                                        _tmp_2 = null;
                                    }
                                    else {
                                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                                    }
                                    _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                                    final String _tmpShowRatingText;
                                    if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                                        _tmpShowRatingText = null;
                                    }
                                    else {
                                        _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                                    }
                                    final TicketLastComment _tmpLastComment;
                                    if (_cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1)
                                            && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName)
                                            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId)
                                            && _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                                        _tmpLastComment = null;
                                    }
                                    else {
                                        final long _tmpCommentId;
                                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                                        final long _tmpCreatedAt_1;
                                        _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                                        final String _tmpBody;
                                        if (_cursor.isNull(_cursorIndexOfBody)) {
                                            _tmpBody = null;
                                        }
                                        else {
                                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                                        }
                                        final String _tmpLastAttachmentName;
                                        if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
                                            _tmpLastAttachmentName = null;
                                        }
                                        else {
                                            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
                                        }
                                        final CommentAuthor _tmpAuthor_1;
                                        if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                                                _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                                            _tmpAuthor_1 = null;
                                        }
                                        else {
                                            final String _tmpName;
                                            if (_cursor.isNull(_cursorIndexOfName)) {
                                                _tmpName = null;
                                            }
                                            else {
                                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                            }
                                            final String _tmpAuthorId;
                                            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                                                _tmpAuthorId = null;
                                            }
                                            else {
                                                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                                            }
                                            final Integer _tmpAvatarId;
                                            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                                                _tmpAvatarId = null;
                                            }
                                            else {
                                                _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                                            }
                                            final String _tmpAvatarColor;
                                            if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                                                _tmpAvatarColor = null;
                                            }
                                            else {
                                                _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                                            }
                                            _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                                        }
                                        _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                                    }
                                    _tmpTicket = new TicketEntity(_tmpId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
                                    final ArrayList<CommentWithAttachments> _tmpCommentsCollection = _collectionComments.get(_cursor.getLong(_cursorIndexOfTicketId));
                                    _result = new TicketWithComments(_tmpTicket, _tmpCommentsCollection);
                                }
                                else {
                                    _result = null;
                                }
                                // Marked successful before returning, so this run's transaction
                                // commits.
                                database.setTransactionSuccessful();
                                return _result;
                            }
                            finally {
                                _cursor.close();
                            }
                        }
                        finally {
                            database.endTransaction();
                        }
                    }

                    // Releases the shared query object once the callable is garbage-collected.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Returns every ticket as a plain TicketEntity, without comments, read inside a transaction.
     */
    @Override
    public List getTickets() {
        final String _sql = "SELECT * FROM tickets_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // A single query with no nested loads; the rows are decoded one by one below.
            final Cursor _cursor = DbCursorUtil.query(this.database, _statement, false, null);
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
                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
                final int _cursorIndexOfCreatedAt_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
                final int _cursorIndexOfBody = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_body");
                final int _cursorIndexOfLastAttachmentName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
                final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
                final int _cursorIndexOfAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
                final int _cursorIndexOfAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
                final int _cursorIndexOfAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
                // The result list is sized from the row count up front.
                final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final TicketEntity _item;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfTicketId);
                    final String _tmpUserId;
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    final String _tmpSubject;
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    final String _tmpUnescapedSubject;
                    _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                    final String _tmpAuthor;
                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmpAuthor = null;
                    }
                    else {
                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                    }
                    final Boolean _tmpIsRead;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsRead)) {
                        _tmp = null;
                    }
                    else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                    }
                    // NULL stays null, 0 reads as false and any other integer as true; isActive
                    // and showRating below are read the same way.
                    _tmpIsRead = _tmp == null ? null : _tmp != 0;
                    final Boolean _tmpIsActive;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsActive)) {
                        _tmp_1 = null;
                    }
                    else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                    }
                    _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                    final Long _tmpCreatedAt;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    }
                    else {
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    }
                    final Boolean _tmpShowRating;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfShowRating)) {
                        _tmp_2 = null;
                    }
                    else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                    }
                    _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpShowRatingText;
                    if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                        _tmpShowRatingText = null;
                    }
                    else {
                        _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                    }
                    final TicketLastComment _tmpLastComment;
                    // One non-null column out of the eight is enough to build a last comment; all
                    // eight NULL gives null.
                    if (_cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1)
                            && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName)
                            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId)
                            && _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                        _tmpLastComment = null;
                    }
                    else {
                        final long _tmpCommentId;
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                        final long _tmpCreatedAt_1;
                        _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        }
                        else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpLastAttachmentName;
                        if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
                            _tmpLastAttachmentName = null;
                        }
                        else {
                            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
                        }
                        final CommentAuthor _tmpAuthor_1;
                        if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                                _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                            _tmpAuthor_1 = null;
                        }
                        else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            }
                            else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpAuthorId;
                            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                                _tmpAuthorId = null;
                            }
                            else {
                                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                            }
                            final Integer _tmpAvatarId;
                            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                                _tmpAvatarId = null;
                            }
                            else {
                                _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                            }
                            final String _tmpAvatarColor;
                            if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                                _tmpAvatarColor = null;
                            }
                            else {
                                _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                            }
                            _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                        }
                        _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                    }
                    // Same argument order as the other ticket readers, with lastComment seventh.
                    _item = new TicketEntity(_tmpId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
                    _result.add(_item);
                }
                this.database.setTransactionSuccessful();
                return _result;
            }
            finally {
                _cursor.close();
                // The cursor is closed and the query object released before the transaction ends.
                _statement.release();
            }
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns a Flow of every ticket without comments. It watches only tickets_table, the one
     * table the callable reads, so comment or attachment changes do not trigger a new emission.
     */
    @Override
    public Flow observeTickets() {
        final String _sql = "SELECT * FROM tickets_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return CoroutinesRoom.createFlow(
                this.database,
                true,
                new String[] {"tickets_table"},
                new Callable<List<TicketEntity>>() {
                    @Override
                    public List<TicketEntity> call() throws Exception {
                        // Each run reads the tickets inside its own transaction.
                        database.beginTransaction();
                        try {
                            final Cursor _cursor = DbCursorUtil.query(database, _statement, false, null);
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
                                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
                                final int _cursorIndexOfCreatedAt_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
                                final int _cursorIndexOfBody = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_body");
                                final int _cursorIndexOfLastAttachmentName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
                                final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
                                final int _cursorIndexOfAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
                                final int _cursorIndexOfAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
                                final int _cursorIndexOfAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
                                // A fresh list is built on every run, so earlier emissions are not
                                // changed by later ones.
                                final List<TicketEntity> _result = new ArrayList<TicketEntity>(_cursor.getCount());
                                while (_cursor.moveToNext()) {
                                    final TicketEntity _item;
                                    final long _tmpId;
                                    _tmpId = _cursor.getLong(_cursorIndexOfTicketId);
                                    final String _tmpUserId;
                                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                                    final String _tmpSubject;
                                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                                    final String _tmpUnescapedSubject;
                                    _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                                    final String _tmpAuthor;
                                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                                        _tmpAuthor = null;
                                    }
                                    else {
                                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                                    }
                                    final Boolean _tmpIsRead;
                                    final Integer _tmp;
                                    if (_cursor.isNull(_cursorIndexOfIsRead)) {
                                        _tmp = null;
                                    }
                                    else {
                                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                                    }
                                    _tmpIsRead = _tmp == null ? null : _tmp != 0;
                                    final Boolean _tmpIsActive;
                                    final Integer _tmp_1;
                                    if (_cursor.isNull(_cursorIndexOfIsActive)) {
                                        _tmp_1 = null;
                                    }
                                    else {
                                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                                    }
                                    _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                                    final Long _tmpCreatedAt;
                                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                                        _tmpCreatedAt = null;
                                    }
                                    else {
                                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                                    }
                                    final Boolean _tmpShowRating;
                                    final Integer _tmp_2;
                                    if (_cursor.isNull(_cursorIndexOfShowRating)) {
                                        _tmp_2 = null;
                                    }
                                    else {
                                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                                    }
                                    _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                                    final String _tmpShowRatingText;
                                    if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                                        _tmpShowRatingText = null;
                                    }
                                    else {
                                        _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                                    }
                                    final TicketLastComment _tmpLastComment;
                                    if (_cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1)
                                            && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName)
                                            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId)
                                            && _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                                        _tmpLastComment = null;
                                    }
                                    else {
                                        final long _tmpCommentId;
                                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                                        final long _tmpCreatedAt_1;
                                        _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                                        final String _tmpBody;
                                        if (_cursor.isNull(_cursorIndexOfBody)) {
                                            _tmpBody = null;
                                        }
                                        else {
                                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                                        }
                                        final String _tmpLastAttachmentName;
                                        if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
                                            _tmpLastAttachmentName = null;
                                        }
                                        else {
                                            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
                                        }
                                        final CommentAuthor _tmpAuthor_1;
                                        if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                                                _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                                            _tmpAuthor_1 = null;
                                        }
                                        else {
                                            final String _tmpName;
                                            if (_cursor.isNull(_cursorIndexOfName)) {
                                                _tmpName = null;
                                            }
                                            else {
                                                _tmpName = _cursor.getString(_cursorIndexOfName);
                                            }
                                            final String _tmpAuthorId;
                                            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                                                _tmpAuthorId = null;
                                            }
                                            else {
                                                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                                            }
                                            final Integer _tmpAvatarId;
                                            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                                                _tmpAvatarId = null;
                                            }
                                            else {
                                                _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                                            }
                                            final String _tmpAvatarColor;
                                            if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                                                _tmpAvatarColor = null;
                                            }
                                            else {
                                                _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                                            }
                                            _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                                        }
                                        _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                                    }
                                    _item = new TicketEntity(_tmpId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
                                    _result.add(_item);
                                }
                                // Marked successful before returning, so the run commits.
                                database.setTransactionSuccessful();
                                return _result;
                            }
                            finally {
                                _cursor.close();
                            }
                        }
                        finally {
                            database.endTransaction();
                        }
                    }

                    // Releases the shared query object when the callable is garbage-collected.
                    @Override
                    public void finalize() {
                        _statement.release();
                    }
                });
    }

    /**
     * Returns every ticket with its comments and each comment's attachments. The comments for all
     * tickets are loaded together through one call to loadCommentsByTicketIds, inside one
     * transaction.
     */
    @Override
    public List getTicketsWithComments() {
        final String _sql = "SELECT * FROM tickets_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            final Cursor _cursor = DbCursorUtil.query(this.database, _statement, true, null);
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
                final int _cursorIndexOfCommentId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_comment_id");
                final int _cursorIndexOfCreatedAt_1 = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_created_at");
                final int _cursorIndexOfBody = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_body");
                final int _cursorIndexOfLastAttachmentName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_last_attachment_name");
                final int _cursorIndexOfName = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_name");
                final int _cursorIndexOfAuthorId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_id");
                final int _cursorIndexOfAvatarId = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_id");
                final int _cursorIndexOfAvatarColor = CursorColumns.getColumnIndexOrThrow(_cursor, "last_comment_author_avatar_color");
                // Pass one maps each ticket id to an empty comment list; duplicate ids share one
                // list.
                final LongKeyMap<ArrayList<CommentWithAttachments>> _collectionComments = new LongKeyMap<ArrayList<CommentWithAttachments>>();
                while (_cursor.moveToNext()) {
                    final long _tmpKey;
                    _tmpKey = _cursor.getLong(_cursorIndexOfTicketId);
                    if (!_collectionComments.containsKey(_tmpKey)) {
                        _collectionComments.put(_tmpKey, new ArrayList<CommentWithAttachments>());
                    }
                }
                _cursor.moveToPosition(-1);
                // Example: 1,200 tickets give 1,200 keys, so the comment loader splits them into
                // chunks instead of running one 1,200-argument query.
                loadCommentsByTicketIds(_collectionComments);
                final List<TicketWithComments> _result = new ArrayList<TicketWithComments>(_cursor.getCount());
                while (_cursor.moveToNext()) {
                    final TicketWithComments _item;
                    final TicketEntity _tmpTicket;
                    final long _tmpId;
                    _tmpId = _cursor.getLong(_cursorIndexOfTicketId);
                    final String _tmpUserId;
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                    final String _tmpSubject;
                    _tmpSubject = _cursor.getString(_cursorIndexOfSubject);
                    final String _tmpUnescapedSubject;
                    _tmpUnescapedSubject = _cursor.getString(_cursorIndexOfUnescapedSubject);
                    final String _tmpAuthor;
                    if (_cursor.isNull(_cursorIndexOfAuthor)) {
                        _tmpAuthor = null;
                    }
                    else {
                        _tmpAuthor = _cursor.getString(_cursorIndexOfAuthor);
                    }
                    final Boolean _tmpIsRead;
                    final Integer _tmp;
                    if (_cursor.isNull(_cursorIndexOfIsRead)) {
                        _tmp = null;
                    }
                    else {
                        _tmp = _cursor.getInt(_cursorIndexOfIsRead);
                    }
                    _tmpIsRead = _tmp == null ? null : _tmp != 0;
                    final Boolean _tmpIsActive;
                    final Integer _tmp_1;
                    if (_cursor.isNull(_cursorIndexOfIsActive)) {
                        _tmp_1 = null;
                    }
                    else {
                        _tmp_1 = _cursor.getInt(_cursorIndexOfIsActive);
                    }
                    _tmpIsActive = _tmp_1 == null ? null : _tmp_1 != 0;
                    final Long _tmpCreatedAt;
                    if (_cursor.isNull(_cursorIndexOfCreatedAt)) {
                        _tmpCreatedAt = null;
                    }
                    else {
                        _tmpCreatedAt = _cursor.getLong(_cursorIndexOfCreatedAt);
                    }
                    final Boolean _tmpShowRating;
                    final Integer _tmp_2;
                    if (_cursor.isNull(_cursorIndexOfShowRating)) {
                        _tmp_2 = null;
                    }
                    else {
                        _tmp_2 = _cursor.getInt(_cursorIndexOfShowRating);
                    }
                    _tmpShowRating = _tmp_2 == null ? null : _tmp_2 != 0;
                    final String _tmpShowRatingText;
                    if (_cursor.isNull(_cursorIndexOfShowRatingText)) {
                        _tmpShowRatingText = null;
                    }
                    else {
                        _tmpShowRatingText = _cursor.getString(_cursorIndexOfShowRatingText);
                    }
                    final TicketLastComment _tmpLastComment;
                    if (_cursor.isNull(_cursorIndexOfCommentId) && _cursor.isNull(_cursorIndexOfCreatedAt_1)
                            && _cursor.isNull(_cursorIndexOfBody) && _cursor.isNull(_cursorIndexOfLastAttachmentName)
                            && _cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId)
                            && _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                        _tmpLastComment = null;
                    }
                    else {
                        final long _tmpCommentId;
                        _tmpCommentId = _cursor.getLong(_cursorIndexOfCommentId);
                        final long _tmpCreatedAt_1;
                        _tmpCreatedAt_1 = _cursor.getLong(_cursorIndexOfCreatedAt_1);
                        final String _tmpBody;
                        if (_cursor.isNull(_cursorIndexOfBody)) {
                            _tmpBody = null;
                        }
                        else {
                            _tmpBody = _cursor.getString(_cursorIndexOfBody);
                        }
                        final String _tmpLastAttachmentName;
                        if (_cursor.isNull(_cursorIndexOfLastAttachmentName)) {
                            _tmpLastAttachmentName = null;
                        }
                        else {
                            _tmpLastAttachmentName = _cursor.getString(_cursorIndexOfLastAttachmentName);
                        }
                        final CommentAuthor _tmpAuthor_1;
                        if (_cursor.isNull(_cursorIndexOfName) && _cursor.isNull(_cursorIndexOfAuthorId) &&
                                _cursor.isNull(_cursorIndexOfAvatarId) && _cursor.isNull(_cursorIndexOfAvatarColor)) {
                            _tmpAuthor_1 = null;
                        }
                        else {
                            final String _tmpName;
                            if (_cursor.isNull(_cursorIndexOfName)) {
                                _tmpName = null;
                            }
                            else {
                                _tmpName = _cursor.getString(_cursorIndexOfName);
                            }
                            final String _tmpAuthorId;
                            if (_cursor.isNull(_cursorIndexOfAuthorId)) {
                                _tmpAuthorId = null;
                            }
                            else {
                                _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
                            }
                            final Integer _tmpAvatarId;
                            if (_cursor.isNull(_cursorIndexOfAvatarId)) {
                                _tmpAvatarId = null;
                            }
                            else {
                                _tmpAvatarId = _cursor.getInt(_cursorIndexOfAvatarId);
                            }
                            final String _tmpAvatarColor;
                            if (_cursor.isNull(_cursorIndexOfAvatarColor)) {
                                _tmpAvatarColor = null;
                            }
                            else {
                                _tmpAvatarColor = _cursor.getString(_cursorIndexOfAvatarColor);
                            }
                            _tmpAuthor_1 = new CommentAuthor(_tmpName, _tmpAuthorId, _tmpAvatarId, _tmpAvatarColor);
                        }
                        _tmpLastComment = new TicketLastComment(_tmpCommentId, _tmpCreatedAt_1, _tmpAuthor_1, _tmpBody, _tmpLastAttachmentName);
                    }
                    _tmpTicket = new TicketEntity(_tmpId, _tmpUserId, _tmpSubject, _tmpUnescapedSubject, _tmpAuthor, _tmpIsRead, _tmpLastComment, _tmpIsActive, _tmpCreatedAt, _tmpShowRating, _tmpShowRatingText);
                    // Every ticket id from pass one has a list, so a ticket without comments gets
                    // an empty one.
                    final ArrayList<CommentWithAttachments> _tmpCommentsCollection = _collectionComments.get(_cursor.getLong(_cursorIndexOfTicketId));
                    _item = new TicketWithComments(_tmpTicket, _tmpCommentsCollection);
                    _result.add(_item);
                }
                // Marked successful only after every ticket is built.
                this.database.setTransactionSuccessful();
                return _result;
            }
            finally {
                _cursor.close();
                _statement.release();
            }
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Returns every user row as a UserEntity, without tickets. It issues a single query and begins
     * no transaction.
     */
    @Override
    public List getUsers() {
        final String _sql = "SELECT * FROM users_table";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        // Room's check against blocking calls made from inside a suspending transaction.
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DbCursorUtil.query(this.database, _statement, false, null);
        try {
            final int _cursorIndexOfUserId = CursorColumns.getColumnIndexOrThrow(_cursor, "user_id");
            final int _cursorIndexOfAppId = CursorColumns.getColumnIndexOrThrow(_cursor, "app_id");
            final int _cursorIndexOfUserName = CursorColumns.getColumnIndexOrThrow(_cursor, "user_name");
            // The list is sized from the cursor's row count up front.
            final List<UserEntity> _result = new ArrayList<UserEntity>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final UserEntity _item;
                final String _tmpUserId;
                _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                final String _tmpAppId;
                _tmpAppId = _cursor.getString(_cursorIndexOfAppId);
                final String _tmpUserName;
                // The user name is read with no NULL check, matching the adapter, which binds it
                // with no NULL branch.
                _tmpUserName = _cursor.getString(_cursorIndexOfUserName);
                _item = new UserEntity(_tmpUserId, _tmpAppId, _tmpUserName);
                _result.add(_item);
            }
            return _result;
        }
        finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Runs the base class's replaceAll for applications, users, tickets and comments inside one
     * transaction. Either all of its writes commit together or, if it throws, none of them do.
     */
    @Override
    public void replaceAll(final List<ApplicationEntity> applications, final List<UserEntity> users,
            final List<TicketEntity> tickets, final List<CommentEntity> comments) {
        this.database.beginTransaction();
        try {
            // If this call throws, setTransactionSuccessful is skipped and the finally block rolls
            // back everything done so far.
            super.replaceAll(applications, users, tickets, comments);
            this.database.setTransactionSuccessful();
        }
        finally {
            // Ends the transaction on every path, committing only after a successful run.
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces all given applications in one transaction; a failure part-way through
     * rolls back the ones already written in this call.
     */
    @Override
    public void insertApplications(final List<ApplicationEntity> applications) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Hands the list to the application adapter, whose createQuery and bind methods above
            // supply the SQL and the values for each entity.
            this.applicationInsertionAdapter.insertAll(applications);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces all given attachments in one transaction, through the attachment
     * adapter's statement.
     */
    @Override
    public void insertAttachments(final List<AttachmentEntity> attachments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.attachmentInsertionAdapter.insertAll(attachments);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces all given comments in one transaction; each comment's author goes into
     * the four flattened author columns.
     */
    @Override
    public void insertComments(final List<CommentEntity> comments) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.commentInsertionAdapter.insertAll(comments);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces all given members in one transaction, through the member adapter's
     * statement.
     */
    @Override
    public void insertMembers(final List<MemberEntity> members) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.memberInsertionAdapter.insertAll(members);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces a single ticket, with its flattened last comment, in its own
     * transaction.
     */
    @Override
    public void insertTicket(final TicketEntity ticket) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // Uses the single-entity insert of the adapter rather than insertAll, since only one
            // ticket is passed.
            this.ticketInsertionAdapter.insert(ticket);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }

    /**
     * Inserts or replaces all given users in one transaction, through the user adapter's
     * statement.
     */
    @Override
    public void insertUsers(final List<UserEntity> users) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            this.userInsertionAdapter.insertAll(users);
            this.database.setTransactionSuccessful();
        }
        finally {
            this.database.endTransaction();
        }
    }
}
