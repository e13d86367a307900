/*
 * Runnable that, given a QueryInterceptorDatabase, calls a on its c field; the steps are the same
 * for every caseId.
 */
package androidx.room;

public final class b_2 implements Runnable {
    public final int caseId;
    public final QueryInterceptorDatabase database;

    public b_2(QueryInterceptorDatabase database, int caseId) {
        this.caseId = caseId;
        this.database = database;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int caseId = this.caseId;
        QueryInterceptorDatabase database = this.database;
        // All four branches are identical, so caseId 0, 3 or 7 all lead to the same call on
        // database.c.
        switch (caseId) {
            case 0:
                // i0 receives the database with the label this$0 before c is touched.
                f2.a_2.i0(database, "this$0");
                database.c.a();
                return;
            case 1:
                f2.a_2.i0(database, "this$0");
                database.c.a();
                return;
            case 2:
                f2.a_2.i0(database, "this$0");
                database.c.a();
                return;
            default:
                f2.a_2.i0(database, "this$0");
                database.c.a();
                return;
        }
    }
}
