/*
 * RestoreRunnable posts one of these to the main-thread handler after each item. It carries the
 * section size and the 1-based count of items done, so updateProgress runs on the main thread.
 */
package com.calverel.smsrecovery.repository;

/**
 * Hands one restore step's progress (items in the section, items done) to updateProgress. Every
 * kind makes the same call, so kind does not change what runs.
 */
public final class RestoreProgressTask implements Runnable {
    /**
     * RestoreRunnable sets this to 0 for messages, 1 for call logs and 2 for contacts.
     */
    public final int kind;
    public final BackupRestoreRepository repository;
    public final int total;
    public final int progress;

    public RestoreProgressTask(BackupRestoreRepository repository, int total, int progress, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.total = total;
        this.progress = progress;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                repository.updateProgress(total, progress);
                return;
            case 1:
                repository.updateProgress(total, progress);
                return;
            default:
                repository.updateProgress(total, progress);
                return;
        }
    }
}
