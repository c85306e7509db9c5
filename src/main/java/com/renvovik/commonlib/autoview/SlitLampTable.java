/*
 * Builds and reads a slit-lamp examination table with one label row per string in a resource
 * array, each row holding a right-eye (od) and a left-eye (os) text input. `init` supplies the
 * context and `TableLayout`, and `setData` supplies a value map; both call `rebuild`, which clears
 * the table, adds a header with two buttons, then adds body rows filled from the map. Each header
 * button posts a `ClearEvent` and fills one eye's column with defaults from another resource
 * array. `saveValues` and `saveSlitValues` copy the inputs back into a caller's map by row index,
 * each using its own key set.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import com.renvovik.commonlib.R2;
import com.renvovik.commonlib.event.ClearEvent;
import com.renvovik.commonlib.util.ViewUtils;
import com.renvovik.commonlib.util.bus.AppEventBus;
import com.renvovik.commonlib.view.RecycleEditText;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 切裂灯
 */
public class SlitLampTable {
  /**
   * Single shared instance; views, input lists and data set by one caller are seen by every other.
   */
  private static SlitLampTable instance;
  /**
   * Entry i of each list is the input of body row i for that eye; both lists are filled together
   * in `buildRows`, so they always have equal sizes.
   */
  private List<EditText> odInputs = new ArrayList<>();
  private List<EditText> osInputs = new ArrayList<>();
  private Context context;

  private LayoutInflater inflater;
  private TableLayout table;
  /**
   * Source map for filling rows; while it is null every input starts empty.
   */
  private Map<String, Object> data;

  private SlitLampTable() {}

  /**
   * Returns the stored instance, creating it on the first call.
   */
  public static SlitLampTable getInstance() {
    if (instance == null) {
      synchronized (SlitLampTable.class) {
        instance = new SlitLampTable();
      }
    }
    return instance;
  }

  /**
   * 眼部
   */
  private void buildRows(TableLayout tableLayout, String[] rows) {
    // Emptied before rows are added so the lists hold only the inputs now shown; stale entries
    // would shift the indexes the save methods rely on.
    odInputs.clear();
    osInputs.clear();
    // view ids given to the right-eye and left-eye inputs, one per row
    int odIds = 0x1001;
    int osIds = 0x2001;
    // Every label gets a row with two inputs capped at 50 characters each.
    for (String row : rows) {
      View bodyRow = inflater.inflate(R2.Layout.eye_bottom_row, null);
      TextView EyeAdaTV = bodyRow.findViewById(R2.Id.eye_ada);
      RecycleEditText odEyeAdaEdt = bodyRow.findViewById(R2.Id.et_laber_od);
      odEyeAdaEdt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
      odInputs.add(odEyeAdaEdt);
      RecycleEditText osEyeAdaEdt = bodyRow.findViewById(R2.Id.et_laber_os);
      osEyeAdaEdt.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
      osInputs.add(osEyeAdaEdt);
      String odValue = "", osValue = "";
      EyeAdaTV.setText(row);
      if (data != null) {
        // The label is compared with rows[0] through rows[9] in order, and the first match picks
        // the key pair, so row i normally reads pair i. Labels equal ignoring case all take the
        // first one's keys, and rows past the tenth stay empty.
        if (row.equalsIgnoreCase(rows[0])) {
          odValue = getValueOrEmpty(data, "od_eyelid");
          osValue = getValueOrEmpty(data, "os_eyelid");
        } else if (row.equalsIgnoreCase(rows[1])) {
          odValue = getValueOrEmpty(data, "od_tears");
          osValue = getValueOrEmpty(data, "os_tears");
        } else if (row.equalsIgnoreCase(rows[2])) {
          odValue = getValueOrEmpty(data, "od_conjunctiva");
          osValue = getValueOrEmpty(data, "os_conjunctiva");
        } else if (row.equalsIgnoreCase(rows[3])) {
          odValue = getValueOrEmpty(data, "od_cornea");
          osValue = getValueOrEmpty(data, "os_cornea");
        } else if (row.equalsIgnoreCase(rows[4])) {
          odValue = getValueOrEmpty(data, "od_chamber");
          osValue = getValueOrEmpty(data, "os_chamber");
        } else if (row.equalsIgnoreCase(rows[5])) {
          odValue = getValueOrEmpty(data, "od_lris");
          osValue = getValueOrEmpty(data, "os_lris");
        } else if (row.equalsIgnoreCase(rows[6])) {
          odValue = getValueOrEmpty(data, "od_pupil");
          osValue = getValueOrEmpty(data, "os_pupil");
        } else if (row.equalsIgnoreCase(rows[7])) {
          odValue = getValueOrEmpty(data, "od_crystal");
          osValue = getValueOrEmpty(data, "os_crystal");
        } else if (row.equalsIgnoreCase(rows[8])) {
          odValue = getValueOrEmpty(data, "od_vitreous");
          osValue = getValueOrEmpty(data, "os_vitreous");
        } else if (row.equalsIgnoreCase(rows[9])) {
          odValue = getValueOrEmpty(data, "slit_lamp_od_other");
          osValue = getValueOrEmpty(data, "slit_lamp_os_other");
        }
      }
      // Ids rise by one per row: row 0 gets od 0x1001 and os 0x2001, row 2 gets od 0x1003 and os
      // 0x2003.
      odEyeAdaEdt.setId(odIds++);
      osEyeAdaEdt.setId(osIds++);
      odEyeAdaEdt.setText(String.valueOf(odValue));
      osEyeAdaEdt.setText(String.valueOf(osValue));
      ViewUtils.setupEditText(odEyeAdaEdt);
      ViewUtils.setupEditText(osEyeAdaEdt);
      tableLayout.addView(bodyRow);
    }
  }

  /**
   * 填写正常范围值
   */
  private void fillDefaults(List<EditText> inputList) {
    // Defaults are applied by index, one per input, so this array must have at least as many
    // entries as the table has rows.
    String[] defaults =
        context.getResources().getStringArray(R2.Array.eye_health_check_light_default);
    // With no rows built yet, nothing is written.
    if (inputList.size() > 0) {
      for (int i = 0; i < inputList.size(); i++) {
        inputList.get(i).setText(defaults[i]);
      }
    }
  }

  /**
   * 重构视图
   * */
  private void rebuild() {
    // Does nothing until `init` has supplied a table; a map given to `setData` earlier is kept and
    // used once `init` runs.
    if (table != null) {
      table.removeAllViews();
      // The header goes in first, so body rows follow it.
      table.addView(buildHeader());
      String[] rows = context.getResources().getStringArray(R2.Array.eye_health_check_light);
      buildRows(table, rows);
    }
  }

  /**
   * 表格头部
   */
  private View buildHeader() {
    View eyeAdaHead = inflater.inflate(R2.Layout.eye_ada_head_row, null);
    TextView odNormalBtn = eyeAdaHead.findViewById(R2.Id.tv_od_normal);
    odNormalBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            // Listeners of the clear event run before the defaults are written, so the defaults
            // are the last values set here.
            AppEventBus.getInstance().post(new ClearEvent());
            fillDefaults(odInputs);
          }
        });
    TextView osNormalBtn = eyeAdaHead.findViewById(R2.Id.tv_os_normal);
    osNormalBtn.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View view) {
            AppEventBus.getInstance().post(new ClearEvent());
            fillDefaults(osInputs);
          }
        });

    return eyeAdaHead;
  }

  /**
   * Null map, missing key and null value all become ""; other values are turned into text with
   * `String.valueOf`, for example a Double 0.5 gives "0.5".
   */
  public String getValueOrEmpty(Map<String, Object> data, String key) {
    Object v = "";
    if (data != null) {
      v = data.get(key);
      if (v == null) {
        v = "";
      }
    }
    return String.valueOf(v);
  }

  /**
   * Must run before anything is drawn: it provides the inflater and context that `rebuild` and
   * `fillDefaults` use.
   */
  public void init(Context context, TableLayout table) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.table = table;
    rebuild();
  }

  /**
   * Every input is recreated from the new map, so unsaved text in the old inputs is lost.
   */
  public void setData(Map<String, Object> data) {
    this.data = data;
    rebuild();
  }

  /**
   * Gives out the live list that rebuilds clear and refill, not a snapshot.
   */
  public List<EditText> getOdInputs() {
    return odInputs;
  }

  public List<EditText> getOsInputs() {
    return osInputs;
  }

  /**
   * Writes trimmed text of row i under key pair i, the same pairs `buildRows` reads, so values
   * saved here load back into the same rows. Indexes above 9 write nothing; the given map is
   * updated in place and returned, so it must not be null.
   */
  public Map<String, Object> saveValues(Map<String, Object> data) {
    for (int i = 0; i < odInputs.size(); i++) {
      String od = odInputs.get(i).getText().toString().trim();
      String os = osInputs.get(i).getText().toString().trim();
      switch (i) {
        case 0:
          data.put("od_eyelid", od);
          data.put("os_eyelid", os);
          break;
        case 1:
          data.put("od_tears", od);
          data.put("os_tears", os);
          break;
        case 2:
          data.put("od_conjunctiva", od);
          data.put("os_conjunctiva", os);
          break;
        case 3:
          data.put("od_cornea", od);
          data.put("os_cornea", os);
          break;
        case 4:
          data.put("od_chamber", od);
          data.put("os_chamber", os);
          break;
        case 5:
          data.put("od_lris", od);
          data.put("os_lris", os);
          break;
        case 6:
          data.put("od_pupil", od);
          data.put("os_pupil", os);
          break;
        case 7:
          data.put("od_crystal", od);
          data.put("os_crystal", os);
          break;
        case 8:
          data.put("od_vitreous", od);
          data.put("os_vitreous", os);
          break;
        case 9:
          data.put("slit_lamp_od_other", od);
          data.put("slit_lamp_os_other", os);
          break;
      }
    }
    return data;
  }

  /**
   * Writes the same rows under `slit_`-prefixed keys for indexes 0 to 8 only; the tenth row writes
   * no key here. Keys written here differ from those `buildRows` reads, so these values do not
   * reload into the table through `setData`.
   */
  public Map<String, Object> saveSlitValues(Map<String, Object> data) {
    for (int i = 0; i < odInputs.size(); i++) {
      String od = odInputs.get(i).getText().toString().trim();
      String os = osInputs.get(i).getText().toString().trim();
      switch (i) {
        case 0:
          data.put("slit_od_eyelid", od);
          data.put("slit_os_eyelid", os);
          break;
        case 1:
          data.put("slit_od_tears", od);
          data.put("slit_os_tears", os);
          break;
        case 2:
          data.put("slit_od_conjunctiva", od);
          data.put("slit_os_conjunctiva", os);
          break;
        case 3:
          data.put("slit_od_cornea", od);
          data.put("slit_os_cornea", os);
          break;
        case 4:
          data.put("slit_od_chamber", od);
          data.put("slit_os_chamber", os);
          break;
        case 5:
          data.put("slit_od_lris", od);
          data.put("slit_os_lris", os);
          break;
        case 6:
          data.put("slit_od_pupil", od);
          data.put("slit_os_pupil", os);
          break;
        case 7:
          data.put("slit_od_crystal", od);
          data.put("slit_os_crystal", os);
          break;
        case 8:
          data.put("slit_od_vitreous", od);
          data.put("slit_os_vitreous", os);
          break;
      }
    }
    return data;
  }
}
