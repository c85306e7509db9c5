/*
 * Holds one device's connection settings (a numeric type, a model key, host, port and sid) as a
 * serializable bean. Its toString renders those five values as a JSON object string, which is the
 * form DeviceConfigStore writes into preferences and later parses back by field name.
 */
package com.cyrevio.ambulatory.activity.checkdj.device;

import com.alibaba.fastjson.JSONObject;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

public class DeviceConfig implements Serializable {

  private int type;
  private String model;
  private String ip;
  private String port;
  private String sid;

  public int getType() {
    return type;
  }

  public void setType(int type) {
    this.type = type;
  }

  public void setModel(String model) {
    this.model = model;
  }

  public String getModel() {
    return model;
  }

  public void setIp(String ip) {
    this.ip = ip;
  }

  public String getIp() {
    return ip;
  }

  public void setPort(String port) {
    this.port = port;
  }

  public String getPort() {
    return port;
  }

  public void setSid(String sid) {
    this.sid = sid;
  }

  public String getSid() {
    return sid;
  }

  @Override
  public String toString() {

    // Keys match the field names, so fastjson's parseObject in DeviceConfigStore can rebuild the
    // bean from this string.
    Map<String, Object> map = new HashMap<>();
    map.put("type", type);
    map.put("model", model);
    map.put("ip", ip);
    map.put("port", port);
    map.put("sid", sid);

    return JSONObject.toJSONString(map);
  }
}
