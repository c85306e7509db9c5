/*
 * Holds a response whose data is a list of UserClassifyListData entries, each carrying four
 * strings: classify, count, coverUrl and lastMaterialId.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

public class UserClassifyListBean extends Base {

	private ArrayList<UserClassifyListData> data;

	public ArrayList<UserClassifyListData> getData() {
		return data;
	}

	public void setData(ArrayList<UserClassifyListData> data) {
		this.data = data;
	}

	/**
	 * A non-static inner class, so every instance keeps a reference to an enclosing
	 * UserClassifyListBean, and code outside the outer class must create one through an outer
	 * instance.
	 */
	public class UserClassifyListData implements Serializable {
		private String classify;
		/**
		 * Stored as text, not a number, so callers that need arithmetic must parse it themselves.
		 */
		private String count;
		private String coverUrl;
		private String lastMaterialId;

		public String getClassify() {
			return classify;
		}

		public String getCount() {
			return count;
		}

		public String getCoverUrl() {
			return coverUrl;
		}

		public String getLastMaterialId() {
			return lastMaterialId;
		}

		public void setClassify(String classify) {
			this.classify = classify;
		}

		public void setCount(String count) {
			this.count = count;
		}

		public void setCoverUrl(String coverUrl) {
			this.coverUrl = coverUrl;
		}

		public void setLastMaterialId(String lastMaterialId) {
			this.lastMaterialId = lastMaterialId;
		}
	}
}
