/*
 * Download events for one combo, passed through VPlayer.downloadComboByCode to the shared
 * downloader.
 */
package cn.eltevia.vplayer;

public interface IVPlayerDownloadCallback {

     void onDownloadStart();

     void onDownloadProgress(String c, float progress);

     void onDownloadSuccess();

     void onDownloadFailed(String error);
}
