package com.evlevik.widget.woshare.dialog;

import android.app.Activity;
import android.os.Bundle;

public class WaitingActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }
}
