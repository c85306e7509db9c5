// Stand-in for the yzq ZXing scanner's com.yzq.zxinglibrary.android.CaptureActivity (a camera
// device): the code that would be scanned is typed into a text field and confirmed; the activity
// then returns it with RESULT_OK under the extra "codedContent". The extra "title", when given,
// is shown as the screen title. Back returns RESULT_CANCELED.
package com.yzq.zxinglibrary.android;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.cyrevio.iedealeye.R;

public class CaptureActivity extends Activity {
    private static final String CODED_CONTENT = "codedContent";

    private EditText codeEdit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.stub_activity_capture);
        String title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            ((TextView) findViewById(R.id.stub_capture_title)).setText(title);
        }
        codeEdit = (EditText) findViewById(R.id.stub_capture_code);
        codeEdit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                if (actionId == EditorInfo.IME_ACTION_DONE) {
                    confirm();
                    return true;
                }
                return false;
            }
        });
        findViewById(R.id.stub_capture_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                confirm();
            }
        });
    }

    private void confirm() {
        String code = codeEdit.getText().toString().trim();
        if (code.isEmpty()) {
            codeEdit.setError(getString(R.string.stub_capture_hint));
            return;
        }
        setResult(RESULT_OK, new Intent().putExtra(CODED_CONTENT, code));
        finish();
    }
}
