// Stand-in for Forge's EventBus: listeners by event type, called in priority order.
package net.minecraftforge.eventbus;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.function.Consumer;

import net.jodah.typetools.TypeResolver;
import net.minecraftforge.eventbus.api.Event;
import net.minecraftforge.eventbus.api.EventPriority;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.eventbus.api.SubscribeEvent;

public class EventBus implements IEventBus {
    private record Listener(EventPriority priority, Class<?> type, Consumer<Event> call) {}

    // kept in priority order (stable, so the order of registration within a priority), replaced on each registration
    private volatile List<Listener> listeners = List.of();

    @Override public void register(Object target) {
        boolean statics = target instanceof Class;
        Class<?> cls = statics ? (Class<?>) target : target.getClass();
        for (Method m : cls.getDeclaredMethods()) {
            SubscribeEvent sub = m.getAnnotation(SubscribeEvent.class);
            if (sub == null || Modifier.isStatic(m.getModifiers()) != statics) continue;
            m.setAccessible(true);
            Object self = statics ? null : target;
            add(new Listener(sub.priority(), m.getParameterTypes()[0], e -> invoke(m, self, e)));
        }
    }

    private static void invoke(Method m, Object self, Event e) {
        try {
            m.invoke(self, e);
        } catch (InvocationTargetException x) {
            if (x.getCause() instanceof RuntimeException r) throw r;
            if (x.getCause() instanceof Error r) throw r;
            throw new IllegalStateException(x.getCause());
        } catch (IllegalAccessException x) {
            throw new IllegalStateException(x);
        }
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(Consumer<T> consumer) {
        Class<?> type = TypeResolver.resolveRawArgument(Consumer.class, consumer.getClass());
        if (type == TypeResolver.Unknown.class) throw new IllegalArgumentException("Cannot tell the event type of " + consumer);
        addListener(EventPriority.NORMAL, (Class<T>) type, consumer);
    }

    @SuppressWarnings("unchecked")
    @Override public <T extends Event> void addListener(EventPriority priority, Class<T> type, Consumer<T> consumer) {
        add(new Listener(priority, type, e -> consumer.accept((T) e)));
    }

    private synchronized void add(Listener l) {
        List<Listener> all = new ArrayList<>(listeners);
        all.add(l);
        all.sort(Comparator.comparing(Listener::priority));
        listeners = List.copyOf(all);
    }

    @Override public boolean post(Event event) {
        for (Listener l : listeners) {
            if (!l.type().isInstance(event)) continue;
            l.call().accept(event);
            // Stops at the first cancel, unlike Forge, which still calls later listeners that set
            // receiveCanceled.
            if (event.isCanceled()) break;
        }
        return event.isCanceled();
    }
}
