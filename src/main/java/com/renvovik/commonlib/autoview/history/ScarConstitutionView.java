/*
 * Handles one free-text constitution note with a "none" toggle that hides the text field. setBean
 * shows a saved bean's content, and applyFlag restores the toggle from a saved flag. getBean
 * writes the trimmed field text into the kept bean, creating one if none was set, and
 * getNegationFlag returns "1" or "0".
 */
package com.renvovik.commonlib.autoview.history;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.renvovik.commonlib.R;
import com.renvovik.commonlib.util.ViewUtils;
import com.veltevik.net.bean.ScarConstitutionBean;

public class ScarConstitutionView {

	private View rootView;

	private TextView noneButton;
	private EditText contentEdit;

	private ScarConstitutionBean bean;

	public ScarConstitutionView(View rootView) {
		this.rootView = rootView;
		initViews();
	}

	/**
	 * 获取数据
	 * @return
	 */
	public ScarConstitutionBean getBean() {
		// Reuses the bean given to setBean, so its other fields are kept and only the content is
		// overwritten.
		if (null == bean) {
			bean = new ScarConstitutionBean();
		}
		bean.setReco_content(contentEdit.getText().toString().trim());
		return bean;
	}

	public void setBean(ScarConstitutionBean bean) {
		this.bean = bean;
		contentEdit.setText(bean.getReco_content());
	}

	/**
	 * 填充数据
	 * @param flag
	 */
	public void applyFlag(String flag) {
		// An empty flag leaves the view unchanged. "1" selects "none" and hides the field; any
		// other value shows it. The text is left as it is in both cases.
		if (TextUtils.isEmpty(flag)) return;

		if (flag.equals("1")) {
			noneButton.setSelected(true);
			contentEdit.setVisibility(View.GONE);
		} else {
			noneButton.setSelected(false);
			contentEdit.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * 获取否认标志标志
	 * @return  0:非否认  1:否认
	 */
	public String getNegationFlag() {
		if (noneButton.isSelected()) return "1";
		return "0";
	}

	private void initViews() {
		noneButton  = (TextView) rootView.findViewById(R.id.tv_no_311_05);
		contentEdit = (EditText) rootView.findViewById(R.id.et_constitution);
		noneButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ViewUtils.hideKeyboard();
				toggleNone();
			}
		});
	}

	/**
	 * Selecting "none" also clears the text, so a later getBean returns empty content. Deselecting
	 * only shows the field again.
	 */
	private void toggleNone() {
		if (noneButton.isSelected()) {
			noneButton.setSelected(false);
			contentEdit.setVisibility(View.VISIBLE);
			return;
		}

		noneButton.setSelected(true);
		contentEdit.setVisibility(View.GONE);
		contentEdit.setText("");
	}


}
