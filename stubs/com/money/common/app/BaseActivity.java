// Stand-in for com.money.common.app.BaseActivity (money-common SDK): the SDK's AppCompatActivity base.
package com.money.common.app;

import android.support.v7.app.AppCompatActivity;

public class BaseActivity extends AppCompatActivity {
}
