// Stand-in for Bukkit's PluginManager.
package org.bukkit.plugin;

import java.lang.reflect.*;
import java.util.*;
import org.bukkit.event.*;
import org.bukkit.plugin.java.*;

public class PluginManager {
	Map<Method, Listener> handlers = new HashMap<>();
	public void registerEvents(Listener listener, JavaPlugin plugin) {
		for (Method m : listener.getClass().getMethods()) if (m.isAnnotationPresent(EventHandler.class)) handlers.put(m, listener);
	}
	public void callEvent(Event event) {
		handlers.forEach((m, listener) -> {
			// Handler errors are rethrown here; Bukkit logs them and goes on.
			try { if (m.getParameterTypes()[0].isInstance(event)) m.invoke(listener, event); } catch (ReflectiveOperationException e) { throw new RuntimeException(e.getCause()); }
		});
	}
}
