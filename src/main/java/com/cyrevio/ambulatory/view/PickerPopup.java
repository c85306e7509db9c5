/*
 * Builds and shows three kinds of bottom popup picker: an area picker with province, city and
 * district wheels, a date picker, and a single curved wheel. Each create method inflates its
 * layout, hands the wheels to the caller's callback through a bind method so the caller can fill
 * them, then forwards wheel selections to that callback. Each confirm button calls onConfirm and
 * dismisses its popup. The static popup fields are shared state: a show method must have run
 * before its confirm button is clicked, because the hide methods dismiss through those fields.
 */
package com.cyrevio.ambulatory.view;

import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.aigestudio.wheelpicker.view.WheelCurvedPicker;
import com.aigestudio.wheelpicker.widget.curved.WheelDatePicker;
import com.cyrevio.ambulatory.AppResources;
import com.cyrevio.ambulatory.AppUtils;
import com.veltevik.net.util.Logger;

public class PickerPopup {
    /**
     * One reference per picker kind, set by the matching show method; showing a second popup of
     * the same kind replaces the reference, so only the latest one is dismissed on confirm.
     */
    private static PopupWindow datePopup, curvedPopup, areaPopup;

    private static View createAreaView(Context context, AreaWheelCallback callback) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.include_area_wheeel, null);
        TextView textView = (TextView) view.findViewById(AppResources.IdRes.ok_wheel_address);
        WheelCurvedPicker provincePicker = (WheelCurvedPicker) view.findViewById(AppResources.IdRes.id_province);
        WheelCurvedPicker cityPicker = (WheelCurvedPicker) view.findViewById(AppResources.IdRes.id_city);
        WheelCurvedPicker districtPicker = (WheelCurvedPicker) view.findViewById(AppResources.IdRes.id_district);

        // The pickers go to the callback before any listener is attached, so the caller can fill
        // the wheels first.
        callback.bindPickers(provincePicker, cityPicker, districtPicker);

        districtPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int index) {
            }

            @Override
            public void onWheelSelected(int index, String title) {
                Logger.logValueTagged("setOnWheelChangeListener","onWheelSelected=="+index);
                // Forwards the district wheel's index and title unchanged; this listener does not
                // touch the other wheels.
                callback.onDistrictSelected(index,title);

            }
        });

        cityPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {
                Logger.logValueTagged("setOnWheelChangeListener","onWheelSelected state=="+i);

            }

            @Override
            public void onWheelSelected(int index, String s) {
                Logger.logValueTagged("setOnWheelChangeListener","onWheelSelected city=="+index);
                // The city change is reported first, then the district wheel is moved back to its
                // first item. For example, picking city index 3 calls onCitySelected(3, name) and
                // leaves the district wheel at index 0.
                callback.onCitySelected(index,s);
                districtPicker.setItemIndex(0);

            }
        });

        provincePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {
            }

            @Override
            public void onWheelSelected(int index, String s) {

                // Province changes only notify the callback; unlike the city listener, no wheel is
                // reset here.
                callback.onProvinceSelected(index, s);
            }
        });

        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // onConfirm gets an empty string, so the callback has to read the chosen area from
                // its own state or the bound pickers.
                callback.onConfirm("");
                hideAreaPopup();
            }
        });

        return view;
    }

    private static View createDateView(Context context, DateWheelCallback callback) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.include_wheel_year_month_day_white, null);
        TextView textView = (TextView) view.findViewById(AppResources.IdRes.ok_wheel_date);
        WheelDatePicker datePicker = (WheelDatePicker) view.findViewById(AppResources.IdRes.wheel_date);
        callback.bindDatePicker(datePicker);
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Whatever getDate() returns is followed by a space and 00:00:00, so the caller
                // receives a date-time string set to midnight.
                String date = datePicker.getDate() + " 00:00:00";
                callback.onConfirm(date);
                hideDatePopup();
            }
        });

        datePicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int i) {
            }

            @Override
            public void onWheelSelected(int index, String s) {
                // Every date wheel selection is passed through with its index and text.
                callback.onItemSelected(index, s);
            }
        });

        return view;
    }

    private static View createCurvedView(Context context, CurvedWheelCallback callback) {
        View view = LayoutInflater.from(context).inflate(AppResources.LayoutRes.include_wheel_curved_white, null);
        WheelCurvedPicker curvedPicker = (WheelCurvedPicker) view.findViewById(AppResources.IdRes.wheel);
        TextView okTextView = (TextView) view.findViewById(AppResources.IdRes.ok_wheel);
        callback.bindCurvedPicker(curvedPicker);

        okTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // As in the area picker, the value is not passed with the confirm and must come
                // from the callback's own state.
                callback.onConfirm("");
                hideCurvedPopup();
            }
        });

        curvedPicker.setOnWheelChangeListener(new AbstractWheelPicker.SimpleWheelChangeListener() {
            @Override
            public void onWheelScrollStateChanged(int index) {
            }

            @Override
            public void onWheelSelected(int index, String s) {
                callback.onItemSelected(index, s);
            }
        });

        return view;
    }

    /**
     * The given view is only the anchor for AppUtils.showPopupWindow; the returned window is kept
     * so the confirm button can dismiss it.
     */
    public static void showAreaPicker(Context context, View inflate, AreaWheelCallback callbcak) {
        areaPopup = AppUtils.showPopupWindow(inflate, createAreaView(context, callbcak), Gravity.BOTTOM);
    }

    public static void showDatePicker(Context context, View anchorView, DateWheelCallback callback) {
        datePopup = AppUtils.showPopupWindow(anchorView, createDateView(context, callback), Gravity.BOTTOM);
    }

    public static void showCurvedPicker(Context context, View anchorView, CurvedWheelCallback callback) {
        curvedPopup = AppUtils.showPopupWindow(anchorView, createCurvedView(context, callback), Gravity.BOTTOM);
    }

    /**
     * Dismisses only while showing, so a second confirm on a closed popup has no effect.
     */
    private static void hideDatePopup() {
        if (datePopup.isShowing()) {
            datePopup.dismiss();
        }
    }

    private static void hideCurvedPopup() {
        if (curvedPopup.isShowing()) {
            curvedPopup.dismiss();
        }
    }

    private static void hideAreaPopup() {
        if (areaPopup.isShowing()) {
            areaPopup.dismiss();
        }
    }

    /**
     * Shared base for the picker callbacks: selection events and a confirm event carrying a
     * string.
     */
    public interface WheelCallback {
        void onItemSelected(int index, String s);

        void onConfirm(String s);
    }

    public interface CurvedWheelCallback extends WheelCallback {
        void bindCurvedPicker(WheelCurvedPicker curvedPicker);
    }

    public interface DateWheelCallback extends WheelCallback {
        void bindDatePicker(WheelDatePicker datePicker);
    }

    /**
     * Area variant, which adds a bind for the three wheels and one selection event per wheel.
     */
    public interface AreaWheelCallback extends WheelCallback {
        void bindPickers(WheelCurvedPicker provincePicker, WheelCurvedPicker cityPicker, WheelCurvedPicker districtPicker);

        void onProvinceSelected(int index, String s);
        void onCitySelected(int index, String s);
        void onDistrictSelected(int index, String s);
    }
}
