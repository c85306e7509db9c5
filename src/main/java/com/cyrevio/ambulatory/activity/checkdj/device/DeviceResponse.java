/*
 * Plain bean that holds a list of item strings and a map of extra values, with only getters and
 * setters.
 */
package com.cyrevio.ambulatory.activity.checkdj.device;

import java.util.List;
import java.util.Map;

public class DeviceResponse {

  private List<String> items;
  private Map<String, Object> extras;

  public List<String> getItems() {
    return items;
  }

  public void setItems(List<String> items) {
    this.items = items;
  }

  public void setExtras(Map<String, Object> extras) {
    this.extras = extras;
  }

  public Map<String, Object> getExtras() {
    return extras;
  }
}
