// Stand-in for AutoLayout's com.zhy.autolayout.AutoLayoutActivity: the activity base the app's
// screens extend. Views keep the sizes their layouts give (no design-size scaling).
package com.zhy.autolayout;

import android.support.v7.app.AppCompatActivity;

public class AutoLayoutActivity extends AppCompatActivity {
}
