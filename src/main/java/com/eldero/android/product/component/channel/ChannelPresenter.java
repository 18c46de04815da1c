/*
 * Loads the channel list for a fragment view, first from the local database and then from the
 * server. loadCachedChannels reads every stored ChannelBean under the schedulers from RxSchedulers
 * and shows them with false. fetchChannels requests the channel list and parses it with Gson into
 * FirstEntity. It replaces the stored channels and shows them with true only when the store is
 * empty or the server flag differs from the one saved under "first_flag". Both paths stop
 * delivering at the fragment's DESTROY event, and every view call is guarded by a getView() null
 * check.
 */
package com.eldero.android.product.component.channel;

import com.google.gson.Gson;
import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.exception.ApiException;
import com.eldero.android.complat.http.observer.BaseObserver;
import com.eldero.android.complat.http.rx.RxSchedulers;
import com.eldero.android.complat.utils.SPUtils;
import com.eldero.android.product.core.AppInitializer;
import com.trello.rxlifecycle2.android.FragmentEvent;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.util.List;

/**
 * @类介绍：栏目请求实现类
 */

public class ChannelPresenter extends BasePresenter<ChannelContract.ChannelView, FragmentEvent> {

    private ChannelRequestFactory requestFactory = new ChannelRequestFactory();

    public void loadCachedChannels() {

        Observable.create(new ObservableOnSubscribe<List<ChannelBean>>() {
            @Override
            public void subscribe(ObservableEmitter<List<ChannelBean>> emitter) throws Exception {
                // The whole table goes out as one list. onResult ignores a null or empty list, so
                // an empty store leaves the view untouched.
                emitter.onNext(AppInitializer.getInstance().getChannelBeanDao().loadAll());
                emitter.onComplete();
            }
        }).compose(getLifecycleProvider().<List<ChannelBean>>bindUntilEvent(FragmentEvent.DESTROY))
        .compose(RxSchedulers.<List<ChannelBean>>applySchedulers())
        .subscribe(new BaseObserver<List<ChannelBean>>() {
            // A failed database read is dropped without changing the view.
            @Override
            public void onFailure(ApiException e) {

            }

            @Override
            public void onResult(List<ChannelBean> beans) {
                if (beans != null && beans.size() > 0 && getView() != null) {
                    // Passes false here; fetchChannels passes true after it has replaced the
                    // stored rows from the server.
                    getView().showChannels(beans, false);
                }
            }
        });



    }

    public void fetchChannels(){

        requestFactory.buildFirstRequest()
        .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
            @Override
            public void onFail(int code, String msg) {
                // On a request failure the view gets both the empty state and the server's
                // message.
                if (getView() != null) {
                    getView().showEmptyView();
                    getView().toastMessage(msg);
                }
            }

            @Override
            public void onSuccess(String content) {
                Gson gson = new Gson();

                try {
                    FirstEntity firstEntity = gson.fromJson(content, FirstEntity.class);

                    // A response without a channels list shows the empty view and leaves the
                    // stored channels and saved flag as they were.
                    if (firstEntity.getChannels() == null){
                        if (getView() != null) {
                            getView().showEmptyView();
                        }
                        return;
                    }

                    // Defaults to "-1" when nothing has been saved yet, so a first run compares
                    // the server flag against "-1".
                    String firstFlag = SPUtils.getInstance().getString("first_flag", "-1");

                    String flag = firstEntity.getFlag();

                    //获取首页的数据
                    List<ChannelBean> channels = AppInitializer.getInstance().getChannelBeanDao().loadAll();
                    // An empty store falls through to the replacement below. A non-empty store is
                    // replaced only when the server flag is non-null and differs from the saved
                    // one; otherwise the method returns without calling the view. Example: saved
                    // "5" and server "6" replaces; saved "5" and server "5" returns.
                    if (channels == null || channels.size() == 0) {


                    } else {

                        if (flag != null && !flag.equals(firstFlag)) {

                        } else {
                            return;
                        }
                    }

                    //保存栏目信息
                    SPUtils.getInstance().put("first_flag", flag);

                    //数据库删除该条数据
                    AppInitializer.getInstance().getChannelBeanDao().deleteAll();
                    // deleteAll runs first, so channels absent from this response do not remain
                    // next to the inserted ones.
                    AppInitializer.getInstance().getChannelBeanDao().insertOrReplaceInTx(firstEntity.getChannels());

                    if (getView() != null) {
                        getView().showChannels(firstEntity.getChannels(), true);
                    }

                } catch (Exception e) {
                    // Any exception from parsing, including reading channels from a null result,
                    // or from the database ends here in the empty view.
                    if (getView() != null) {
                        getView().showEmptyView();
                    }
                }
            }
        });


    }


}
