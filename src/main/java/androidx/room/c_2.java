/*
 * Runnable holding a QueryInterceptorDatabase, a SupportSQLiteQuery and a QueryInterceptorProgram;
 * when run it calls d on the query and then a on the database's c field. caseId picks between two
 * branches that perform the same steps.
 */
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

public final class c_2 implements Runnable {
    public final int caseId;
    public final QueryInterceptorDatabase database;
    public final SupportSQLiteQuery query;
    /**
     * program is only handed to i0 in run and is not read otherwise.
     */
    public final QueryInterceptorProgram program;

    public c_2(QueryInterceptorDatabase database, SupportSQLiteQuery query, QueryInterceptorProgram program, int caseId) {
        this.caseId = caseId;
        this.database = database;
        this.query = query;
        this.program = program;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int caseId = this.caseId;
        SupportSQLiteQuery query = this.query;
        QueryInterceptorProgram queryInterceptorProgram = this.program;
        QueryInterceptorDatabase database = this.database;
        switch (caseId) {
            case 0:
                f2.a_2.i0(database, "this$0");
                f2.a_2.i0(query, "$query");
                f2.a_2.i0(queryInterceptorProgram, "$queryInterceptorProgram");
                // The query call comes first, then c.a, both on whichever thread runs this task.
                query.d();
                database.c.a();
                break;
            default:
                f2.a_2.i0(database, "this$0");
                f2.a_2.i0(query, "$query");
                f2.a_2.i0(queryInterceptorProgram, "$queryInterceptorProgram");
                query.d();
                database.c.a();
                break;
        }
    }
}
