/*
 * Shows a short toast through BaseApplication's stored context, so callers need no context of
 * their own.
 */
package com.velmedex.project.util;

import android.widget.Toast;

import com.velmedex.project.base.BaseApplication;

public class Helper {
    public static void showToast(String msg) {
        Toast.makeText(BaseApplication.getContext(), msg, Toast.LENGTH_SHORT).show();
    }
}
