package androidx.room;

/**
 * Runnable that holds a statement and, when run, calls a() on that statement's c, so the call can
 * be handed to an executor or thread.
 */
public final class f implements Runnable {
    /**
     * Branch selector read by run; any value other than 0 to 3 falls to the default branch.
     */
    public final int a;
    public final QueryInterceptorStatement b;

    public f(QueryInterceptorStatement queryInterceptorStatement, int i) {
        this.a = i;
        this.b = queryInterceptorStatement;
    }

    @Override
    public final void run() {
        int i = this.a;
        QueryInterceptorStatement queryInterceptorStatement = this.b;
        // Every case, default included, makes the same single call, so the selector does not
        // change the outcome: a of 2 or 7 both call c.a() once.
        switch (i) {
            case 0:
                queryInterceptorStatement.c.a();
                return;
            case 1:
                queryInterceptorStatement.c.a();
                return;
            case 2:
                queryInterceptorStatement.c.a();
                return;
            case 3:
                queryInterceptorStatement.c.a();
                return;
            default:
                queryInterceptorStatement.c.a();
                return;
        }
    }
}
