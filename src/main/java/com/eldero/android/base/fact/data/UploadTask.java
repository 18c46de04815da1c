/*
 * Builds the whole multipart POST in the constructor and sends it only when execute is called. The
 * outcome goes as an UPLOADED message to the handler of the given SortLoader, with arg1 1 only
 * when the server's JSON has result true.
 */
package com.eldero.android.base.fact.data;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;

import org.json.JSONObject;

import java.io.File;

/** Sends a fact report with its files as one multipart request (fact_upload.do); the outcome goes to the loader's handler. */
public class UploadTask {
    private final SortLoader loader;
    private final HttpRequest request;

    public UploadTask(SortLoader loader, String token, String content, File[] files, String categoryId,
                      String type, String contact) {
        this.loader = loader;
        request = HttpUtils.post("interfaces/fact_upload.do")
                .addParam("siteid", "1")
                .addParam("token", token)
                .addParam("content", content)
                .addParam("sortid", categoryId)
                .addParam("type", type)
                .addParam("contact", contact);
        // A null array adds no files, and the files are named file1, file2 and so on in array
        // order.
        for (int i = 0; files != null && i < files.length; i++) {
            request.addFile("file" + (i + 1), files[i]);
        }
    }

    public void execute() {
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                try {
                    JSONObject answer = new JSONObject(data);
                    // A missing result counts as false, and a missing message gives an empty
                    // string.
                    send(answer.optBoolean("result"), answer.optString("message"));
                } catch (Exception e) {
                    send(false, "数据格式错误");
                }
            }

            @Override
            public void onFail(int code, String message) {
                // A transport failure drops the code and the server text and sends a fixed failure
                // message.
                send(false, "上传失败");
            }
        });
    }

    private void send(boolean ok, String message) {
        loader.handler.obtainMessage(SortLoader.UPLOADED, ok ? 1 : 0, 0, message).sendToTarget();
    }
}
