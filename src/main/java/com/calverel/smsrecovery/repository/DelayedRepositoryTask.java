package com.calverel.smsrecovery.repository;

/**
 * Every kind makes the same updateProgress call with the two ints, so kind does not change what
 * runs.
 */
public final class DelayedRepositoryTask implements Runnable {
    public final int kind;
    public final BackupRestoreRepository repository;
    public final int firstValue;
    public final int secondValue;

    public DelayedRepositoryTask(BackupRestoreRepository repository, int firstValue, int secondValue, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.firstValue = firstValue;
        this.secondValue = secondValue;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                repository.updateProgress(firstValue, secondValue);
                return;
            case 1:
                repository.updateProgress(firstValue, secondValue);
                return;
            default:
                repository.updateProgress(firstValue, secondValue);
                return;
        }
    }
}
