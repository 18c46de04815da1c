/*
 * Declares what InfoListOldPresenter may push to its view: cached rows, a fresh page 1, or an
 * appended page.
 */
package com.eldero.android.product.component.infolist;

import com.eldero.android.complat.base.IView;

import java.util.List;

/**
 * View callbacks of the old-style list (the remote portal's infolist.do).
 */
public class InfoListOldContract {

    /**
     * Extends IView, which supplies the showLoading, hideLoading and toastMessage calls that the
     * presenter also makes.
     */
    public interface InfoListOldView extends IView {
        /** Cached rows, replacing the shown ones. */
        void showInfos(List<InfoBean> infos);

        /** Page 1 from the server, replacing the shown rows. */
        void showRefreshedInfos(List<InfoBean> infos);

        /** A further page, appended. */
        void appendInfos(List<InfoBean> infos);
    }
}
