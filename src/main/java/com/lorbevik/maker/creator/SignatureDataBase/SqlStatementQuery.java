/*
 * Supplies the SQL text for Room shared statements, choosing one fixed DELETE or UPDATE by the
 * queryType given at construction. Room's SharedSQLiteStatement asks createQuery for this text
 * when it compiles the statement, and callers bind each ? in the order it appears. Types 0 to 3
 * clear rows of all_signature_table and word_table; the rest work on SystemIdInfo, WorkProgress,
 * workspec and worktag.
 */
package com.lorbevik.maker.creator.SignatureDataBase;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class SqlStatementQuery extends SharedSQLiteStatement {
    public final int queryType;

    public SqlStatementQuery(RoomDatabase database, int index) {
        super(database);
        this.queryType = index;
    }

    @Override
    public final String createQuery() {
        switch (this.queryType) {
            case 0:
                return "Delete from all_signature_table where id=?";
            case 1:
                return "DELETE FROM all_signature_table";
            case 2:
                return "Delete from word_table where id=? ";
            case 3:
                return "DELETE FROM word_table";
            case 4:
                return "DELETE FROM SystemIdInfo where work_spec_id=? AND generation=?";
            case 5:
                return "DELETE FROM SystemIdInfo where work_spec_id=?";
            case 6:
                return "DELETE from WorkProgress where work_spec_id=?";
            case 7:
                return "DELETE FROM WorkProgress";
            case 8:
                return "UPDATE workspec SET run_attempt_count=0 WHERE id=?";
            case 9:
                return "UPDATE workspec SET next_schedule_time_override=? WHERE id=?";
            case 10:
                // 9223372036854775807 is Long.MAX_VALUE. The override is reset to it only when
                // both the id and the stored generation match the bound values.
                return "UPDATE workspec SET next_schedule_time_override=9223372036854775807 WHERE (id=? AND next_schedule_time_override_generation=?)";
            case 11:
                return "UPDATE workspec SET schedule_requested_at=? WHERE id=?";
            case 12:
                return "UPDATE workspec SET schedule_requested_at=-1 WHERE state NOT IN (2, 3, 5)";
            case 13:
                // Removes rows in state 2, 3 or 5 unless a dependency row names them as
                // prerequisite of a work spec outside those states.
                return "DELETE FROM workspec WHERE state IN (2, 3, 5) AND (SELECT COUNT(*)=0 FROM dependency WHERE     prerequisite_id=id AND     work_spec_id NOT IN         (SELECT id FROM workspec WHERE state IN (2, 3, 5)))";
            case 14:
                return "UPDATE workspec SET generation=generation+1 WHERE id=?";
            case 15:
                return "UPDATE workspec SET stop_reason=? WHERE id=?";
            case 16:
                return "DELETE FROM workspec WHERE id=?";
            case 17:
                return "UPDATE workspec SET state=? WHERE id=?";
            case 18:
                // Both assignments read the row as it was before the update. So stop_reason
                // becomes 1 only where the old state was 1, and every matched row ends in state 5.
                return "UPDATE workspec SET stop_reason = CASE WHEN state=1 THEN 1 ELSE -256 END, state=5 WHERE id=?";
            case 19:
                return "UPDATE workspec SET period_count=period_count+1 WHERE id=?";
            case 20:
                return "UPDATE workspec SET output=? WHERE id=?";
            case 21:
                return "UPDATE workspec SET last_enqueue_time=? WHERE id=?";
            case 22:
                return "UPDATE workspec SET run_attempt_count=run_attempt_count+1 WHERE id=?";
            // Any type not listed above, including 23 and negatives, falls through to the worktag
            // delete.
            default:
                return "DELETE FROM worktag WHERE work_spec_id=?";
        }
    }
}
