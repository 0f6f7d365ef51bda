// Stand-in for Sceneform's Material: keeps the parameter values it is given, by name.
package com.google.ar.sceneform.rendering;

import java.util.HashMap;
import java.util.Map;

public class Material {
    private final Map<String, Object> parameters = new HashMap<>();

    public void setFloat(String name, float value) {
        parameters.put(name, value);
    }

    public void setBoolean(String name, boolean value) {
        parameters.put(name, value);
    }

    public void setExternalTexture(String name, ExternalTexture externalTexture) {
        parameters.put(name, externalTexture);
    }

    /** Stand-in only: the value last set under name, or null. */
    public Object getParameter(String name) {
        return parameters.get(name);
    }
}
