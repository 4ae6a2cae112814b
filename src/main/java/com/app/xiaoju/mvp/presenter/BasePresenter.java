/*
 * Presenter base: post turns name, value pairs into a form body, sends it with the saved token
 * header, reads the JSON envelope, and passes either the data or the message to a callback on the
 * main thread. detachView clears the view, so results that land afterwards are dropped. The
 * progress dialog is created lazily.
 */
package com.app.xiaoju.mvp.presenter;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.xiaoju.R;
import com.blankj.utilcode.util.SPUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.util.function.Consumer;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Posts to R.string.api_url with the saved token, one request at a time so answers come in order.
 */
public class BasePresenter<V> {

    /**
     * Static, so every presenter shares it, and the one-request limit holds across all screens
     * rather than per presenter.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();

    static {
        CLIENT.dispatcher().setMaxRequests(1);
    }

    protected V mvpView;
    protected Context context;
    private ProgressDialog progressDialog;

    public BasePresenter(V view, Context context) {
        this.mvpView = view;
        this.context = context;
    }

    public void detachView() {
        mvpView = null;
    }

    public void showProgress() {
        // Made on the first show and reused afterwards, so repeated calls do not stack dialogs.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(context);
        }
        progressDialog.show();
    }

    public void closeProgress() {
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }

    /**
     * Params are name, value pairs. Answer {code, msg, data}: code 200 passes data, else msg.
     */
    protected <T> void post(String path, Class<T> type, Consumer<T> success, Consumer<String> fail, Object... params) {
        FormBody.Builder body = new FormBody.Builder();
        // Steps by two: params[i] is the name and params[i + 1] the value, turned into text by
        // String.valueOf. For example, ("id", 7) adds id=7. An odd count throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < params.length; i += 2) {
            body.add((String) params[i], String.valueOf(params[i + 1]));
        }
        Request request = new Request.Builder().url(context.getString(R.string.api_url) + path)
                .header("token", SPUtils.getInstance().getString("token")).post(body.build()).build();
        CLIENT.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                deliver(() -> fail.accept("网络请求失败"));
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // Runs on an OkHttp worker thread. The envelope is parsed here, so only the final
                // callback needs the main thread.
                JsonObject answer = JsonParser.parseString(response.body().string()).getAsJsonObject();
                if (answer.get("code").getAsInt() == 200) {
                    // data is bound to the caller's class: String.class for a plain text answer,
                    // or a model class.
                    T data = new Gson().fromJson(answer.get("data"), type);
                    deliver(() -> success.accept(data));
                } else {
                    deliver(() -> fail.accept(answer.get("msg").getAsString()));
                }
            }
        });
    }

    /**
     * Posts to the main looper and checks mvpView when the task runs there, so a view detached
     * after the answer arrived still receives nothing.
     */
    private void deliver(Runnable result) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (mvpView != null) {
                result.run();
            }
        });
    }
}
