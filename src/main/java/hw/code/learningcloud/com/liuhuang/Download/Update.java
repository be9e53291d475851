/*
 * Mutable carrier for one download event: bytes so far, total bytes, the task and a status code.
 * The fluent setters return this, so DownloadManager can fill one shared instance in a single
 * chained expression before notifying observers; the plain setters do the same without chaining.
 * DownloadManager also sends negative byte counts as markers rather than sizes.
 */
package hw.code.learningcloud.com.liuhuang.Download;

import com.liulishuo.filedownloader.BaseDownloadTask;

/**
 * 告知观察者需要更新的内容
 */
public class Update {
    private long soFarBytes;
    private long totalBytes;
    private BaseDownloadTask task;
    private int status;

    public long getSoFarBytes() {
        return soFarBytes;
    }

    public int getStatus() {
        return status;
    }

    public BaseDownloadTask getTask() {
        return task;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public void setSoFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTask(BaseDownloadTask task) {
        this.task = task;
    }

    public void setTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
    }

    public Update soFarBytes(long soFarBytes) {
        this.soFarBytes = soFarBytes;
        return this;
    }

    public Update status(int status) {
        this.status = status;
        return this;
    }

    public Update task(BaseDownloadTask task) {
        this.task = task;
        return this;
    }

    public Update totalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        return this;
    }
}
