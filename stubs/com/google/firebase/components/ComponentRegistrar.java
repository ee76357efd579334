// Stand-in for com.google.firebase.components.ComponentRegistrar (its components are he.b_2 in the app's files).
package com.google.firebase.components;

import java.util.List;

/** Declares the components a Firebase library contributes. */
public interface ComponentRegistrar {
    List<he.b_2<?>> getComponents();
}
