/*
 * Shows connect buttons for four optometry devices. Two of them open the Bluetooth connect screen.
 * The other two toggle between a Wi-Fi connect action and a disconnect action, depending on
 * whether a saved host exists in preferences. updateConnectionState reads those preferences and
 * rebinds the text, background and click handler of both toggle buttons. It runs after the views
 * are bound and again on every resume, so preference changes made while another screen was in
 * front show up on return.
 */
package com.cyrevio.ambulatory.activity.checkdj.device;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.cyrevio.ambulatory.R;
import com.cyrevio.ambulatory.activity.checkdj.BlueToothConnectActivity;
import com.cyrevio.ambulatory.activity.checkdj.WifiConnectActivity;
import com.renvovik.commonlib.base.BaseNoFragment;
import com.renvovik.commonlib.util.SharedPreferencesUtil;

public class OptometryFragment extends BaseNoFragment {

  private TextView rm9000Text;
  private TextView kr9000Text;

  private TextView vs100Text;
  private TextView kr800Text;

  /**
   * Each button's listener is replaced on every call, so only the handler for the current state
   * stays attached.
   */
  private void updateConnectionState() {

    String ip = SharedPreferencesUtil.getString(getActivity(), "auth_ip");
    SharedPreferencesUtil.getString(getActivity(), "auth_port");

    // The vs100 button counts as connected when "auth_ip" is non-empty. Disconnecting blanks both
    // "auth_ip" and "auth_port" and redraws at once.
    if (!TextUtils.isEmpty(ip)) {
      vs100Text.setBackground(getResources().getDrawable(R.drawable.shape_red_radius));
      vs100Text.setText("断开连接");
      vs100Text.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SharedPreferencesUtil.putString(getActivity(), "auth_ip", "");
              SharedPreferencesUtil.putString(getActivity(), "auth_port", "");

              updateConnectionState();
            }
          });
    } else {
      vs100Text.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
      vs100Text.setText("WIFI连接");
      vs100Text.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              Bundle bundle = new Bundle();
              bundle.putString("model", DeviceConfigStore.vs100Model);
              navigateTo(WifiConnectActivity.class, bundle, false);
            }
          });
    }

    // The kr800 state follows DeviceConfigStore.kr800IpKey; disconnecting clears only that key and
    // leaves the port key as it was.
    String vs210Ip =
        SharedPreferencesUtil.getString(this.getContext(), DeviceConfigStore.kr800IpKey);
    if (!TextUtils.isEmpty(vs210Ip)) {
      kr800Text.setBackground(getResources().getDrawable(R.drawable.shape_red_radius));
      kr800Text.setText("断开连接");
      kr800Text.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              SharedPreferencesUtil.putString(
                  getContext(), DeviceConfigStore.kr800IpKey, "");
              updateConnectionState();
            }
          });
    } else {
      kr800Text.setBackground(getResources().getDrawable(R.drawable.selector_btn_enable_or_unenable));
      kr800Text.setText("WIFI连接");
      kr800Text.setOnClickListener(
          new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              // Opens the same Wi-Fi connect screen as the vs100 path; only the "model" extra
              // differs.
              Bundle bundle = new Bundle();
              bundle.putString("model", DeviceConfigStore.kr800Model);
              navigateTo(WifiConnectActivity.class, bundle, false);
            }
          });
    }
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fragment_optometry;
  }

  @Override
  protected void initViews() {
    rm9000Text = (TextView) findView(R.id.tv_rm_9000);
    kr9000Text = (TextView) findView(R.id.tv_kr_9000);

    // Both Bluetooth buttons open the same screen with no extras.
    rm9000Text.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            navigateTo(BlueToothConnectActivity.class, false);
          }
        });

    kr9000Text.setOnClickListener(
        new View.OnClickListener() {
          @Override
          public void onClick(View v) {
            navigateTo(BlueToothConnectActivity.class, false);
          }
        });

    // These two views must be bound before updateConnectionState runs, because it dereferences
    // them.
    vs100Text = (TextView) findView(R.id.tv_vs_100);
    kr800Text = (TextView) findView(R.id.tv_kr_800);

    updateConnectionState();
  }

  @Override
  protected void initData() {}

  /**
   * Re-reads preferences each time the fragment comes back to the foreground.
   */
  @Override
  public void onResume() {
    super.onResume();
    updateConnectionState();
  }
}
