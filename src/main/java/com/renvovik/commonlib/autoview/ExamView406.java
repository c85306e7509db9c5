/*
 * Ties a tag panel and a slit lamp table, both reached through getInstance(), to this view's table
 * layout and exam data. The constructor inflates the layout, hands the table to the panel, and
 * collects the od and then the os inputs of the slit lamp table. bindData gives the map to the
 * panel. collectData asks the panel to write its selections into the same map, which it then
 * returns.
 */
package com.renvovik.commonlib.autoview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TableLayout;

import com.renvovik.commonlib.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 安展
 */

public class ExamView406 extends ReportItemView {

	private TableLayout tableLayout;
	private List<EditText> inputs = new ArrayList<>();
	private String tag;
	private Map<String, Object> data;
	private Context context;
	private LinearLayout llTwo;
	private LinearLayout llOne;

	public ExamView406(Context context) {
		this.context = context;
		initViews();
	}

	private void initViews() {
		rootView = LayoutInflater.from(context).inflate(R.layout.item_406,
				null);
		inputs.clear();
		llOne = rootView.findViewById(R.id.ll_one);
		llTwo = rootView.findViewById(R.id.ll_two);
		tableLayout = (TableLayout) rootView.findViewById(R.id.layTable);
		// Panel state lives in the object returned by getInstance(), not in this view, and each
		// new ExamView406 re-initialises it on its own table.
		ItemTagPanel.getInstance().init(context, tableLayout);
		List<EditText> edits = SlitLampTable.getInstance().getOdInputs();
		// A null or empty list is skipped. The od inputs are added before the os inputs, which
		// sets the order getEditTexts returns.
		if (edits != null && edits.size() > 0) {
			for (int i = 0; i < edits.size(); i++) {
				addEditText(edits.get(i));
				inputs.add(edits.get(i));
			}
		}

		edits = SlitLampTable.getInstance().getOsInputs();
		if (edits != null && edits.size() > 0) {
			for (int i = 0; i < edits.size(); i++) {
				addEditText(edits.get(i));
				inputs.add(edits.get(i));
			}
		}
	}

	@Override
	public String getTitle() {
		return tag;
	}

	@Override
	public void onExamSelected(String tagName) {
		tag = tagName;
	}

	@Override
	public void loadData(Map<String, Object> map) {

	}

	@Override
	public View createContentView() {
		return rootView;
	}

	@Override
	public void bindData(Map<String, Object> data) {
		this.data = data;
		ItemTagPanel.getInstance().setData(this.data);
	}

	@Override
	public List<EditText> getEditTexts() {
		return inputs;
	}

	@Override
	public Map<String, Object> collectData() {
		ItemTagPanel.getInstance().writeSelections(data);
		return data;
	}

}
