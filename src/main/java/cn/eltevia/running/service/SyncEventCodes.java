/*
 * Event codes sent in IndexHolder: the 1000s cover uploads and the 2000s cover downloads, each
 * range with started, finished and empty codes.
 */
package cn.eltevia.running.service;

public interface SyncEventCodes {
    int codeLoadStarted = 1000;
    int codeLoadFailed = 1001;
    int codeUploadFinished = 1002;
    int codeUploadEmpty = 1003;

    int codeDownloadStarted = 2000;
    int codeDownloadProgress = 2001;
    int codeDownloadFinished = 2002;
    int codeDownloadEmpty = 2003;
}
