/*
 * Result and failure codes for VPlayer.asyncFetchAgendas: cached lists arrive with 0, an offline
 * empty cache gives -1 and a query error gives -2.
 */
package cn.eltevia.vplayer;

import cn.eltevia.vplayer.model.viewmodel.AgendaViewModel;

import java.util.List;

public interface IVPlayerCallback {

    static final int CODE_RETURN_CACHE_SUCCESS = 0;

    static final int CODE_FETCH_AGENDA_SUCCESS = 1;

    static final int CODE_FETCH_FAILED = -1;

    static final int CODE_QUERY_FAILED = -2;

    void onResult(int status, List<AgendaViewModel> fetchResult);

    void onFailed(int status);
}
