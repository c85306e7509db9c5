/*
 * Title activity that inflates getMenuRes into the toolbar and takes the SearchView from the item
 * getSearchMenuItemId names. The SearchView starts collapsed to its icon and shows its query and
 * hint text in white.
 */
package com.renvovik.commonlib.base;

import android.graphics.Color;
import android.support.annotation.CallSuper;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.appcompat.R;
import android.support.v7.widget.SearchView;
import android.view.MenuItem;

/**
 * 基本页面抽象类，包含页面基本框架内容，包含toolbar
 */

public abstract class BaseLibSearchActivity extends BaseLibTitleActivity {
	public SearchView searchView;
	public MenuItem searchMenuItem;
	public String query = "";

	/**
	 * MenuItem 搜索Id
	 *
	 * @return
	 */
	public abstract int getSearchMenuItemId();

	/**
	 * 菜单资源id
	 *
	 * @return
	 */
	public abstract int getMenuRes();

	/**
	 * 改变关键字颜色,这里是白色字体
	 */
	private void tintSearchText() {
		// R here is the appcompat R imported above, whose search_src_text is the SearchView's
		// inner text field.
		int autoCompleteTextViewID = R.id.search_src_text;
		SearchView.SearchAutoComplete searchAutoComplete = (SearchView.SearchAutoComplete) searchView.findViewById(autoCompleteTextViewID);
		searchAutoComplete.setTextColor(Color.WHITE);
		searchAutoComplete.setHintTextColor(Color.WHITE);
	}

	@Override
	@CallSuper
	public void initMenu() {
		// Runs from BaseLibTitleActivity.initView, which calls initMenu even when the layout has
		// no toolbar. This method needs R2.id.toolbar to be present.
		toolbar.inflateMenu(getMenuRes());
		searchView = (SearchView) MenuItemCompat.getActionView(toolbar.getMenu().findItem(getSearchMenuItemId()));
		searchView.setIconified(true);
		searchMenuItem = toolbar.getMenu().findItem(getSearchMenuItemId());
		tintSearchText();
	}
}
