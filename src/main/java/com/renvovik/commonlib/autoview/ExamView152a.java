package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.NumberParser;
import com.renvovik.commonlib.util.ViewUtils;

import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;

public class ExamView152a extends ReportItemView {
    /**考试项标题*/
    private String key;
    private EditText ballOd,columnOd,axisOd,remarkOd,ballOs,columnOs,axisOs,remarkOs;
    private Context context;
    private TextView loadThreeView,checkRecordView;//加载自动检查机按钮,查看记录
    public ExamView152a(Context context) {
        this.context = context;
        initViews();
    }

    // 只保留数字和小数点后转换为数值
    private String parseDigits(String rawValue) {
        StringBuilder source = new StringBuilder(rawValue);
        StringBuilder result = new StringBuilder();
        String SPHERICAL_CHECK = "0123456789.";
        // Each character is tested on its own, so a minus sign is dropped: "-1.5" becomes "1.5"
        // before parsing.
        for (int i = 0; i < rawValue.length(); i++) {
            String prefix = source.substring(i, i + 1);
            if (SPHERICAL_CHECK.contains(prefix)) {
                result.append(prefix);
            }
        }
        if (!TextUtils.isEmpty(result.toString())) {
            return String.valueOf(NumberParser.parse(result.toString()));
        }
        return "";
    }

    private void initViews() {
        // Reuses the item_152 layout, so the view IDs are the same ones the plain item_152 form
        // looks up.
        rootView = LayoutInflater.from(context).inflate(R.layout.item_152, null);
        checkRecordView = (TextView) rootView.findViewById(R.id.tv_check_record);
        // The record button stays hidden for this item. The device button is made visible only by
        // showDeviceLoadThreeView.
        checkRecordView.setVisibility(View.INVISIBLE);
        loadThreeView = (TextView) rootView.findViewById(R.id.tv_device_load_three);
        ballOd = (EditText) rootView.findViewById(R.id.naked_eye_ball);
        columnOd = (EditText) rootView.findViewById(R.id.naked_eye_column);
        axisOd = (EditText) rootView.findViewById(R.id.naked_eye_axis);
        remarkOd = (EditText) rootView.findViewById(R.id.naked_eye_remark);
        ballOs = (EditText) rootView.findViewById(R.id.naked_eye_os_ball);
        columnOs = (EditText) rootView.findViewById(R.id.naked_eye_os_column);
        axisOs = (EditText) rootView.findViewById(R.id.naked_eye_os_axis);
        remarkOs = (EditText) rootView.findViewById(R.id.naked_eye_os_remark);
        ViewUtils.setupSphereInput(context,ballOd);
        ViewUtils.setupSphereInput(context,ballOs);
        ViewUtils.setupCylinderInput(context,columnOd);
        ViewUtils.setupCylinderInput(context,columnOs);
        ViewUtils.setupAxisInput(context,axisOd);
        ViewUtils.setupAxisInput(context,axisOs);
        editTexts.clear();
        addEditText(ballOd);
        addEditText(columnOd);
        addEditText(axisOd);
        addEditText(remarkOd);
        addEditText(ballOs);
        addEditText(columnOs);
        addEditText(axisOs);
        addEditText(remarkOs);
    }

    @Override
    public String getTitle() {
        return key;
    }

    @Override
    public void onExamSelected(String examTitle) {
        this.key = examTitle;
    }

    @Override
    public void loadData(Map<String, Object> datas) {

    }

    /**
     * 用正则匹配结果填充球镜、柱镜、轴位
     */
    public void fillFromMatcher(Matcher matcher) {
        // Groups 2–4 go to od and 6–8 to os; groups 1 and 5 are skipped and the remarks are left
        // alone. The matcher must already have matched and have at least eight groups, or group
        // throws.
        ballOd.setText(matcher.group(2));
        columnOd.setText(matcher.group(3));
        axisOd.setText(matcher.group(4));
        ballOs.setText(matcher.group(6));
        columnOs.setText(matcher.group(7));
        axisOs.setText(matcher.group(8));
    }

    @Override
    public View createContentView() {
        return rootView;
    }

    @Override
    public void bindData(Map<String, Object> datas) {
        this.examData = datas;
        ballOd.setText(getStringValue(datas,"data_od_sphere"));
        columnOd.setText(getStringValue(datas,"data_od_cylinder"));
        axisOd.setText(getStringValue(datas,"data_od_axis"));
        remarkOd.setText(getStringValue(datas,"data_od_rem"));
        ballOs.setText(getStringValue(datas,"data_os_sphere"));
        columnOs.setText(getStringValue(datas,"data_os_cylinder"));
        axisOs.setText(getStringValue(datas,"data_os_axis"));
        remarkOs.setText(getStringValue(datas,"data_os_rem"));
    }

    @Override
    public List<EditText> getEditTexts() {
        return editTexts;
    }


    /**
     * 按字段名填充数据
     */
    public void fillFromMap(Map<String, Object> map) {
        if (map == null) return;
        // Only keys that are present overwrite a field, so a partial map leaves the other fields
        // as they were. od_vision and os_vision are written into the remark fields.
        if (map.containsKey("od_sphere")) ballOd.setText(map.get("od_sphere").toString());
        if (map.containsKey("od_cylinder")) columnOd.setText(map.get("od_cylinder").toString());
        if (map.containsKey("od_axis")) axisOd.setText(map.get("od_axis").toString());
        if (map.containsKey("od_vision")) remarkOd.setText(map.get("od_vision").toString());
        if (map.containsKey("os_sphere")) ballOs.setText(map.get("os_sphere").toString());
        if (map.containsKey("os_cylinder")) columnOs.setText(map.get("os_cylinder").toString());
        if (map.containsKey("os_axis")) axisOs.setText(map.get("os_axis").toString());
        if (map.containsKey("os_vision")) remarkOs.setText(map.get("os_vision").toString());
    }
    @Override
    public Map<String, Object> collectData() {
        // Values filled from the matcher, map or device string reach examData only when this
        // method runs.
        examData.put("data_od_sphere", ballOd.getText().toString().trim());
        examData.put("data_od_cylinder",columnOd.getText().toString().trim());
        examData.put("data_od_axis", axisOd.getText().toString().trim());
        examData.put("data_od_rem", remarkOd.getText().toString().trim());
        examData.put("data_os_sphere", ballOs.getText().toString().trim());
        examData.put("data_os_cylinder",columnOs.getText().toString().trim());
        examData.put("data_os_axis", axisOs.getText().toString().trim());
        examData.put("data_os_rem", remarkOs.getText().toString().trim());
        return examData;
    }

    /**
     * 解析自动检查机上传的逗号分隔字符串
     */
    public void fillFromDeviceData(String msg) {
        // String.split drops trailing empty fields, so the message must still have at least 72
        // fields after that, or indexing up to 71 throws ArrayIndexOutOfBoundsException.
        String[] split = msg.split(",");
        // Fields 66–68 fill os and 69–71 fill od. Only the two axis fields pass through
        // parseDigits; sphere and cylinder are copied as received.
        ballOs.setText(split[66]);
        columnOs.setText(split[67]);
        axisOs.setText(parseDigits(split[68]));

        ballOd.setText(split[69]);
        columnOd.setText(split[70]);
        axisOd.setText(parseDigits(split[71]));

        // The remarks come from fields 21 (od) and 32 (os), outside the sphere/cylinder/axis
        // block.
        remarkOd.setText(split[21]);
        remarkOs.setText(split[32]);
    }

    /**
     * Returns the device button so the caller can attach the click handler that fetches and
     * applies device data.
     */
    public TextView getDeviceLoadThreeView() {
        return loadThreeView;
    }

    /**
     * Only makes the button visible; it attaches no listener.
     */
    public void showDeviceLoadThreeView() {
        loadThreeView.setVisibility(View.VISIBLE);

    }

}
