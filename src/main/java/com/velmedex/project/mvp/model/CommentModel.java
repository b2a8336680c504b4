/*
 * Builds GET URLs from the static baseUrl plus query values, sends them on one shared OkHttpClient
 * and parses each body with Gson into the BasesBean type its request names. OkHttp answers on its
 * own thread, so outcomes are posted to the main looper. A 2xx status with a parseable body goes
 * to onSuccess with the bean. Anything else goes to onFailure with the bean's msg, a server-error
 * text with the status code, or a network-error text with the exception message. getInstance
 * creates one instance lazily under the class lock.
 */
package com.velmedex.project.mvp.model;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velmedex.project.base.BasesBean;
import com.velmedex.project.bean.CategoryBean;
import com.velmedex.project.bean.RecipeListBean;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Requests to the app's API server. The answer reaches the CallBack on the main thread: a BasesBean,
 * or a message when the server is unreachable or answers an error.
 */
public class CommentModel {
    /** Address of the API server; by default the stand-in on this machine. */
    public static String baseUrl = "http://127.0.0.1:8080/";

    private static CommentModel instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Gson gson = new Gson();
    private final Handler handler = new Handler(Looper.getMainLooper());

    public static synchronized CommentModel getInstance() {
        if (instance == null)
            instance = new CommentModel();
        return instance;
    }

    public void getCategoryListTag(String tagsId, CallBack callBack) {
        // HttpUrl.get throws IllegalArgumentException if baseUrl plus the path is not a valid http
        // or https URL; query values are percent-encoded.
        HttpUrl url = HttpUrl.get(baseUrl + "category/tags").newBuilder().addQueryParameter("tags_id", tagsId).build();
        get(url, new TypeToken<BasesBean<List<CategoryBean.NextListBeanX>>>() {
        }.getType(), callBack);
    }

    public void getRecipeList(int pageNo, String tagsId, String orderby, String keyword, CallBack callBack) {
        HttpUrl url = HttpUrl.get(baseUrl + "recipe/list").newBuilder()
                .addQueryParameter("page", String.valueOf(pageNo))
                .addQueryParameter("tags_id", tagsId)
                .addQueryParameter("orderby", orderby)
                .addQueryParameter("keyword", keyword).build();
        get(url, new TypeToken<BasesBean<List<RecipeListBean>>>() {
        }.getType(), callBack);
    }

    private void get(HttpUrl url, final Type type, final CallBack callBack) {
        client.newCall(new Request.Builder().url(url).build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // Refused or broken connections end here with no bean, so onFailure gets the
                // network-error prefix plus the exception message.
                answer(callBack, null, "网络错误：" + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                BasesBean<?> bean = null;
                try {
                    // string() reads the whole body and closes it; a body that is not JSON of this
                    // shape throws JsonParseException and leaves bean null.
                    bean = gson.fromJson(response.body().string(), type);
                } catch (JsonParseException e) {
                    // answered below as a server error
                }
                // The server's own msg wins: a 400 with body {"msg":"x"} reports x, while an
                // unparseable 500 reports the server-error prefix followed by 500.
                String error = bean != null && bean.getMsg() != null ? bean.getMsg() : "服务器错误：" + response.code();
                // A bean parsed from a non-2xx answer is dropped, so onSuccess only sees 2xx
                // answers.
                answer(callBack, response.isSuccessful() ? bean : null, error);
            }
        });
    }

    /** Hands the bean, or without one the error, to callBack on the main thread. */
    private void answer(final CallBack callBack, final BasesBean<?> bean, final String error) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (bean != null)
                    callBack.onSuccess(bean, true, bean.getMsg());
                else
                    callBack.onFailure(error);
            }
        });
    }
}
