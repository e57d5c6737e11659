// Stand-in for the task-wall SDK: its screen, showing only the stage it was opened for.
package com.component.dly.xzzq_ywsdk;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

public class YwSDK_WebActivity extends Activity {
    public static final String EXTRA_STAGE_ID = "stageId";
    public static final String EXTRA_DETAIL_TYPE = "detailType";

    /** Opens the task wall's home. */
    public static void open(Activity activity) {
        activity.startActivity(new Intent(activity, YwSDK_WebActivity.class));
    }

    /** Opens the detail of one stage. */
    public static void open(Activity activity, String stageId, int detailType) {
        Intent intent = new Intent(activity, YwSDK_WebActivity.class);
        intent.putExtra(EXTRA_STAGE_ID, stageId);
        intent.putExtra(EXTRA_DETAIL_TYPE, detailType);
        activity.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        TextView text = new TextView(this);
        // Empty on the home page.
        text.setText(getIntent().getStringExtra(EXTRA_STAGE_ID));
        setContentView(text);
    }
}
