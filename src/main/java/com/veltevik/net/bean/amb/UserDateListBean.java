/*
 * Holds a response nested three deep: data is one UserDataList, whose list holds UserDateListData
 * entries, and each entry groups a date and place with its own list of ImageDateItems carrying an
 * id, URL and shoot time.
 */
package com.veltevik.net.bean.amb;

import com.veltevik.net.util.EmptyUtils;
import com.veltevik.net.bean.Base;

import java.io.Serializable;
import java.util.ArrayList;

public class UserDateListBean extends Base {

	private UserDataList data;

	public UserDataList getData() {
		return data;
	}

	public void setData(UserDataList data) {
		this.data = data;
	}

	public class UserDataList {
		private ArrayList<UserDateListData> list;

		public ArrayList<UserDateListData> getList() {
			return list;
		}

		public void setList(ArrayList<UserDateListData> list) {
			this.list = list;
		}

	}

	public class UserDateListData implements Serializable {

		private String date, place;
		private ArrayList<ImageDateItems> items;

		public String getDate() {
			return date;
		}

		public ArrayList<ImageDateItems> getItems() {
			return items;
		}

		/**
		 * The raw place is kept as set; on each read, a value that EmptyUtils.isEmpty reports as
		 * empty is replaced by a fixed placeholder string, so this getter returns that placeholder
		 * instead of the empty value.
		 */
		public String getPlace() {
			return EmptyUtils.isEmpty(place) ? "未知" : place;
		}

		public void setDate(String date) {
			this.date = date;
		}

		public void setItems(ArrayList<ImageDateItems> items) {
			this.items = items;
		}

		public void setPlace(String place) {
			this.place = place;
		}
	}

	public class ImageDateItems {

		private String itemId, itemUrl, shootTime;

		public String getItemId() {
			return itemId;
		}

		public String getItemUrl() {
			return itemUrl;
		}

		public String getShootTime() {
			return shootTime;
		}

		public void setItemId(String itemId) {
			this.itemId = itemId;
		}

		public void setItemUrl(String itemUrl) {
			this.itemUrl = itemUrl;
		}

		public void setShootTime(String shootTime) {
			this.shootTime = shootTime;
		}

	}
}
