package com.velmedex.project.mvp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.widget.TextView;

/** Detail of the recipe whose id is in extra "foodID": shows that id. */
public class FoodDetailActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView foodId = new TextView(this);
        foodId.setText(getIntent().getStringExtra("foodID"));
        setContentView(foodId);
    }
}
