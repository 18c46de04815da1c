/*
 * Loads and updates the data behind the personal-center screen and hands it to
 * MineContract.MineView. The current user comes from UserModel synchronously. Favourite light
 * apps, the fund, social-security and tax figures and avatar uploads go over HTTP, with callbacks
 * tied to the fragment lifecycle up to FragmentEvent.DESTROY. The asynchronous callbacks check
 * getView() before use, because the view can detach while a request is in flight. When the list or
 * count request fails, nothing happens and the screen stays as it was.
 */
package com.eldero.android.product.component.mine;

import android.graphics.Bitmap;

import com.eldero.android.complat.base.BasePresenter;
import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.utils.ImageUtils;
import com.eldero.android.product.core.AppInitializer;
import com.eldero.android.product.component.favorite.FavoriteManager;
import com.eldero.android.product.component.lightapp.LightAppBean;
import com.eldero.android.product.component.subscribe.SubscribeModel;
import com.eldero.android.product.component.user.UserInfoBean;
import com.eldero.android.product.component.user.UserModel;
import com.trello.rxlifecycle2.android.FragmentEvent;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MinePresenter extends BasePresenter<MineContract.MineView, FragmentEvent> {
    private UserModel userModel;
    private SubscribeModel subscribeModel;

    public MinePresenter() {
        userModel = new UserModel();
        subscribeModel = new SubscribeModel();
    }

    /**
     * 查询轻应用
     */
    public void loadLightApps(String currentUserId) {
        // A new FavoriteManager is made per call, and the callback also uses it to parse each
        // item.
        FavoriteManager manager = new FavoriteManager();
        manager.queryCollect(currentUserId, "1")
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            List<LightAppBean> rows = new ArrayList<>();
                            // A response that is not valid JSON is only logged, and the view is
                            // not updated.
                            JSONObject object = new JSONObject(response);
                            JSONArray array = object.optJSONArray("resources");
                            // A missing "resources" array gives an empty list, which the view
                            // treats as no favourites, so it hides the title.
                            for (int i = 0; array != null && i < array.length(); i++) {
                                rows.add(manager.parseLightApp(array.optJSONObject(i)));
                            }
                            if (getView() != null) {
                                getView().showLightApps(rows);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 更换头像
     */
    public void uploadAvatar(String userId, File headPic) {
        // Returns quietly when the file is null or does not exist.
        if (headPic == null || !headPic.exists()) {
            return;
        }
        // The image is decoded with ImageUtils.getBitmap and written back over the same file as
        // JPEG, so the original file is replaced by the compressed copy before it is sent.
        Bitmap bitmap = ImageUtils.getBitmap(headPic.getPath(), 360, 720);
        ImageUtils.save(bitmap, headPic, Bitmap.CompressFormat.JPEG);//压缩图片
        // Multipart POST carrying the login id and the image under "headpic".
        HttpUtils.post("interfaces/uploadheadpic.do")
                .addParam("siteid", "1")
                .addParam("loginid", userId)
                .addFile("headpic", headPic)
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                        if (getView() != null) {
                            getView().toastMessage(msg);
                        }
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject object = new JSONObject(response);
                            // A missing "result" counts as failure.
                            boolean result = object.optBoolean("result", false);
                            if (result) {
                                String newUrl = object.optString("headurl", "");//新头像地址
                                // The stored user record is reloaded and saved with the new
                                // address, so later loadUserInfo calls show the new avatar; the
                                // view is updated last.
                                UserInfoBean userInfo = userModel.loadCurrentUser();
                                userInfo.setHeadurl(newUrl);
                                AppInitializer.getInstance().getUserInfoBeanDao().update(userInfo);
                                if (getView() != null) {
                                    getView().showAvatar(newUrl);
                                }
                            } else {
                                // Shows the server's "message", falling back to "上传失败" when it is
                                // absent.
                                String message = object.optString("message", "上传失败");
                                if (getView() != null) {
                                    getView().toastMessage(message);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * Logs out through UserModel first, then clears the subscription data.
     */
    public void logout(String name, String type) {
        userModel.logout(name, type);
        subscribeModel.clearData();
    }

    /**
     * Synchronous and has no getView() null check, so call it only while the view is attached; a
     * null user means nobody is logged in.
     */
    public void loadUserInfo() {
        UserInfoBean info = userModel.loadCurrentUser();
        getView().showUserInfo(info);
    }

    public void loadCounts() {
        //查询公积金、社保、个税
        HttpUtils.get("https://demo.server.example/jmpjtb/interfaces/getAllCount.do")
                .execute(getLifecycleProvider(), FragmentEvent.DESTROY, new RequestCallBack<String>() {
                    @Override
                    public void onFail(int code, String msg) {
                    }

                    @Override
                    public void onSuccess(String response) {
                        try {
                            // Only the "allCount" object is read. If it is absent nothing is
                            // shown, and any of the three fields that is missing becomes an empty
                            // string.
                            JSONObject allCount = new JSONObject(response).optJSONObject("allCount");
                            if (allCount != null) {
                                String providentFund = allCount.optString("gongjijin", "");
                                String socialSecurity = allCount.optString("shebao", "");
                                String tax = allCount.optString("nashui", "");
                                if (getView() != null) {
                                    getView().showCounts(providentFund, socialSecurity, tax);
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }
}
