package com.quanorel.yoteshin.util;

import android.view.View;

class RetrofitTimeOutHandler$1 implements Runnable {

    final RetrofitTimeOutHandler handler;



    RetrofitTimeOutHandler$1(RetrofitTimeOutHandler retrofitTimeOutHandler) {
        handler = retrofitTimeOutHandler;
    }

    @Override
    public void run() {
        // The bar is optional; handlers built without one skip this.
        if (handler.progressBar != null) {
            handler.progressBar.setVisibility(View.GONE);
        }
    }
}
