/*
 * Answer of a request: onSuccess with the result and tips, or onFailure with a message.
 */
package com.velmedex.project.mvp.model;

public interface CallBack {
    void onSuccess(Object object, boolean isSuccess, String tips);

    void onFailure(String msg);
}
