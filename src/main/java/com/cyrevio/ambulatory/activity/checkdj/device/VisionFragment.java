/*
 * Shows the single vat300 button. When "ip" in preferences is non-empty it offers disconnect;
 * otherwise it opens the Wi-Fi connect screen with the vat300 model. The state is rebuilt after
 * the view is bound and again on every resume.
 */
package com.cyrevio.ambulatory.activity.checkdj.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.checkdj.WifiConnectActivity;
import com.renvovik.commonlib.base.BaseNoFragment;
import com.renvovik.commonlib.util.SharedPreferencesUtil;

public class VisionFragment extends BaseNoFragment {

  private TextView vat300Text;

  private void updateConnectionState() {

    String ip = SharedPreferencesUtil.getString(getActivity(), "ip");
    SharedPreferencesUtil.getString(getActivity(), "port");

    // Disconnecting blanks both "ip" and "port", then redraws immediately so the button switches
    // back to the connect action.
    if (!TextUtils.isEmpty(ip)) {
      vat300Text.setBackground(getResources().getDrawable(R.drawable.shape_red_radius));
      vat300Text.setText("断开连接");
      vat300Text.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SharedPreferencesUtil.putString(getActivity(), "ip", "");
              SharedPreferencesUtil.putString(getActivity(), "port", "");

              updateConnectionState();
            }
          });
    } else {
      vat300Text.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
      vat300Text.setText("WIFI连接");
      vat300Text.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Bundle bundle = new Bundle();
              bundle.putString("model", DeviceConfigStore.vat300Model);
              navigateTo(WifiConnectActivity.class, bundle, false);
            }
          });
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_vision;
  }

  @Override
  protected void initViews() {
    // The view is looked up in the host activity's hierarchy rather than through findView, and it
    // must exist before updateConnectionState runs.
    vat300Text = (TextView) getActivity().findViewById(R.id.tv_vat_300);

    updateConnectionState();
  }

  @Override
  protected void initData() {}

  @Override
  public void onResume() {
    super.onResume();
    updateConnectionState();
  }
}
