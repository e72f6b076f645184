/*
 * Base for feature modules that forward calls to a plugin and send results back to one
 * SYSDKListener. The plugin is looked up in PluginManager by a slot derived from the subclass's
 * getTag(). Results that arrive before a listener is set are queued in callBackCaches. They are
 * replayed in arrival order when setListener gets a non-null listener, or when the next result
 * arrives. Plugin methods are found and invoked by reflection on the plugin's runtime class, and
 * lookup or invocation failures are printed and become false, null or no call rather than
 * exceptions.
 */
package com.s.core.module;

import com.s.core.callback.CallbackEntry;
import com.s.core.plugin.PluginManager;
import com.s.core.plugin.PluginModule;
import com.sy.framework.SYSDKListener;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class ModuleBase {
  protected static final int MODULE_PLATFORM = 0;
  protected static final int MODULE_SHARE = 1;

  private List<CallbackEntry> callBackCaches;
  private SYSDKListener listener;

  public ModuleBase() {
    this.callBackCaches = new ArrayList<>();
  }

  public void setListener(SYSDKListener l) {
    listener = l;
    // Setting the listener to null is allowed, and later results are then queued again until a new
    // listener arrives.
    if (listener != null) {
      runCallBackCaches();
    }
  }

  // Delivers callbacks that arrived before a listener was set
  private void runCallBackCaches() {
    if (callBackCaches != null && callBackCaches.size() > 0) {
      for (CallbackEntry cache : callBackCaches) {
        listener.onCallBack(cache.action, cache.result);
      }
      // The list is cleared only after the loop, so it is never changed while it is being
      // iterated.
      callBackCaches.clear();
    }
  }

  public void _callback(int action, Map<String, String> result) {
    if (listener == null) {
      callBackCaches.add(new CallbackEntry(action, result));
    } else {
      // Flushing the queue first keeps the order, so anything queued earlier reaches the listener
      // before this result.
      runCallBackCaches();
      listener.onCallBack(action, result);
    }
  }

  /**
   * Maps getTag() to the plugin slot: MODULE_PLATFORM gives 0, MODULE_SHARE gives 1, and any other
   * tag gives -1.
   */
  private int getPluginTag() {
    int ret = -1;
    switch (getTag()) {
      case MODULE_PLATFORM:
        ret = 0;
        break;
      case MODULE_SHARE:
        ret = 1;
        break;
    }
    return ret;
  }

  /**
   * Looks for a public no-argument method, inherited ones included, on the plugin's class. Returns
   * false when no plugin is registered for the slot or getMethod throws NoSuchMethodException.
   */
  public boolean isFunctionSupported(String name) {
    boolean supported = false;
    PluginModule plugin = PluginManager.getInstance().getPlugin(getPluginTag());
    if (plugin != null) {
      try {
        Method method = plugin.getClass().getMethod(name);
        if (method != null) {
          supported = true;
        }
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      }
    }
    return supported;
  }

  /**
   * Runs the same test for a method taking exactly the given parameter types, delegating to
   * getMethod.
   */
  public boolean isFunctionSupported(String name, Class<?>... parameters) {
    return getMethod(name, parameters) != null;
  }

  /**
   * Looks the plugin and method up again after the support check, then invokes the no-argument
   * method. Any reflection failure, or an exception thrown by the method itself, is printed and
   * swallowed.
   */
  public void callFunction(String name) {
    if (isFunctionSupported(name)) {
      PluginModule plugin = PluginManager.getInstance().getPlugin(getPluginTag());
      if (plugin != null) {
        try {
          Method method = plugin.getClass().getMethod(name);
          method.invoke(plugin);
        } catch (NoSuchMethodException e) {
          e.printStackTrace();
        } catch (IllegalAccessException e) {
          e.printStackTrace();
        } catch (IllegalArgumentException e) {
          e.printStackTrace();
        } catch (InvocationTargetException e) {
          e.printStackTrace();
        }
      }
    }

  }

  /**
   * Returns null when no plugin exists for the slot or no public method matches. The returned
   * Method can be kept by callers and passed to callFunction(Method, Object...).
   */
  public Method getMethod(String name, Class<?>... parameters) {
    PluginModule plugin = PluginManager.getInstance().getPlugin(getPluginTag());
    if (plugin != null) {
      try {
        return plugin.getClass().getMethod(name, parameters);
      } catch (NoSuchMethodException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      }
    }
    return null;
  }

  /**
   * Invokes on whatever plugin is registered for the slot at call time. A null method does
   * nothing, and errors, argument mismatches included, are only printed.
   */
  public void callFunction(Method method, Object... args) {
    if (method != null) {
      PluginModule plugin = PluginManager.getInstance().getPlugin(getPluginTag());
      try {
        method.invoke(plugin, args);
      } catch (IllegalAccessException e) {
        e.printStackTrace();
      } catch (IllegalArgumentException e) {
        e.printStackTrace();
      } catch (InvocationTargetException e) {
        e.printStackTrace();
      }
    }
  }

  protected abstract int getTag();
}
