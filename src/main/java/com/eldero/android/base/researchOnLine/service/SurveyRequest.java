/*
 * Sends the survey's three requests and reports each answer to the handler on its thread. All
 * three go through send, which parses the JSON and chooses what to put in the message from the
 * request's code: the page HTML for DETAIL, a list of SurveyResultItem for RESULT, and the
 * server's message for SUBMITTED. A false result or a parse error sends FAILED with a text.
 * Answers that arrive after the activity is finishing are dropped, so no message reaches a closed
 * screen.
 */
package com.eldero.android.base.researchOnLine.service;

import android.app.Activity;
import android.os.Handler;

import com.eldero.android.complat.http.HttpUtils;
import com.eldero.android.complat.http.callback.RequestCallBack;
import com.eldero.android.complat.http.request.HttpRequest;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;

/**
 * 网上调查的请求：调查页面、提交答案、调查结果。结果以消息交给handler：what为下面的常量，
 * obj为页面html、结果列表或失败提示。
 */
public class SurveyRequest {
    /**
     * These codes are both the request kind passed to send and the what of the message sent back.
     */
    public static final int FAILED = 0, DETAIL = 1, SUBMITTED = 2, RESULT = 3;

    private final Activity activity;
    private final Handler handler;

    public SurveyRequest(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    public void requestSurveyDetail(String surveyId) {
        send(HttpUtils.get("interfaces/survey_detail.do").addParam("surveyid", surveyId), DETAIL);
    }

    /** answers: the page's getinputvalues() string, "questionid=optionid&..." */
    public void submitSurvey(String surveyId, String answers) {
        // Sent as POST, with the answers string passed through unchanged.
        send(HttpUtils.post("interfaces/survey_submit.do").addParam("surveyid", surveyId)
                .addParam("answers", answers), SUBMITTED);
    }

    public void requestSurveyResult(String surveyId) {
        send(HttpUtils.get("interfaces/survey_result.do").addParam("surveyid", surveyId), RESULT);
    }

    private void send(HttpRequest request, final int what) {
        request.execute(new RequestCallBack<String>() {
            @Override
            public void onSuccess(String data) {
                // Once the activity is finishing, the answer is ignored and no message is sent.
                if (activity.isFinishing()) {
                    return;
                }
                try {
                    JsonObject answer = new JsonParser().parse(data).getAsJsonObject();
                    // result is read as a string, so the JSON string "true" and the boolean true
                    // both count; anything else sends the server's message as FAILED.
                    if (!"true".equals(answer.get("result").getAsString())) {
                        handler.obtainMessage(FAILED, answer.get("message").getAsString()).sendToTarget();
                    } else if (what == DETAIL) {
                        handler.obtainMessage(what, answer.get("htmlcontent").getAsString()).sendToTarget();
                    } else if (what == RESULT) {
                        handler.obtainMessage(what, results(answer)).sendToTarget();
                    } else {
                        // This branch is SUBMITTED, which carries the server's message text.
                        handler.obtainMessage(what, answer.get("message").getAsString()).sendToTarget();
                    }
                } catch (RuntimeException e) {
                    // A missing key or wrong type in any branch ends here as one fixed message.
                    handler.obtainMessage(FAILED, "数据解析失败").sendToTarget();
                }
            }

            @Override
            public void onFail(int code, String message) {
                if (!activity.isFinishing()) {
                    // The failure's code and message are not used; one fixed text is sent.
                    handler.obtainMessage(FAILED, "网络连接失败").sendToTarget();
                }
            }
        });
    }

    /**
     * Builds one SurveyResultItem per question, in the order of the "questions" array.
     */
    private static ArrayList<SurveyResultItem> results(JsonObject answer) {
        ArrayList<SurveyResultItem> list = new ArrayList<>();
        for (JsonElement element : answer.getAsJsonArray("questions")) {
            JsonObject question = element.getAsJsonObject();
            SurveyResultItem item = new SurveyResultItem();
            item.title = question.get("title").getAsString();
            // total comes from the server, not from summing the counts, and the percentages are
            // taken from it.
            item.total = question.get("total").getAsInt();
            for (JsonElement option : question.getAsJsonArray("options")) {
                item.options.add(option.getAsJsonObject().get("text").getAsString());
                // Text and count are added together, so options and counts stay the same length
                // and index i matches.
                item.counts.add(option.getAsJsonObject().get("count").getAsInt());
            }
            list.add(item);
        }
        return list;
    }
}
