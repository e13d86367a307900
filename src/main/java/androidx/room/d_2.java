/*
 * Runnable that keeps a QueryInterceptorDatabase and a SQL string and, when run, calls a on the
 * database's c field.
 */
package androidx.room;

public final class d_2 implements Runnable {
    public final int caseId;
    public final QueryInterceptorDatabase database;
    public final String query;

    public d_2(QueryInterceptorDatabase database, String query, int caseId) {
        this.caseId = caseId;
        this.database = database;
        this.query = query;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int caseId = this.caseId;
        String query = this.query;
        QueryInterceptorDatabase database = this.database;
        switch (caseId) {
            case 0:
                f2.a_2.i0(database, "this$0");
                f2.a_2.i0(query, "$query");
                database.c.a();
                break;
            default:
                f2.a_2.i0(database, "this$0");
                // For any caseId other than 0 the string is labelled $sql instead of $query; that
                // label is the only difference between the branches.
                f2.a_2.i0(query, "$sql");
                database.c.a();
                break;
        }
    }
}
