/*
 * Registers QuantumView with React Native under the name QuantumComponent and creates one instance
 * per component. It forwards the metadata and privacy props to each view, which handles null
 * values itself.
 */
package com.lanvotro.reactnative;

import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.ViewGroupManager;
import com.facebook.react.uimanager.annotations.ReactProp;

public class QuantumViewManager extends ViewGroupManager<QuantumView> {
    public static final String NAME = "QuantumComponent";

    @Override
    public String getName() {
        return NAME;
    }

    @ReactProp(name = "metadata")
    public void setMetadata(QuantumView view, ReadableMap metadata) {
        view.setMetadata(metadata);
    }

    @ReactProp(name = "privacy")
    public void setPrivacy(QuantumView view, String privacy) {
        view.setPrivacy(privacy);
    }

    @Override
    protected QuantumView createViewInstance(ThemedReactContext reactContext) {
        return new QuantumView(reactContext);
    }

}
