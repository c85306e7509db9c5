/*
 * Builds and reads a fundus examination table with one label row per string in a resource array,
 * each row holding a right-eye (od) and a left-eye (os) text input. `init` stores the context and
 * target `TableLayout`, and `setData` stores a value map; both call `rebuild`, which clears the
 * table, adds a header, then adds body rows filled from the map. Header buttons post a
 * `ClearEvent` and fill one eye's column with defaults from a second resource array. `saveValues`
 * reads the inputs back by row index into `mydriasis_*` keys, so row order must match the key
 * order used when filling.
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
 * 眼底表格类
 */
public class FundusTable {
  /**
   * One shared instance holds all state below, so every caller of `getInstance` works on the same
   * table, inputs and data.
   */
  private static FundusTable instance;
  /**
   * Input lists are index-aligned with the body rows: entry i is the od or os field of row i, and
   * `buildRows` always adds to both lists together, so their sizes stay equal.
   */
  private List<EditText> odInputs = new ArrayList<>();
  private List<EditText> osInputs = new ArrayList<>();
  private Context context;

  private LayoutInflater inflater;
  private TableLayout table;
  /**
   * Map the rows are filled from; it stays null until `setData`, and while null every input starts
   * empty.
   */
  private Map<String, Object> data;

  private FundusTable() {}

  /**
   * Returns the stored instance, creating it on the first call.
   */
  public static FundusTable getInstance() {
    if (instance == null) {
      synchronized (FundusTable.class) {
        instance = new FundusTable();
      }
    }
    return instance;
  }

  /**
   * 填充数据
   */
  private void buildRows(TableLayout tableLayout, String[] rows) {
    // Clearing first keeps the lists matching only the rows now in the table; otherwise each
    // rebuild would append a second set and shift `saveValues` indexes.
    odInputs.clear();
    osInputs.clear();
    // view ids given to the right-eye and left-eye inputs, one per row
    int odIds = 0x1001;
    int osIds = 0x2001;
    for (String row : rows) {
      View bodyRow = inflater.inflate(R2.Layout.eye_bottom_row, null);
      TextView EyeAdaRow = bodyRow.findViewById(R2.Id.eye_ada);
      RecycleEditText odRow = bodyRow.findViewById(R2.Id.et_laber_od);
      odRow.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
      odInputs.add(odRow);
      RecycleEditText osRow = bodyRow.findViewById(R2.Id.et_laber_os);
      osRow.setFilters(new InputFilter[] {new InputFilter.LengthFilter(50)});
      osInputs.add(osRow);
      String odValue = "", osValue = "";
      EyeAdaRow.setText(row);
      if (data != null) {
        // Each label is matched against rows[0..4] in order, so row i takes key pair i; if two
        // labels are equal ignoring case, the later one takes the earlier one's keys. Rows past
        // the fifth match nothing and stay empty.
        if (row.equalsIgnoreCase(rows[0])) {
          odValue = getValueOrEmpty(data, "mydriasis_od_disk");
          osValue = getValueOrEmpty(data, "mydriasis_os_disk");
        } else if (row.equalsIgnoreCase(rows[1])) {
          odValue = getValueOrEmpty(data, "mydriasis_od_cd");
          osValue = getValueOrEmpty(data, "mydriasis_os_cd");
        } else if (row.equalsIgnoreCase(rows[2])) {
          odValue = getValueOrEmpty(data, "mydriasis_od_macular");
          osValue = getValueOrEmpty(data, "mydriasis_os_macular");
        } else if (row.equalsIgnoreCase(rows[3])) {
          odValue = getValueOrEmpty(data, "mydriasis_od_av");
          osValue = getValueOrEmpty(data, "mydriasis_os_av");
        } else if (row.equalsIgnoreCase(rows[4])) {
          odValue = getValueOrEmpty(data, "mydriasis_od_retina");
          osValue = getValueOrEmpty(data, "mydriasis_os_retina");
        }
      }
      // Ids count up per row: the first row gets od 0x1001 and os 0x2001, the second 0x1002 and
      // 0x2002.
      odRow.setId(odIds++);
      osRow.setId(osIds++);
      odRow.setText(String.valueOf(odValue));
      osRow.setText(String.valueOf(osValue));
      ViewUtils.setupEditText(odRow);
      ViewUtils.setupEditText(osRow);
      tableLayout.addView(bodyRow);
    }
  }

  /**
   * 填写正常数据范围
   */
  private void fillDefaults(List<EditText> inputList) {
    // Default i goes into input i, so this array needs at least as many entries as there are rows.
    String[] defaults = context.getResources().getStringArray(
        R2.Array.eye_health_check_bottom_default_san);
    if (!(inputList.size() <= 0)) {
      for (int i = 0; i < inputList.size(); i++) {
        inputList.get(i)
                 .setText(defaults[i]);
      }
    }
  }

  /** 根据数据构建表格视图 */
  private void rebuild() {
    // Until `init` sets a table this does nothing, so `setData` called first only stores the map
    // for the later build.
    if (table != null) {
      table.removeAllViews();
      // The header is added before the body rows so it stays the first child of the table.
      table.addView(buildHeader());
      String[] rows =
          context.getResources().getStringArray(R2.Array.eye_health_check_bottom_san_two);
      buildRows(table, rows);
    }
  }

  /**
   * 表头
   */
  private View buildHeader() {
    View eyeAdaHead = inflater.inflate(R2.Layout.eye_ada_head_row, null);
    TextView odNormalBtn = eyeAdaHead.findViewById(R2.Id.tv_od_normal);
    odNormalBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        // The clear event is posted before the defaults are written, so those values land after
        // anything its listeners do.
        AppEventBus.getInstance().post(new ClearEvent());
        fillDefaults(odInputs);
      }
    });
    TextView osNormalBtn = eyeAdaHead.findViewById(R2.Id.tv_os_normal);
    osNormalBtn.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View view) {
        AppEventBus.getInstance().post(new ClearEvent());
        fillDefaults(osInputs);
      }
    });
    return eyeAdaHead;
  }

  /**
   * A null map, a missing key and a null value all give ""; any other value goes through
   * `String.valueOf`, so an Integer 3 becomes "3".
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

  public void init(Context context, TableLayout table) {
    this.inflater = LayoutInflater.from(context);
    this.context = context;
    this.table = table;
    rebuild();
  }

  /**
   * Rebuilding recreates every input, so text typed but not yet saved with `saveValues` is
   * replaced by the map's values.
   */
  public void setData(Map<String, Object> data) {
    this.data = data;
    rebuild();
  }

  /**
   * Returns the live list, not a copy; each rebuild clears and refills this same object.
   */
  public List<EditText> getOdInputs() {
    return odInputs;
  }

  public List<EditText> getOsInputs() {
    return osInputs;
  }

  public Map<String, Object> saveValues(Map<String, Object> data) {
    // Index i writes row i's trimmed text under that row's key pair, matching the order
    // `buildRows` reads. Indexes above 4 write nothing. The passed map is changed in place and
    // returned, so it must not be null.
    for (int i = 0; i < odInputs.size(); i++) {
      String od = odInputs.get(i)
                          .getText()
                          .toString()
                          .trim();
      String os = osInputs.get(i)
                          .getText()
                          .toString()
                          .trim();
      switch (i) {
        case 0:
          data.put("mydriasis_od_disk", od);
          data.put("mydriasis_os_disk", os);
          break;
        case 1:
          data.put("mydriasis_od_cd", od);
          data.put("mydriasis_os_cd", os);
          break;
        case 2:
          data.put("mydriasis_od_macular", od);
          data.put("mydriasis_os_macular", os);
          break;
        case 3:
          data.put("mydriasis_od_av", od);
          data.put("mydriasis_os_av", os);
          break;
        case 4:
          data.put("mydriasis_od_retina", od);
          data.put("mydriasis_os_retina", os);
          break;
      }
    }
    return data;
  }
}
