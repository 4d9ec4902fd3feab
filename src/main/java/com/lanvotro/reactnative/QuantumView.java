/*
 * A React Native view group that holds a privacy mode and a metadata map, both set from JavaScript
 * props. The three boolean queries compare the mode with exact strings, so at most one of them is
 * true, and any other value leaves all three false.
 */
package com.lanvotro.reactnative;

import android.content.Context;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.views.view.ReactViewGroup;

import java.util.HashMap;
import java.util.Map;

@keep.Retained
public class QuantumView extends ReactViewGroup {
    /**
     * The empty default keeps encrypt, mask and unmask false until the prop is set.
     */
    private String privacy = "";
    private final Map metadata = new HashMap();

    public QuantumView(Context context) {
        super(context);
    }

  @keep.Retained
  public boolean encrypt() {
    return privacy.equals("encrypt");
  }

  @keep.Retained
  public Map<String, Object> getMetadata() {
    // Returns the live map, not a copy.
    return this.metadata;
  }

  @keep.Retained
  public boolean mask() {
    return privacy.equals("mask");
  }

    public void setMetadata(ReadableMap metadata) {
      // putAll merges the new values, so keys from an earlier prop update stay in the map, and a
      // null prop changes nothing.
      if (metadata != null) this.metadata.putAll(ReadableMapConverter.convert(metadata));
    }

   public void setPrivacy(String privacy) {
      // Null becomes empty so the equals calls never run on null.
      this.privacy = privacy != null ? privacy : "";
    }

    @keep.Retained
    public boolean unmask() {
        return privacy.equals("unmask");
    }
}
