/*
 * Lazily created singleton that holds the registered modules. addModule keeps one module per class
 * name, and getModule returns the first module assignable to the requested type, or null.
 */
package com.s.core.module;

import java.util.ArrayList;
import java.util.List;

public final class ModuleManager {
  private List<ModuleBase> modules;

  private static ModuleManager instance;

  ModuleManager() {
    modules = new ArrayList<>();
  }

  public static ModuleManager getInstance() {
    if (instance == null) {
      instance = new ModuleManager();
    }
    return instance;
  }

  // Replaces an already registered module of the same class
  public boolean addModule(ModuleBase m) {
    for (ModuleBase module : modules) {
      // A match is any registered class whose name ends with the new class's name. Breaking right
      // after the removal stops the for-each loop from continuing over the changed list.
      if (module.getClass().getName().endsWith(m.getClass().getName())) {
        modules.remove(module);
        break;
      }
    }
    return modules.add(m);
  }

  public ModuleBase getModule(Class<?> interfaceClass) {
    for (ModuleBase m : modules) {
      if (interfaceClass.isAssignableFrom(m.getClass())) {
        return m;
      }
    }
    return null;
  }
}
