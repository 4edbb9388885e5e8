// Stand-in for Fabric API's Event: keeps its listeners; the invoker calls each one in order.
package net.fabricmc.fabric.api.event;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class Event<T> {
	private final List<T> listeners = new ArrayList<>();
	private final T invoker;

	public Event(Function<List<T>, T> invokerOf) { invoker = invokerOf.apply(listeners); }
	public void register(T listener) { listeners.add(listener); }
	public T invoker() { return invoker; }
	/** A new game starts with no listeners. */
	public void clear() { listeners.clear(); }
}
