// Stand-in for lib_zxing's CaptureActivity (com.uuzuche.lib_zxing.activity): the QR scanner is a camera device, so
// the person types the code's text instead. "确定" returns it as a scan would (result_type 1 and result_string, or
// result_type 2 when nothing was read); "取消" and back return nothing.
package com.uuzuche.lib_zxing.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.EditText;

import com.evbevio.employeesdate.R;

public class CaptureActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.zxing_capture);
        EditText input = findViewById(R.id.zxing_et_result);
        findViewById(R.id.zxing_btn_ok).setOnClickListener(v -> {
            String text = input.getText().toString().trim();
            Bundle bundle = new Bundle();
            if (text.isEmpty()) {
                bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_FAILED);
                bundle.putString(CodeUtils.RESULT_STRING, "");
            } else {
                bundle.putInt(CodeUtils.RESULT_TYPE, CodeUtils.RESULT_SUCCESS);
                bundle.putString(CodeUtils.RESULT_STRING, text);
            }
            Intent result = new Intent();
            result.putExtras(bundle);
            setResult(RESULT_OK, result);
            finish();
        });
        findViewById(R.id.zxing_btn_cancel).setOnClickListener(v -> finish());
    }
}
